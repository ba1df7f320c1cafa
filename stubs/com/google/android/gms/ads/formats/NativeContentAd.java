// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls. The stand-in serves no such ads.
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {
	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}
}
