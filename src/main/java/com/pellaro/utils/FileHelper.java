/*
 * Reads, creates, deletes and writes small text files under the external storage root or its qytx
 * folder. The root path sits in a static field that the constructor sets, and readSDFile sets it
 * too. The instance methods therefore rely on a FileHelper having been built first. gettoke reads
 * a token file, or when it is missing, takes the token from DeviceInfo and writes it for later
 * calls. Most failures are caught and printed or dropped, so callers get empty or partial text
 * rather than exceptions.
 */
package com.pellaro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class FileHelper {
	/**
	 * Static, so every instance and the static reader share one value.
	 */
	private static String SDPATH;
	private Context context;
	private boolean hasSD = false;

	public FileHelper(Context context) {
		this.context = context;
		SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 读取SD卡中文本文件
	 */
	public static String readSDFile(String filename) {

		StringBuffer sb = new StringBuffer();
		SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

		String fileName = filename;
		// Reads from the qytx folder, unlike the create, delete and token methods, which work at
		// the storage root.
		File file = new File(SDPATH + "/qytx/" + fileName);

		InputStreamReader fis;
		try {
			// Decodes UTF-8 one char at a time. On any failure the text read so far is returned,
			// which is empty if the file could not be opened.
			fis = new InputStreamReader(new FileInputStream(file), "UTF-8");
			int c;
			while ((c = fis.read()) != -1) {

				sb.append((char) c);
			}

			fis.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * 创建SD卡文件
	 */
	public void createSDFile(String filename) {
		try {
			File file = new File(SDPATH + "/" + filename);
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * 删除sd卡中指定的文件
	 */
	public boolean deletSDFile(String filename) {
		File file = new File(SDPATH + "/" + filename);
		// Returns false for a missing path or a directory, so only an existing regular file is
		// deleted.
		if (file == null || !file.exists() || file.isDirectory())
			return false;
		boolean b = file.delete();
		return b;
	}

	/**
	 * 读取令牌
	 */
	public String gettoke() {
		StringBuffer sb = new StringBuffer();
		String fileName = "_ATOKEN_QYCHECK_";
		File file = new File(SDPATH + "/" + fileName);
		// The token is kept in this file: the first call writes it from DeviceInfo, and later
		// calls read it back.
		if (file.exists()) {
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				int c;
				while ((c = fis.read()) != -1) {
					// Raw bytes are cast straight to chars with no charset decoding, unlike
					// readSDFile.
					sb.append((char) c);
				}

				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return sb.toString();
		} else {
			DeviceInfo des = new DeviceInfo(context);
			writeSDRootFile(des.getDetoken(), "_ATOKEN_QYCHECK_");
			return des.getDetoken();
		}
	}

	/**
	 * 写入文本文件
	 */
	public void writeSDFile(String beiwon, String file) {
		try {
			// A FileWriter and a DataOutputStream are both opened on the same path. The writer's
			// text is flushed only after the data stream has written, and the empty catch drops
			// any failure silently.
			FileWriter fw = new FileWriter(SDPATH + "/qytx/" + file);
			File file1 = new File(SDPATH + "/qytx/" + file);

			fw.write(beiwon);
			FileOutputStream out = new FileOutputStream(file1);
			DataOutputStream dataOut = new DataOutputStream(out);
			dataOut.writeShort(2);
			dataOut.writeUTF("");
			fw.flush();
			fw.close();
			dataOut.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Same steps as writeSDFile but at the storage root. gettoke uses it for the token file.
	 */
	public void writeSDRootFile(String bewon, String file) {
		try {
			FileWriter fw = new FileWriter(SDPATH + "/" + file);
			File file1 = new File(SDPATH + "/" + file);

			fw.write(bewon);
			FileOutputStream out = new FileOutputStream(file1);
			DataOutputStream dataOut = new DataOutputStream(out);
			dataOut.writeShort(2);
			dataOut.writeUTF("");
			fw.flush();
			fw.close();
			dataOut.close();
		} catch (Exception e) {
		}
	}
}
