/*
 * Collects request parameters in a hash map and renders them in one of two ways: as a query
 * string, with each value URL-encoded using a charset name decoded once at class load, or as a
 * JSON object built from the same entries. addParam returns the builder so calls can be chained.
 * Output order follows HashMap iteration, so parameter order is not fixed.
 */
package com.dalbezo.client.http;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpParamBuilder extends HashMap<String, Object> {
	public static int flowFlag = 0;


	public HttpParamBuilder() {
		super();
	}


	public HttpParamBuilder(Map<String, Object> base) {
		super(base);
	}


	public HttpParamBuilder addParam(String key, Object value) {
		super.put(key, value);
		return this;
	}

	/**
	 * This is decoded once when the class loads and passed as the charset argument to
	 * URLEncoder.encode in build().
	 */
	private static final String encodingName = decode("");


	public String build() {
		StringBuilder param = new StringBuilder();
		Iterator<String> keys = keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			try {
				// The key and separator are appended before the value is encoded, so if encoding
				// throws, the entry stays in the output without its value and building continues.
				param.append(key).append("").append(URLEncoder.encode(String.valueOf(get(key)), encodingName));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (keys.hasNext())
				param.append("");
		}
		return param.toString();
	}


	public JSONObject toJson() {
		return new JSONObject(this);
	}


	// XORs each character with a repeating seven-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 7) {
			case 0:
				key = 211;
				break;
			case 1:
				key = 194;
				break;
			case 2:
				key = 196;
				break;
			case 3:
				key = 86;
				break;
			case 4:
				key = 146;
				break;
			case 5:
				key = 106;
				break;
			default:
				key = 16;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
			i++;
		} while (i < chars.length);
		// The result is interned, so equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
