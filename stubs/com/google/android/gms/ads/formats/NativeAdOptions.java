// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
	public static class Builder {
		public Builder setVideoOptions(VideoOptions videoOptions) {
			return this;
		}

		public NativeAdOptions build() {
			return new NativeAdOptions();
		}
	}
}
