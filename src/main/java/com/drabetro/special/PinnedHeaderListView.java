/*
 * Draws a header over the list after the rows, showing the section title of the first visible row,
 * and pushes it upward when the next row starts another section and the first row's bottom is
 * above the header's height. The caller supplies the map from Integer row position to title.
 */
package com.drabetro.special;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

/**
 * 把当前分组的标题固定在顶部的ListView, 下一组的标题到顶时把它推上去
 */
public class PinnedHeaderListView extends ListView {

	private TextView headerView;

	// 行号 -> 该行所在分组的标题
	private Map rowSections;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeader(TextView header, Map rowSections) {
		this.headerView = header;
		this.rowSections = rowSections;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing is drawn until a header is set and rows exist; the map must then hold a title
		// for the first visible position, since title.equals is called on it.
		if (headerView == null || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		String title = (String) rowSections.get(Integer.valueOf(first));
		headerView.setText(title);
		// Measured every frame at the list width with free height, since the new text can change
		// the height.
		headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = headerView.getMeasuredHeight();
		headerView.layout(0, 0, getWidth(), height);
		int top = 0;
		View firstRow = getChildAt(0);
		// Push-up example: header height 40, first row bottom 25, next row in a new section gives
		// top -15, so the header moves up 15 px.
		if (!title.equals(rowSections.get(Integer.valueOf(first + 1)))
				&& firstRow.getBottom() < height) {
			top = firstRow.getBottom() - height;
		}
		canvas.save();
		canvas.translate(0, top);
		headerView.draw(canvas);
		canvas.restore();
	}
}
