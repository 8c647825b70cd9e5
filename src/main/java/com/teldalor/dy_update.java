package com.teldalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class dy_update {

	/**
	 * One shared instance, created when the class loads.
	 */
	private static dy_update instance = new dy_update();

	public static dy_update getInstance() {
		return instance;
	}

	/**
	 * Shows a non-cancelable 0 to 100 dialog titled tip, downloads url on a background task, then
	 * hands the file to the package installer.
	 */
	public void runDownload(Activity context, String url, String tip) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(tip);
		progressDialog.setMessage("正在更新...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();
		WindowManager.LayoutParams wl = progressDialog.getWindow().getAttributes();
		wl.alpha = 0.8f;
		wl.gravity = Gravity.CENTER;
		wl.dimAmount = 0;
		progressDialog.getWindow().setAttributes(wl);
		new DownloadAPK(context, progressDialog).execute(url);
	}

	private class DownloadAPK extends AsyncTask<String, Integer, String> {
		/**
		 * Held weakly so a running download does not keep the activity alive.
		 */
		WeakReference<Activity> mActivityWeakRef;
		ProgressDialog progressDialog;
		File file;

		public DownloadAPK(Activity context, ProgressDialog progressDialog) {
			mActivityWeakRef = new WeakReference<Activity>(context);
			this.progressDialog = progressDialog;
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream inStream = null;
			FileOutputStream outStream = null;
			String rs = null;

			try {
				URL url = new URL(params[0]);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5000);
				int downLoadFileSize = conn.getContentLength();// 根据响应获取文件大小
				inStream = new BufferedInputStream(conn.getInputStream());
				// Every download goes to this same path and overwrites the previous file.
				String fileEnd = "magkare/action.apk";
				String name = Environment.getExternalStorageDirectory().getPath()
						+ "/" + fileEnd;

				file = new File(name);
				if (!file.exists()) {
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					file.createNewFile();
				}
				outStream = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				long byteSum = 0;// 记录下载的大小
				int byteRead = 0;// 每次读取的大小
				while ((byteRead = inStream.read(buffer)) != -1) {
					byteSum += byteRead;// 记录下载的大小
					// Skipped when the server sends no length, which arrives as -1. Example: 2048
					// of 8192 bytes read gives 25. byteSum is a long, so the product cannot
					// overflow int past about 21 MB.
					if (downLoadFileSize > 0) publishProgress((int) ((byteSum * 100L) / downLoadFileSize));// 更新进度条
					outStream.write(buffer, 0, byteRead);// 写入文件
					outStream.flush();
				}
				// rs is always null. The outcome is carried by file instead.
				rs = null;
			} catch (IOException e) {
				e.printStackTrace();
				// Clearing file makes openFile skip the install step after a failed download.
				file = null;
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return rs;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// This runs on the main thread, and only after the background work has finished.
			openFile(file);
			progressDialog.dismiss();
		}

		private void openFile(final File file) {
			if (file != null) {
				Activity act = null;
				if (mActivityWeakRef != null) {
					act = mActivityWeakRef.get();
				}
				if (act != null) {
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							 // The reference is read again because the activity may be gone by the
							 // time this runnable runs.
							 Activity act = null;
							 if (mActivityWeakRef != null) {
							 act = mActivityWeakRef.get();
							 }
								if (act != null) {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									Uri uri = Uri.fromFile(file);
									intent.setDataAndType(uri, "application/vnd.android.package-archive");
									act.startActivity(intent);
								}
						}
					});
				}

				Log.e("=====下载完成,准备安装", "=====下载完成,准备安装");
			}
		}


	}
}
