/* Stand-in for BaseRecyclerViewAdapterHelper: the item type of a row. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
	int getItemType();
}
