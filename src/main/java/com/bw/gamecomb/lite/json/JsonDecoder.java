/*
 * Builds Java objects from org.json values by reflection. decode() parses a string into a
 * JSONObject and passes it to decodeValue() with the target class name. decodeValue() converts
 * scalars directly; for other classes it creates an instance and calls each one-argument public
 * void setter whose derived property name is a key in the object. Map and List setters get a new
 * collection that fillMap() or fillList() fill by calling decodeValue() on every element. The
 * element type comes from getGenericArgument(), which reads the setter's generic signature, so
 * nested beans recurse through the same path.
 */
package com.bw.gamecomb.lite.json;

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

public final class JsonDecoder {

	/**
	 * Converts one JSON value to the named type. Primitive and java.lang type names are matched by
	 * substring on the lowercased name, in this order, so "java.lang.Integer" is parsed as Integer
	 * before the later checks run; other names are beans. For numbers and booleans, the text "null"
	 * yields null, and JSON null yields null for strings.
	 */
	Object decodeValue(Object value, String type) throws Exception {
		if (value == null)
			return null;

		Object pojo = null;
		// Only java.lang names and dot-free names such as int are lowercased for the scalar
		// checks. Any other name yields an empty string, skips every scalar check and reaches the
		// bean branch.
		String lowerType = type.startsWith("java.lang.") || !type.contains(".") ? type.toLowerCase() : "";

		String strValue = value.toString();
		pojo = strValue;

		// For "java.lang.Long" the text is "java.lang.long", which fails the int check and matches
		// long, so a JSON 42 becomes Long 42.
		if (lowerType.contains("int")) {
			pojo = strValue.equalsIgnoreCase("null") ? null : Integer
					.valueOf(strValue);
		} else if (lowerType.contains("long")) {
			pojo = strValue.equalsIgnoreCase("null") ? null : Long
					.valueOf(strValue);
		} else if (lowerType.contains("float")) {
			pojo = strValue.equalsIgnoreCase("null") ? null : Float
					.valueOf(strValue);
		} else if (lowerType.contains("double")) {
			pojo = strValue.equalsIgnoreCase("null") ? null : Double
					.valueOf(strValue);
		} else if (lowerType.contains("string")) {
			// Only the org.json NULL sentinel becomes null here; a JSON string "null" stays the
			// text "null".
			pojo = value == JSONObject.NULL ? null : strValue;
		} else if (lowerType.contains("boolean")) {
			pojo = strValue.equalsIgnoreCase("null") ? null : Boolean
					.valueOf(strValue);
		} else if (lowerType.startsWith("java.lang.")) {
			throw new IllegalArgumentException("!!!Unsupported java type: "
					+ type);
		} else {
			if (value instanceof JSONObject) {
				JSONObject jobj = (JSONObject) value;
				Class cls = Class.forName(type);
				// newInstance() needs an accessible no-argument constructor; if it fails, the
				// exception propagates out of decode().
				pojo = cls.newInstance();
				
				//fill pojo
				Method[] methods = cls.getMethods();
				for (Method m : methods) {
					String methodName = m.getName();
					if (methodName.startsWith("set") == false)
						continue;
					// Only methods whose modifier bits equal PUBLIC alone pass, so a setter that
					// is also final or synchronized is skipped.
					if(m.getModifiers() == Modifier.PUBLIC == false)
						continue;
					
					Class returnType = m.getReturnType();
					Type[] argsType = m.getGenericParameterTypes();
					
					// Setters must return void; a setter that returns its own type is ignored.
					if (returnType.equals(Void.class) == false
							&& returnType.equals(void.class) == false)
						continue;
					if (argsType.length != 1)
						continue;

					Type t = argsType[0];
					String paramType;//eg: String, List<User>, Map<String,User>
					if(t instanceof Class){
						//simple type: String, int, boolean ...
						Class clazz = (Class)t;
						paramType = clazz.getName();
					}
					else if(t instanceof ParameterizedType){
						//List<User>, Map<String,User>
						ParameterizedType pt = (ParameterizedType)t;
						
						// Rebuilds the declared type as text, so List<User> becomes
						// "java.util.List<pkg.User>". The collection checks below match on this
						// raw name, and getGenericArgument() reads the element type from it.
						StringBuffer types = new StringBuffer();
						types.append("<");
						{
							boolean isFirst = true;
							for(Type clazz : pt.getActualTypeArguments()){
								if(isFirst){
									isFirst = false;
								}else{
									types.append(", ");
								}
								types.append(this.getTypeName(clazz));
							}
						}
						types.append(">");
						paramType = this.getTypeName(pt.getRawType()) + types.toString();
					}
					else{
						//TypeVariable or WildcardType: use its string form
						paramType = t.toString();
					}

					// For Map<String,User> this is the text after the last comma, "pkg.User". Map
					// keys are not decoded, so only the value type is needed.
					String genericType = getGenericArgument(paramType);

					char first = methodName.charAt(3);
					// Adding 32 lowers an uppercase ASCII letter. For setUserId, 'U' (85) + 32 =
					// 'u' (117), so the key looked up is "userId".
					String propName = (char) (first + 32) + methodName.substring(4);

					// Properties missing from the JSON leave the bean's own default value
					// untouched.
					if (jobj.has(propName) == false)
						continue;
					Object propValue = jobj.get(propName);

					String lowPT = paramType.toLowerCase();
					// The match is a substring of the lowercased type name, so both Map and
					// HashMap setters receive a HashMap. Hashtable contains no "map" and reaches
					// the next check.
					if(lowPT.contains("map")){
						Map map = new HashMap();
						// getJSONObject throws if the key holds anything other than an object,
						// such as JSON null, and that aborts the whole decode.
						JSONObject subArray = jobj.getJSONObject(propName);
						this.fillMap(map, subArray, genericType);
						m.invoke(pojo, map);
						continue;
					}
					if(lowPT.contains("hashtable")){
						Map map = new Hashtable();
						JSONObject subArray = jobj.getJSONObject(propName);
						this.fillMap(map, subArray, genericType);
						m.invoke(pojo, map);
						continue;
					}
					// List and ArrayList setters receive an ArrayList; Vector contains no "list"
					// and reaches the next check.
					if(lowPT.contains("list")){
						List list = new ArrayList();
						JSONArray subArray = jobj.getJSONArray(propName);
						this.fillList(list, subArray, genericType);
						m.invoke(pojo, list);
						continue;
					}
					if(lowPT.contains("vector")){
						List list = new Vector();
						JSONArray subArray = jobj.getJSONArray(propName);
						this.fillList(list, subArray, genericType);
						m.invoke(pojo, list);
						continue;
					}
					
					// Scalars and nested beans recurse with the parameter's type name. A null
					// result skips the setter, so a primitive setter is never invoked with null.
					Object obj = decodeValue(propValue, paramType);
					if (obj != null)
						m.invoke(pojo, obj);
				}//end for(m:method)
			}//end if(value instanceOf JSONObject)
			else {
				throw new IllegalArgumentException("!!!Unsupported object type: "
						+ type);
			}
		}
		return pojo;
	}

