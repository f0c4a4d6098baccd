/*
 * Sends HTTP POST requests with the Apache client and streams the response body into a caller's
 * OutputStream, returning the status code, or -1 on any failure. init keeps a weak context
 * reference and records the active network type. Each request re-checks connectivity, and when the
 * device is not on Wi-Fi it routes through the system default proxy if one is set. Call init
 * before post, because checkConnectivity reads contextRef without a null check.
 */
package com.bw.gamecomb.lite.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpUtil {

	static final int BUFFSIZE = 512;

	/**
	 * Weak, so this class does not keep the context alive; once it is gone, connectivity is
	 * assumed and the last recorded networkType decides the proxy.
	 */
	static WeakReference<Context> contextRef;

	/**
	 * -1 when no network is active, otherwise the ConnectivityManager type; 0 before init.
	 */
	static int networkType;
	static String extraInfo;

	static public int init(Context context) {
		contextRef = new WeakReference<Context>(context);
		checkConnectivity();
		return networkType;
	}

	/**
	 * Returns 0 for a null out without reading in. Otherwise it copies in chunks of up to 512
	 * bytes: a 1200-byte body might arrive as 512, 512 and 176 and returns 1200.
	 */
	static int copyStream(InputStream in, OutputStream out,
			String contentEncoding) throws IOException {
		if (out == null)
			return 0;
		byte[] buff = new byte[BUFFSIZE];
		int read = 0;
		int count = 0;
		while ((read = in.read(buff)) != -1) {
			count += read;
			out.write(buff, 0, read);
		}
		return count;
	}

	/**
	 * Returns execute's result, which is the HTTP status or -1. The body goes to output, or is
	 * discarded when output is null.
	 */
	static public int post(String url, Map<String, String> headers,
			byte[] postData, OutputStream output) {
		Logger.debug("Ready for HTTP/POST: " + url);
		HttpPost request = new HttpPost(url);
		if (headers != null)
			for (String key : headers.keySet()) {
				request.addHeader(key, headers.get(key));
			}
		// A null or empty body sends the POST with no entity at all.
		if (postData != null && postData.length > 0)
			request.setEntity(new ByteArrayEntity(postData));

		return execute(request, output);
	}

	/**
	 * Builds a fresh client per call, with a 10 s connect timeout and a 30 s read timeout, and shuts
	 * it down when the call ends.
	 */
	static int execute(HttpUriRequest request, OutputStream output) {

		InputStream contentStream = null;
		int statusCode = -1;

		DefaultHttpClient client = new DefaultHttpClient();
		final HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);

		httpParams.setBooleanParameter(
				ClientPNames.HANDLE_REDIRECTS, true);
		
		configureProxy(client);
		// Turns off Expect: 100-continue, so the body goes out with the headers instead of waiting
		// for the server's go-ahead.
		HttpProtocolParams.setUseExpectContinue(client.getParams(), false);

		try {
			HttpResponse response = client.execute(request);
			statusCode = response.getStatusLine().getStatusCode();
			Logger.debug("HTTP Status: " + statusCode);

			HttpEntity entity = response.getEntity();

			Header contentEncoding = entity.getContentEncoding();

			Logger.debug("Response content-encoding: "
					+ (contentEncoding != null ? contentEncoding.getValue()
							: ""));
			Logger.debug("Response content-length: "
					+ entity.getContentLength());

			contentStream = entity.getContent();
			Logger.debug("Response bytes received: "
					+ copyStream(
							contentStream,
							output,
							(contentEncoding != null) ? contentEncoding
									.getValue() : null));
			// Every status is returned as is, error codes included, and output then holds whatever
			// body the server sent.
			return statusCode;
		} catch (Exception e) {
			e.printStackTrace();

			Logger.error(e.getMessage());

			// Any failure gives -1, also when reading the body failed after the status came, so a
			// cut-off body is never taken as complete.
			return -1;
		} finally {
			if (contentStream != null) {
				try {
					contentStream.close();

				} catch (Exception e) {

				}
			}
			// Each client serves one request and is then shut down, so no connection carries over
			// to the next call.
			client.getConnectionManager().shutdown();
		}

	}

	/**
	 * Sets a proxy only when a network is known or assumed, its type is not Wi-Fi, and the system
	 * reports a default host.
	 */
	private static void configureProxy(DefaultHttpClient client) {
		if (checkConnectivity() && networkType != ConnectivityManager.TYPE_WIFI)
		{
			final String proxyHost = Proxy.getDefaultHost();
            if (proxyHost != null)
            {
                final int port = Proxy.getDefaultPort();
                final HttpHost proxy = new HttpHost(proxyHost, port);
                Logger.debug("Use proxy: " + proxy);              
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
		}
	}

	static boolean checkConnectivity() {
		Context context = contextRef.get();
		// With the context gone, reports connected and leaves networkType and extraInfo unchanged.
		if (context == null)
			return true;

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
		// Records -1 here but returns false, so configureProxy skips the proxy even though -1 is
		// not the Wi-Fi type.
		if (activeNetwork == null) {
			networkType = -1;
			extraInfo = null;
			Logger.info("No active connectivity available.");
			return false;
		} else {
			networkType = activeNetwork.getType();
			extraInfo = activeNetwork.getExtraInfo();
			Logger.debug("Active connectivity details: " + "type="
					+ networkType + ", extra="
					+ activeNetwork.getExtraInfo() + ", more=["
					+ activeNetwork + "]");
			return true;
		}
	}

}
