/*
 * Lets Lua code get a square profile picture from the camera or the photo gallery, crop it to 600
 * by 600, save it under the app's external cache directory and receive the saved path through a
 * Lua callback. openCamera and openPhotoAlbum store the callback id and playerId, then start an
 * activity. The host activity must pass its results to onActivityResult, which turns a camera or
 * gallery result into a crop request, and a crop result into decode, save and callback. All state
 * lives in static fields. getInstance and setActivity must run before either open method, because
 * the constructor sets imageUri and setActivity sets activity.
 */
package com.meldelia.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.meldelia.lua.Cocos2dxLuaJavaBridgeEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoManager {

    // 拍照
    private static final int TAKE_PICTURE = 1;
    // 剪切
    private static final int CROP_PICTURE = 2;
    // 相册选择
    private static final int CHOOSE_PICTURE = 3;

    private static final String FILE_NAME = "oltempimage";
    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Host activity used to start every intent and open content streams; only setActivity assigns
     * it.
     */
    private static Activity activity;
    private static PhotoManager instance;
    /**
     * File URI of temp.jpg, which both the camera and the crop write to, so the camera path crops
     * that file in place. It stays null if the temp file can't be created.
     */
    private static Uri imageUri;
    /**
     * Lua function id from the most recent openCamera or openPhotoAlbum; a newer request replaces
     * it before an older one reports.
     */
    private static int callBack;
    /**
     * Names the saved file, e.g. playerId 1001 gives playerHead/1001.png.
     */
    private static String playerId = "";

    /**
     * True from an open call until a crop result arrives. While it is false, onActivityResult
     * ignores every result, so other requests the host forwards with codes 1 to 3 do nothing.
     */
    private static boolean isInPhoto;
    private String photoFileDir;
    private int iFileIndex = 1;

    private PhotoManager() {
        iFileIndex = 1;

        // 创建用于保存图片的文件
        File fileDir = getTempFile();

        if (fileDir != null) {
            imageUri = Uri.fromFile(fileDir);
        }
    }

    /**
     * Writes the bitmap to playerHead/<playerId>.png in the cache directory at quality 50. Only if
     * compress reports success does it send {"photoPath": path} to the stored Lua callback. If the
     * file can't be opened it returns without any callback.
     */
    private void SaveBitmap(Bitmap bmReturn) throws IOException {
        boolean success = false;
        String path = "";
        FileOutputStream bos = null;
        try {

            File dir = new File(getFileDirectory());
            if (!dir.exists())
                dir.mkdirs();

            path = getFileDirectory() + "/" + playerId + ".png";
            bos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // 存储到文件

        success = bmReturn.compress(Bitmap.CompressFormat.JPEG, 50, bos);

        try {
            // Flushed and closed before Lua gets the path, so the file is complete when Lua reads
            // it.
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (success) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("photoPath", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Cocos2dxLuaJavaBridgeEx.callLuaFunction(callBack, jo);
        }
    }

    /**
     * 裁剪
     *
     * @param uri
     */

    private void cropImageUri(Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // Because EXTRA_OUTPUT is set and return-data is false, the crop result lands in the
        // imageUri file rather than in the result Intent, which is why the crop branch decodes
        // imageUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        activity.startActivityForResult(intent, CROP_PICTURE);
    }

    /**
     * Returns null when the stream can't be opened or read. decodeStream can also yield null for
     * data it can't decode, so the caller checks for null.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private String getFileDirectory() {
        // Computed once from the activity's external cache directory and reused afterwards.
        if (photoFileDir == null) {
            photoFileDir = activity.getExternalCacheDir().getAbsolutePath() + "/playerHead";
        }
        return photoFileDir;
    }

    public static synchronized PhotoManager getInstance() {
        if (instance == null) {
            instance = new PhotoManager();
        }
        return instance;
    }

    /**
     * 临时的头像文件
     *
     * @return
     */
    private File getTempFile() {
        // Fixed temp.jpg at the external storage root. createNewFile returns false for an existing
        // file, which is ignored, so the same file is reused.
        File file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void openCamera(String params, int mID) {
        isInPhoto = true;
        // Values come from parseParams, so a numeric playerId such as 1001 is read as the string
        // "1001".
        playerId = parseParams(params).getString("playerId");
        Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intentFromCapture, TAKE_PICTURE);
        callBack = mID;
    }

    public static void openPhotoAlbum(String params, int mID) {
        isInPhoto = true;

        playerId = parseParams(params).getString("playerId");

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_UNSPECIFIED);
        activity.startActivityForResult(intent, CHOOSE_PICTURE);
        callBack = mID;
    }

    /**
     * Copies each top-level key into a Bundle as a string, since getString turns numbers and
     * nested values into text. Malformed JSON is logged and yields null.
     */
    private static Bundle parseParams(String params) {
        try {
            JSONObject jsonObj = new JSONObject(params);
            Bundle bundle = new Bundle();
            JSONArray keys = jsonObj.names();
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.getString(i);
                String value = jsonObj.getString(key);
                bundle.putString(key, value);
            }
            return bundle;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 拍照或选图后裁剪，裁剪完成后保存图片并回调 Lua

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isInPhoto) {
            return;
        }
        switch (requestCode) {
            case TAKE_PICTURE:
                // Only a picture the camera reports as taken is cropped from imageUri.
                if (resultCode == Activity.RESULT_OK) {
                    cropImageUri(imageUri, 600, 600);
                }
                break;
            case CHOOSE_PICTURE:
                // The gallery returns the chosen image's URI in data, and that URI is cropped
                // instead of imageUri.
                if (data != null) {
                    cropImageUri(data.getData(), 600, 600);
                }
                break;
            case CROP_PICTURE:
                if (imageUri != null && resultCode == Activity.RESULT_OK) {
                    Bitmap bitmap = decodeUriAsBitmap(imageUri);
                    if (bitmap != null) {
                        try {
                            SaveBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cleared whatever the crop outcome, so a cancelled or failed crop also ends the
                // session without a callback.
                isInPhoto = false;
                break;
        }
    }

    public void setActivity(Activity mActivity) {
        activity = mActivity;
    }

}