	public Object decode(String jsonStr, Class claz) throws Exception {
		// The top-level text must be a JSON object; an array or scalar makes the JSONObject
		// constructor throw.
		JSONObject jobj = new JSONObject(jsonStr);
		return decodeValue(jobj, claz.getName());
	}
	
	String getGenericArgument(String type){
		// Takes the text between the first '<' and the first '>' after it, so
		// "java.util.List<pkg.User>" gives "pkg.User".
		int pos1 = type.indexOf("<");
		if(pos1 == -1)return null;
		int pos2 = type.indexOf(">", pos1+1);
		if(pos2 == -1)return null;
		
		String gentype = type.substring(pos1+1, pos2);
		if(gentype.contains(",") == false)
			return gentype;
		
		// With two or more type arguments only the last is kept, which for a map is the value
		// type.
		int pos3 = gentype.lastIndexOf(",");
		gentype = gentype.substring(pos3+1).trim();
		return gentype;
	}
	
	String getTypeName(Type clazz){
		// Classes give their binary name, which Class.forName() in decodeValue() accepts; other
		// Type kinds fall back to toString().
		if(clazz instanceof Class){
			return ((Class)clazz).getName();
		}
		else{
			return clazz.toString();
		}
	}
	
	void fillList(List list, JSONArray jarray, String type)throws Exception{
		// Each element is decoded with the same element type and appended in array order, so the
		// list keeps the JSON order and length.
		for(int i=0; i<jarray.length(); i++){
			Object item = jarray.get(i);
			item = this.decodeValue(item, type);
			list.add(item);
		}
	}
	
	void fillMap(Map map, JSONObject jobj, String type)throws Exception{
		// Keys stay strings whatever key type the setter declares; only the values go through
		// decodeValue().
		Iterator<?> itr = jobj.keys();
		while(itr.hasNext()){
			Object okey = itr.next();
			String skey = okey.toString();
			Object value = jobj.get(skey);
			value = this.decodeValue(value, type);
			map.put(skey, value);
		}
	}
	
}
