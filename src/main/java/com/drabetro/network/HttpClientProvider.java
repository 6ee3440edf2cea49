/*
 * Lazily builds a single HttpClient on first use and returns it to every caller; the method is
 * synchronized so concurrent first calls still build only one.
 */
package com.drabetro.network;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 全局共用的HttpClient
 */
public class HttpClientProvider {

    private static HttpClient client;

    public static synchronized HttpClient getClient() {
        if (client == null) {
            HttpParams params = new BasicHttpParams();
            // Ten seconds each to connect and to wait for data before the request fails with an
            // exception.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            // A thread-safe connection manager lets several threads, such as the push service's
            // polling thread, use the shared client at the same time.
            ClientConnectionManager manager = new ThreadSafeClientConnManager();
            client = new DefaultHttpClient(manager, params);
        }
        return client;
    }
}
