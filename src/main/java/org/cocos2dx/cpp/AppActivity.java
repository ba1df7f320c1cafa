package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.jamms.maldives.R;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.IabHelper;

public class AppActivity extends Cocos2dxActivity implements OnAdfurikunIntersAdFinishListener {
    // インタースティシャルの動画再生枠の種別
    public static final int INTERSAD_DEFAULT          = 0;
    public static final int INTERSAD_CUSTOM           = 1;
    public static final int INTERSAD_DEFAULT_MAX      = 0;
    public static final int INTERSAD_DEFAULT_FREQUENCY = 1;

    public static final String INTERSAD_TITLEBAR_TEXT = "おすすめ";

    public native static boolean isJapan();
    public native static void provideIncentive();
    
	static {
		System.loadLibrary("cocos2dcpp");
	}
	static final String PRODUCT_ID = "org.cocos2dx.jamms.remove.ads";
    
	public static void purchase(int i){
		KakinManager.getInstance().startPurchase(PRODUCT_ID);
	}
	
	
	
	public native static void showAlert(String string);
	public native static void showFrameLayer();

	private static Handler mHandler = new Handler();
	public static Cocos2dxActivity me = null;
	static IabHelper mHelper;
	private static Context sContext;

    //　バックキーが押されたかフラグ
    private static boolean backKeySelected;

    public native static void savePay();

	
	private static View _skipView = null;
	public static void skipAnimation() {
	}

	public static void otherApp() {
	}

	@Override
	@SuppressWarnings("unused")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// me and sContext are set before the managers are created, because the static helpers in
		// this class read me.
		me = this;

		sContext = this;
		//バックキー選択フラグの初期化
		setBackKeySelected(false);

