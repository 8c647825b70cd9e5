package com.teldalor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取assets属性文件
 */
public class dy_assetProperty{
	 String filepath = "";
	 Context context  ;
		Properties prop =null;
		public  dy_assetProperty(Context con,String path)
		{
			context = con;
			filepath = path;
			// prop is always null here, so the file is read once per instance.
			if(  prop == null )
			{
				prop =  getAssetsProperty( context , filepath );
			}
		}

		public   String getConfig( String key, String defval)
		{
			// When loading failed, every key returns defval.
			if(  prop != null )
				return prop.getProperty( key, defval);
			else
				return defval;
		}
		public static Properties getAssetsProperty(Context context , String strFile) {
			Properties prop = null;
			try {
				prop = new Properties();
				InputStreamReader is = new InputStreamReader(context.getAssets().open(
						strFile), "UTF-8");
				prop.load(is);
				is.close();
			} catch (Exception e) {
				Log.e("AssetProperty",e.toString());
				// A missing or unreadable file gives null, not an empty Properties.
				return null;
			}
			return prop;
		}

	/**
	 * 递归遍历assets目录下的文件
	 * 
	 * @param context
	 *            Context
	 * @param oldPath
	 *            String assets中的路径，空字符串为根目录
	 */

	public static  void getAssetsAllAudio(final Context context ,final String oldPath)
	{   
		try {

			Log.e("=====文件:"+oldPath, "=====文件:"+oldPath );
			String[] filenames = context.getAssets().list(oldPath);
			
			// list() returns an empty array for a file and for an empty folder alike, so both end
			// the recursion here.
			if (filenames.length > 0) {
				
				for (String file_name : filenames) {
					// At the root no separator is prefixed, so paths stay relative to assets.
					if (oldPath.equals("")) {
						
							getAssetsAllAudio(context, file_name);
					}else
					{
						getAssetsAllAudio(context, oldPath+File.separator +file_name);//文件名 + 子文件名
					}
				}
			} else {
				if (oldPath.endsWith(".mp3")||oldPath.endsWith(".ogg"))
				{//是音频文件
				 
				}
				return;
			}

		} catch (Exception e) {
				e.printStackTrace();
		}
	}

}
