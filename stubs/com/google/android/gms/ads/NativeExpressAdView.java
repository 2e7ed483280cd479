// Stand-in for the Google Mobile Ads SDK class of this name, with only the members that the app
// calls. The ad network is not rebuilt: no load succeeds, and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
    private final VideoController videoController = new VideoController();
    private VideoOptions videoOptions;
    private AdListener adListener;

    /**
     * Unlike the real view, which reads adSize and adUnitId from these XML attributes, this one
     * ignores them.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoNetwork(adListener);
    }
}
