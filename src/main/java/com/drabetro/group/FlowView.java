/*
 * An image view for one cell of a thumbnail grid that keeps its own bitmap, its row and column, a
 * FlowTag describing what to load, and a Handler. The static loadBitmap first looks for a cached
 * PNG named after the hash of the URL in a folder on external storage, and decodes it at half
 * size. On a miss it downloads the image over HTTP, decodes it and writes it back to that folder.
 * startLoad and startLoadIfAbsent hand the view to a ThumbnailLoader or a BitmapDownloader, and
 * only when a FlowTag is set. recycleBitmap releases the bitmap afterwards.
 */
package com.drabetro.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class FlowView extends ImageView{

	Context context;
	/**
	 * 标签，用以获取加载数据
	 */
	FlowTag flowTag;
	
	private int rowIndex;
	private int columnIndex;
	/**
	 * Bound to the Looper of the thread that constructs the view, so work posted through
	 * getViewHandler runs on that thread.
	 */
	private Handler viewHandler = new Handler();
	/**
	 * 图像
	 */
	public Bitmap bitmap;
	
	public FlowView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	

	public FlowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView(){
		// Lets the view adjust its bounds to keep the bitmap's aspect ratio.
		this.setAdjustViewBounds(true);
	}

	
	/**
	 * 加载位图，如何没有从文件中缓存中获得位图，则需要从网络中下载
	 * @param url 地址，使用url匹配文件名称
	 * @return 位图
	 */
	public static Bitmap loadBitmap(String url){
		
		String fileName = HashUtils.hash(url)+".png";
		File pngCachePath = getSdCardCachePath();
		if (pngCachePath != null) {
			if(!pngCachePath.exists()){
				pngCachePath.mkdirs();
			}
			// Linear scan of the folder for a file named exactly hash(url) plus ".png"; j ends
			// equal to len when no file matches.
			File cachedFiles[] = pngCachePath.listFiles();
			if (cachedFiles != null) {
				int j = 0;
				int len = cachedFiles.length;
				while (j < len) {
					if (fileName.equals(cachedFiles[j].getName())) {
						break;
					}
					j++;
				}
				if (j < len) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// Cache hits are decoded at half width and height, so a stored 800x600 PNG
					// comes back as 400x300, while a fresh download is returned at full size.
					opts.inSampleSize = 2;
					return BitmapFactory.decodeFile(getSdCardCachePath().getPath()+File.separator+fileName, opts);
				}
			}
		}
		// Reached on a cache miss or when external storage is not mounted; a null or empty url
		// then yields null.
		if(url!=null && !"".equals(url)){
			HttpUriRequest request = new HttpGet(url);
			HttpClient client = new DefaultHttpClient();

			InputStream input;
			try {
				HttpResponse response = client.execute(request);
				HttpEntity entity = response.getEntity();			
				// Buffers the whole response body in memory before decoding; any failure from the
				// request up to here is printed and gives null.
				BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
				input = bufferedEntity.getContent();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			
			// decodeStream gives null for data it cannot decode, and in that case nothing is
			// written to the cache.
			if(bitmap != null){
				File sdCache = getSdCardCachePath();
				if(sdCache != null){
					if(!sdCache.exists()){
						sdCache.mkdirs();
					}
					File file = new File(sdCache.getPath()+File.separator+HashUtils.hash(url)+".png");
					FileOutputStream outputStream = null;
					try {
						outputStream = new FileOutputStream(file);
						if(bitmap!=null){
							// PNG is lossless, so the quality argument 85 has no effect.
							bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
						}
						outputStream.flush();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			
			return bitmap;
		}else{
			return null;
		}
	}
	
	/**
	 * 获得sd卡中的缓存路径，sd卡未挂载时返回null
	 */
	public static File getSdCardCachePath() {
		// Returns null unless the storage state is MEDIA_MOUNTED, which makes loadBitmap skip both
		// the cache read and the cache write.
		boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (exist) {
			return new File(Environment.getExternalStorageDirectory()
					+ File.separator + "careerbuilder");
		} else {
			return null;
		}
	}
	
	/**
	 * 载入图像
	 */
	public void startLoad(){
		if(getFlowTag()!=null){
			new ThumbnailLoader(this).start();
		}
	}
	
	public void startLoadIfAbsent(){
		if(bitmap==null && getFlowTag()!=null){
			new BitmapDownloader(this).start();
		}
	}
	/**
	 * 回收视图对象中的位图对象，并且将视图对象中的源位图的设为空
	 */
	public void recycleBitmap(){
		// Detaches the bitmap from the view before recycling it so the view never draws a recycled
		// bitmap; the field is cleared only when the bitmap was not already recycled.
		setImageBitmap(null);
		if(bitmap != null && bitmap.isRecycled() == false){
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	public int getColumnIndex() {
		return columnIndex;
	}

	public FlowTag getFlowTag() {
		return flowTag;
	}
	
	public int getRowIndex() {
		return rowIndex;
	}
	
	public Handler getViewHandler(){
		return viewHandler;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
	
	public void setFlowTag(FlowTag flowTag) {
		this.flowTag = flowTag;
	}
	
	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
}
