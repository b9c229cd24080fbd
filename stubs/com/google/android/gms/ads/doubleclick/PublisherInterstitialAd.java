// Stand-in for the ads SDK's interstitial (not served by the registries): it never fills an ad,
// so isLoaded() stays false, the listener is never called and show() shows nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The request is dropped and no listener call follows, whereas the SDK fetches an ad and
     * reports it through the listener.
     */
    public void loadAd(PublisherAdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
