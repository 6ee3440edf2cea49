/*
 * A ScrollView that forwards every scroll change to a ScrollListener. Its touch listener and
 * ScrollHandler are installed only by getView, and only once the view has a first child. getView
 * must therefore be called after the content is added.
 */
package com.drabetro.group;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView {

	View childView;
	
	ScrollListener scrollListener;
	
	Handler handler;
	
	OnTouchListener touchListener = new ScrollTouchListener(this);
	
	private void setupListeners(){
		setOnTouchListener(touchListener);
		handler = new ScrollHandler(this);
	}
	
	public LazyScrollView(Context context) {
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	public void getView(){
		childView = getChildAt(0);
		if(childView != null){
			setupListeners();
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// SDK 16以上且滚动到顶部时，拦截移动事件
		if(ev.getAction()==MotionEvent.ACTION_MOVE){
			// Build.VERSION.SDK is a string, hence parseInt. On API levels above 16, a move event
			// while the view is scrolled to the very top is taken by this view instead of its
			// children.
			if(Integer.parseInt(Build.VERSION.SDK)>Build.VERSION_CODES.JELLY_BEAN&&getScrollY()==0){
				return true;
			}
			return super.onInterceptTouchEvent(ev);
		}else{
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener != null){
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	public void setOnScrollListener(ScrollListener sl){
		scrollListener = sl;
	}
}
