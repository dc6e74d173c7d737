// Stand-in for the AdMob SDK's InterstitialAd: the ad service is not available, so every load
// fails at once with "no fill" and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** AdMob's no-fill error code. */
    private static final int ERROR_NO_FILL = 3;

    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Load: never fills, so the listener (if any) hears a(3) before this returns. */
    public void a(AdRequest request) {
        if (listener != null) {
            listener.a(ERROR_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Show: does nothing, since nothing is ever loaded. */
    public void b() {
    }
}
