/*
 * Wraps JsonDecoder and JsonEncoder so that failures come back as null instead of exceptions,
 * printing the stack trace only when Logger.enabled is set.
 */
package com.bw.gamecomb.lite.util;

import com.bw.gamecomb.lite.json.JsonDecoder;
import com.bw.gamecomb.lite.json.JsonEncoder;

public class JsonUtil {
	public static <T> T fromJson(String json, Class<T> valueType) {
		T obj = null;
		try {
			// Unchecked cast of the decoder's result; a null return can mean either bad input or a
			// decoded null.
			obj = (T) new JsonDecoder().decode(json, valueType);
		} catch (Exception e) {
			if (Logger.enabled)
				e.printStackTrace();
		}

		return obj;
	}

	public static String toJson(Object obj) {
		String json = null;
		try {
			json = new JsonEncoder().toJson(obj);
		} catch (Exception e) {
			if (Logger.enabled)
				e.printStackTrace();
		}
		return json;
	}
}
