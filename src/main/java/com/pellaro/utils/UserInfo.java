/*
 * Reads and writes the SD-card account file through FileHelper. userMap splits the content on "#"
 * and stores each non-blank entry under user0, user1 and so on; saveUserInfo puts the current
 * account first as account:password:uid# ahead of the given string and writes the result.
 */
package com.pellaro.utils;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * SD卡上的账号文件 qytx/qyuser.txt，内容为 账号:密码:uid# 的串
 */
public class UserInfo {
	private static final String FILE_NAME = "qyuser.txt";

	private File file() {
		return new File(Environment.getExternalStorageDirectory(), "qytx/" + FILE_NAME);
	}

	public boolean isFile() {
		return file().exists();
	}

	public Map<String, String> userMap() {
		Map<String, String> map = new HashMap<String, String>();
		String[] users = FileHelper.readSDFile(FILE_NAME).split("#");
		for (int i = 0; i < users.length; i++) {
			if (users[i].trim().length() > 0) {
				// Keys follow the count of kept entries, so "a#  #b" gives user0=a and user1=b
				// with no gap.
				map.put("user" + map.size(), users[i].trim());
			}
		}
		return map;
	}

	// 当前账号不为空时排在最前
	public void saveUserInfo(String account, String password, String uid, String accounts) {
		file().getParentFile().mkdirs();
		if (account.length() > 0) {
			accounts = account + ":" + password + ":" + uid + "#" + accounts;
		}
		new FileHelper(null).writeSDFile(accounts, FILE_NAME);
	}
}
