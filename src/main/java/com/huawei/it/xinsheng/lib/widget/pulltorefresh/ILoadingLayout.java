package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Text, image and typeface setters for a loading layout. FlipLoadingLayout sets the last-updated
 * label through it on each refresh.
 */
public interface ILoadingLayout {

	/**
	 * Set the text to display as the label for when the Refresh Event has been completed.
	 * 
	 * @param releaseLabel - CharSequence to display.
	 */
	public void setLastUpdatedLabel(CharSequence releaseLabel);

	/**
	 * Set the Drawable to be used to display above the Text in the header.
	 * 
	 * @param imageDrawable - Drawable to display.
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Set the text to display when in the 'Refreshing' State
	 * 
	 * @param refreshingLabel - CharSequence to display.
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the text to display when in the 'Pull to Refresh' State
	 * 
	 * @param pullLabel - CharSequence to display.
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the text to display when in the 'Release to Refresh' State
	 * 
	 * @param releaseLabel - CharSequence to display.
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the typeface which should be used to the text.
	 */
	public void setTextTypeface(Typeface tf);
	
}
