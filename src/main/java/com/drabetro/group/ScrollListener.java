/*
 * Callbacks sent by ScrollHandler once scrolling stops; onScroll receives the final position as
 * both the old and the new values.
 */
package com.drabetro.group;

public interface ScrollListener {
	void onScroll(int l, int t, int oldl, int oldt);

	/** 滚动到底部 */
	void onBottom();

	/** 回到顶部 */
	void onTop();
}
