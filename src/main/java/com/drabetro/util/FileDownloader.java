/*
 * Downloads a URL into a file named fileName plus ".apk" in the external storage root and returns
 * that File. On any failure it closes the connection and stream, then rethrows the original
 * throwable unchanged.
 */
package com.drabetro.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	public static File downloadApk(String downloadUrl, String fileName) {
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		try{
			URL url = new URL(downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			// Only the connect phase is bounded, at 10000 ms.
			conn.setConnectTimeout(10000);
			// The response stream is opened before the storage check, so network errors surface
			// even when storage is unavailable.
			InputStream is = conn.getInputStream();
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// An existing file of the same name is truncated and overwritten.
				File file = new File(Environment.getExternalStorageDirectory(),fileName+".apk");
				fos = new FileOutputStream(file);
				int len;
				byte[] bytes = new byte[1024];
				while((len=is.read(bytes))!=-1){
					fos.write(bytes, 0, len);
				}
				is.close();
				fos.close();
				return file;
			}else {
				throw new Exception("SD卡不可读写");
			}
		} catch (Throwable e) {
			if (conn != null) {
				conn.disconnect(); // 连同它的输入流
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ignored) {
			}
			// rethrowUnchecked never returns; throwing its result tells the compiler this path
			// ends here.
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is erased at runtime, so a checked exception passes through unwrapped.
		throw (T) thrown;
	}
}
