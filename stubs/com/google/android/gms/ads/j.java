// Stand-in for a callback base class of the ad SDK (Google mobile ads), under the name the app extends.
package com.google.android.gms.ads;

public class j {

    public abstract static class a {
        public void a() {
        }
    }
}
