// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls. The stand-in tracks no impressions or clicks, so the
// ad and its media and image views are not registered.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
	private View mHeadlineView;
	private View mCallToActionView;

	public UnifiedNativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMediaView(MediaView mediaView) {
	}

	public void setImageView(View imageView) {
	}

	public void setNativeAd(UnifiedNativeAd ad) {
	}

	public void setHeadlineView(View view) {
		mHeadlineView = view;
	}

	public View getHeadlineView() {
		return mHeadlineView;
	}

	public void setCallToActionView(View view) {
		mCallToActionView = view;
	}

	public View getCallToActionView() {
		return mCallToActionView;
	}
}
