// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls. The stand-in's loads do not fail, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}
}
