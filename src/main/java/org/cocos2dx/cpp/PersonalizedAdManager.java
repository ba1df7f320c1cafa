package org.cocos2dx.cpp;

import com.google.android.gms.ads.AdRequest;

// 広告リクエストの設定
public class PersonalizedAdManager {
	// Set once setup has finished; ads are built and forwarded to only after that.
	public static boolean _isFinish = false;

	public PersonalizedAdManager() {
		// Nothing asks the player for consent, so setup finishes at once.
		_isFinish = true;
	}

	public AdRequest makeAdRequest() {
		return new AdRequest.Builder().build();
	}
}
