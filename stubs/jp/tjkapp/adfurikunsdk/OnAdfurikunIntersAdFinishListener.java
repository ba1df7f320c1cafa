// Part of the stand-in for the Adfurikun SDK (see AdfurikunLayout): the interstitial's callbacks.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
	void onAdfurikunIntersAdClose(int adType);

	void onAdfurikunIntersAdCustomClose(int adType);

	void onAdfurikunIntersAdSkip(int adType);

	void onAdfurikunIntersAdError(int adType, int code);

	void onAdfurikunIntersAdMaxEnd(int adType);
}
