/* Stand-in for BaseRecyclerViewAdapterHelper: an adapter with a layout per item type and row clicks. */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseQuickAdapter<T extends MultiItemEntity> extends RecyclerView.Adapter<BaseViewHolder> {
	public interface OnItemClickListener {
		void onItemClick(BaseQuickAdapter adapter, View view, int position);
	}

	protected final List<T> mData;
	private final SparseIntArray mLayouts = new SparseIntArray();
	private OnItemClickListener mOnItemClickListener;

	public BaseQuickAdapter(List<T> data) {
		// Kept as passed, even null, where the library replaces a null list with an empty one.
		mData = data;
	}

	public List<T> getData() {
		return mData;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	protected void addItemType(int type, int layoutResId) {
		mLayouts.put(type, layoutResId);
	}

	protected abstract void convert(BaseViewHolder helper, T item);

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public int getItemViewType(int position) {
		return mData.get(position).getItemType();
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayouts.get(viewType), parent, false));
		// Calls the listener unchecked, while the library skips taps when none is set.
		holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
		return holder;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		convert(holder, mData.get(position));
	}
}
