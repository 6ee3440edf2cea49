/*
 * Draws a vertical strip of section titles, each centered in an equal-height slot, and reports the
 * title under the finger to a listener on every press and drag event.
 */
package com.drabetro.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右边的竖条, 自上而下列出各分组的标题, 点击标题跳到该分组
 */
public class BladeView extends View {

	public interface OnItemClickListener {
		void onItemClick(String title);
	}

	private OnItemClickListener listener;

	private List sections = new ArrayList();

	private Paint paint = new Paint();

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(0xff666666);
		paint.setTextAlign(Paint.Align.CENTER);
		// Text size is 12 sp, converted to pixels with the font scale.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void setSections(List sections) {
		this.sections = sections;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = sections.size();
		for (int i = 0; i < size; i++) {
			// Slot i spans height*i/size to height*(i+1)/size, and the baseline is the slot center
			// plus half the text size; with height 260 and 26 sections, slot 0 is centered at y 5.
			float y = getHeight() * (i + 0.5f) / size + paint.getTextSize() / 2;
			canvas.drawText((String) sections.get(i), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Only down and move events are mapped, so a drag fires the listener on each move, even
		// inside one slot; the index is y*count/height truncated, e.g. y 15, 26 sections, height
		// 260 gives 1.
		if (listener != null
				&& (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
			// 按下的位置对应的分组
			int index = (int) (event.getY() * sections.size() / getHeight());
			// Out-of-range indexes, from touches well outside the view or an empty list, are
			// dropped.
			if (index >= 0 && index < sections.size()) {
				listener.onItemClick((String) sections.get(index));
			}
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
