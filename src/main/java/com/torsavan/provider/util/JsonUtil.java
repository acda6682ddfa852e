/*
 * Wraps fastjson to serialise objects or maps to JSON text and to parse text into a JSONObject. A
 * null or zero-size JSONArray counts as empty.
 */
package com.torsavan.provider.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JsonUtil {

	public static boolean isEmpty(JSONArray jar){
		if (jar == null || jar.size() == 0){
			return true;
		}
		return false;
	}

	public static String objToJson(Object obj){
		return JSON.toJSONString(obj);
	}

	public static String mapToJson(Map map){
		return JSON.toJSONString(map);
	}
	public static JSONObject jsonToJSONObject(String json){
		return JSON.parseObject(json);
	}
}
