// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls. The stand-in's ads have no video, so no lifecycle event fires.
package com.google.android.gms.ads;

public class VideoController {
	public abstract static class VideoLifecycleCallbacks {
		public void onVideoEnd() {
		}
	}

	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
	}

	public boolean hasVideoContent() {
		return false;
	}
}
