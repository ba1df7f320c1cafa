// Stand-in for the Google Mobile Ads SDK's native ad loader (the SDK is left out: its ads come only
// from Google's ad servers, which are not reachable here). The ad network is not rebuilt: each
// loadAds(request, n) hands n unified native ads (a headline, a call to action, a solid image, no
// video) to the unified-ad listener on the main looper, as the network's answers would arrive.
// App-install and content ads are not served, and the loads do not fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
	private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mUnifiedListener;

	private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener) {
		mUnifiedListener = unifiedListener;
	}

	public void loadAds(AdRequest request, int maxNumberOfAds) {
		Handler main = new Handler(Looper.getMainLooper());
		for (int i = 0; i < maxNumberOfAds; i++) {
			main.post(() -> mUnifiedListener.onUnifiedNativeAdLoaded(
					new UnifiedNativeAd("Sponsored", "Open", new ColorDrawable(0xFF2E7D32))));
		}
	}

	public static class Builder {
		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mUnifiedListener;

		public Builder(Context context, String adUnitId) {
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			return this;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
			return this;
		}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
			mUnifiedListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(mUnifiedListener);
		}
	}
}
