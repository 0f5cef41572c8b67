// Stand-in for the ads SDK's InterstitialAd (ad services are not rebuilt here): show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.answerLater(adUnitId, () -> {
            loaded = request.fills(adUnitId);
            return adListener;
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Logs even when isLoaded is false; the SDK's show displays nothing unless an ad has loaded.
     */
    public void show() {
        Log.i("InterstitialAd", "show " + adUnitId);
    }
}
