/*
 * Builds, without showing, a toast whose text is prefixed with a check mark (success) or a cross
 * (error) when withIcon is true. The tests compare against these prefixed strings.
 */
package com.valdedex.moode.toast;

import android.content.Context;
import android.widget.Toast;

public final class StatusToast {

    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, withIcon ? "\u2714 " + text : text, duration);
    }

    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, withIcon ? "\u2716 " + text : text, duration);
    }
}
