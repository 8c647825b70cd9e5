/*
 * Shows, in a bare full-screen WebView, the page whose URL openForNotice puts in the url extra of
 * the starting intent; a start without that extra hands null to loadUrl.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class AgentWebActivity extends Activity {
	public static void openForNotice(Context context, String url) {
		context.startActivity(new Intent(context, AgentWebActivity.class).putExtra("url", url));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
