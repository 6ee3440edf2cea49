/*
 * Drives the portrait barcode capture screen under Robolectric. The camera picture is the file
 * named by CameraManager.PICTURE_PROPERTY. scan encodes text as a 300x300 QR code, writes it as a
 * PNG, sets the property, opens the screen, and polls the static lastResult. open fires the
 * preview surface callbacks so decoding can begin. With no property set, the screen shows the
 * camera error dialog, and its OK button finishes the screen.
 */
package com.drabetro.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.client.android.camera.CameraManager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CaptureScanTest {

	@Before
	public void beepPlays() {
		// the blank raw/drabetro_beep, as a short sound
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@After
	public void noCamera() {
		// The property is JVM-wide, so clearing it keeps a picture from one test out of the next.
		// This matters for the no-camera test, which needs no picture at all.
		System.clearProperty(CameraManager.PICTURE_PROPERTY);
	}

	@Test
	public void scansTextAndUrl() throws Exception {
		DrabeTroCaptureActivityPortrait activity = scan("hello 123");
		TextView contents = (TextView) activity.findViewById(R.id.result_contents);
		// Only the suffix is checked, since the shown text starts with a label before the colon.
		assertTrue(contents.getText().toString().endsWith(":hello 123"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("hello 123", shadowOf(dialog).getMessage());
		// 继续扫描: decodes the picture again, a new dialog
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		awaitResult();
		assertNotSame(dialog, ShadowAlertDialog.getLatestDialog());
		assertEquals("hello 123", DrabeTroCaptureActivityPortrait.lastResult.getText());
		// Back on the scan screen finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());

		String url = "http://example.com/news?id=7";
		activity = scan(url);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A URL result gets the is_url title. Its negative button starts an ACTION_VIEW intent for
		// that exact URL.
		assertEquals(activity.getString(R.string.is_url), shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	@Test
	public void noCameraShowsErrorAndOkFinishes() {
		DrabeTroCaptureActivityPortrait activity = open();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.camera_error), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** The camera's picture is the barcode; opens the screen and waits for its result. */
	private static DrabeTroCaptureActivityPortrait scan(String text) throws Exception {
		// Error correction and margins are left at the writer's defaults.
		BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				// Set modules become black and the rest white, giving dark-on-light as a printed
				// code would be.
				image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
			}
		}
		File picture = File.createTempFile("camera", ".png");
		// The temp file is removed when the JVM exits, not when the test ends.
		picture.deleteOnExit();
		ImageIO.write(image, "png", picture);
		System.setProperty(CameraManager.PICTURE_PROPERTY, picture.getPath());
		DrabeTroCaptureActivityPortrait activity = open();
		awaitResult();
		return activity;
	}

	/** Starts the screen and lets its preview surface appear, as the window would. */
	private static DrabeTroCaptureActivityPortrait open() {
		DrabeTroCaptureActivityPortrait activity = Robolectric.buildActivity(DrabeTroCaptureActivityPortrait.class).setup().get();
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
		// Each callback registered on the fake holder gets surfaceCreated, so the screen's camera
		// start runs as if the window had made the surface.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return activity;
	}

	private static void awaitResult() throws InterruptedException {
		// Runs at most 200 rounds of 50 ms, about 10 s. Each round idles the main looper, so
		// results posted from the decoding thread are delivered. lastResult is static and shared
		// across scans.
		for (int i = 0; i < 200 && DrabeTroCaptureActivityPortrait.lastResult == null; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(DrabeTroCaptureActivityPortrait.lastResult != null);
	}
}
