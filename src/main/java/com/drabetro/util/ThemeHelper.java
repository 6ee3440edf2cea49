package com.drabetro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.drabetro.android.R;
import com.drabetro.model.AppConfig;

public class ThemeHelper {
	public static String defaultColor = "10,120,255";

	public static int getColorResourceId(int categoryId) {

		switch (categoryId) {
		case 0:
			return 2131100098;

		case 2:
			return 2131100100;

		case 3:
			return 2131100091;

		case 5:
			return 2131100097;

		case 6:
			return 2131100086;

		case 7:
			return 2131100091;

		case 8:
			return 2131100081;
		case 9:
			return 2131100105;
		case 10:
			return 2131100114;
		case 11:
			return 2131100110;
		case 12:
			return 2131100096;
		case 13:
			return 2131100092;
		case 14:
			return 2131100082;
		case 15:
			return 2131100106;
		case 16:
			return 2131100115;
		case 17:
			return 2131100111;
		case 18:
			return 2131100095;
		case 19:
			return 2131100085;
		case 20:
			return 2131100116;
		case 21:
			return 2131100093;
		case 22:
			return 2131100083;
		case 23:
			return 2131100107;
		case 24:
			return 2131100113;
		case 25:
			return 2131100109;
		case 26:
			return 2131100094;
		case 27:
			return 2131100084;
		case 28:
			return 2131100108;
		case 29:
			return 2131100102;
		case 30:
			return 2131100089;
		case 31:
			return 2131100099;
		case 53:
			return 2131100095;
		}

		return 2131100104;
	}

	public static int parseColor(String colorsString) {
		int color = 0;

		if (!CommonUtils.isEmpty(colorsString)) {
			String [] rgb = colorsString.split(",", 3);

			color = Color.argb(255, Integer.valueOf(rgb[0]),
					Integer.valueOf(rgb[1]), Integer.valueOf(rgb[2]));
		}

		return color;
	}

	public static StateListDrawable createPressedSelector(Context context,
			int focusedColor, int localDrawable, boolean isResource) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable selected = null;
		Drawable normal = null;

		if (isResource) {
			normal = new ColorDrawable(focusedColor);

			if (localDrawable != -1) {
				selected = context.getResources().getDrawable(localDrawable);
			}

		} else {
			selected = new ColorDrawable(focusedColor);
			
			if (localDrawable != -1) {
				normal = context.getResources().getDrawable(localDrawable);
			}
		}

		stateListDrawable.addState(new int [] {
				android.R.attr.state_pressed, android.R.attr.state_enabled },
				selected);
		stateListDrawable.addState(new int [] {
				android.R.attr.state_enabled, android.R.attr.state_focused },
				selected);
		stateListDrawable.addState(new int [] { android.R.attr.state_focused },
				selected);
		stateListDrawable.addState(new int [] { android.R.attr.state_selected },
				selected);
		stateListDrawable.addState(new int [] {}, normal);
		return stateListDrawable;
	}

	public static void applyThemeBackground(Activity activity) {
		AppConfig appConfig = CommonUtils.getAppConfig(activity);
		activity.findViewById(R.id.app_root_panel).setBackgroundColor(ThemeHelper.parseColor(appConfig.getNav()));
	}

	public static void applyBackgroundDrawable(Activity activity, int drawableId) {
		activity.findViewById(R.id.app_root_panel).setBackgroundDrawable(activity.getResources().getDrawable(drawableId));
	}

	public static void setIconText(Context context, TextView tv, int textId) {
		Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont/icomoon.ttf");
		tv.setTextColor(context.getResources().getColorStateList(R.color.white_bg_icon_color));
		tv.setText(context.getString(textId));
		tv.setTypeface(iconFont);
	}
	
	public static void setIconTextWithColor(Context context, TextView tv, int textId, int colorId) {
		Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont/icomoon.ttf");
		tv.setTextColor(context.getResources().getColorStateList(colorId));
		tv.setText(context.getString(textId));
		tv.setTypeface(iconFont);
	}
	public static void setIconTextWithColorAndSize(Context context, TextView tv, int textId, int colorId,int size){
		Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont/icomoon.ttf");
		tv.setTextColor(context.getResources().getColorStateList(colorId));
		tv.setTextSize(size);
		tv.setText(context.getString(textId));
		tv.setTypeface(iconFont);
	}
	
	public static void applyBackgroundColor(Activity activity, int viewId) {
		AppConfig appConfig = CommonUtils.getAppConfig(activity);
		activity.findViewById(viewId).setBackgroundColor(ThemeHelper.parseColor(appConfig.getButton1()));
	}
}
