// Stand-in for the AdMob SDK's interstitial: no ad server here, so an ad unit id of AdMob's form loads
// and any other fails with code 1 (invalid request); the answer comes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = mAdUnitId.matches("ca-app-pub-\\d{16}/\\d{10}");
            if (mLoaded) {
                mAdListener.onAdLoaded();
            } else {
                mAdListener.onAdFailedToLoad(1);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;// shown once
    }
}
