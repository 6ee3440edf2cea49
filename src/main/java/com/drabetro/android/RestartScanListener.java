/*
 * This dialog listener resumes scanning by clearing the viewfinder and sending RESTART_PREVIEW to
 * the capture activity's handler. The constructor keeps only the activity, and onClick casts it to
 * DrabeTroCaptureActivityPortrait, so it must be that type.
 */
package com.drabetro.android;

import android.app.Activity;
import android.content.DialogInterface;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivityHandler;

class RestartScanListener implements DialogInterface.OnClickListener {

	private Activity activity;

	RestartScanListener(IntentSource intentSource, Result lastResult, Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		restartScan((DrabeTroCaptureActivityPortrait) activity);
	}

	/** 继续扫描: 显示取景框, 重新解码 */
	static void restartScan(DrabeTroCaptureActivityPortrait activity) {
		DrabeTroCaptureActivityPortrait.resetViewfinder();
		activity.getHandler().sendEmptyMessage(CaptureActivityHandler.RESTART_PREVIEW);
	}
}
