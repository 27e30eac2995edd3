/*
 * Downloads an APK on a background thread, reports progress to a Lua function and then hands the
 * file to the system installer. downloadApk parses a JSON object of parameters, takes url and
 * apkName, and starts a thread that picks a folder and calls downloadApkInBackground. On success
 * the thread releases the Lua handle and launches installation; on failure it sends a failure
 * object instead. Progress and failure messages are JSON strings posted to the GL thread through
 * callLuaOnGLThread.
 */
package com.meldelia.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkUpdate {
	private static final String Tag = "cocos2d-x debug info";
	private static final String APP_FOLDER = "youai";
	/**
	 * A handle of 0 means there is no Lua function; otherwise the JSON is serialised now, and the
	 * logged call is queued to the GL thread.
	 */
	public static void  callLuaOnGLThread(int luaCallbackFunc, JSONObject paramsJson)
	{
		if(luaCallbackFunc==0)
			return;
		final String jsonData = paramsJson.toString();
		Cocos2dxActivity context = (Cocos2dxActivity)(Cocos2dxActivity.getContext());
		context.runOnGLThread(new Runnable()
		{
		    @Override
		    public void run() {
		    	Log.i(Tag, jsonData);
		    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunc,jsonData);
		    }
		});
	}
	
	/**
	 * Asks the system to open the file as an Android package, which brings up the installer; a
	 * missing file is ignored.
	 */
	public static void installApk(File file) {   
		if(!file.exists())
			return;
		Intent install = new Intent(Intent.ACTION_VIEW);   
		install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");   
		Cocos2dxActivity.getContext().startActivity(install);
	}


	public static boolean downloadApkInBackground(String path, File file, int luaCallbackFunc){
	   boolean flag = false;
	   try {
		   URL url = new URL(path);
		   HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		   Log.d(Tag, "connect to url");
		   // Read timeout of 30 seconds; a stalled transfer throws, and the catch turns that into
		   // a false return.
		   conn.setReadTimeout(30000);
		   conn.setRequestMethod("GET");
		   conn.setDoInput(true);
		   conn.connect();
		   // Any status other than 200 skips the copy and returns false without sending any
		   // progress message.
		   if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
			   // getContentLength is -1 when the server sends no length, and in that case every
			   // percent is 0.
			   int size = conn.getContentLength();
			   InputStream is = conn.getInputStream();
			   FileOutputStream fos = new FileOutputStream(file);
			   byte[] bytes= new byte[1024];
			   int len = -1;
			   int process = 0;
			   int lastPercent = -1;
			   while((len = is.read(bytes)) != -1){
					process += len;
					// Multiplying by 100.0 makes the arithmetic double, so process*100 cannot
					// overflow int on large files; for example, 512000 of 2048000 bytes gives 25.
					int percent = size > 0 ? (int) (process * 100.0 / size) : 0;
					fos.write(bytes, 0, len);
					// notify only when the percentage changes
					if(lastPercent!=percent)
					{
						JSONObject f = new JSONObject(); 
						// Every value goes in as a string, so Lua receives progress and fileSize
						// as text.
						Map<String,String> map = new HashMap<String, String>();
						map.put("progress", String.valueOf(percent));
						map.put("fileSize", String.valueOf(size));
						for (Map.Entry<String,String> entry : map.entrySet()) {
							f.put(entry.getKey(),entry.getValue());
						}
						callLuaOnGLThread(luaCallbackFunc,f);
						lastPercent = percent;
					}
			   }
			   fos.flush();
			   fos.close();
			   is.close();
			   flag = true;
			   return flag;
		   }
	   } catch (Exception e) {
	    // Any failure, including a malformed or null URL or a file error, makes the method return
	    // false.
	    Log.e(Tag, "downloadFile catch Exception:", e);
	    e.printStackTrace();
	   }
	   return flag;
	 }	
	
	/**
	 * Same copy loop as downloadApkInBackground, but using the Apache client. It reports
	 * downFileSize instead of fileSize and returns false when the entity has no content stream.
	 */
	public static boolean downloadApkByHttpClient(String path, File file, int luaCallbackFunc){
		   boolean flag = false;
		   Log.d(Tag, path);
		   Log.d(Tag, file.getPath());
		   try {
			   HttpEntity entity = new DefaultHttpClient().execute(new HttpGet(path)).getEntity();
			   InputStream is = entity.getContent();
			   if (is != null) {
				   FileOutputStream fos = new FileOutputStream(file);
				   int size = (int) entity.getContentLength();
				   byte[] bytes= new byte[1024];
				   int downFileSize = 0;
				   int lastProcess = -1;
				   int len = -1;
				   
				   while((len = is.read(bytes)) != -1){
					   	downFileSize += len;
						int process = size > 0 ? (int) (downFileSize * 100.0 / size) : 0;
						fos.write(bytes, 0, len);
						// notify only when the percentage changes
						if(lastProcess!=process)
						{
							JSONObject f = new JSONObject(); 
							Map<String,String> map = new HashMap<String, String>();
							map.put("progress", String.valueOf(process));
							map.put("downFileSize", String.valueOf(downFileSize));
							for (Map.Entry<String,String> entry : map.entrySet()) {
								f.put(entry.getKey(),entry.getValue());
							}
							callLuaOnGLThread(luaCallbackFunc,f);
							lastProcess = process;
						}
				   }
				   fos.flush();
				   fos.close();
				   is.close();
				   flag = true;
				   return flag;
			   }
		   } catch (Exception e) {
		    Log.e(Tag, "downloadFile catch Exception:", e);
		    e.printStackTrace();
		   }
		   return flag;
	}	
	
	/**
	 * Releases a Lua handle on the GL thread; 0 is ignored, as in callLuaOnGLThread.
	 */
	public static void relaseLuaFunction(int luaCallbackFunc)
	{
		if (luaCallbackFunc==0)
			return;
		Cocos2dxActivity context = (Cocos2dxActivity)(Cocos2dxActivity.getContext());
		context.runOnGLThread(new Runnable()
		{
		    @Override
		    public void run() {
		    	Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunc);
		    }
		});
	}
	  
	public static void downloadApk(String jsonParams,final int luaCallbackFunc){
		try {
			// Every top-level key is copied into a Bundle as a string, but only url and apkName
			// are read; a missing url stays null, so the download fails and Lua receives connect
			// false.
			JSONObject paramsJson = new JSONObject(jsonParams);
			JSONArray jsonArray = paramsJson.names();
			Bundle data = new Bundle();
			if(jsonArray.length()>0)
			{
				for (int i=0; i<jsonArray.length(); i++) {
					data.putString(jsonArray.getString(i), paramsJson.getString(jsonArray.getString(i)));
				}
			}	
			final String url = data.getString("url");
			// apkName falls back to "default.apk" when the key is absent.
			final String apkName = (data.getString("apkName")==null?"default.apk":data.getString("apkName"));
			// Network and disk work run off the calling thread; Lua hears back only through posted
			// callbacks.
			new Thread(null, new Runnable() {
				@Override
				public void run() {
				   File downLoadFileDir = null;
				   // Uses external storage when it is mounted and the download cache directory
				   // otherwise, inside an APP_FOLDER subfolder created on first use.
				   if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					   downLoadFileDir = Environment.getExternalStorageDirectory();    
				   else
					   downLoadFileDir = Environment.getDownloadCacheDirectory();
				   File downloadAppDir = new File(downLoadFileDir + File.separator+APP_FOLDER);
				   if (!downloadAppDir.exists())
					   downloadAppDir.mkdir();
				   final File file = new File(downloadAppDir, apkName);
				   boolean flag = downloadApkInBackground(url,file,luaCallbackFunc);
				   // On success the handle is released before installation starts, so no further
				   // Lua messages follow; on failure Lua receives {"connect":"false"}.
				   if(flag){
					   relaseLuaFunction(luaCallbackFunc);
					   installApk(file);
				   }
				   else
				   {
					    JSONObject f = new JSONObject();  
					    Map<String,String> map = new HashMap<String, String>();
						map.put("connect", "false");
					    for (Map.Entry<String,String> entry : map.entrySet()) {
					    	try {
								f.put(entry.getKey(),entry.getValue());
							} catch (JSONException e) {
								e.printStackTrace();
							}
					    }
					    callLuaOnGLThread(luaCallbackFunc,f);
				   }
				 }
			 }).start();
		} catch (JSONException e) {
			// Malformed jsonParams ends up here, so no thread starts and Lua is never called.
			e.printStackTrace();    //输出异常信息
		}
	}

}
