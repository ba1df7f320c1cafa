// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls.
package com.google.android.gms.ads;

public class VideoOptions {
	public static class Builder {
		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoOptions build() {
			return new VideoOptions();
		}
	}
}
