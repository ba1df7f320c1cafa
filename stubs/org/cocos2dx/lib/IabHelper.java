// Stand-in for the in-app billing helper that talks to Google Play's billing service, which is not
// rebuilt. It answers unpaid: setup succeeds, nothing is owned and a purchase flow fails with a
// message. Only a test's own call may set sPays (the player pays, and the product becomes owned)
// or add to sOwned.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
	public static boolean sPays = false;
	public static final Set<String> sOwned = new HashSet<>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (!sPays) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.ERROR, "Purchase failed: " + sku + " was not paid for."), null);
			return;
		}
		sOwned.add(sku);
		listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(sku));
	}

	// Sku details are not rebuilt; the inventory holds what is owned.
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory(sOwned));
	}

	// Nothing is bound to a service, so nothing is released.
	public void dispose() {
	}
}
