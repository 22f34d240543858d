/*
 * Keeps decoded bitmaps in memory in two tiers and fetches missing images through DownloadManager.
 * A byte-sized LRU cache holds strong references. Any bitmap that leaves it moves to an
 * access-ordered map of up to 15 soft references, and a soft hit moves back into the LRU. The
 * tiers are static, so init or the constructor must run before any cache call, since the field is
 * null until then. Each run replaces both tiers with empty ones.
 */
package cn.com.belsato.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageCacheManager {
	private static ImageMemoryCache imageMemoryCache = null;

	public ImageCacheManager(Context context) {
		imageMemoryCache = new ImageMemoryCache(context);
	}

	public static void init(Context context) {
		imageMemoryCache = new ImageMemoryCache(context);
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 *            路径
	 * @param l
	 *            监听
	 * @param autoCache
	 *            下载成功后是否加入缓存
	 */
	public static void loadImage(final String uri, final HttpUtils.IDownloadListener l, final boolean autoCache) {
		// Skipped when a listener is already registered for uri, so this l is then not attached to
		// that download.
		if (!DownloadManager.isExists(uri)) {
			DownloadManager.download(uri, new HttpUtils.IDownloadListener() {
				@Override
				public void success(String uri, File f) {
					try {
						// The bitmap is cached before l hears of success, so l can read it from
						// the cache; an exception here is only printed, and l then gets neither
						// success nor fail.
						if (autoCache) {
							Bitmap bitmap = BitmapUtils.getBitmapFromFile(f);
							if (bitmap != null) {
								addBitmapToCache(uri, bitmap);
							}
						}
						if (l != null) {
							l.success(uri, f);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void loading(String uri, int percent) {
					if (l != null) {
						l.loading(uri, percent);
					}
				}

				@Override
				public void fail(String uri) {
					if (l != null) {
						l.fail(uri);
					}
				}
			});
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 *            路径
	 * @param l
	 *            监听
	 */
	public static void loadImage(final String uri, final HttpUtils.IDownloadListener l) {
		if (!DownloadManager.isExists(uri)) {
			DownloadManager.download(uri, l);
		}
	}

	public static Bitmap getBitmapFromDesk(String desk, String uri) {
		// Memory first; on a miss the file at desk is decoded and cached under uri, so later calls
		// for that uri skip the disk.
		Bitmap bitmap = imageMemoryCache.getBitmapFromCache(uri);
		if (bitmap == null) {
			File fileDesk = new File(desk);
			if (fileDesk.exists()) {
				bitmap = BitmapUtils.getBitmapFromFile(fileDesk);
				if (bitmap != null) {
					imageMemoryCache.addBitmapToCache(uri, bitmap);
				}
			} else {
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * 获取bitmap
	 * 
	 * @param url
	 *            路径
	 * @return bitmap
	 */
	public static Bitmap getBitmapFromCache(String url) {
		return imageMemoryCache.getBitmapFromCache(url);
	}

	/**
	 * 添加cache
	 * 
	 * @param url
	 * @param bitmap
	 */
	public static void addBitmapToCache(String url, Bitmap bitmap) {
		imageMemoryCache.addBitmapToCache(url, bitmap);
	}

	/**
	 * 清除保存内存
	 * 
	 * @param url
	 */
	public static void removeCache(String url) {
		imageMemoryCache.remove(url);
	}

	/**
	 * 清空软引用缓存
	 */
	public static void clear() {
		// Clears only the soft tier; bitmaps in the LRU stay.
		imageMemoryCache.clearCache();
	}

	static class ImageMemoryCache {
		// 硬引用缓存区
		private static LruCache<String, Bitmap> mLruCache;
		private static final int SOFT_CACHE_SIZE = 15; // 软引用缓存容量

		public ImageMemoryCache(Context context) {
			int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
			// In bytes, to match sizeOf: a memory class of 64 gives 1024*1024*64/4 = 16777216, a
			// quarter of the app's heap limit.
			int cacheSize = 1024 * 1024 * memClass / 4;
			mLruCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					if (value != null) {
						return value.getRowBytes() * value.getHeight();
					} else {
						return 0;
					}
				}

				// Every bitmap that leaves the LRU is demoted to the soft cache, whether it is
				// evicted, replaced or removed. Both caches are guarded by the LRU's lock, as the
				// download threads and the UI thread share them.
				@Override
				protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
					if (oldValue != null) {
						synchronized (mLruCache) {
							mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
						}
					}
				}
			};

			// The true argument makes the map access-ordered, so get counts as a use and the 16th
			// entry pushes out the least recently used one.
			mSoftCache = new LinkedHashMap<String, SoftReference<Bitmap>>(SOFT_CACHE_SIZE, 0.75f, true) {
				private static final long serialVersionUID = 6040103833179403725L;

				@Override
				protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
					if (size() > SOFT_CACHE_SIZE) {
						return true;
					}
					return false;
				}
			};
		}

		// 软引用缓存区
		static LinkedHashMap<String, SoftReference<Bitmap>> mSoftCache;

		public Bitmap getBitmapFromCache(String url) {
			Bitmap bitmap;
			if (url == null) {
				return null;
			}
			// 先从硬引用缓存区中获取
			synchronized (mLruCache) {
				bitmap = mLruCache.get(url);
				if (bitmap != null) {
					// 如果找到的话，把元素移到最近使用的位置，从而保证在LRU算法中是最后被删除
					mLruCache.remove(url);
					mLruCache.put(url, bitmap);
					return bitmap;
				}
			}
			// 如果硬引用缓存区中找不到，到软引用缓存区找
			synchronized (mLruCache) {
				SoftReference<Bitmap> bitmapReference = mSoftCache.get(url);
				if (bitmapReference != null) {
					bitmap = bitmapReference.get();
					if (bitmap != null) {
						// 将图片移回硬缓存
						mLruCache.put(url, bitmap);
						// The put may evict other bitmaps into the soft tier; removing url
						// afterwards leaves this one in the LRU only.
						mSoftCache.remove(url);
						return bitmap;
					} else {
						// The bitmap has been garbage-collected, so the stale entry is dropped.
						mSoftCache.remove(url);
					}
				}
			}
			return null;
		}

		public void remove(String url) {
			synchronized (mLruCache) {
				// Removing from the LRU demotes the bitmap into the soft tier, so the soft removal
				// must come second.
				mLruCache.remove(url);
				mSoftCache.remove(url);
			}
		}

		public void addBitmapToCache(String url, Bitmap bitmap) {
			if (bitmap != null) {
				synchronized (mLruCache) {
					// Replacing an existing url demotes the old bitmap to the soft tier; null
					// bitmaps are skipped because LruCache rejects null values.
					mLruCache.put(url, bitmap);
				}
			}
		}

		public void clearCache() {
			synchronized (mLruCache) {
				mSoftCache.clear();
			}
		}
	}

}
