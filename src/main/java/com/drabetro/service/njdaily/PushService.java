/*
 * Background service that polls for push messages. onCreate registers the notification channel and
 * starts a worker thread running run, which fetches new messages, posts a notification for each
 * and then sleeps for interval. onDestroy interrupts that thread, which ends the loop at the sleep
 * or at the next loop check. start and stop are the entry points; DrabeTro calls start at launch
 * when push is enabled.
 */
package com.drabetro.service.njdaily;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.drabetro.android.R;
import com.drabetro.model.PushMessage;
import com.drabetro.network.HttpClientProvider;
import com.drabetro.util.AppHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推送服务: 启动后在自己的线程里定时向推送服务器取发给本程序的新消息,
 * 每条消息显示为一条通知, 点开进入该内容的详情界面
 */
public class PushService extends Service implements Runnable {

	/** 推送通知的渠道 */
	private static final String CHANNEL_ID = "push";

	/** 两次取消息之间等待的毫秒数 */
	static long interval = 60 * 1000L;

	private Thread pushThread;

	public static void start(Context context) {
		context.startService(new Intent(context, PushService.class));
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, PushService.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Creating a channel whose id already exists does not add a second one, so repeating this
		// on every creation still leaves a single channel.
		NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
				getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
		getNotificationManager().createNotificationChannel(channel);
		pushThread = new Thread(this, "PushService");
		pushThread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, and onCreate
		// then starts a new polling thread.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		pushThread.interrupt();
		super.onDestroy();
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					JSONArray data = fetchMessages();
					for (int i = 0; i < data.length(); i++) {
						showNotification(new PushMessage(data.getJSONObject(i)));
					}
				} catch (Exception e) {
					// A failed round is logged, and the loop still sleeps and tries again, so a
					// network error does not end polling.
					Log.w("PushService", "取推送消息失败", e);
				}
				// interval is 60000 ms, so a request goes out about once a minute plus the time
				// the request itself takes.
				Thread.sleep(interval);
			}
		} catch (InterruptedException e) {
			// 服务已停止
		}
	}

	/**
	 * 从推送服务器取出新消息: {"state": true, "data": [{"aps": {...}}, ...]}
	 */
	private JSONArray fetchMessages() throws Exception {
		HttpGet request = new HttpGet(getString(R.string.server_url) + "push/new");
		HttpResponse response = HttpClientProvider.getClient().execute(request);
		String text = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		return new JSONObject(text).getJSONArray("data");
	}

	private void showNotification(PushMessage message) {
		Intent intent = new Intent();
		intent.putExtra("contentid", message.getContentId());
		intent.putExtra("modelid", message.getModelId());
		// Required because the activity is started from a service context, outside any existing
		// task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Picks the detail screen from the model id, the same id that is passed as the modelid
		// extra.
		AppHelper.setDetailClass(this, intent, message.getModelId());
		// The content id is the request code, so each piece of content gets its own PendingIntent.
		// FLAG_UPDATE_CURRENT refreshes the extras when the same content arrives again.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, message.getContentId(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(message.getTitle())
				.setContentText(message.getAlert())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();
		// The content id is also the notification id, so a repeat message for the same content
		// replaces its earlier notification instead of adding another.
		getNotificationManager().notify(message.getContentId(), notification);
	}

	private NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
