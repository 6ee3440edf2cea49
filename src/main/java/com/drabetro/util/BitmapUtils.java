/*
 * BitmapUtils caches downloaded images under cacheDir/images, in one file per url named by
 * HashUtils.hash(url). The same url therefore always maps to the same file. readShareContent
 * writes a stream into that file, and getCachedPath reports the file's path if it exists.
 * transform rotates a bitmap in memory.
 */
package com.drabetro.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.drabetro.group.HashUtils;
import com.drabetro.model.ShareContent;
import com.drabetro.network.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * 图片的缓存文件: 缓存目录下以url的hash命名
	 */
	private static File getCacheFile(String url) {
		File dir = new File(AppContext.getContext().getCacheDir(), "images");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, HashUtils.hash(url));
	}

	/**
	 * 把下载的图片写进缓存, 返回的ShareContent的内容为文件路径
	 */
	public static ShareContent readShareContent(String url, InputStream in) throws IOException {
		File file = getCacheFile(url);
		// An existing cache file for the same url is overwritten from the start.
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
		} catch (IOException e) {
			out.close();
			file.delete(); // 不留半截的缓存文件
			throw e;
		}

		ShareContent content = new ShareContent();
		// The content is the cache file's path, not the image bytes.
		content.setContent(file.getPath());
		return content;
	}

	/**
	 * @return 已缓存图片的路径, 没有缓存时为null
	 */
	public static String getCachedPath(String url) {
		File file = getCacheFile(url);
		return file.exists() ? file.getPath() : null;
	}

	/**
	 * 把位图旋转degrees度, 0时为原图
	 */
	public static Bitmap transform(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Filtering is on. A 90-degree turn swaps the dimensions, so a 100x50 bitmap comes back
		// 50x100.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
