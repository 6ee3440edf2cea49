package com.drabetro.service.njdaily;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

	public static void start(Context context) {
		// TODO placeholder
	}

	public static void stop(Context context) {
		// TODO placeholder
	}

	public IBinder onBind(Intent intent) {
		// TODO placeholder
		return null;
	}
}
