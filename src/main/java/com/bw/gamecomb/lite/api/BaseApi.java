/*
 * Shared base for the server calls. A subclass builds a request object, and post serializes it to
 * JSON, encrypts it with AES and then RSA, sends it over HTTP to a host chosen from SdkConfig, and
 * decrypts and parses the reply into the given response class. Each call resets code to -1 before
 * sending, so a failed call leaves -1 in code while message keeps its previous value. Subclasses
 * read code and message after post returns.
 */
package com.bw.gamecomb.lite.api;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.model.CommnReq;
import com.bw.gamecomb.lite.model.CommnResp;
import com.bw.gamecomb.lite.util.Crypto;
import com.bw.gamecomb.lite.util.HttpUtil;
import com.bw.gamecomb.lite.util.JsonUtil;
import com.bw.gamecomb.lite.util.Logger;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public abstract class BaseApi {
	private static final String[] hostUrls = new String[] {
		"http://management.gameserver.example",
		"http://en.management.gameserver.example",
		"http://us.management.gameserver.example",
		"http://tw.management.gameserver.example"
	};
	
	/**
	 * 调试模式下使用的服务器
	 */
	public static String fallbackServer = "http://203.0.113.10:80";
	
	private String buildUrl(String path) {
		// The loading state picks the host. An index past the end, such as 4 with four hosts,
		// falls back to the first entry, and debug mode ignores the index and uses fallbackServer
		// instead.
		int index = SdkConfig.getInstance().getLoadingState();
		if (index >= hostUrls.length) {
			index = 0;//取默认的
		}
		
		if(SdkConfig.getInstance().isDebug()) {
			return fallbackServer + path;
		} else {
			return hostUrls[index] + path;
		}
	}
	
	/**
	 * The plain bytes are AES-encrypted first and the result is then RSA-encrypted. decrypt undoes
	 * the layers in the reverse order, so the two methods must stay mirrored.
	 */
	static byte[] encrypt(byte[] data) throws GeneralSecurityException {
		byte[] dataAes = Crypto.encryptAes(data, 0, data.length);
		return Crypto.encryptRsa(dataAes, 0, dataAes.length);
	}
	
	static byte[] decrypt(byte[] data) throws GeneralSecurityException {
		byte[] dataRsa = Crypto.decryptRsa(data, 0, data.length);
		return Crypto.decryptAes(dataRsa, 0, dataRsa.length);
	}
	
	/**
	 * 错误码
	 */
	protected int code;
	/**
	 * 错误信息
	 */
	protected String message;
	
	protected int getCode(){
		return code;
	}

	/**
	 * 发送加密请求；失败时返回 null，错误码为 -1
	 */
	@SuppressWarnings("unchecked")
	protected CommnResp post(String path, CommnReq req, Class respClass) {
		CommnResp ret = null;
		// Set before any work, so that a non-200 status or any exception, including a failed
		// decrypt or parse, returns null with code -1.
		code = -1;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			String reqStr = JsonUtil.toJson(req);
			Logger.info("[REQUEST-->]" + req.getClass().getSimpleName());
			byte[] enData = BaseApi.encrypt(reqStr.getBytes("UTF-8"));
			Map<String, String> headers = new Hashtable<String, String>();
			// Built from the default locale as language-country, for example en-US; a locale
			// without a country gives en-.
			String language = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
			Logger.debug("Accept-Language:" + language);
			headers.put("Accept-Language", language);
			headers.put("Content-Type", "application/octet-stream");
			int status = HttpUtil.post(buildUrl(path), headers, enData, os);
			Logger.info("[resp-->]status = " + status);
			if(status == HttpURLConnection.HTTP_OK){
				byte[] de = BaseApi.decrypt(os.toByteArray());
				String json = new String(de,"UTF-8");
				Logger.info("[RESPONSE-->]" + json);
				ret = (CommnResp) JsonUtil.fromJson(json, respClass);
				code = ret.getCode();
				message = ret.getMsg();
			}else{
				ret = null;
			}
			os.close();

		} catch (Exception e) {
			if(Logger.enabled) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	
	public String getMessage(){
		return message;
	}
}
