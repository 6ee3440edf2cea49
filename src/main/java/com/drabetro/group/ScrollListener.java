package com.drabetro.group;

public interface ScrollListener {
	void onScroll(int l, int t, int oldl, int oldt);
}
