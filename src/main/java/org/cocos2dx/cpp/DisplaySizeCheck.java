package org.cocos2dx.cpp;

import android.app.Activity;
import android.graphics.Point;

// 画面サイズの取得
public class DisplaySizeCheck {
	// The display's real size in pixels, system bars included.
	public static Point getRealSize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getRealSize(size);
		return size;
	}
}
