/*
 * Builds Java objects from JSON text using org.json and reflection. parseObject parses the text
 * and calls convertValue with the target class name. convertValue turns scalars into Integer,
 * Long, Float, Double, String or Boolean by matching the type name. For other classes it creates
 * an instance and fills it through its public one-argument void setters. Map and list setter
 * parameters are filled by fillMap and fillList, which call convertValue again for each element.
 * The element type is the generic argument that getGenericArgument extracts from the parameter's
 * type text, so nesting recurses.
 */
package com.qf.game.sdk.basic.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonObjectMapper {

	Object convertValue(Object src, String className) throws Exception {
		Object result = null;
		if (src == null) {
			result = null;
		} else {
			// Matching is by substring, so "java.lang.Integer" and "int" both take the int branch;
			// only primitives and java.lang types are matched, so a bean such as "Point" is not.
			String lowerCaseTypeName = className.startsWith("java.lang.") || !className.contains(".")
					? className.toLowerCase() : "";
			result = src.toString();
			String value = result.toString();
			
			if (lowerCaseTypeName.contains("int")) {
				// JSON null arrives as JSONObject.NULL, whose text is "null", so it becomes a Java
				// null; a JSON string holding the text "null" does too.
				if (value.equalsIgnoreCase("null")) {
					result = null;
				} else {
					// Non-numeric text such as "abc" throws NumberFormatException, which reaches
					// the caller.
					result = Integer.valueOf(value);
				}
			} else if (lowerCaseTypeName.contains("long")) {
				if (value.equalsIgnoreCase("null")) {
					result = null;
				} else {
					result = Long.valueOf(value);
				}
			} else if (lowerCaseTypeName.contains("float")) {
				if (value.equalsIgnoreCase("null")) {
					result = null;
				} else {
					result = Float.valueOf(value);
				}
			} else if (lowerCaseTypeName.contains("double")) {
				if (value.equalsIgnoreCase("null")) {
					result = null;
				} else {
					result = Double.valueOf(value);
				}
			} else if (lowerCaseTypeName.contains("string")) {
				// JSON null stays null rather than the text "null".
				result = src == JSONObject.NULL ? null : value;
			} else if (lowerCaseTypeName.contains("boolean")) {
				if (value.equalsIgnoreCase("null")) {
					result = null;
				} else {
					result = Boolean.valueOf(value);
				}
			} else if (lowerCaseTypeName.startsWith("java.lang.")) {
				throw new IllegalArgumentException("!!!Unsupported java type: " + className);
			} else {
				if (src instanceof JSONObject) {
					JSONObject jsonObj = (JSONObject) src;
					// The target class needs a public no-argument constructor for newInstance to
					// succeed.
					Class<?> type = Class.forName(className);
					result = type.newInstance();
					Method[] methods = type.getMethods();

					for (Method m : methods) {
						String methodName = m.getName();
						// Only methods whose modifiers are exactly public count, so final or
						// static setters are skipped.
						if (methodName.startsWith("set") && m.getModifiers() == Modifier.PUBLIC) {
							Class<?> returnType = m.getReturnType();
							Type[] paramTypes = m.getGenericParameterTypes();
							
							if ((returnType.equals(Void.class) || returnType.equals(Void.TYPE))
									&& paramTypes.length == 1) {
								Type pt = paramTypes[0];
								String paramType = null;
								// paramType is built as text; for example, setScores(Map<String,
								// Integer>) yields "java.util.Map<java.lang.String,
								// java.lang.Integer>".
								if (pt instanceof Class) {
									paramType = ((Class<?>) pt).getName();
								} else if (pt instanceof ParameterizedType) {
									ParameterizedType parameterizedType = (ParameterizedType) pt;
									StringBuffer sb = new StringBuffer();
									sb.append("<");
									boolean isFirstType = true;
									
									for (Type typeArgument : parameterizedType.getActualTypeArguments()) {
										if (isFirstType) {
											isFirstType = false;
										} else {
											sb.append(", ");
										}
										sb.append(typeName(typeArgument));
									}
									
									sb.append(">");
									sb.insert(0, typeName(parameterizedType.getRawType()));
									paramType = sb.toString();
								} else {
									paramType = pt.toString();
								}

								// For that example the element type is java.lang.Integer; a
								// non-generic parameter gives null.
								String elementType = this.getGenericArgument(paramType);
								int index = 3;

								// Lowercasing the letter after set gives the JSON key, so
								// setUserName reads userName.
								char c = methodName.charAt(index);
								c += 'a' - 'A';
								StringBuffer sb = new StringBuffer();
								sb.append(c).append(methodName.substring(index + 1));
								String propName = sb.toString();

								// Keys absent from the JSON leave the property at whatever the
								// constructor set.
								if (jsonObj.has(propName)) {
									Object childValue = jsonObj.get(propName);
									
									// These checks are substring matches on the lowercased type
									// text, so HashMap takes the map branch and ArrayList the list
									// branch. The JSON value must then be an object or an array,
									// or getJSONObject or getJSONArray throws.
									if (paramType.toLowerCase().contains("map")) {
										Map<Object, Object> map = new HashMap<Object, Object>();
										fillMap(map, jsonObj.getJSONObject(propName), elementType);
										m.invoke(result, map);
									} else if (paramType.toLowerCase().contains("hashtable")) {
										Map<Object, Object> map = new Hashtable<Object, Object>();
										fillMap(map, jsonObj.getJSONObject(propName), elementType);
										m.invoke(result, map);
									} else if (paramType.toLowerCase().contains("list")) {
										List<Object> list = new ArrayList<Object>();
										fillList(list, jsonObj.getJSONArray(propName), elementType);
										m.invoke(result, list);
									} else if (paramType.toLowerCase().contains("vector")) {
										List<Object> list = new Vector<Object>();
										fillList(list, jsonObj.getJSONArray(propName), elementType);
										m.invoke(result, list);
									} else{
										Object converted = convertValue(childValue, paramType);
										// A JSON null for a scalar property converts to null and
										// the setter is not called, so primitive setters never
										// receive null.
										if (converted != null) {
											m.invoke(result, converted);
										}
									}
								}
							}
						}
					}
				} else {
					throw new IllegalArgumentException("!!!Unsupported object type: " + className);
				}
			}
		}
		return result;
	}

	public Object parseObject(String s, Class clazz) throws Exception {
		JSONObject obj = new JSONObject(s);
		return convertValue(obj, clazz.getName());
	}

	String getGenericArgument(String typeName) {
		int leftIndex = typeName.indexOf("<");
		if (leftIndex != -1) {
			// Only the first angle-bracket pair is read, and with several arguments the last one
			// is returned, as with java.lang.Integer above.
			int rightIndex = typeName.indexOf(">", leftIndex + 1);
			if (rightIndex != -1) {
				String value = typeName.substring(leftIndex + 1, rightIndex);
				if (!value.contains(",")) {
					return value;
				} else {
					value = value.substring(value.lastIndexOf(",") + 1).trim();
					return value;
				}
			}
		}
		return null;
	}
	
	String typeName(Type t) {
		if (t instanceof Class) {
			// Class names come from getName, so the text matches what convertValue expects, such
			// as java.lang.String rather than "class java.lang.String".
			return ((Class<?>)t).getName();
		} else {
			return t.toString();
		}
	}

	void fillList(List<Object> list, JSONArray jArray, String typeName)
			throws Exception {
		for (int i = 0; i < jArray.length(); i++) {
			Object obj = jArray.get(i);
			Object value = convertValue(obj, typeName);
			list.add(value);
		}
	}

	void fillMap(Map<Object, Object> map, JSONObject jObj, String typeName)
			throws Exception {
		Iterator<?> keys = jObj.keys();
		while (keys.hasNext()) {
			// Keys stay strings; only the values are converted to the element type.
			String key = keys.next().toString();
			Object element = jObj.get(key);
			Object value = convertValue(element, typeName);
			map.put(key, value);
		}
	}

}
