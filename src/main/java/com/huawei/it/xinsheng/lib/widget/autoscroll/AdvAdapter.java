/*
 * Base pager adapter that shows one full-size ImageView per page and lets subclasses fill it
 * through bindView. In infinite-loop mode it reports a huge page count and folds each pager
 * position back onto the real item index. The adapter itself is the click listener for every page.
 */
package com.huawei.it.xinsheng.lib.widget.autoscroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.it.xinsheng.autoviewpager.RecyclingPagerAdapter;

public abstract class AdvAdapter extends RecyclingPagerAdapter implements View.OnClickListener {
	private boolean mIsInfiniteLoop;
	private int mSize;

	public AdvAdapter(int size, boolean isInfiniteLoop) {
		mSize = size;
		mIsInfiniteLoop = isInfiniteLoop;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = createItemView(container.getContext());
		}
		// The cast assumes every recycled view came from createItemView, so pages must stay
		// ImageViews.
		bindView((ImageView)convertView, getPosition(position));
		convertView.setOnClickListener(this);
		return convertView;
	}

	private View createItemView(Context context) {
		ImageView iv = new ImageView(context);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		return iv;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE gives the pager so many pages that the user never reaches the end in
		// loop mode.
		return mIsInfiniteLoop ? Integer.MAX_VALUE : mSize;
	}

	/**
	 * get really position
	 */
	public int getPosition(int position) {
		// With 5 items, pager position 12 maps to item 2; mSize must be above zero whenever
		// looping is on.
		return mIsInfiniteLoop ? position % mSize : position;
	}

	protected abstract void bindView(ImageView imageView, int position);
}
