package com.huawei.it.xinsheng.lib.widget.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The Class ZoomGestureFrameLayout.
 */
public class ZoomGestureFrameLayout extends FrameLayout{
	
	/** The listener. */
	private IZoomGestureListener mListener;
	
	/** The mode. */
	private int mode = NONE;
	
	/** The old dist. */
	float oldDist;
	
	/** The Constant NONE. */
	private static final int NONE = 0;
	
	/** The Constant DRAG. */
	private static final int DRAG = 1;
	
	/** The Constant ZOOM. */
	private static final int ZOOM = 2;
	
	/**
	 * Instantiates a new zoom gesture frame layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public ZoomGestureFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Instantiates a new zoom gesture frame layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public ZoomGestureFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Instantiates a new zoom gesture frame layout.
	 *
	 * @param context the context
	 */
	public ZoomGestureFrameLayout(Context context) {
		super(context);
		init(context, null);
	}
	
	/**
	 * Initializes the layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	private void init(Context context,AttributeSet attrs){
	}


	/* (non-Javadoc)
	 * @see android.view.ViewGroup#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Masking drops the pointer index, so an added or lifted extra finger matches
		// ACTION_POINTER_DOWN/UP whatever its index.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == ZOOM) {
				float newDist = spacing(event);
				if (mListener != null) {
					// A change of more than 20 px from the starting spacing fires one callback.
					// Resetting mode stops further callbacks until another finger comes down.
					if (newDist - 20 > oldDist) {
						mListener.onZoomOut();
						mode = NONE;
					}
					if(newDist+20<oldDist){
						mListener.onZoomIn();
						mode = NONE;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the zoom, so spacing() is never read in MOVE without a second
		// pointer.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 px do not start a zoom.
			if (oldDist > 10f) {
				mode = ZOOM;
			}
			break;
		}
		// The event is always passed on, so children still get every touch. This layout only
		// watches.
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Spacing.
	 *
	 * @param event the event
	 * @return the float
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Sets the on zoom gesture listener.
	 *
	 * @param listener the new on zoom gesture listener
	 */
	public void setOnZoomGestureListener(IZoomGestureListener listener) {
		mListener = listener;
	}
	
	/**
	 * The listener interface for receiving zoom gesture events.
	 * It is registered with setOnZoomGestureListener.
	 */
	public interface IZoomGestureListener {
		
		/**
		 * On zoom in.
		 */
		void onZoomIn();

		/**
		 * On zoom out.
		 */
		void onZoomOut();
	}


}
