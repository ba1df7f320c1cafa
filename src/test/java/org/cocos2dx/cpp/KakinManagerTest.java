/*
 * Tests purchases and ownership checks against the IabHelper stub, whose static answers are reset
 * to unpaid and nothing owned before each test. The C++ calls that ShadowAppActivity records show
 * what AppActivity did.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import org.cocos2dx.lib.IabHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class KakinManagerTest {
	@Before
	public void storeAnswersUnpaid() {
		IabHelper.sPays = false;
		IabHelper.sOwned.clear();
	}

	@Test
	public void unpaidPurchaseShowsTheMessageAndAPaidOneSaves() {
		ShadowAppActivity.launch();
		// While unpaid, the stub fails the purchase and its message reaches the player through
		// showAlert.
		AppActivity.purchase(0);
		assertEquals("[showAlert Purchase failed: org.cocos2dx.jamms.remove.ads was not paid for.]",
				ShadowAppActivity.calls.toString());

		// Cleared so that the next assert sees only the calls from the paid purchase.
		ShadowAppActivity.calls.clear();
		IabHelper.sPays = true;
		AppActivity.purchase(0);
		assertEquals("[savePay]", ShadowAppActivity.calls.toString());
	}

	@Test
	public void focusSavesPayOnlyWhenTheProductIsOwned() {
		ActivityController<AppActivity> controller = ShadowAppActivity.launch();
		// A window focus queries ownership; with nothing owned, no call is made.
		controller.windowFocusChanged(true);
		assertEquals("[]", ShadowAppActivity.calls.toString());

		// Marking the product owned makes the next focus save the payment.
		IabHelper.sOwned.add(AppActivity.PRODUCT_ID);
		controller.windowFocusChanged(true);
		assertEquals("[savePay]", ShadowAppActivity.calls.toString());
	}
}
