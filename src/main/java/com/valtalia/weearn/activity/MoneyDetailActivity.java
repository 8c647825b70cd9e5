/*
 * One activity serves two detail screens, told apart by the getMoney boolean extra that only
 * openForGetMoney sets.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtalia.weearn.R;

public class MoneyDetailActivity extends Activity {
	public static void open(Context context) {
		context.startActivity(new Intent(context, MoneyDetailActivity.class));
	}

	public static void openForGetMoney(Context context) {
		context.startActivity(new Intent(context, MoneyDetailActivity.class).putExtra("getMoney", true));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as false, so open and any plain start get the general detail
		// title.
		setTitle(getIntent().getBooleanExtra("getMoney", false) ? R.string.get_money_detail : R.string.money_detail);
	}
}
