/*
 * Each call blocks its thread for one POST and the full reply. request never sets code or msg,
 * which are left for subclasses to fill.
 */
package com.qf.game.sdk.basic.pay;

import com.qf.game.sdk.basic.QfSdkManager;
import com.qf.game.sdk.basic.utils.JsonUtil;
import com.qf.game.sdk.basic.utils.QfLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request bean as JSON to QfSdkManager.baseUrl + path and maps the JSON reply onto the
 * response type.
 */
public abstract class BaseApi {

	protected int code;
	protected String msg;

	public int getResultCode() {
		return code;
	}

	public String getMessage() {
		return msg;
	}

	protected <T> T request(String path, Object req, Class<T> type) throws IOException {
		String body = JsonUtil.toJson(req);
		QfLog.info("[REQUEST-->]" + path + " " + body);
		HttpURLConnection conn = (HttpURLConnection) new URL(QfSdkManager.baseUrl + path).openConnection();
		try {
			// Allows up to 10 s to connect and 30 s per read. Running out throws a
			// SocketTimeoutException, an IOException, to the caller.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			// Any status other than 200, even another 2xx, throws before the body is read, so HTTP
			// errors and network errors both reach callers as IOException.
			if (status != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP status " + status + " from " + path);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buff = new byte[512];
			// Gathers all bytes in 512-byte reads until -1 and only then decodes UTF-8, so a
			// multi-byte character split across two reads still decodes correctly.
			for (int n; (n = in.read(buff)) != -1;)
				reply.write(buff, 0, n);
			in.close();
			String json = reply.toString("UTF-8");
			QfLog.info("[RESPONSE-->]" + json);
			return JsonUtil.fromJson(json, type);
		} finally {
			// Runs after success and after every throw above.
			conn.disconnect();
		}
	}
}
