/*
 * Wraps the private "session" preferences file. The getters return the stored user id and token,
 * or null when a key is absent, and clearSession wipes every key asynchronously through apply.
 */
package com.valdedex.moode.helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionHelper {
    private final SharedPreferences preferences;

    public SessionHelper(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return preferences.getString("user_id", null);
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    public void clearSession() {
        preferences.edit().clear().apply();
    }
}
