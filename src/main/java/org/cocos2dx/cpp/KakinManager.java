/*
 * Wraps Google Play in-app billing around the one IabHelper kept in AppActivity.mHelper.
 * getInstance makes the singleton on first use and builds and starts a new helper whenever that
 * field is null; the setup result is only logged. Purchases and both inventory queries go through
 * that shared helper. A successful purchase of the requested product, or finding
 * AppActivity.PRODUCT_ID already owned, calls AppActivity.savePay, and a failed purchase shows the
 * result message via showAlert. The other methods read mHelper without a null check, so reach them
 * through getInstance.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.Collections;

import org.cocos2dx.lib.IabHelper;
import org.cocos2dx.lib.IabResult;
import org.cocos2dx.lib.Inventory;
import org.cocos2dx.lib.Purchase;

// 課金の管理
public class KakinManager {
	private static final String TAG = "KakinManager";
	// The app's licence key from the store console goes here; none is made.
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final int RC_REQUEST = 10001;

	private static KakinManager _instance = null;

	public static KakinManager getInstance() {
		if (_instance == null) {
			_instance = new KakinManager();
		}
		// AppActivity disposes and clears the helper in onDestroy, so a later use makes a new one.
		if (AppActivity.mHelper == null) {
			_instance.setupHelper();
		}
		return _instance;
	}

	private void setupHelper() {
		AppActivity.mHelper = new IabHelper(AppActivity.me, BASE64_PUBLIC_KEY);
		AppActivity.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "setup: " + result.getMessage());
			}
		});
	}

	// 購入
	public void startPurchase(final String productId) {
		// The empty string is the developer payload; nothing reads it back when the flow finishes.
		AppActivity.mHelper.launchPurchaseFlow(AppActivity.me, productId, RC_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				if (result.isFailure()) {
					AppActivity.showAlert(result.getMessage());
				} else if (purchase.getSku().equals(productId)) {
					AppActivity.savePay();
				}
			}
		}, "");
	}

	// 商品情報の取得
	public void querySkuList() {
		// Only the result message is logged; the returned inventory is not used here.
		AppActivity.mHelper.queryInventoryAsync(true, Collections.singletonList(AppActivity.PRODUCT_ID),
				new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				Log.d(TAG, "sku list: " + result.getMessage());
			}
		});
	}

	// 購入済みの確認
	public void queryOwned() {
		// No SKU details are requested, because this query only needs to know what is owned.
		AppActivity.mHelper.queryInventoryAsync(false, null, new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				// The inventory is read only after a successful result, and only PRODUCT_ID
				// unlocks the saved payment.
				if (result.isSuccess() && inventory.hasPurchase(AppActivity.PRODUCT_ID)) {
					AppActivity.savePay();
				}
			}
		});
	}
}