		AdManager.getInstance();
        hideNavigationBar();
		KakinManager.getInstance();

	}	
	
	void setupAdfurikunLayout(AdfurikunLayout layout , String appId){
		layout.setAdfurikunAppKey(appId);
		layout.startRotateAd();
		layout.onResume() ;
	}
	

	/**
	 * Maps a rect given by its centre in a 640x1136 design space to view pixels as [x, y, width,
	 * height]. Scale comes from the decor view height, and any spare width is split evenly on both
	 * sides. Y is negated because callers anchor the view BOTTOM|LEFT, so a negative translation
	 * moves it up. Example on a 1080x1920 view: scale is about 1.690, offsetX is about -0.85, and
	 * (320, 325, 640, 480) gives about [-0.85, -143.7, 1081.7, 811.3]. The decor view must already
	 * be laid out, because a height of 0 makes every value 0.
	 */
	public static float[] getCGRectArray(float x,float y,float w,float h){
		View view = me.getWindow().getDecorView();
		float max = 1136f;
		float baseLong  = 640f;
		float scale = view.getHeight() / max;
		float addOffsetX = ((view.getWidth() - baseLong*scale ) / 2);
		float addOffsetY = (view.getHeight() - max*scale ) / 2;
		return new float[]{(float) (x * scale - w * 0.5 * scale	 ) + addOffsetX,
							-(float) (y  * scale -  h * 0.5 * scale   ) - addOffsetY,
		w * scale, h * scale };
	}
	
	
	/**
	 * The panel passed in is replaced by a new one, so callers must keep the returned layout. It
	 * is added first, then its rotation starts, and then it is stopped and hidden, so it begins
	 * idle and invisible.
	 */
	public AdfurikunLayout createPanelView(AdfurikunLayout panel , float[] rect , String appid){
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)rect[2], (int)rect[3]);
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT ;
        
		panel = new AdfurikunLayout(me.getApplicationContext());
		panel.setTranslationX(rect[0]);
		panel.setTranslationY(rect[1]);

        addContentView(panel, lp);
        
        setupAdfurikunLayout(panel,appid);
        panel.stopRotateAd() ;
        panel.setVisibility(View.INVISIBLE);
        
        return panel;
	}
	
	//プッシュ通知を設定
	public static void push(String message , int image_id , int timer){
        // The timer value is the request code, so scheduling again with the same value replaces
        // the earlier alarm instead of adding one.
        PendingIntent pending =	getPendingIntent(message, timer);
        AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Always fires 86400 seconds (24 hours) from now.
        calendar.add(Calendar.SECOND, 1 * 60 * 60 * 24 );

        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
	}

	public static void deletePush(int image_id){
		System.err.println("cancel");
		PendingIntent pending =	getPendingIntent(null, image_id);
        AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
	}

	/**
	 * The request code alone picks the alarm, since PendingIntent matching ignores extras. So
	 * deletePush(n) cancels whatever push(..., n) scheduled. FLAG_UPDATE_CURRENT puts the newest
	 * message on an existing entry.
	 */
	private static PendingIntent getPendingIntent(String message ,int image_id){
		System.err.println("getPendingIntent");
		Intent intent = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
		intent.putExtra("notification_id", image_id);
		intent.putExtra("message", message);
		return 	PendingIntent.getBroadcast(me, image_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	//指定のURLに飛ばす
	public static void jumpUrl(final String url){
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		me.startActivity(intent);
	}

	public static void openTweetDialog(final String str){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_TEXT, str);
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		try {
			me.startActivity(intent);
		} catch (ActivityNotFoundException a) {
			System.err.println("no");
			// Used when no app handles the share intent. It opens a web tweet page instead.
			Uri uri = Uri.parse("http://twitter.com/intent/tweet?text="+str+"ストアで検索！");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			me.startActivity(i);
		}
	}

	//Contextを返す
	public static Context getContext() {
		return sContext;
	}

    //バックキーが立っているかBOOLで返す
    public static boolean isBackKeySelected() {
        return backKeySelected;
    }

    //バックキーを押したかの判定を設定(true:selected false:notSelected)
    public static void setBackKeySelected(boolean bool) {
        backKeySelected = bool;
    }

    //キーの操作(イベントを全て監視)
    @Override
    public boolean dispatchKeyEvent (KeyEvent event){
        // The flag is true only while the latest down or up event was the back key. Any other key
        // or action clears it.
        if(event.getAction() == KeyEvent.ACTION_DOWN){                              //キーが押された時の判定
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){                        //押されたキーが「BACKキー」の時
                setBackKeySelected(true);
            }else{
                setBackKeySelected(false);
            }
        }else if(event.getAction() == KeyEvent.ACTION_UP){                          //キーが離された時の判定
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){                        //離されたキーが「BACKキー」の時
                setBackKeySelected(true);
            }else{
                setBackKeySelected(false);
            }
        }else{
            setBackKeySelected(false);
        }
        return super.dispatchKeyEvent(event);
    }

    //バックキー非アクティブ化
    @Override
    public void onBackPressed() {}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (PersonalizedAdManager._isFinish){
			if(AdManager.getInstance().mAdfurikunRewardBridge != null) {
				AdManager.getInstance().mAdfurikunRewardBridge.onDestroy();
			}
		}

        // Cleared after dispose so that later null checks skip the disposed helper.
        if(mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
	}

    @Override
    protected void onStart() {
    	super.onStart();
		if (PersonalizedAdManager._isFinish){
			if(AdManager.getInstance().mAdfurikunRewardBridge != null) {
				AdManager.getInstance().mAdfurikunRewardBridge.onStart();
			}
		}

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The system can clear immersive flags when the window loses focus, so they are set again
        // on resume and on focus change.
        hideNavigationBar();
        if (PersonalizedAdManager._isFinish)
		{
			if(AdManager.getInstance().mAdfurikunRewardBridge != null) {
			    AdManager.getInstance().mAdfurikunRewardBridge.onResume();
			}
		}
    }
    @Override
    protected void onPause() {
        // The reward bridge is paused before super.onPause(), while the other callbacks forward
        // after super. It is only touched once PersonalizedAdManager._isFinish is set.
        if (PersonalizedAdManager._isFinish)
		{
			if(AdManager.getInstance().mAdfurikunRewardBridge != null) {
				AdManager.getInstance().mAdfurikunRewardBridge.onPause();
			}
		}
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (PersonalizedAdManager._isFinish)
		{
			if(AdManager.getInstance().mAdfurikunRewardBridge != null) {
				AdManager.getInstance().mAdfurikunRewardBridge.onStop();
			}
		}
    }
    
    public void hideNavigationBar() {
		// Immersive sticky mode needs API 19.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN);

		}
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
	{
    	super.onWindowFocusChanged(hasFocus);
        KakinManager.getInstance().querySkuList();
       	KakinManager.getInstance().queryOwned();

		int smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
		boolean isTablet = (smallestScreenWidthDp >= 600);

		hideNavigationBar();
        // Focus changes happen often, so _isCreate makes this block run once. Devices with a
        // smallest width of 600dp or more get no native ads, and nothing is built until
        // PersonalizedAdManager._isFinish is set.
        if (!AdManager.getInstance()._isCreate && !isTablet && PersonalizedAdManager._isFinish)
        {
			AdManager.getInstance()._isCreate = true;
			// 広告位置サイズを作成
	        AdManager.getInstance()._nativeAdViewSizeList[0] = getCGRectArray(320.f, 325.f, 640, 480 );
	        AdManager.getInstance()._nativeAdViewSizeList[1] = getCGRectArray(320.f, 694.f, 640, 480);
			
	        AdManager.getInstance()._nativeAdViewSizeList[2] = getCGRectArray(320.f, 658.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[3] = getCGRectArray(320.f, 677.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[4] = getCGRectArray(320.f, 652.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[5] = getCGRectArray(320.f, 692.f, 640, 480);
	        
	        AdManager.getInstance()._nativeAdViewSizeList[6] = getCGRectArray(320.f, 692.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[7] = getCGRectArray(324.f, 628.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[8] = getCGRectArray(320.f, 694.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[9] = getCGRectArray(320.f, 658.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[10] = getCGRectArray(320.f, 677.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[11] = getCGRectArray(320.f, 652.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[12] = getCGRectArray(320.f, 692.f, 640, 480);
	        AdManager.getInstance()._nativeAdViewSizeList[13] = getCGRectArray(324.f, 628.f, 640, 480);
	
	        AdManager.getInstance()._nativeAdViewScaleList = new float[AdManager.NATIVE_AD_COUNT];
	        
	        AdManager.getInstance()._nativeAdViewScaleList[0] = 0.65625f;
	        AdManager.getInstance()._nativeAdViewScaleList[1] = 0.40625f;
	        
	        AdManager.getInstance()._nativeAdViewScaleList[2] = 0.35625f;
	        AdManager.getInstance()._nativeAdViewScaleList[3] = 0.375f;
	        AdManager.getInstance()._nativeAdViewScaleList[4] = 0.3796875f;
	        AdManager.getInstance()._nativeAdViewScaleList[5] = 0.3515625f;
	        
	        AdManager.getInstance()._nativeAdViewScaleList[6] = 0.3515625f;
	        AdManager.getInstance()._nativeAdViewScaleList[7] = 0.34375f;
	        AdManager.getInstance()._nativeAdViewScaleList[8] = 0.40625f;
	        AdManager.getInstance()._nativeAdViewScaleList[9] = 0.35625f;
	        AdManager.getInstance()._nativeAdViewScaleList[10] = 0.375f;
	        AdManager.getInstance()._nativeAdViewScaleList[11] = 0.3796875f;
	        AdManager.getInstance()._nativeAdViewScaleList[12] = 0.3515625f;
	        AdManager.getInstance()._nativeAdViewScaleList[13] = 0.34375f;
	        
	        // リフレッシュ
			for (int i = 0;i < AdManager.NATIVE_AD_COUNT ; i++)
			{
				// Each call asks for one ad. Loaded ads fill slots in the order their callbacks
				// arrive, not in the order of the calls.
				refreshAd();
			}
        }
		else if (Locale.getDefault().getLanguage().equals("ja")){
			if(!AdManager.getInstance()._isCreate && PersonalizedAdManager._isFinish)
			{
				AdManager.getInstance()._isCreate = true;
			}
		}
    }

    public static void createView(final float time){
		// Runs one second later on mHandler. The first run adds a transparent, clickable
		// full-width view. Later runs only make it clickable again.
		mHandler.postDelayed(new Runnable(){
				public void run(){	
					if (_skipView == null)
					{
						_skipView = new View(me);
						_skipView.setBackgroundColor(Color.TRANSPARENT);
						LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lparam.weight = 1f;
						me.addContentView(_skipView, lparam);
						_skipView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Turned off before stopping the video, so a second tap cannot
								// stop it twice.
								_skipView.setClickable(false);
								stopVideo();
							}
						});
					}
					else
					{
						_skipView.setClickable(true);
					}
				}
			}, 1 * 1000 );
    }

	private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
		// Get the video controller for the ad. One will always be provided, even if the ad doesn't
		// have a video asset.
		VideoController vc = nativeAd.getVideoController();

		// Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
		// VideoController will call methods on this object when events occur in the video
		// lifecycle.
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		MediaView mediaView = adView.findViewById(R.id.ad_media);
		ImageView mainImageView = adView.findViewById(R.id.ad_image);

		// Apps can check the VideoController's hasVideoContent property to determine if the
		// NativeAd has a video asset.
		if (vc.hasVideoContent()) {
			adView.setMediaView(mediaView);
			mainImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(mainImageView);
			mediaView.setVisibility(View.GONE);

			List<NativeAd.Image> images = nativeAd.getImages();
			// An ad may have no images; the image view then stays empty.
			if ( images.size() != 0)
				mainImageView.setImageDrawable(images.get(0).getDrawable());
		}
		adView.setBackgroundColor(Color.WHITE);
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// _count picks the slot and must stay below 14. Each loaded ad moves it up by one, and
		// more than 14 loads would index past the lists.
		adView.setScaleX(AdManager.getInstance()._nativeAdViewScaleList[AdManager.getInstance()._count]);
		adView.setScaleY(AdManager.getInstance()._nativeAdViewScaleList[AdManager.getInstance()._count]);

		adView.setNativeAd(nativeAd);
		
		float[] rect =AdManager.getInstance()._nativeAdViewSizeList[AdManager.getInstance()._count];
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)rect[2], (int)rect[3]);
		adView.setTranslationX(rect[0]);
		adView.setTranslationY(rect[1]);
		// Added hidden, so the ad only appears once something sets it visible.
		adView.setVisibility(View.INVISIBLE);
		lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addContentView(adView,lp);
				
        AdManager.getInstance()._nativeAdViewList[AdManager.getInstance()._count] = adView;
        AdManager.getInstance()._count++;
	}


	private void refreshAd() {

		VideoOptions videoOptions = new VideoOptions.Builder()
				.setStartMuted(true)
				.build();

	    AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
	            .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
					@Override
					public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
					}
				})
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
						UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
								.inflate(R.layout.ad_unified, null);
						populateUnifiedNativeAdView(unifiedNativeAd, adView);
					}
				})
				.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
					@Override
					public void onContentAdLoaded(NativeContentAd nativeContentAd) {
					}
				})
	            .withAdListener(new AdListener() {
	                @Override
	                public void onAdFailedToLoad(int errorCode) {
	                }
	            })
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
					}
				})
				.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
			    .build();
        // Requests exactly one ad per load.
        adLoader.loadAds(AdManager.getInstance()._adManager.makeAdRequest(), 1);
	}

	/**
	 * 画面枠の長さを返す
	 * @return float デバイスの一番下までの長さ
	 */
	public static float getFrameOutHeight() {
		View view = me.getWindow().getDecorView();
		Point rectSize= new Point(view.getWidth(), view.getHeight());
		// On API 19 and above, the real size is used, which includes the system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			rectSize = DisplaySizeCheck.getRealSize(AppActivity.me);
		}

		// Scales the real screen to a width of 640 and returns half of the height left below 1385
		// design units, never negative. For 1080x1920: scaleX is about 0.593, the scaled height is
		// about 1137.8, and the result is about 123.6. For 1080x2340 the result is 0.
		float scaleX = 640.0f / rectSize.x;
		float windowH = (1385.0f - rectSize.y*scaleX) / 2.0f;
		if (windowH < 0)
		{
			windowH = 0;
		}

		return windowH;
	}


	///////////
	// バイブレーション
	public static void vibration(float time) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// A 50 ms one-shot at the default amplitude.
			VibrationEffect vibe = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
			Vibrator vibrator = (Vibrator) me.getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(vibe);
		} else {
			Vibrator vibrator = (Vibrator) me.getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(50);
		}
	}
	//showReviewAlart
	public static void showReviewAlart()
	{
		ReviewManager manager = ReviewManagerFactory.create(me);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			// A failed request ends silently, with no review flow shown.
			if (task.isSuccessful()) {
				ReviewInfo reviewInfo = task.getResult();
				Task<Void> flow = manager.launchReviewFlow(me, reviewInfo);
				flow.addOnCompleteListener(task1 -> {
					// The flow has finished. The API does not indicate whether the user
					// reviewed or not, or even whether the review dialog was shown.
				});
			}
		});
	}

	public static void setupMovie() {
	}

    @Override
    public void onAdfurikunIntersAdClose(int adType) {
    }

    @Override
    public void onAdfurikunIntersAdCustomClose(int adType) {
    }

    @Override
    public void onAdfurikunIntersAdSkip(int adType) {

    }

    @Override
    public void onAdfurikunIntersAdError(int adType, int code) {
    }

    @Override
    public void onAdfurikunIntersAdMaxEnd(int adType) {
    }

    public static native void stopVideo();
}
