/*
 * Reads an asset file whose bytes are XOR-masked and returns it as GBK text. Also splits delimited
 * text into a key-value map.
 */
package com.pellaro.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Files {

	// 读取并解密assets中的文件
	public static String QYTXJM(Context contxt, String filename) {
		ArrayList<Byte> bytelist = new ArrayList<Byte>();
		InputStream is = null;
		try {
			is = contxt.getAssets().open(filename);
		} catch (Exception e) {
			Log.e("kk", "访问失败");
		}
		int bit = 0;
		try {
			while ((bit = is.read()) > -1) {
				// The cast to byte keeps only the low eight bits of the XOR result, so each input
				// byte gives exactly one output byte.
				bytelist.add((byte) (bit ^ 0xF63E3));
			}
			byte[] bytes = new byte[bytelist.size()];
			Iterator<Byte> it = bytelist.iterator();
			int i = 0;
			while (it.hasNext()) {
				bytes[i] = it.next();
				i++;
			}
			return new String(bytes, "GBK");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("kk","无指定文件");
		}
		return "";
	}

	// 字符串转为键值
	public static HashMap<String, String> StringToMap(String temp,
			String firstsp, String secsp) {
		HashMap<String, String> map = new HashMap<String, String>();
		// split treats both separators as regular expressions, so characters such as "|" or "."
		// need escaping. Example: "a=1&b=2" with "&" and "=" gives {a=1, b=2}. A repeated key
		// overwrites the earlier value.
		String[] mapvalue = temp.split(firstsp);
		for (int i = 0; i < mapvalue.length; i++) {
			String[] key_value = mapvalue[i].split(secsp);
			map.put(key_value[0], key_value[1]);
		}
		return map;
	}
}
