/*
 * Reloads a cell's image the same way ThumbnailLoader does.
 */
package com.drabetro.group;

/**
 * 位图被回收后重新加载, 做法与ThumbnailLoader相同
 */
class BitmapDownloader extends ThumbnailLoader {

	BitmapDownloader(FlowView view) {
		super(view);
	}
}
