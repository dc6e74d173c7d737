// Stand-in for the Facebook Audience Network SDK's interstitial ad callbacks.
package com.facebook.ads;

public interface InterstitialAdListener {

    void d(Ad ad);

    void onError(Ad ad, AdError error);

    void e(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void a(Ad ad);
}
