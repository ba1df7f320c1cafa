/*
 * Posts a notification when an alarm's broadcast arrives, using the intent's notification_id and
 * message extras and the app name as the title. Tapping the notification opens AppActivity and
 * dismisses it.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.cocos2dx.jamms.maldives.R;

// プッシュ通知のアラームを受けて通知を出す
public class LocalNotificationReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "local_push";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id gives 0. The same id is both the notify id and the PendingIntent request
		// code, so a second broadcast with that id replaces the shown notification and its tap
		// intent.
		int id = intent.getIntExtra("notification_id", 0);
		String title = context.getString(R.string.app_name);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder;
		// Channels exist only from Android 8 on. Creating the same channel id again on each
		// broadcast keeps the one channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}

		// タップでゲームを開く
		Intent open = new Intent(context, AppActivity.class);
		PendingIntent content = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(content)
				.setAutoCancel(true);
		manager.notify(id, builder.build());
	}
}
