/*
 * Static helpers built on xUtils and Android storage APIs. Downloads are handed to the xUtils HTTP
 * manager, and their results are reported through the caller's callback. One Toast is kept in a
 * static field and reused between calls. The image lookups build paths under tbox/photoAlbum on
 * external storage. The listers return an empty list when a folder cannot be listed, and the
 * drawable loader returns null when storage is not mounted or the file is absent.
 */
package com.lanbenor.makeoffer.xutilsTool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Util {
	/**
	 * Returns the Cancelable from x.http().get so the caller can stop the transfer; progress and
	 * results reach only the given callback.
	 */
	public static <T> Callback.Cancelable DownLoadFile(String url,
			String saveFile, Callback.CommonCallback<T> callback) {
		RequestParams params = new RequestParams(url);
		params.setAutoResume(true);// 支持断点续传
		params.setSaveFilePath(saveFile);
		return x.http().get(params, callback);
	}
	/**
	 * Yields a 14-digit stamp with one-second resolution, so two calls within the same second
	 * return the same name.
	 */
	public static String geFileName(){
		long time=System.currentTimeMillis();

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(time);
	}
	private static Toast toast;

	/**
	 * Only the first call creates the Toast, from the application context; later calls change the
	 * text of that Toast and show it again, so messages do not pile up.
	 */
	public static void showToast( Context context,String showMsg ) {
			// The static toast keeps the application Context.
			if (toast==null ) {

				toast = Toast.makeText(context.getApplicationContext(), showMsg, Toast.LENGTH_SHORT);
			}
			toast.setText(showMsg);//改变toast的内容
			toast.show();
	}
	public static List<String> getLocalPhotoAlbumAllImage(String currentDate){
		File files[]=null;

		List<String> localImageList=new ArrayList<>();
		String path = Environment.getExternalStorageDirectory().getPath()+ "/tbox/photoAlbum/"+currentDate+"/";
		// listFiles gives null when the folder is missing or is not a directory, which is handled
		// just below.
		files=new File(path).listFiles();
        if (files==null)return localImageList;
		for (File file:files){
			String name=file.getPath();
			// A case-sensitive substring test on the full path, so the extension may appear
			// anywhere in it.
			if(name.indexOf(".jpg") != -1||name.indexOf(".png") != -1  || name.indexOf(".jpeg") != -1 ) {
				localImageList.add(file.getAbsolutePath());
			}
		}
		return localImageList;
	}

	/**
	 * Uses the same scan as the album lister, but in the style subfolder of that date's folder.
	 */
	public static List<String> getLocalLiftStyleImage(String currentDate){
		File files[]=null;

		List<String> localImageList=new ArrayList<>();

		String path = Environment.getExternalStorageDirectory().getPath()+ "/tbox/photoAlbum/"+currentDate+"/"+"style"+"/";
		files=new File(path).listFiles();
		if (files==null) return localImageList;
		for (File file:files){
			String name=file.getPath();

			if(name.indexOf(".jpg") != -1||name.indexOf(".png") != -1  || name.indexOf(".jpeg") != -1 ) {
				localImageList.add(file.getAbsolutePath());
			}
		}
		return localImageList;
	}
	/**
	 * 从本地目录读取
	 * 图片
	 * @param name 图片名字
	 *
	 */
	public static Drawable readLoaclDrawable(String name){
		String path="" ;
		String status = Environment.getExternalStorageState();
		// Stops before building any path when external storage is not mounted.
		if (!status.equals(Environment.MEDIA_MOUNTED)) {

			System.out.println("sd卡不存在   tester123");
			return  null;
		}
		// The caller passes the name without an extension and .jpg is always added, so the name
		// foo maps to tbox/photoAlbum/foo.jpg under the storage root.
		path= Environment.getExternalStorageDirectory().getPath()+ "/tbox/photoAlbum/"+name+".jpg";

		System.out.println("imagePhotoAlbumPath   :"+path);

		if (new File(path).exists()) {
			Bitmap bm = BitmapFactory.decodeFile(path);
			return new BitmapDrawable(bm);
		}
		return null;
	}

}
