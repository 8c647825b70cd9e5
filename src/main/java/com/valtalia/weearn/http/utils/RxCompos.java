/*
 * Wraps a Page stream so the request runs on the IO scheduler, a page whose code is not 0 becomes
 * an error carrying its msg, and results arrive on the Android main thread.
 */
package com.valtalia.weearn.http.utils;

import com.valtalia.weearn.bean.Page;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxCompos {
	public static <T extends Page> ObservableTransformer<T, T> getBELoginCompos() {
		return upstream -> upstream.subscribeOn(Schedulers.io()).map(page -> {
			if (page.code != 0) throw new Exception(page.msg);
			return page;
		}).observeOn(AndroidSchedulers.mainThread());
	}
}
