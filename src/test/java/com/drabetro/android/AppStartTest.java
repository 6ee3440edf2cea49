/*
 * Robolectric checks of app start-up. The first test confirms the application class is DrabeTro
 * and the first service it starts is PushService. It also checks that the launcher screen's root
 * panel is painted with the nav colour from assets/config.json. The second test loads the same
 * asset, deletes its display section, and expects AppConfig to refuse it with DataParseException.
 */
package com.drabetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.drabetro.error.DataParseException;
import com.drabetro.model.AppConfig;
import com.drabetro.service.njdaily.PushService;

import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensWithTheConfiguredNavColour() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof DrabeTro);
		// push is on by default, so the app starts the push service
		assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		DrabeTroFavNews activity = Robolectric.buildActivity(DrabeTroFavNews.class).setup().get();
		// The cast requires the panel background to be a plain ColorDrawable. Any other drawable
		// fails the test with ClassCastException.
		ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.app_root_panel).getBackground();
		// assets/config.json: "style": {"nav": "54,108,142"}
		assertEquals(Color.rgb(54, 108, 142), background.getColor());
	}

	@Test
	public void configWithoutItsDisplaySectionFailsToParse() throws Exception {
		// The "\\A" delimiter makes the Scanner return the whole asset as one token.
		JSONObject config = new JSONObject(new Scanner(RuntimeEnvironment.getApplication().getAssets()
				.open("config.json"), "UTF-8").useDelimiter("\\A").next());
		// Only the inner "config" object loses its display key, so the parse failure can be tied
		// to that one section.
		config.getJSONObject("config").remove("display");
		assertThrows(DataParseException.class, () -> new AppConfig(config));
	}
}
