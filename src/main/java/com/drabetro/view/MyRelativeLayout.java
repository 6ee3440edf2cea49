/*
 * Root layout that sees touches before its children: a press outside the registered edit text
 * hides the soft keyboard, and a mostly horizontal rightward swipe finishes the registered
 * activity. Each feature stays off until setEditText or setActivity is called.
 */
package com.drabetro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.drabetro.util.AppHelper;

/**
 * 界面的根布局: 点击输入框以外的地方收起软键盘, 向右滑动关闭界面
 */
public class MyRelativeLayout extends RelativeLayout {

	private Activity activity;

	private EditText editText;

	private float downX;

	private float downY;

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// The down point is saved for the swipe test on release.
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			if (editText != null) {
				Rect rect = new Rect();
				editText.getGlobalVisibleRect(rect);
				if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
					InputMethodManager imm = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			float dy = Math.abs(event.getY() - downY);
			// A swipe needs dx over 100 dp and vertical drift under half of dx; at density 2, dx
			// must exceed 200 px, and dx 300 allows dy up to just under 150.
			float minDistance = 100 * getResources().getDisplayMetrics().density;
			if (activity != null && dx > minDistance && dy < dx / 2) {
				activity.finish();
				AppHelper.applyActivityTransition(activity, 1);
				// Returning true here intercepts the release, so children get a cancel instead of
				// the up event.
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
