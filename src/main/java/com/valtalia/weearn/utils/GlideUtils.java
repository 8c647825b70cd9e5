/*
 * Loads the image at a URL into an ImageView through Glide's default request.
 */
package com.valtalia.weearn.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {
	public static void loadNotice(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}
}
