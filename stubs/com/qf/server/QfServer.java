// Stand-in for the QF payment platform server (a billing service, not rebuilt here): a small HTTP
// server on 127.0.0.1 that takes the SDK's plain JSON requests (init, pay, notify) and answers
// from the posted fields. Received notifications are kept so a run can see them.
package com.qf.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class QfServer implements HttpHandler {
	private final HttpServer server;
	private final AtomicInteger nextOrder = new AtomicInteger(1);
	public final List<JSONObject> notifications = new CopyOnWriteArrayList<JSONObject>();

	/** Starts on a free loopback port. */
	public QfServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			InputStream body = exchange.getRequestBody();
			byte[] buff = new byte[512];
			for (int n; (n = body.read(buff)) != -1;)
				in.write(buff, 0, n);
			JSONObject resp = answer(exchange.getRequestURI().getPath(), new JSONObject(in.toString("UTF-8")));
			if (resp == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] reply = resp.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	JSONObject answer(String path, JSONObject req) throws Exception {
		JSONObject resp = new JSONObject();
		boolean known = req.has("appId") && req.has("channelId") && req.has("deviceId");
		if (!known)
			return resp.put("code", 1).put("msg", "missing appId, channelId or deviceId");
		if (path.equals("/json_initial.do")) {
			JSONArray payTypes = req.optJSONArray("payTypes");
			if (payTypes == null || payTypes.length() == 0)
				return resp.put("code", 2).put("msg", "no pay type offered");
			return resp.put("code", 0).put("msg", "ok").put("payType", payTypes.getString(0));
		}
		if (path.startsWith("/transaction/pay/")) {
			String payType = path.substring("/transaction/pay/".length());
			String pltOrderId = "QF" + req.getString("appId") + "-" + nextOrder.getAndIncrement();
			JSONObject result = new JSONObject().put("payType", payType).put("cpOrderId", req.optString("cpOrderId"))
					.put("amount", String.valueOf(req.optInt("consumeAmount")));
			return resp.put("code", 0).put("msg", "ok").put("pltOrderId", pltOrderId).put("notifyUrl", url() + "/json_notify.do").put("result", result);
		}
		if (path.equals("/json_notify.do")) {
			notifications.add(req);
			return resp.put("code", 0).put("msg", "confirmed " + req.optString("cpOrderId") + " status " + req.optInt("status"));
		}
		return null;
	}
}
