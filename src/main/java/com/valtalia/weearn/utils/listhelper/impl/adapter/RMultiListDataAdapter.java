/*
 * Adapter base whose onGetData takes each delivered page: a refresh clears the rows first, any
 * other page is appended, and the whole list is redrawn either way.
 */
package com.valtalia.weearn.utils.listhelper.impl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class RMultiListDataAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T> {
	public RMultiListDataAdapter(List<T> datas) {
		super(datas);
	}

	public void onGetData(List<T> datas, boolean isRefresh) {
		if (isRefresh) mData.clear();
		mData.addAll(datas);
		notifyDataSetChanged();
	}
}
