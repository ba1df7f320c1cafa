// Stand-in for the Adfurikun SDK's ad panel (the SDK is not served here; its ad network is not
// rebuilt): a view that keeps its app key and whether it rotates ads, and shows no ads. Only the
// members that AppActivity calls, and the two fields that tests read.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
	public String appKey;
	public boolean rotating;

	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void setAdfurikunAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void startRotateAd() {
		rotating = true;
	}

	public void stopRotateAd() {
		rotating = false;
	}

	public void onResume() {
	}
}
