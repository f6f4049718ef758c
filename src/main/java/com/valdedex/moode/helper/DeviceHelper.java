/*
 * Reads the platform ANDROID_ID from Settings.Secure through the stored context; nothing is
 * cached, so every call queries again.
 */
package com.valdedex.moode.helper;

import android.content.Context;
import android.provider.Settings;

public final class DeviceHelper {
    private final Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
