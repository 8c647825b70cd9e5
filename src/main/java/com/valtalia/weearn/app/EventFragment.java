/*
 * Base fragment that keeps itself on the default event bus while its view exists. Subclasses
 * override the one-argument onCreateView and call super there to register, then call setBKView to
 * inflate and bind their layout. The framework onCreateView returns the view that setBKView
 * stored, or null if it was never called.
 */
package com.valtalia.weearn.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.simple.eventbus.EventBus;

public class EventFragment extends Fragment {
	protected Context mContext;
	private View mRootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		onCreateView(savedInstanceState);
		return mRootView;
	}

	protected void onCreateView(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
	}

	protected void setBKView(int layoutId) {
		ButterKnife.bind(this, mRootView = LayoutInflater.from(mContext).inflate(layoutId, null));
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}
