/*
 * Tests Util under Robolectric against emulated external storage. A local HTTP server feeds
 * downloads, and files made under tbox/photoAlbum feed the image listings and drawable decoding.
 * download is also used by UtilExample.
 */
package com.lanbenor.makeoffer.xutilsTool;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Environment;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	/**
	 * Album root that every test writes its files under.
	 */
	private final File album = new File(Environment.getExternalStorageDirectory(), "tbox/photoAlbum");

	@Test
	public void downLoadFileSavesFileOrFails() throws Exception {
		x.Ext.init(RuntimeEnvironment.getApplication());
		// Port 0 lets the system pick a free port, which is read back for base.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/a", e -> {
			// Declaring exactly 2 bytes lets the saved length be checked as 2.
			e.sendResponseHeaders(200, 2);
			e.getResponseBody().write(new byte[2]);
			e.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		File save = new File(album, "a.jpg");
		assertEquals(save, download(base + "/a", save));
		assertEquals(2, save.length());
		// No context serves "/b", so the server answers 404 and the download must end in onError.
		assertTrue(download(base + "/b", save) instanceof Throwable);
		server.stop(0);
	}

	/**
	 * Turns the callback into a return value: a File on success, a Throwable on error, or null on
	 * timeout. got[1] marks onFinished.
	 */
	static Object download(String url, File save) throws Exception {
		Object[] got = new Object[2];
		Util.DownLoadFile(url, save.getPath(), new MyCallBack<File>() {
			public void onSuccess(File result) { got[0] = result; }
			public void onError(Throwable ex, boolean isOnCallback) { got[0] = ex; }
			public void onFinished() { got[1] = true; }
		});
		// Up to 500 rounds of 10 ms, about 5 s, idling the main looper so queued callbacks can
		// run.
		for (int i = 0; i < 500 && got[1] == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		return got[0];
	}

	@Test
	public void geFileNameIsCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String before = format.format(new Date()), name = Util.geFileName();
		// The fixed-width digit format makes string order match time order, so the name must fall
		// between two surrounding timestamps.
		assertTrue(name.compareTo(before) >= 0 && name.compareTo(format.format(new Date())) <= 0);
	}

	@Test
	public void showToastReusesOneToast() {
		Util.showToast(RuntimeEnvironment.getApplication(), "a");
		Object toast = ShadowToast.getLatestToast();
		Util.showToast(RuntimeEnvironment.getApplication(), "b");
		assertSame(toast, ShadowToast.getLatestToast());
		// Two shows with the same instance mean one Toast is reused and its text replaced.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("b", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Makes four empty files and returns the absolute paths of the three images; the .txt file is
	 * left out.
	 */
	private Set<String> images(String dir) throws IOException {
		Set<String> expected = new HashSet<>();
		for (String name : "a.jpg,b.png,c.jpeg,d.txt".split(",")) {
			File file = new File(album, dir + name);
			file.getParentFile().mkdirs();
			file.createNewFile();
			if (!name.endsWith("txt")) expected.add(file.getAbsolutePath());
		}
		return expected;
	}

	@Test
	public void imageListsHoldOnlyImages() throws Exception {
		assertTrue(Util.getLocalPhotoAlbumAllImage("1").isEmpty());
		assertTrue(Util.getLocalLiftStyleImage("1").isEmpty());
		// The style folder sits inside "1/", and the album listing is expected to exclude its
		// files.
		Set<String> all = images("1/"), style = images("1/style/");
		assertEquals(all, new HashSet<>(Util.getLocalPhotoAlbumAllImage("1")));
		assertEquals(style, new HashSet<>(Util.getLocalLiftStyleImage("1")));
	}

	@Test
	public void readLoaclDrawableNeedsStorageAndFile() throws Exception {
		album.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(album, "p.jpg"))) {
			Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Null even though the file exists, because storage is not yet mounted.
		assertNull(Util.readLoaclDrawable("p"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertNull(Util.readLoaclDrawable("q"));
		android.graphics.drawable.Drawable d = Util.readLoaclDrawable("p");
		// Matches the 3x2 bitmap written above.
		assertEquals("3x2", d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight());
	}
}
