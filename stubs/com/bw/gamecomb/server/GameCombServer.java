// Stand-in for the GameComb account and order server (a game server, not rebuilt here): a small
// HTTP server on 127.0.0.1 that reads BaseApi's RSA+AES requests with the private key that
// matches the client's public key, and answers register, login, activation, zone login, order
// and update-check requests from what they carry. Users live in memory.
package com.bw.gamecomb.server;

import com.bw.gamecomb.lite.util.Crypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class GameCombServer implements HttpHandler {
	static final String RSA_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBALZPU2UW1C3XLE2517AijGdJgER7EyQ68oDn7YPByZxwfLjLma4Nc/ChT4WqgJprLjjxFPPTvikNrCZ4azcWw7TwYiYAMpfseGTV1pMJ+o5Q3jiLBp6kq9pYAj5J0552FF1hDq+UfyOaWJABRWEjfzeQ2XXMP2rop+s+aD645QCjAgMBAAECgYBo9xE34cX2Qq4Sbk697ZZTHaGJTCdAM+RNzbsVoiyXMrjMmQT5jmtTfzzO49U5kz5AsKV0oVQaRPH6EFkClcvFV7IQA1IUCgUOoLwGouGmumMU7DS85BUAjApbkMJA0ZsqAQyceAvyhSR+kwk1wjXaBu/kaD4kpCnUPumD8IjyCQJBAOB8pfRNM8knn8QTTus4cTYQkne4BsFhFkxNf0Yk2yiAJ3vUe0UIEALgQDB1dPOFhD7fu5e+9knldYM6wd7+860CQQDP5ve1h1JLRNMdX5ehn21YSS3U4NN2wRAltjNhrTEXShXpan/wj4DzW/tIqX1fhGGOAWJ+dnnv5+2Pm/KFes+PAkBGw6RAvbFsYJxBX+DJz1IIu/Kf4Jfoj6VKykcromSfgL5xj4qIOUFq1qwFWpFSTq1gcICfFihnJPkFNBl3JSFFAkEAqjf29D+5VzsghtovcfrwMeqohbUWLhLgP6Av7Xc5zFGyIww5eCJmd9oFoXZz2fKvVO85T0V9jLkdvgj2xebJbQJAcCN0rg4/W8CSq2Oxh+rQDhX7Gt0NkkoqkaiUq/24RBMealH2qfFJuYH+xYhFHM3RCjG6PuzMf56BY9ZCc4l6zw==";

	static class User {
		final String password;
		final int numId;

		User(String password, int numId) {
			this.password = password;
			this.numId = numId;
		}
	}

	private final HttpServer server;
	private final PrivateKey privateKey;
	private final String latestVersion;
	private final Map<String, User> users = new ConcurrentHashMap<String, User>();
	private final AtomicInteger nextUserId = new AtomicInteger(100001);
	private final AtomicInteger nextOrder = new AtomicInteger(1);

	/** Starts on a free loopback port; latestVersion is the game version that update checks compare with. */
	public GameCombServer(String latestVersion) throws Exception {
		this.latestVersion = latestVersion;
		privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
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
			byte[] aesReq = rsa(Cipher.DECRYPT_MODE, readAll(exchange.getRequestBody()), 128);
			JSONObject req = new JSONObject(new String(Crypto.decryptAes(aesReq, 0, aesReq.length), "UTF-8"));
			JSONObject resp = answer(exchange.getRequestURI().getPath(), req);
			if (resp == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] aes = resp.toString().getBytes("UTF-8");
			aes = Crypto.encryptAes(aes, 0, aes.length);
			byte[] body = rsa(Cipher.ENCRYPT_MODE, aes, 117);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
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
		String userId = req.optString("userId");
		User user = users.get(userId);
		if (path.equals("/json_register.do")) {
			if (user != null)
				return resp.put("code", 10013).put("msg", "用户已存在").put("userNumId", 0);
			user = new User(req.getString("password"), nextUserId.getAndIncrement());
			users.put(userId, user);
			return resp.put("code", 10012).put("msg", "注册成功").put("userNumId", user.numId).put("sign", sign(user, req));
		}
		if (path.equals("/json_login.do")) {
			if (user == null || !user.password.equals(req.optString("password")))
				return resp.put("code", 10024).put("msg", "用户名或密码错误").put("userNumId", 0);
			return resp.put("code", 10023).put("msg", "登录成功").put("userNumId", user.numId).put("sign", sign(user, req));
		}
		if (path.equals("/json_activate.do")) {
			boolean known = req.has("gameId") && req.has("channelId") && req.has("imei");
			return resp.put("code", known ? 10062 : 10063).put("msg", known ? "激活成功" : "激活参数不全");
		}
		if (path.equals("/json_zone_login.do")) {
			return resp.put("code", user != null ? 10090 : 10091).put("msg", (user != null ? "进入区服 " : "用户不存在 ") + req.optString("gameServerZone"));
		}
		if (path.equals("/json_order.do")) {
			String bwOrderId = "BW" + req.optString("gameId") + "-" + nextOrder.getAndIncrement();
			JSONObject result = new JSONObject().put("orderId", req.optString("orderId")).put("rechargeAmount", req.optString("rechargeAmount"));
			return resp.put("code", 0).put("msg", "下单成功").put("bwOrderId", bwOrderId).put("notifyUrl", url() + "/notify/" + bwOrderId).put("result", result);
		}
		if (path.equals("/json_gameVersionUpdate.do")) {
			String version = req.optString("version");
			if (compareVersions(version, latestVersion) >= 0)
				return resp.put("code", 0).put("msg", "已是最新版本").put("flag", 0).put("version", version);
			return resp.put("code", 0).put("msg", "发现新版本 " + latestVersion).put("flag", 1).put("version", latestVersion)
					.put("downLoadUrl", url() + "/download/" + req.optString("gameId") + "-" + latestVersion + ".apk");
		}
		return null;
	}

	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\."), pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int d = Integer.parseInt(i < pa.length ? pa[i] : "0") - Integer.parseInt(i < pb.length ? pb[i] : "0");
			if (d != 0)
				return d;
		}
		return 0;
	}

	static String sign(User user, JSONObject req) throws Exception {
		String text = user.numId + "|" + req.optString("userId") + "|" + req.optString("gameId") + "|" + req.optString("channelId");
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	byte[] rsa(int mode, byte[] data, int blockSize) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, privateKey);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int pos = 0; pos < data.length; pos += blockSize)
			out.write(cipher.doFinal(data, pos, Math.min(blockSize, data.length - pos)));
		return out.toByteArray();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[512];
		for (int n; (n = in.read(buff)) != -1;)
			out.write(buff, 0, n);
		return out.toByteArray();
	}
}
