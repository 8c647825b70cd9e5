/*
 * Callback for one load: a page of data with a more-pages flag, or an error.
 */
package com.valtalia.weearn.utils.listhelper.inter;

public interface ResponseSender<DATA> {
	void sendData(DATA data, boolean hasMore);

	void sendError(Throwable e);
}
