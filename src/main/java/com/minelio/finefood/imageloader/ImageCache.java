package com.minelio.finefood.imageloader;

import android.graphics.Bitmap;

/**
 * Keyed by image URL; get returns null on a miss.
 */
public interface ImageCache {
	
	/**通过URL得到缓存图片
	 * @param url 图片的URL
	 * @return bitmap对象或者null--没有缓存
	 */
	public Bitmap get(String url);
	
	/**把图片加入到缓存
	 * @param url 图片的URL
	 * @param bitmap bitmap对象
	 */
	public void put(String url, Bitmap bitmap);

}
