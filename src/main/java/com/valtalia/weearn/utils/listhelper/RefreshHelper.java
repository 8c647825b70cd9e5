/*
 * Couples a pull-to-refresh list with its loading overlay and a paged data model. Refresh and
 * pull-down ask for page 1, and pull-up asks for the page after the last one delivered; the model
 * replies through sendData or sendError. A reply to page 1 replaces the rows, and any later page
 * appends to them. setDataModel and setDataAdapter must both run before the first load.
 */
package com.valtalia.weearn.utils.listhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.utils.listhelper.impl.adapter.RMultiListDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;

public class RefreshHelper<DATA> implements ResponseSender<DATA>, SmartRefreshLayout.OnRefreshLoadMoreListener {
	private final LoadingLayout mLoadingLayout;
	private final SmartRefreshLayout mRefreshLayout;
	private HttpListDataModel<DATA> mDataModel;
	private RMultiListDataAdapter mAdapter;
	/**
	 * mLoadingPage is the page asked for and becomes mPage only on success, so after page 2 a
	 * failed page 3 leaves mPage at 2 and the next pull-up asks for 3 again.
	 */
	private int mPage, mLoadingPage;

	public RefreshHelper(Context context, LoadingLayout loadingLayout, SmartRefreshLayout refreshLayout) {
		mLoadingLayout = loadingLayout;
		mRefreshLayout = refreshLayout;
		refreshLayout.setOnRefreshLoadMoreListener(this);
		loadingLayout.setOnRetryListener(v -> refresh());
	}

	public void setDataModel(HttpListDataModel<DATA> dataModel) {
		mDataModel = dataModel;
	}

	public void setDataAdapter(RMultiListDataAdapter adapter) {
		((RecyclerView) mRefreshLayout.getChildAt(0)).setAdapter(mAdapter = adapter);
	}

	public void refresh() {
		if (mAdapter.getData().isEmpty()) mLoadingLayout.show(R.string.loading);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		mDataModel.load(this, mLoadingPage = 1);
	}

	@Override
	public void onLoadMore() {
		mDataModel.load(this, mLoadingPage = mPage + 1);
	}

	@Override
	public void sendData(DATA data, boolean hasMore) {
		mAdapter.onGetData((java.util.List) data, (mPage = mLoadingPage) == 1);
		mRefreshLayout.finishRefresh();
		mRefreshLayout.setEnableLoadMore(hasMore);
		// An empty list shows the empty text; otherwise 0 hides the text and shows the content.
		mLoadingLayout.show(mAdapter.getData().isEmpty() ? R.string.empty : 0);
	}

	@Override
	public void sendError(Throwable e) {
		mRefreshLayout.finishRefresh();
		if (mAdapter.getData().isEmpty()) mLoadingLayout.show(R.string.load_error);
	}
}
