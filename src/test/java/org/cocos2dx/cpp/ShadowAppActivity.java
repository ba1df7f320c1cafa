package org.cocos2dx.cpp;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

// Records the calls into the game's C++, which is not rebuilt, and starts AppActivity as a device does.
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void savePay() {
		calls.add("savePay");
	}

	@Implementation
	protected static void showAlert(String message) {
		calls.add("showAlert " + message);
	}

	@Implementation
	protected static void stopVideo() {
		calls.add("stopVideo");
	}

	// The launcher intent from the manifest: created, started, resumed and visible.
	static ActivityController<AppActivity> launch() {
		calls.clear();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("org.cocos2dx.jamms.maldives");
		return Robolectric.buildActivity(AppActivity.class, intent).setup();
	}
}
