/*
 * Checks how ImageRequest.execute fails: a 404 from the stub server throws HttpApiException
 * carrying the api_not_found string, and a port where nothing listens throws an IOException
 * instead of returning a value.
 */
package com.drabetro.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.drabetro.android.R;
import com.drabetro.error.HttpApiException;
import com.drabetro.server.NjdailyServer;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

	@After
	public void tearDown() {
		NjdailyServer.stop();
	}

	@Test
	public void executeOnAMissingPathThrowsThePinnedMessage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String server = app.getString(R.string.server_url);
		NjdailyServer.start(Uri.parse(server).getPort());
		// three times: each 404 must give its connection back to the shared pool (2 per host)
		for (int i = 0; i < 3; i++) {
			try {
				new ImageRequest(server + "files/none.png").execute();
				fail();
			} catch (HttpApiException e) {
				assertEquals(app.getString(R.string.api_not_found), e.getMessage());
			}
		}
	}

	@Test
	public void executeWithNoServerAnsweringThrowsInsteadOfReturningError() throws Exception {
		// Binding to port 0 takes a free port; closing the socket right away leaves a local port
		// where nothing is listening.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		try {
			Object response = new ImageRequest("http://localhost:" + closed.getLocalPort() + "/content").execute();
			fail("returned " + response);
		} catch (IOException e) {
		}
	}
}
