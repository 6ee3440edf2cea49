package com.drabetro.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	public static File downloadApk(String downloadUrl, String fileName) {
		try{
			URL url = new URL(downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream is = conn.getInputStream();
			conn.setConnectTimeout(10000);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File file = new File(Environment.getExternalStorageDirectory(),fileName+".apk");
				FileOutputStream fos = new FileOutputStream(file);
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
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
