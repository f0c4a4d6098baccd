/*
 * Serializes objects to a JSON string by reflection. Null becomes null, strings are quoted and
 * escaped, other java.lang values are written by toString, and any other object becomes a JSON
 * object built from its getters. toJson collects getter values into a map, and mapToJson writes
 * that map, recursing into nested maps, lists and sets and calling back into toJson for each
 * element and scalar. Key order follows HashMap iteration, so it is not fixed.
 */
package com.qf.game.sdk.basic.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BeanJsonWriter {
	
	public String toJson(Object obj) throws Exception {
		String json = null;

		if (obj == null) {
			json = "null";
		} else {
			String typeName = obj.getClass().getName();

			if (obj instanceof String) {
				// Backslash, quote and the usual control characters are escaped.
				json = String.format("\"%s\"",
						obj.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
								.replace("\r", "\\r").replace("\t", "\\t").replace("\b", "\\b").replace("\f", "\\f"));
			} else if (typeName.startsWith("java.lang.")) {
				// Numbers and booleans come out unquoted, for example Integer 5 as 5 and Boolean
				// true as true.
				json = String.format("%s", obj.toString());
			} else {
				Class type = obj.getClass();

				StringBuffer sb = new StringBuffer();
				Map<String, Object> props = new HashMap<String, Object>();

				for (Method m : type.getMethods()) {
					String methodName = m.getName();
					// Only methods whose modifiers are exactly public qualify, so public final
					// methods such as getClass and static getters are skipped.
					if ((methodName.startsWith("get") || methodName
							.startsWith("is"))
							&& m.getModifiers() == Modifier.PUBLIC) {
						Class[] paramTypes = m.getParameterTypes();
						if (paramTypes == null || paramTypes.length == 0) {
							// The property name drops the get or is prefix and lowercases its
							// first letter by adding 32: getUserName gives userName, and isVip
							// gives vip.
							int index = 3;
							if (methodName.startsWith("get")) {
								index = 3;
							} else {
								index = 2;
							}

							char c = methodName.charAt(index);
							c += 'a' - 'A';
							StringBuffer nameBuilder = new StringBuffer();
							nameBuilder.append(c).append(methodName.substring(index + 1));

							String propName = nameBuilder.toString();
							Object propValue = m.invoke(obj);

							// Null-valued properties are left out of the JSON entirely rather than
							// written as null.
							if (propValue != null) {
								props.put(propName, propValue);
							}
						}
					}
				}

				sb.append(String.format("{%s}", mapToJson(props)));
				json = sb.toString();
			}
		}
		return json;

	}

	String mapToJson(Map<String, Object> map) throws Exception {
		StringBuffer sb = new StringBuffer();
		boolean start = true;

		Set<String> keySet = map.keySet();
		
		for (Object keyObject : keySet) {
			String key = keyObject.toString();
			Object value = map.get(keyObject);
			String valueType = value.getClass().getName();
			
			if (start) {
				start = false;
			} else {
				sb.append(",");
			}
			
			// Map keys are written as given, and a nested map's values are serialized by the same
			// rules.
			if (value instanceof Map) {
				Map<String, Object> props = (Map<String, Object>) value;
				sb.append(
						String.format("\"%s\":{%s}", key, mapToJson(props)));
			} else if (value instanceof List) {
				List<Object> objs = (List<Object>) value;
				sb.append(String.format("\"%s\":[", key));
				boolean firstElement = true;
				
				for (Object child: objs) {
					if (firstElement) {
						firstElement = false;
					} else {
						sb.append(",");
					}
					// List and set elements go through toJson, so a bean element becomes a nested
					// object and a null element becomes null.
					sb.append(toJson(child));
				}
				
				sb.append("]");
			} else if (value instanceof Set) {
				Set objs = (Set) value;
				sb.append(String.format("\"%s\":[", key));
				boolean firstElement = true;
				
				for (Object child: objs) {
					if (firstElement) {
						firstElement = false;
					} else {
						sb.append(",");
					}
					
					sb.append(toJson(child));
				}
				
				sb.append("]");
			} else {
				sb.append(String.format("\"%s\":%s", key, toJson(value)));
			}
		}

		return sb.toString();
	}
}
