/* Stand-in for BaseRecyclerViewAdapterHelper: a row's views. */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
	BaseViewHolder(View view) {
		super(view);
	}

	/**
	 * Returns void here; the library returns the holder for chaining.
	 */
	public void setText(int viewId, CharSequence value) {
		((TextView) getView(viewId)).setText(value);
	}

	public <T extends View> T getView(int viewId) {
		return itemView.findViewById(viewId);
	}
}
