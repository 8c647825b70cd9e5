/*
 * The constructor adds a centered, full-size status text before any XML children, so the text is
 * child 0 and the wrapped content is child 1. show with a string id puts that text up and hides
 * the content; show with 0 hides the text and shows the content.
 */
package com.valtalia.weearn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtalia.weearn.R;

/** Shows its content, or a text instead; a tap on the error text retries. */
public class LoadingLayout extends FrameLayout {
	private final TextView mStatus;
	private OnClickListener mOnRetryListener;

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(mStatus = new TextView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mStatus.setGravity(Gravity.CENTER);
	}

	public void setOnRetryListener(OnClickListener listener) {
		mOnRetryListener = listener;
	}

	public void show(int textId) {
		if (textId != 0) mStatus.setText(textId);
		mStatus.setVisibility(textId == 0 ? GONE : VISIBLE);
		// Only the load-error text is tappable; any other state clears the retry click.
		mStatus.setOnClickListener(textId == R.string.load_error ? mOnRetryListener : null);
		getChildAt(1).setVisibility(textId == 0 ? VISIBLE : GONE);
	}
}
