// Part of the stand-in for the Google Mobile Ads SDK (see AdLoader): only the members that
// AppActivity calls.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
