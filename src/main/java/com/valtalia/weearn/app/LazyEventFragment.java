/*
 * Runs lazyLoad at most once per instance, the first time the fragment is both marked visible to
 * the user and has a view; the visibility hint and activity creation can come in either order, so
 * both call the same check.
 */
package com.valtalia.weearn.app;

import android.os.Bundle;

public abstract class LazyEventFragment extends EventFragment {
	private boolean mLoaded;

	protected abstract void lazyLoad();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		tryLazyLoad();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tryLazyLoad();
	}

	private void tryLazyLoad() {
		if (!mLoaded && getUserVisibleHint() && getView() != null) {
			mLoaded = true;
			lazyLoad();
		}
	}
}
