package com.drabetro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drabetro.android.R;
import com.drabetro.model.PhotoItem;
import com.drabetro.server.NjdailyServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageAndFileTest {

	Activity activity;
	String server;
	byte[] photo;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		server = activity.getString(R.string.server_url);
		NjdailyServer.start(Uri.parse(server).getPort());
		photo = Files.readAllBytes(new File("stubs/server/files/photo.png").toPath());
	}

	@After
	public void tearDown() {
		NjdailyServer.stop();
	}

	static Bitmap shownWhenLoaded(ImageView view) throws InterruptedException {
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void displayImageShowsServerPictureAndCachesItElseDefault() throws Exception {
		String url = server + "files/photo.png";
		PhotoItem item = new PhotoItem();
		item.setImagePath(url);
		ImageView view = new ImageView(activity);
		ImageDisplay.displayImage(activity, item, view, activity);
		Bitmap shown = shownWhenLoaded(view);
		assertEquals(3, shown.getWidth()); // 6x4, decoded at inSampleSize 2
		assertSame(shown, item.getBitmap());
		assertArrayEquals(photo, Files.readAllBytes(new File(BitmapUtils.getCachedPath(url)).toPath()));

		// GROUPSINGLE, not on the server: default image, progress bar hidden
		PhotoItem missing = new PhotoItem();
		missing.setImagePath(server + "files/none.png");
		ImageView other = new ImageView(activity);
		ProgressBar progress = new ProgressBar(activity);
		other.setTag(missing);
		other.setTag(2131099878, progress);
		ImageDisplay.loadImage(missing.getImagePath(), other, ImageType.GROUPSINGLE, activity);
		assertEquals(80, shownWhenLoaded(other).getWidth()); // app_default_image_bg is 80x60
		assertEquals(View.GONE, progress.getVisibility());
		assertNull(BitmapUtils.getCachedPath(missing.getImagePath()));
	}

	@Test
	public void uploadStoresTheFileAndAnswers() throws Exception {
		File file = new File(activity.getCacheDir(), "note.bin");
		byte[] bytes = "--\r\n\r\nbinary\u0000\u00ff data\r\n".getBytes("ISO-8859-1");
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		Map params = new HashMap();
		params.put("title", "hello");
		params.put("uid", "7");
		JSONObject answer = new JSONObject(MultipartUploader.uploadFileWithParams(server + "upload", params,
				new UploadFile("file", file)));
		assertEquals("note.bin", answer.getJSONObject("data").getString("filename"));
		URL stored = new URL(answer.getJSONObject("data").getString("url"));
		assertArrayEquals(bytes, stored.openStream().readAllBytes());

		// the answer's UTF-8 text (file name, echoed field) comes back whole
		File named = new File(activity.getCacheDir(), "南京.bin");
		file.renameTo(named);
		params.put("title", "日报");
		answer = new JSONObject(MultipartUploader.uploadFileWithParams(server + "upload", params,
				new UploadFile("file", named)));
		assertEquals("日报", answer.getJSONObject("fields").getString("title"));
		answer = new JSONObject(MultipartUploader.uploadFile(server + "upload", new UploadFile("file", named)));
		assertEquals("南京.bin", answer.getJSONObject("data").getString("filename"));
	}

	@Test
	public void downloadApkWritesTheServedBytes() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = FileDownloader.downloadApk(server + "files/photo.png", "njdaily");
		assertEquals("njdaily.apk", file.getName());
		assertArrayEquals(photo, Files.readAllBytes(file.toPath()));
	}
}
