/*
 * Subclasses supply the request Observable for a page number; load subscribes to it and hands the
 * page's list and hasNextPage flag, or the error, to the sender.
 */
package com.valtalia.weearn.utils.listhelper.impl.model;

import android.content.Context;

import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import io.reactivex.Observable;

public abstract class HttpListDataModel<DATA> {
	public HttpListDataModel(Context context) {
	}

	public abstract Observable<? extends Page> getObservable(ResponseSender<DATA> responseSender, int page);

	public void load(ResponseSender<DATA> sender, int page) {
		getObservable(sender, page).subscribe(p -> sender.sendData((DATA) p.list, p.hasNextPage), sender::sendError);
	}
}
