// Stand-in for the ads SDK's listener (not served by the registries): ads are a service that
// this project does not rebuild. Only the member the app calls is here.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called once an ad has loaded; the stand-in never loads one. */
    public void onAdLoaded() {
    }
}
