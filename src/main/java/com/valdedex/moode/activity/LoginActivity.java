/*
 * Empty activity; the tests expect it after the server refuses the session token.
 */
package com.valdedex.moode.activity;

import android.app.Activity;

public final class LoginActivity extends Activity {
}
