/*
 * Robolectric tests of the native ad slots, the Adfurikun panel and the lifecycle hand-offs in
 * AppActivity, with ShadowAppActivity standing in for the game's C++ side. The first window focus
 * on a phone should place fourteen hidden native ads once; a tablet, or unfinished ad setup, gets
 * none. A destroyed activity should drop the billing helper, and KakinManager.getInstance should
 * then build a new one.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.AdfurikunMovieReward;

import org.cocos2dx.lib.IabHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class AdsTest {
	/**
	 * Each test gets a new instance of this class, but this still returns the same shared
	 * AdManager.
	 */
	private final AdManager ads = AdManager.getInstance();

	// The managers are process-wide singletons, and earlier tests share this process.
	@Before
	public void noAdsYet() {
		ads._isCreate = false;
		ads._count = 0;
	}

	/**
	 * Launches the activity, gives it window focus, and returns how many slots have been filled.
	 */
	private int focusAndCountAds() {
		ActivityController<AppActivity> controller = ShadowAppActivity.launch();
		controller.windowFocusChanged(true);
		return ads._count;
	}

	@Test
	public void firstFocusOnAPhonePlacesFourteenHiddenAdsOnce() {
		assertEquals(14, focusAndCountAds());
		View content = AppActivity.me.findViewById(android.R.id.content);
		for (int i = 0; i < 14; i++) {
			UnifiedNativeAdView view = ads._nativeAdViewList[i];
			assertSame(content, view.getParent());
			assertEquals(View.INVISIBLE, view.getVisibility());
			assertEquals(ads._nativeAdViewScaleList[i], view.getScaleX(), 0f);
			assertEquals(ads._nativeAdViewSizeList[i][0], view.getTranslationX(), 0f);
			assertEquals(ads._nativeAdViewSizeList[i][1], view.getTranslationY(), 0f);
			// "Sponsored" is the headline the AdLoader stub gives every ad, which shows this view
			// received a loaded ad.
			assertEquals("Sponsored", ((TextView) view.getHeadlineView()).getText().toString());
		}

		// A second focus, followed by running all posted loads, still leaves the count at 14, so
		// slots are filled only on the first focus.
		AppActivity.me.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(14, ads._count);
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletGetsNoNativeAds() {
		assertEquals(0, focusAndCountAds());
	}

	@Test
	public void noNativeAdsBeforeSetupHasFinished() {
		PersonalizedAdManager._isFinish = false;
		try {
			assertEquals(0, focusAndCountAds());
		} finally {
			PersonalizedAdManager._isFinish = true;
		}
	}

	@Test
	public void panelViewIsANewIdleHiddenPanelWithTheKey() {
		AppActivity activity = ShadowAppActivity.launch().get();
		AdfurikunLayout given = new AdfurikunLayout(activity);
		// The rect's second value becomes the panel's Y translation and the fourth its height, as
		// the asserts below check.
		AdfurikunLayout panel = activity.createPanelView(given, new float[] {10f, -20f, 300f, 100f}, "panel-key");

		assertNotSame(given, panel);
		assertSame(activity.findViewById(android.R.id.content), panel.getParent());
		assertEquals("panel-key", panel.appKey);
		assertFalse(panel.rotating);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(-20f, panel.getTranslationY(), 0f);
		assertEquals(100, panel.getLayoutParams().height);
	}

	@Test
	public void lifecycleReachesTheMovieRewardAndDestroyDropsTheHelper() {
		// Only created, not started, so the bridge can be swapped in before the lifecycle calls it
		// should see.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
		final List<String> seen = new ArrayList<>();
		ads.mAdfurikunRewardBridge = new AdfurikunMovieReward("id", controller.get()) {
			@Override public void onStart() { seen.add("start"); }
			@Override public void onResume() { seen.add("resume"); }
			@Override public void onPause() { seen.add("pause"); }
			@Override public void onStop() { seen.add("stop"); }
			@Override public void onDestroy() { seen.add("destroy"); }
		};
		// Kept so the check at the end can show that a different helper was built.
		IabHelper helper = AppActivity.mHelper;

		controller.start().resume().pause().stop().destroy();
		assertEquals("[start, resume, pause, stop, destroy]", seen.toString());
		assertNull(AppActivity.mHelper);

		KakinManager.getInstance().queryOwned();
		assertNotNull(AppActivity.mHelper);
		assertNotSame(helper, AppActivity.mHelper);
	}
}
