/*
 * Runs Util's helpers end to end under Robolectric, driven by the system properties date, files
 * and base, and prints results without asserting anything. Each listed file is downloaded into the
 * date's album folder first, then the album and style images are listed, each .jpg is decoded, and
 * a toast reports the counts.
 */
package com.lanbenor.makeoffer.xutilsTool;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.xutils.x;

/** The README's example, not a test. */
@RunWith(RobolectricTestRunner.class)
public class UtilExample {
	@Test
	public void run() throws Exception {
		x.Ext.init(RuntimeEnvironment.getApplication());
		// Storage must read as mounted, as UtilTest shows readLoaclDrawable returning null
		// otherwise.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String date = System.getProperty("date"), dir = Environment.getExternalStorageDirectory() + "/tbox/photoAlbum/" + date + "/";
		// The files property is comma separated; if it is unset, split throws.
		String[] files = System.getProperty("files").split(",");
		for (String path : files)
			System.out.println(path + ": " + UtilTest.download(System.getProperty("base") + "/" + date + "/" + path, new File(dir + path)));
		List<String> all = Util.getLocalPhotoAlbumAllImage(date), style = Util.getLocalLiftStyleImage(date);
		System.out.println("album " + all + "\nstyle " + style);
		for (String path : files) {
			if (!path.endsWith(".jpg")) continue;
			// The lookup key is date/name without the suffix, so "a.jpg" on date "d" becomes
			// "d/a".
			Drawable d = Util.readLoaclDrawable(date + "/" + path.replaceAll(".jpg$", ""));
			System.out.println(path + " " + (d == null ? null : d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight()));
		}
		System.out.println("file name " + Util.geFileName());
		Util.showToast(RuntimeEnvironment.getApplication(), all.size() + " album, " + style.size() + " style images");
		// Robolectric records toast text, so it can be printed here.
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
	}
}
