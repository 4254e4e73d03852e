// Stand-in for the mobile ads SDK's video options; the test ad has no video, so they are ignored.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * Unlike the SDK, this flag is not stored.
         */
        public Builder setStartMuted(boolean startMuted) { return this; }

        public VideoOptions build() { return new VideoOptions(); }
    }
}
