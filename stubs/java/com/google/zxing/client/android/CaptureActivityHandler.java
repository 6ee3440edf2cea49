// Stands in for zxing's Android client CaptureActivityHandler (with its decode thread): takes
// frames from CameraManager, decodes them with zxing core's MultiFormatReader on a thread of
// its own and hands each result to the activity on the main thread.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import com.drabetro.android.DrabeTroCaptureActivityPortrait;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	/** Sent by the screen to scan again after a result. */
	public static final int RESTART_PREVIEW = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final String BARCODE_BITMAP = "barcode_bitmap";
	// a frame without a barcode: wait for the next one
	private static final long NEXT_FRAME_DELAY_MS = 200L;

	private final DrabeTroCaptureActivityPortrait activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private boolean decoding;

	private final Runnable decodeFrame = new Runnable() {
		public void run() {
			decode();
		}
	};

	public CaptureActivityHandler(DrabeTroCaptureActivityPortrait activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case RESTART_PREVIEW:
			restartPreviewAndDecode();
			break;
		case DECODE_SUCCEEDED:
			decoding = false;
			Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
			break;
		}
	}

	private void restartPreviewAndDecode() {
		if (!decoding) {
			decoding = true;
			activity.drawViewfinder();
			decodeHandler.post(decodeFrame);
		}
	}

	// 在解码线程上运行
	private void decode() {
		Bitmap frame = CameraManager.get().takeFrame();
		if (frame == null) {
			return;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			Result result = reader.decodeWithState(bitmap);
			Message message = obtainMessage(DECODE_SUCCEEDED, result);
			Bundle bundle = new Bundle();
			bundle.putParcelable(BARCODE_BITMAP, frame);
			message.setData(bundle);
			message.sendToTarget();
		} catch (ReaderException re) {
			decodeHandler.postDelayed(decodeFrame, NEXT_FRAME_DELAY_MS);
		} finally {
			reader.reset();
		}
	}

	public void quitSynchronously() {
		decodeThread.quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// 继续退出
		}
		removeCallbacksAndMessages(null);
	}
}
