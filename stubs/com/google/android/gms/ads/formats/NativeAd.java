// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
	public static class Image {
		private final Drawable mDrawable;

		public Image(Drawable drawable) {
			mDrawable = drawable;
		}

		public Drawable getDrawable() {
			return mDrawable;
		}
	}
}
