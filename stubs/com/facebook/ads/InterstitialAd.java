// Stand-in for the Facebook Audience Network SDK's InterstitialAd: the ad service is not
// available, so every load fails at once with "No fill" and nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Load: never fills, so the listener (if any) hears onError before this returns. */
    public void a() {
        if (listener != null) {
            listener.onError(this, new AdError(1001, "No fill"));
        }
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Show: does nothing, since nothing is ever loaded. */
    public void c() {
    }
}
