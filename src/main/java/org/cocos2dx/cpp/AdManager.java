package org.cocos2dx.cpp;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import jp.tjkapp.adfurikunsdk.AdfurikunMovieReward;

// 広告の管理(ネイティブ広告の枠と動画リワード)
public class AdManager {
	// 動画リワードの枠ID(仮)
	static final String MOVIE_REWARD_APP_ID = "XXXXXXXXXXXXXXXXXXXXXXXX";
	// ネイティブ広告の枠の数
	static final int NATIVE_AD_COUNT = 14;

	private static AdManager _instance = null;

	public PersonalizedAdManager _adManager;
	public boolean _isCreate = false;
	// AppActivity fills the slots' rects and allocates the scales itself.
	public float[][] _nativeAdViewSizeList = new float[NATIVE_AD_COUNT][];
	public float[] _nativeAdViewScaleList;
	public UnifiedNativeAdView[] _nativeAdViewList = new UnifiedNativeAdView[NATIVE_AD_COUNT];
	// Next free slot: the number of native ads placed so far.
	public int _count = 0;
	public AdfurikunMovieReward mAdfurikunRewardBridge = null;

	public static AdManager getInstance() {
		if (_instance == null) {
			_instance = new AdManager();
		}
		return _instance;
	}

	private AdManager() {
		_adManager = new PersonalizedAdManager();
		if (PersonalizedAdManager._isFinish) {
			mAdfurikunRewardBridge = new AdfurikunMovieReward(MOVIE_REWARD_APP_ID, AppActivity.me);
		}
	}
}
