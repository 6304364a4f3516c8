/*
 * A horizontally scrolling row of text tabs with one selected index. setTabs rebuilds the row by
 * inflating one item per string, each tagged with its index and routed to this view's onClick.
 * updateItemState restyles every item from currentIndex and scrolls the row to one end.
 * currentIndex is shared by click handling, the public setters and the saved instance state, and
 * each path ends with updateItemState.
 */
package com.huawei.it.xinsheng.lib.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.interfaces.TabItemClickListener;
import com.huawei.it.xinsheng.lib.widget.utils.ResUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HorizontalTabLabel extends HorizontalScrollView implements View.OnClickListener {
	/**
	 * Also the colour every new item starts with in attachItemView, before updateItemState greys
	 * the unselected ones.
	 */
	private int indicatorColor;
	private int unselectedColor;
	/**
	 * Not range-checked; a value matching no child leaves every item styled as unselected.
	 */
	private int currentIndex;
	private LinearLayout linearLayout;
	private int underlineColor;
	/**
	 * Read only in updateItemState, so setShowIndicator takes effect at the next restyle, such as
	 * setTabs, a click or setCurrentIndex.
	 */
	private boolean showIndicator = false;
	private TabItemClickListener itemClickListener;

	public HorizontalTabLabel(Context context) {
		super(context);
		initView(context, null);
	}

	public HorizontalTabLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public HorizontalTabLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	/**
	 * indicatorColor is applied to the selected tab and unselectedColor to all others; see
	 * updateItemState.
	 */
	private void initView(Context context, AttributeSet attrs) {
		indicatorColor = Color.parseColor("#333333");
		underlineColor = Color.parseColor("#f26f22");
		unselectedColor = Color.parseColor("#999999");
		linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The inner row is the scroll view's single child; every tab item is added to it.
		addView(linearLayout);
	}
	/**
	 * layoutParames picks WRAP_CONTENT, items sized to their text and the row scrolls, or
	 * MATCH_PARENT, items share the width equally. currentIndex is kept, so a shorter list may
	 * leave no item selected.
	 */
	public void setTabs(String[] tabs,int layoutParames) {
		if (tabs == null) {
			throw new IllegalArgumentException("tab can`t null");
		}
		// Old items are dropped first so repeated calls replace the row instead of appending to
		// it.
		if (linearLayout.getChildCount() > 0) {
			linearLayout.removeAllViews();
		}
		for (int i = 0; i < tabs.length; i++) {
			attachItemView(i, tabs[i],layoutParames);
		}
		updateItemState();
	}
	private void attachItemView(int index, String itemValue,int lp) {
		LinearLayout ll = (LinearLayout) ResUtils.inflate(getContext(), R.layout.horizontal_tab_layout, linearLayout,
				false);
		// Ids are used here, but updateItemState reaches these views by position, so the item
		// layout must put the text at child 0 and the line at child 1.
		TextView tv = (TextView) ll.findViewById(R.id.tv1);
		View lineView = ll.findViewById(R.id.line);
		LinearLayout.LayoutParams params = null;
		if(lp==ViewGroup.LayoutParams.WRAP_CONTENT){
		   params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
			setFillViewport(false);
		}else if(lp==ViewGroup.LayoutParams.MATCH_PARENT){
		    // Zero width with weight 1 splits the row evenly, e.g. 3 tabs in 300 px get 100 px
		    // each; the padding is cleared so it does not eat into each share.
		    params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1);
			tv.setPadding(0,0,0,0);
			setFillViewport(true);
		}

		tv.setText(itemValue);
		tv.setTextColor(indicatorColor);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
		lineView.setBackgroundColor(underlineColor);
		// onClick reads this index back with an int cast.
		ll.setTag(index);
		ll.setOnClickListener(this);
		linearLayout.addView(ll, params);
	}

	private void updateItemState() {
		int childCount = linearLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ViewGroup itemVG = (ViewGroup) linearLayout.getChildAt(i);
			View lineV = itemVG.getChildAt(1);
			TextView itemTv = (TextView) itemVG.getChildAt(0);
			TextPaint paint = itemTv.getPaint();
			if (i == currentIndex) {
				// INVISIBLE rather than GONE keeps the line's space, so items do not change height
				// when selection moves.
				lineV.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
				itemTv.setTextColor(indicatorColor);
				paint.setFakeBoldText(true);
			}else{
				itemTv.setTextColor(unselectedColor);
				lineV.setVisibility(INVISIBLE);
				paint.setFakeBoldText(false);
			}
		}
		// Scrolls to an end, not to the item: with 6 tabs, index 3 or more goes fully right, 0 to
		// 2 fully left; with one tab, index 0 goes right.
		if (currentIndex >= childCount / 2) {
			fullScroll(View.FOCUS_RIGHT);
		}
		else{
			fullScroll(View.FOCUS_LEFT);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		// The clicked view is an item root, whose tag is its index.
		int index = (int) view.getTag();
		// Reselecting the current tab does nothing; the listener is called before the items are
		// restyled.
		if (index != currentIndex) {
			currentIndex = index;
			if (itemClickListener != null) {
				itemClickListener.onTabClick(index, view);
			}
			updateItemState();
		}
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.currentPosition = currentIndex;
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Expects the SavedState produced by onSaveInstanceState above.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentIndex = savedState.currentPosition;
		updateItemState();
	}

	/**
	 * Parcels only the selected index next to the superclass state; the tab texts are not saved.
	 */
	static class SavedState extends BaseSavedState {
		int currentPosition;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(currentPosition);
		}

		/**
		 * Rebuilds SavedState through the private Parcel constructor, which reads the index in the
		 * same order writeToParcel wrote it.
		 */
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
	public void setShowIndicator(boolean show) {
		showIndicator = show;
	}

	public int getCurrentPosition() {
		return currentIndex;
	}

	public void setTabClickListener(TabItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * No range check and no listener call; e.g. setCurrentIndex(2) restyles item 2 without firing
	 * onTabClick.
	 */
	public void setCurrentIndex(int index) {
		currentIndex = index;
		updateItemState();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		updateItemState();
	}

	/**
	 * Resets the three colours to the initView defaults and the background to white, then
	 * restyles.
	 */
	public void updateMode(boolean isDay) {
		indicatorColor = Color.parseColor("#333333");
		unselectedColor = Color.parseColor("#999999");
		underlineColor = Color.parseColor("#f26f22");
		setBackgroundColor(getResources().getColor(R.color.white));
		updateItemState();
	}
}
