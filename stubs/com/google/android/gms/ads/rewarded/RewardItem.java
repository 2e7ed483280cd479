// Stand-in for the Google Mobile Ads SDK class of this name, with only the members that the app
// calls. The ad network is not rebuilt: no load succeeds, and nothing is ever shown.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks getType and getAmount.
 */
public interface RewardItem {
}
