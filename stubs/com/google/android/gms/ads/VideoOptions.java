// Stand-in for the Google Mobile Ads SDK class of this name, with only the members that the app
// calls. The ad network is not rebuilt: no load succeeds, and nothing is ever shown.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        /** Muting is the ad's own business, and no ad plays here. */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
