/*
 * Empty activity; the tests expect WorkActivity to open it after an answered task.
 */
package com.valdedex.moode.activity;

import android.app.Activity;

public final class DrawerActivity extends Activity {
}
