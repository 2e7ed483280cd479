// Stand-in for the Google Mobile Ads SDK class of this name, with only the members that the app
// calls. The ad network is not rebuilt: no load succeeds, and nothing is ever shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    /**
     * Both arguments are ignored; the real ad loads from this ad unit.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onRewardedAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR)));
    }

    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
