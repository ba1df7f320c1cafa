// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
	}

	private final String mHeadline;
	private final String mCallToAction;
	private final List<NativeAd.Image> mImages;
	private final VideoController mVideoController = new VideoController();

	/**
	 * The SDK's UnifiedNativeAd is abstract and built by its loader; this stub is made directly,
	 * always with one image.
	 */
	public UnifiedNativeAd(String headline, String callToAction, Drawable image) {
		mHeadline = headline;
		mCallToAction = callToAction;
		mImages = Collections.singletonList(new NativeAd.Image(image));
	}

	public String getHeadline() {
		return mHeadline;
	}

	public String getCallToAction() {
		return mCallToAction;
	}

	public List<NativeAd.Image> getImages() {
		return mImages;
	}

	public VideoController getVideoController() {
		return mVideoController;
	}
}
