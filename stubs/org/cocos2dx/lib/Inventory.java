// Part of the billing helper's stand-in (see IabHelper): what the player owns.
package org.cocos2dx.lib;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
	private final Set<String> mOwned;

	Inventory(Set<String> owned) {
		mOwned = new HashSet<>(owned);
	}

	public boolean hasPurchase(String sku) {
		return mOwned.contains(sku);
	}
}
