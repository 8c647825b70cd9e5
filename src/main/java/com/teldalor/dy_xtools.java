/*
 * Starts the activity whose class name the MainActivity key of an asset properties file gives,
 * then reports to one static listener, if set, code 0 on success or 1 when looking up or starting
 * that class throws.
 */
package com.teldalor;

import android.app.Activity;
import android.content.Intent;

public class dy_xtools {
	public interface DYActionListener {
		void onInitFinish(int code, String mainActivity);
	}

	static String CONFIG_FILE = "dy_config.properties";
	private static DYActionListener sActionListener;

	public static void setActionListener(DYActionListener listener) {
		sActionListener = listener;
	}

	public static void init(Activity activity) {
		String mainActivity = new dy_assetProperty(activity, CONFIG_FILE).getConfig("MainActivity", "");
		int code = 0;
		try {
			activity.startActivity(new Intent(activity, Class.forName(mainActivity)));
		} catch (Exception e) {
			code = 1;
		}
		if (sActionListener != null)
			sActionListener.onInitFinish(code, mainActivity);
	}
}
