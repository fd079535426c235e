package com.briterel.heshanghui.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Extends Serializable so a loader instance can be passed around in a Bundle or Intent.
 */
public interface ImageLoader extends Serializable{
	void displayImage(Context context, String path, ImageView imageView, boolean isCache,int type);



	void displayImage(Context context, int path, ImageView imageView);

	/**
	 * 加载gif,GlideImageLoader中使用Glide加载，所有需要传context对象。
	 */
	void displayGif(Context context, String path, ImageView imageView);


	void clearMemoryCache();


	void displayRoundImage(Context contex, String url, int radius, ImageView iv);

	/**
	 * 实现图片圆角显示
	 * @param context
	 * @param url
	 * @param round
	 * @param iv
	 * @param isLeftTop
	 * @param isRightTop
	 * @param isLeftBottom
	 * @param isRightBottom
     */
	void displayRoundImage1(Context context, String url, int round, ImageView iv, boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBottom);


}
