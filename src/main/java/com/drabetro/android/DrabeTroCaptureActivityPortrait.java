/*
 * Scans barcodes in portrait: it keeps the screen on, opens the camera once a preview surface
 * exists, and hands frames to a CaptureActivityHandler. When handleDecode gets a result, it beeps
 * and vibrates, marks the result points on the captured bitmap, and then either shows the text in
 * a dialog or draws the bitmap into the viewfinder, depending on intentSource. The camera starts
 * on one of two paths: onResume calls initCamera directly when hasSurface is already true, and
 * otherwise waits for surfaceCreated. onPause stops the handler and closes the camera driver, so
 * each resume rebuilds both. viewfinderView and lastResult are static, so every instance shares
 * them.
 */
package com.drabetro.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drabetro.util.ActivityUtils;
import com.drabetro.util.AppHelper;
import com.drabetro.util.CommonUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.FinishListener;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.ResultMetadataType;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Opens the camera, draws a viewfinder and shows the text of a scanned
 * barcode.
 */
public final class DrabeTroCaptureActivityPortrait extends Activity implements
		SurfaceHolder.Callback {

	/**
	 * Filled once, when the class loads, with four ResultMetadataType values.
	 */
	private static final Set DISPLAYABLE_METADATA_TYPES;
	static {
		DISPLAYABLE_METADATA_TYPES = new HashSet(5);
		DISPLAYABLE_METADATA_TYPES.add(ResultMetadataType.ISSUE_NUMBER);
		DISPLAYABLE_METADATA_TYPES.add(ResultMetadataType.SUGGESTED_PRICE);
		DISPLAYABLE_METADATA_TYPES.add(ResultMetadataType.ERROR_CORRECTION_LEVEL);
		DISPLAYABLE_METADATA_TYPES.add(ResultMetadataType.POSSIBLE_COUNTRY);
	}

	/**
	 * Reset to NONE on every onResume; handleDecode and onKeyDown branch on it.
	 */
	public IntentSource intentSource;

	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
	 * the camera at once and registering this class as the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Cleared in onResume, together with characterSet, and passed to the CaptureActivityHandler
	 * constructor in initCamera.
	 */
	private Vector decodeFormatList;
	private String characterSet;
	/**
	 * Created in onCreate, told of activity on each decode, and shut down in onDestroy.
	 */
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	/**
	 * Recomputed on each onResume from the ringer mode, before initBeepSound reads it.
	 */
	private boolean playBeep = true;

	private static final long VIBRATE_DURATION = 200L;

	private Button shutterButton;

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(
			this);
	private String tag = getClass().getSimpleName();
	private String sourceUrl;
	/**
	 * Null until initCamera opens the camera, and set back to null in onPause, so getHandler can
	 * return null.
	 */
	private CaptureActivityHandler captureHandler;

	/**
	 * Builds and shows a result dialog on any activity. The positive button ends through
	 * DialogFinishListener, and the negative button gets a RestartScanListener carrying the given
	 * intent source and result.
	 */
	static public void showDialog(Activity activity, String title,
			String message, final IntentSource intentSource,
			final Result lastResult) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(activity
				.getString(R.string.password_recover_finish),
				new DialogFinishListener(activity));
		builder.setNegativeButton(activity
				.getString(R.string.password_recover_fail),
				new RestartScanListener(intentSource, lastResult, activity));
		builder.create().show();
	}

	ViewfinderView secondaryViewfinder;

	/**
	 * Assigned in onCreate; resetViewfinder and drawViewfinder dereference it, so they need
	 * onCreate to have run first.
	 */
	public static ViewfinderView viewfinderView;

	/**
	 * Set by handleDecode and cleared by onCreate and resetViewfinder; onKeyDown uses it to decide
	 * whether Back finishes the activity.
	 */
	public static Result lastResult;

	public ViewfinderView getViewfinder() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.registerActivity(this);

		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Keep the screen on
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.drabetro_portrait_capture);

		// Must run before the CameraManager.get() calls in initCamera and onPause.
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.portrait_viewfinder_view);

		// Starts each created instance with no handler, no result and no surface, so the first
		// onResume takes the wait-for-surface path.
		captureHandler = null;
		lastResult = null;
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		shutterButton = (Button) findViewById(R.id.portrait_shutter_button);
		shutterButton.setOnClickListener(new ShutterClickListener(this));

		secondaryViewfinder = (ViewfinderView) findViewById(R.id.portrait_viewfinder_view);
	}

	/**
	 * Makes the viewfinder visible again and forgets the last result, undoing what
	 * handleDecodeResult hides.
	 */
	public static void resetViewfinder() {
		viewfinderView.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// Runs before the camera starts, so a result left from an earlier session is no longer
		// shown.
		resetViewfinder();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// On first start hasSurface is false, so the camera opens from surfaceCreated; after a
		// pause with the surface kept alive, it opens here.
		if (hasSurface) {
			// The surface still exists, so surfaceCreated() won't be called;
			// init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		playBeep = true;
		// The beep is allowed only in normal ringer mode. In silent or vibrate mode playBeep
		// becomes false, but playBeepAndVibrate still vibrates.
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}

		intentSource = IntentSource.NONE;

		decodeFormatList = null;
		characterSet = null;

		// Comes after playBeep is set, because initBeepSound builds a player only when playBeep is
		// true.
		initBeepSound();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		// The decode handler is stopped before the camera driver is closed, and it is nulled so
		// that initCamera creates a fresh one on the next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		ActivityUtils.unregisterActivity(this);
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A NATIVE_APP_INTENT caller gets RESULT_CANCELED back. With NONE or ZXING_LINK, Back
			// finishes only once a result exists; otherwise the key falls through to the default
			// handling below.
			if (intentSource == IntentSource.NATIVE_APP_INTENT) {
				setResult(Activity.RESULT_CANCELED);
				finish();
				AppHelper.applyActivityTransition(this, 1);
				return true;
			} else if (intentSource == IntentSource.NONE
					|| intentSource == IntentSource.ZXING_LINK) {
				if (lastResult != null) {
					finish();
					AppHelper.applyActivityTransition(this, 1);
					return true;
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// Consume the focus and camera keys
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called when a barcode has been decoded.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Records the decode with the inactivity timer and keeps the result where onKeyDown can
		// see it.
		inactivityTimer.onActivity();
		lastResult = result;

		// With no captured image there is no beep, vibration or point marking; the result goes
		// straight to the text view and dialog.
		if (barcode == null) {
			handleDecodeResult(result, null);

		} else {
			// Beep, vibrate and mark the result points on the image
			playBeepAndVibrate();
			drawResultPoints(barcode, result);

			// NATIVE_APP_INTENT and PRODUCT_SEARCH_LINK only draw the marked bitmap. ZXING_LINK
			// does the same when sourceUrl is set and otherwise acts like NONE, which shows the
			// text and dialog.
			switch (intentSource) {
			case NATIVE_APP_INTENT:
			case PRODUCT_SEARCH_LINK:
				drawResultBitmap(result, barcode);
				break;
			case ZXING_LINK:
				if (sourceUrl == null) {
					handleDecodeResult(result, barcode);
				} else {
					drawResultBitmap(result, barcode);
				}
				break;
			case NONE:
				handleDecodeResult(result, barcode);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Hides the viewfinder and writes the decoded text into the result view. A URL gets a dialog
	 * with a retry button and an open button; any other text goes to showDialog. The result view
	 * is made visible last.
	 */
	private void handleDecodeResult(Result result, Bitmap barcode) {
		viewfinderView.setVisibility(View.GONE);
		String resultString = result.getText();

		View view = findViewById(R.id.result_view);
		TextView resultTextView = (TextView) view
				.findViewById(R.id.result_contents);
		resultTextView.setText(getString(R.string.scan_result) + ":"
				+ resultString);
		if (CommonUtils.isUrl(resultString)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.is_url));
			builder.setMessage(resultString);
			builder.setPositiveButton(getString(R.string.password_recover_finish),new RetryScanListener(this));
			builder.setNegativeButton(getString(R.string.open_url), new OpenUrlListener(this, resultString));
			builder.create().show();
		} else {
			showDialog(this, getString(R.string.result), resultString,
					intentSource, result);
		}
		view.setVisibility(View.VISIBLE);
	}

	private void drawResultBitmap(Result result, Bitmap barcode) {
		viewfinderView.drawResultBitmap(barcode);
	}

	/**
	 * Draws directly onto the given bitmap through a Canvas, which needs the bitmap to be mutable;
	 * a result with no points leaves it untouched.
	 */
	private void drawResultPoints(Bitmap barcode, Result rawResult) {
		ResultPoint[] points = rawResult.getResultPoints();
		if (points != null && points.length > 0) {
			Canvas canvas = new Canvas(barcode);
			Paint paint = new Paint();
			paint.setColor(getResources().getColor(R.color.result_image_border));
			paint.setStrokeWidth(3.0f);
			paint.setStyle(Paint.Style.STROKE);
			// The border is inset by 2 pixels; for a 640x480 bitmap it is Rect(2, 2, 638, 478).
			Rect border = new Rect(2, 2, barcode.getWidth() - 2,
					barcode.getHeight() - 2);
			canvas.drawRect(border, paint);

			paint.setColor(getResources().getColor(R.color.result_points));
			// Two points give one line of width 4. Four points on UPC_A or EAN_13 give two lines,
			// still at the border's width of 3. Any other count is drawn as dots of width 10.
			if (points.length == 2) {
				paint.setStrokeWidth(4.0f);
				drawLine(canvas, paint, points[0], points[1]);
			} else if (points.length == 4
					&& (rawResult.getBarcodeFormat().equals(BarcodeFormat.UPC_A)
					|| rawResult.getBarcodeFormat().equals(BarcodeFormat.EAN_13))) {
				// Draw two lines
				drawLine(canvas, paint, points[0], points[1]);
				drawLine(canvas, paint, points[2], points[3]);
			} else {
				paint.setStrokeWidth(10.0f);
				for (ResultPoint point : points) {
					canvas.drawPoint(point.getX(), point.getY(), paint);
				}
			}
		}
	}

	private static void drawLine(Canvas canvas, Paint paint, ResultPoint a, ResultPoint b) {
		canvas.drawLine(a.getX(), a.getY(), b.getX(), b.getY(), paint);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a repeated callback opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that the next onResume waits for a new surface instead of using this one.
		hasSurface = false;

	}

	/**
	 * If openDriver throws an IOException or a RuntimeException, an error dialog is shown and no
	 * handler is made. If a handler already exists, it is kept rather than replaced.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			showFrameworkErrorAndExit();
			return;
		} catch (RuntimeException e) {
			showFrameworkErrorAndExit();
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormatList, characterSet);
		}
	}

	private void initBeepSound() {
		// Builds the player only once per instance and only when beeping is allowed. The beep raw
		// resource is loaded at 10% volume on the music stream.
		if (playBeep && beepPlayer == null) {
			// The beep plays on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.drabetro_beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				// Leaving the player null on failure makes playBeepAndVibrate skip the sound; the
				// descriptor is still closed.
				beepPlayer = null;
				try {
					file.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Vibrates for 200 ms on every call, whether or not the beep plays.
	 */
	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_DURATION);
	}

	/**
	 * Displays an AlertDialog with the error and then finishes the Activity.
	 */
	private void showFrameworkErrorAndExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.camera_error));
		builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
		builder.setOnCancelListener(new FinishListener(this));
		builder.show();
	}
}
