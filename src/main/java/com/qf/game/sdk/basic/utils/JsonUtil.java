/*
 * Static front end for the reflection-based JSON reader and writer. It returns null instead of
 * throwing when parsing, mapping or writing fails, and prints the stack trace only while
 * QfLog.enabled is set.
 */
package com.qf.game.sdk.basic.utils;

public class JsonUtil {
	public static <T> T fromJson(String json, Class<T> type) {
		Object result = null;
		
		try {
			JsonObjectMapper mapper = new JsonObjectMapper();
			result = mapper.parseObject(json, type);
		} catch (Exception e) {
			if (QfLog.enabled) {
				e.printStackTrace();
			}
			result = null;
		}
		return (T)result;
	}
	
	public static String toJson(Object obj) {
		String result = null;
		
		try {
			BeanJsonWriter writer = new BeanJsonWriter();
			result = writer.toJson(obj);
		} catch (Exception e) {
			if (QfLog.enabled) {
				e.printStackTrace();
			}
			result = null;
		}
		
		return result;
	}
}
