/*
 * Turns Java values into JSON text without a JSON library. toJson() quotes and escapes strings and
 * prints other java.lang values as they are. Any other object becomes a JSON object: its public
 * no-argument get and is methods are called, and the non-null results are collected in a map.
 * mapToJson() then writes that map, recursing into nested maps and writing lists and sets as
 * arrays whose items go back through toJson().
 */
package com.bw.gamecomb.lite.json;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JsonEncoder {


	/**
	 * Null becomes "null". In strings, backslashes, quotes and the usual control characters are
	 * escaped. Other java.lang values use toString(). Anything else becomes an object built from
	 * its public getters.
	 */
	public String toJson(Object pojo) throws Exception{
		
		if(pojo == null)
			return "null";
		
		String type = pojo.getClass().getName();
		if (pojo instanceof String) {
			//字符串要特殊处理: "a\"bc\\d" => "a\\\"bc\\\\d"
			return String.format("\"%s\"", pojo.toString().replace("\\", "\\\\").replace("\"", "\\\"")
					.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t").replace("\b", "\\b").replace("\f", "\\f"));
		}
		else if(type.startsWith("java.lang.")){
			// Numbers and booleans print bare, so Integer 7 gives 7 and Boolean.TRUE gives true.
			return String.format("%s", pojo.toString());
		}
		else{
			//get field values of pojo.
			Class claz = pojo.getClass();
			StringBuffer json = new StringBuffer();
			// The properties sit in a HashMap, so their output order follows the map's iteration,
			// not the order of the getters.
			Map<String, Object> fields = new HashMap<String, Object>();
			Method[] methods = claz.getMethods();
			for (Method m : methods) {
				String methodName = m.getName();
				if (methodName.startsWith("get")==false && methodName.startsWith("is")==false)
					continue;
				if(m.getModifiers() == Modifier.PUBLIC == false)
					continue;
				Class[] paramTypes = m.getParameterTypes();
				if(paramTypes!=null && paramTypes.length>0)
					continue;
				
				// For isActive the name starts at index 2 and for getName at 3. The first letter
				// plus 32 gives the lowercase key, so these become "active" and "name".
				int start = methodName.startsWith("get") ? 3 : 2;
				char first = methodName.charAt(start);
				String propName = (char) (first + 32) + methodName.substring(start+1);

				Object propValue = m.invoke(pojo);
				// Null getter results are left out of the output rather than written as null.
				if (propValue != null)
					fields.put(propName, propValue);
			}//end for(m:method)

			String fieldJson = this.mapToJson(fields);
			json.append(String.format("{%s}", fieldJson));
			
			return json.toString();
			
		}//end else
	}//end toJson()
	
	
	/**
	 * Writes the members without the outer braces; toJson() and the nested-map branch add the
	 * braces.
	 */
	String mapToJson(Map<?,?> map) throws Exception{
		StringBuffer sb = new StringBuffer();
		boolean isFirst = true;
		for(Object okey:map.keySet()){
			// Keys go between quotes as they are, without the escaping that toJson() applies to
			// string values.
			String skey = okey.toString();
			Object propValue = map.get(okey);
			
			if(isFirst){
				isFirst = false;
			}
			else{
				sb.append(",");
			}
			
			// Nested maps are written as objects straight from their entries, not through the
			// getter scan.
			if(propValue instanceof Map){
				String subJson = this.mapToJson((Map<?,?>)propValue);
				sb.append(String.format("\"%s\":{%s}", skey, subJson));
			}
			else if(propValue instanceof List){
				List<?> list = (List<?>)propValue;
				sb.append(String.format("\"%s\":[", skey));
				boolean isFirstItem = true;				
				for(Object item : list){
					if(isFirstItem){
						isFirstItem = false;
					}
					else{
						sb.append(",");
					}
					sb.append( this.toJson(item) );
				}
				sb.append("]");
			}
			else if(propValue instanceof Set){
				Set<?> list = (Set<?>)propValue;
				sb.append(String.format("\"%s\":[", skey));
				boolean isFirstItem = true;				
				for(Object item : list){
					if(isFirstItem){
						isFirstItem = false;
					}
					else{
						sb.append(",");
					}
					sb.append( this.toJson(item) );
				}
				sb.append("]");
			}
			else{
				// Everything else, including strings, nested beans and null, goes through
				// toJson().
				sb.append(String.format("\"%s\":%s", skey, this.toJson(propValue)));
			}
		}//end for(;;)
		
		return sb.toString();
	}
}
