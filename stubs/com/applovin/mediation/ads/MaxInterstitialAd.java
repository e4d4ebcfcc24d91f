// Stand-in for the AppLovin SDK, which no registry here serves: it fetches and shows nothing.
// loadAd makes it ready at once; showAd logs the showing and tells the listener it was displayed
// and then closed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded before returning and never fails, unlike AppLovin, which loads over the
     * network and calls back later.
     */
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("AppLovin", "interstitial shown");
        listener.onAdDisplayed(this);
        listener.onAdHidden(this);
    }
}
