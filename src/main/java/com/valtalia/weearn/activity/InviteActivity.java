/*
 * An activity with no content of its own, opened through a static helper that builds its intent.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class InviteActivity extends Activity {
	public static void open(Context context) {
		context.startActivity(new Intent(context, InviteActivity.class));
	}
}
