// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls. The stand-in's ads have no video to show in it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
