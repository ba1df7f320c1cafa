// Part of the billing helper's stand-in (see IabHelper): a completed purchase.
package org.cocos2dx.lib;

public class Purchase {
	private final String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
