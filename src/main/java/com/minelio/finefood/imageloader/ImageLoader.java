/*
 * displayImage first tags the view with the URL. It then sets a bitmap from the memory cache at
 * once, or fetches the image on a pool of three threads and stores it in an LRU cache capped at an
 * eighth of the heap. Last, it posts the bitmap to the main thread. The tag, set before any work
 * starts, is what lets that posted step skip a view that has since been bound to another URL.
 * Callers share one lazily created instance through getInstance.
 */
package com.minelio.finefood.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image by URL in the background, keeps it in a memory cache and sets it on its view on
 * the main thread. A failed load leaves the view as it is.
 */
public class ImageLoader {

	private static ImageLoader instance;
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ImageCache cache = new ImageCache() {
		// Capacity is counted in bytes: with a 256 MB heap, maxMemory/8 gives 32 MB, and sizeOf
		// returns each bitmap's byte count so that eviction works in the same unit.
		private final LruCache<String, Bitmap> lru = new LruCache<String, Bitmap>(
				(int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};

		@Override
		public Bitmap get(String url) {
			return lru.get(url);
		}

		@Override
		public void put(String url, Bitmap bitmap) {
			lru.put(url, bitmap);
		}
	};

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void displayImage(final String url, final ImageView imageView) {
		// The tag is set before the null check, so a view that is rebound to null also rejects any
		// load still pending for it, because url.equals(null) is false.
		imageView.setTag(url);
		if (url == null) {
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				// load returns null on any failure, so nothing is cached and the view keeps
				// whatever it already shows.
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A recycled row may show another image by now.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url) {
		try {
			// Each call opens a new connection with 10-second connect and read timeouts; a bad
			// URL, any I/O error, or data that decodeStream cannot decode all lead to null.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
