// Stand-in for the AdMob SDK's AdListener: ad event callbacks, all empty by default.
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    /** Load failed; errorCode 3 means no fill. */
    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
