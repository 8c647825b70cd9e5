/* Stand-in for SmartRefreshLayout: around a scrolling child, a pull down from its top asks to refresh, a pull
   up from its end to load more, once until finishRefresh. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
	public interface OnRefreshLoadMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	private OnRefreshLoadMoreListener mListener;
	private boolean mEnableLoadMore = true, mBusy, mAtTop, mAtEnd;
	private float mDownY;

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
		mListener = listener;
	}

	public void setEnableLoadMore(boolean enabled) {
		mEnableLoadMore = enabled;
	}

	/**
	 * Also ends a load-more here; the library ends that only through finishLoadMore.
	 */
	public void finishRefresh() {
		mBusy = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		float dy = e.getY() - mDownY, slop = 50 * getResources().getDisplayMetrics().density;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = e.getY();
			mAtTop = !getChildAt(0).canScrollVertically(-1);
			mAtEnd = !getChildAt(0).canScrollVertically(1);
		} else if (e.getAction() == MotionEvent.ACTION_UP && !mBusy) {
			if (mBusy = dy > slop && mAtTop) mListener.onRefresh();
			else if (mBusy = dy < -slop && mAtEnd && mEnableLoadMore) mListener.onLoadMore();
		}
		super.dispatchTouchEvent(e);
		return true;
	}
}
