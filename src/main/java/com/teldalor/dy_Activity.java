package com.teldalor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Blank full-screen holding screen shown while dy_xtools initialises. It closes itself once the
 * listener reports code 0.
 */
public class dy_Activity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any content is attached to the window, or requestWindowFeature
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
//		设置常亮
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FrameLayout view = (FrameLayout)getWindow().getDecorView();
		FrameLayout pBeginLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutParams = //
	            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		frameLayoutParams.gravity = Gravity.CENTER;
		pBeginLayout.setLayoutParams(frameLayoutParams);
		
		view.addView(pBeginLayout, frameLayoutParams);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setBackgroundColor(Color.WHITE);
		imageView.setColorFilter(Color.WHITE);
		pBeginLayout.addView(imageView);
	    Log.e("====onCreate tools Activity", "====onCreate tools Activity");
	    // The listener is set before init, so a result reported during init is not missed.
	    dy_xtools.setActionListener(mActionListener);
	    dy_xtools.init(this);
	}
	
	/**
	 * Finishing goes through this main-thread Handler, whichever thread calls onInitFinish.
	 */
	private Handler mOpenHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch( msg.what ){
			case 12346:
				// The listener is cleared so a later callback cannot reach this finished activity.
				dy_xtools.setActionListener(null);
				dy_Activity.this.finish();
				
				break;
			}
		}
	};
	
	private dy_xtools.DYActionListener mActionListener = new dy_xtools.DYActionListener() {
        @Override
        public void onInitFinish(int code,String mainActivity) {
        	// A non-zero code leaves the screen open. mainActivity rides along in obj, but the
        	// handler never reads it.
        	if (code == 0) {
				Message message=new Message();
				message.what=12346;
				message.obj=mainActivity;
				mOpenHandler.sendMessage(message);
				return;
			}
        }
    };
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
    	// Every key, back included, is consumed, so only a successful init closes this screen.
    	return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
