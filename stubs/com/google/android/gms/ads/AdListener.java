// Stand-in for the ad SDK's AdListener (Google mobile ads): the callbacks the app overrides, under the names it calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    // closed
    public void a() {
    }

    // failed to load
    public void a(int errorCode) {
    }

    public void b() {
    }

    // opened
    public void c() {
    }

    // loaded
    public void d() {
    }

    public void e() {
    }

    public void G() {
    }
}
