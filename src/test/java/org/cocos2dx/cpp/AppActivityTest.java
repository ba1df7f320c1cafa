/*
 * Robolectric tests of AppActivity's static bridge methods and its lifecycle, with the review
 * factory shadowed. They cover state set at launch, immersive mode restored on resume and focus,
 * URL and share intents with a web fallback, the back-key flag, the skip button's timing,
 * vibration length, layout maths for a fixed screen, local push alarms and their notifications,
 * and the review flow.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAppActivity.class, AppActivityTest.ShadowReviewManagerFactory.class})
public class AppActivityTest {
	// The immersive flags that launch, resume and window focus are each expected to set on the
	// decor view.
	private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

	@Test
	public void startFromLauncherSetsStateAndHidesBarsOnResumeAndFocus() {
		// Set before launch so that the assert below shows launch resets the flag to false.
		AppActivity.setBackKeySelected(true);
		ActivityController<AppActivity> controller = ShadowAppActivity.launch();
		AppActivity activity = controller.get();
		View decor = activity.getWindow().getDecorView();

		assertSame(activity, AppActivity.me);
		assertSame(activity, AppActivity.getContext());
		assertFalse(AppActivity.isBackKeySelected());
		assertNotNull(AdManager.getInstance()._adManager);
		assertNotNull(AppActivity.mHelper);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());

		// The flags are cleared before each step so that each re-application is seen on its own.
		decor.setSystemUiVisibility(0);
		controller.pause().resume();
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
		decor.setSystemUiVisibility(0);
		controller.windowFocusChanged(true);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
	}

	@Test
	public void jumpUrlOpensTheUrl() {
		Activity activity = ShadowAppActivity.launch().get();
		AppActivity.jumpUrl("https://example.com/page");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/page", intent.getDataString());
	}

	@Test
	public void tweetSharesTextOrFallsBackToTheWebPage() {
		Activity activity = ShadowAppActivity.launch().get();
		AppActivity.openTweetDialog("score 10");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("score 10", share.getStringExtra(Intent.EXTRA_TEXT));

		// No app takes the share intent; only a browser is installed.
		ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(activity.getApplication()).checkActivities(true);
		AppActivity.openTweetDialog("score 10");
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("twitter.com", page.getData().getHost());
		// The tweet text is the message followed by a fixed suffix.
		assertEquals("score 10ストアで検索！", page.getData().getQueryParameter("text"));
	}

	@Test
	public void backKeyFlagFollowsTheLastKeyAndBackDoesNotFinish() {
		AppActivity activity = ShadowAppActivity.launch().get();
		// A back-key press sets the flag, releasing it keeps it set, and any other key clears it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppActivity.isBackKeySelected());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(AppActivity.isBackKeySelected());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertFalse(AppActivity.isBackKeySelected());
	}

	@Test
	public void skipViewAppearsAfterOneSecondAndATapStopsTheVideoOnce() {
		AppActivity activity = ShadowAppActivity.launch().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		int before = content.getChildCount();
		AppActivity.createView(5f);
		// At 999 ms no view has been added; the skip view appears exactly at 1000 ms as the next
		// child of the content view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(before, content.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		View skip = content.getChildAt(before);

		assertTrue(skip.performClick());
		assertEquals("[stopVideo]", ShadowAppActivity.calls.toString());
		// A tap disables the view, so a second tap would not stop the video again; the next
		// createView makes it clickable after another second.
		assertFalse(skip.isClickable());
		AppActivity.createView(5f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(skip.isClickable());
	}

	@Test
	public void vibrationLastsFiftyMilliseconds() {
		Activity activity = ShadowAppActivity.launch().get();
		// The argument does not change the length, which stays at 50 ms.
		AppActivity.vibration(3f);
		assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp-mdpi")
	public void layoutMathsMatchTheirComments() {
		ShadowAppActivity.launch();
		// The expected rect and frame-out height are compared to two decimals and one decimal.
		float[] rect = AppActivity.getCGRectArray(320f, 325f, 640f, 480f);
		assertEquals(-0.85f, rect[0], 0.01f);
		assertEquals(-143.66f, rect[1], 0.01f);
		assertEquals(1081.69f, rect[2], 0.01f);
		assertEquals(811.27f, rect[3], 0.01f);
		assertEquals(123.6f, AppActivity.getFrameOutHeight(), 0.1f);

		// A taller 2340 dp screen leaves no frame-out height.
		RuntimeEnvironment.setQualifiers("w1080dp-h2340dp");
		assertEquals(0f, AppActivity.getFrameOutHeight(), 0f);
	}

	@Test
	public void pushSetsAnAlarmWhoseNotificationShowsAndDeleteCancelsIt() throws Exception {
		Activity activity = ShadowAppActivity.launch().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		long now = ShadowSystem.currentTimeMillis();
		AppActivity.push("come back", 0, 7);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm is due exactly 86,400,000 ms (24 hours) after the current time.
		assertEquals(now + 86400000L, alarm.getTriggerAtMs());

		// Sending the alarm's PendingIntent delivers its broadcast to LocalNotificationReceiver;
		// idling the main looper runs it, which posts notification 7 with the message.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(7);
		assertEquals("come back", shown.extras.getString(Notification.EXTRA_TEXT));

		AppActivity.deletePush(7);
		// deletePush(7) leaves no alarm scheduled.
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void reviewFlowIsLaunchedWithTheRequestedInfo() {
		ShadowAppActivity.launch();
		AppActivity.showReviewAlart();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowReviewManagerFactory.launched);
		assertSame(ShadowReviewManagerFactory.requested, ShadowReviewManagerFactory.launched);
	}

	// The Play Store is not on this host: Play Core's own fake manager answers instead.
	@Implements(ReviewManagerFactory.class)
	public static class ShadowReviewManagerFactory {
		/**
		 * Set by the fake manager below so the test can check that the info it launched is the one
		 * it requested.
		 */
		static ReviewInfo requested;
		static ReviewInfo launched;

		@Implementation
		protected static ReviewManager create(Context context) {
			return new FakeReviewManager(context) {
				@Override
				public Task<ReviewInfo> requestReviewFlow() {
					// getResult is called at once, which needs the fake's task to be complete
					// already.
					Task<ReviewInfo> task = super.requestReviewFlow();
					requested = task.getResult();
					return task;
				}

				@Override
				public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
					launched = info;
					return super.launchReviewFlow(activity, info);
				}
			};
		}
	}
}
