package com.drabetro.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BladeView extends View {

	public interface OnItemClickListener {
		void onItemClick(String title);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		// TODO placeholder
	}
}
