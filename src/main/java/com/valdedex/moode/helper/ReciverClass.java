/*
 * Broadcast receiver that sets WorkActivity.Companion's installed flag on any intent it gets,
 * without checking the action or package. Nothing here ever clears that flag.
 */
package com.valdedex.moode.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdedex.moode.activity.WorkActivity;

public final class ReciverClass extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WorkActivity.Companion.setInstalled(true);
    }

    public static final class Companion {
        private static boolean registered;

        public static void setRegistered(boolean registered) {
            Companion.registered = registered;
        }
    }
}
