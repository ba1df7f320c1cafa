// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls. The stand-in serves no such ads.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}
}
