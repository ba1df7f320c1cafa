// Part of the stand-in for the Adfurikun SDK (see AdfurikunLayout): the movie-reward ad, which
// follows its activity's lifecycle. The ad network is not rebuilt, so it plays nothing.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

public class AdfurikunMovieReward {
	public AdfurikunMovieReward(String appId, Activity activity) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
