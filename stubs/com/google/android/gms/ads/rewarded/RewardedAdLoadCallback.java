// Stand-in for the Google Mobile Ads SDK class of this name, with only the members that the app
// calls. The ad network is not rebuilt: no load succeeds, and nothing is ever shown.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }

    /** Hands the failure on to the older overload, so a callback that overrides either hears it. */
    public void onRewardedAdFailedToLoad(LoadAdError error) {
        onRewardedAdFailedToLoad(error.getCode());
    }
}
