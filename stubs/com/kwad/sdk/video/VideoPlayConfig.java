// Stand-in for the Kuaishou (KS) ad SDK, not the real library: no network; a load answers on the main thread with a
// plain placeholder ad (standin.AdActivity).
package com.kwad.sdk.video;

public class VideoPlayConfig {
    public boolean showLandscape;

    public static class Builder {
        private final VideoPlayConfig config = new VideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public VideoPlayConfig build() {
            return config;
        }
    }
}
