/*
 * Row of dot images, centred, that marks which page of a pager is current. initIndecator rebuilds
 * all dots and must run first; updateIndecator then only swaps the background and size of the old
 * and new current dot. The drawable ids, sizes and margin set by the six-argument initIndecator
 * stay in effect for later rebuilds and updates.
 */
package com.huawei.it.xinsheng.lib.widget.autoscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.it.xinsheng.lib.widget.R;

public class ViewPagerStaticIndecator extends LinearLayout {

	private int currentIndex;
	private int dotResId =R.drawable.as_new_slide_nav;
	private int dotOnResId =R.drawable.as_new_slide_nav_on;
	/**
	 * Sizes and margin are raw pixels, since they go straight into LayoutParams without density
	 * scaling.
	 */
	private int dotSize =12;
	private int dotOnSize =12;
	private int dotMargin = 10;

	public ViewPagerStaticIndecator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ViewPagerStaticIndecator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ViewPagerStaticIndecator(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		setGravity(Gravity.CENTER);
	}

	public void initIndecator(int count, int currentIndex,int dotResId,int dotOnResId,int dotSize,int dotOnSize) {
		this.dotResId = dotResId;
		this.dotOnResId = dotOnResId;
		this.dotSize = dotSize;
		this.dotOnSize = dotOnSize;
		// The margin comes from a dimension resource only on this path; the two-argument version
		// keeps whatever margin was last set, starting at 10.
		dotMargin = getResources().getDimensionPixelSize(R.dimen.pager_indicator_dot_margin);
		this.initIndecator(count,currentIndex);
	}

	/**
	 * An index outside 0 to count minus one leaves every dot unhighlighted.
	 */
	public void initIndecator(int count, int currentIndex) {
		removeAllViews();
		this.currentIndex = currentIndex;

		for (int i = 0; i < count; i++) {
			ImageView image = new ImageView(getContext());
			LinearLayout.LayoutParams lp;
			if (i == currentIndex) {
				image.setBackgroundResource(dotOnResId);
				lp = new LinearLayout.LayoutParams(dotOnSize, dotOnSize);
			} else {
				lp = new LinearLayout.LayoutParams(dotSize, dotSize);
				image.setBackgroundResource(dotResId);
			}
			// Every dot gets a left margin, including the first, so the row is shifted right by
			// one margin.
			lp.leftMargin = dotMargin;
			image.setLayoutParams(lp);
			addView(image);
		}
	}

	public void updateIndecator(int index) {
    	LinearLayout.LayoutParams lp;

		// Both currentIndex and index must name existing dots; getChildAt returns null for any
		// other index.
		View oldIndicateImage = getChildAt(currentIndex);
		oldIndicateImage.setBackgroundResource(dotResId);
		lp = (LayoutParams) oldIndicateImage.getLayoutParams();
		// Resizing in place reuses the existing LinearLayout params instead of creating new ones.
		lp.width = lp.height = dotSize;
		oldIndicateImage.setLayoutParams(lp);
	
		View newIndicateImage = getChildAt(index);
		newIndicateImage.setBackgroundResource(dotOnResId);
		lp = (LayoutParams) newIndicateImage.getLayoutParams();
		lp.width = lp.height = dotOnSize;
		newIndicateImage.setLayoutParams(lp);

		// Recording the new index lets the next call reset this dot.
		currentIndex = index;
	
	}

}
