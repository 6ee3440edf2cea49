/*
 * Checks the theme helpers both on a real screen and on their own. The back button is an icon-font
 * text view whose click finishes the activity with slide transitions. A category colour string
 * parses to an opaque colour, and a pressed selector shows that colour in the pressed state.
 */
package com.drabetro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.drabetro.android.DrabeTroFavNews;
import com.drabetro.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemeHelperTest {

	@Test
	public void backButtonFinishesAndCategoryColoursParse() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DrabeTroFavNews activity = Robolectric.buildActivity(DrabeTroFavNews.class).setup().get();
		TextView back = (TextView) activity.findViewById(R.id.iconbutton_back);
		assertEquals("返回", back.getText().toString());
		// The label is drawn with the icon font from assets, so the typeface's family name is that
		// font file's path.
		assertEquals("iconfont/icomoon.ttf", shadowOf(back.getTypeface()).getFontDescription().getFamilyName());
		back.performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		// The back click must set both pending transition resources; the shadow keeps the ones
		// last requested.
		assertEquals(R.anim.slide_in_from_right, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_to_left, shadow.getPendingTransitionExitAnimationResourceId());

		// The string for category 0 is expected to be an r,g,b triple; the assertion rebuilds it
		// from the parsed channels, so a parse that drops or reorders a channel fails.
		String colour = app.getString(ThemeHelper.getColorResourceId(0));
		int parsed = ThemeHelper.parseColor(colour);
		assertEquals(colour, Color.red(parsed) + "," + Color.green(parsed) + "," + Color.blue(parsed));
		// The string has no alpha, so the parsed colour must be fully opaque, 255.
		assertEquals(255, Color.alpha(parsed));

		StateListDrawable selector = ThemeHelper.createPressedSelector(app, parsed, R.drawable.title_btn_back, false);
		// Pressed and enabled together select the pressed state, which must be a plain
		// ColorDrawable of the parsed colour.
		selector.setState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled });
		assertEquals(parsed, ((ColorDrawable) selector.getCurrent()).getColor());
	}
}
