/*
 * Footer view for a pull-to-refresh list. It shows a flip arrow, a loading image and a tip text,
 * and switches between them as the owner calls the IRefreshStatus state methods. The constructor
 * inflates the layout and builds two 150 ms rotate animations around the arrow's centre: one flips
 * it to -180 degrees and the other returns it to 0. Both animations hold their end position.
 * pullToRefresh and releaseToRefresh play these animations on the arrow. refreshing swaps the
 * arrow for a frame animation, and reset restores the idle arrow and text. pullProgress does
 * nothing here.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.newrefresh.interfaces.IRefreshStatus;
import com.huawei.it.xinsheng.lib.widget.utils.ResUtils;

public class CardFooterRefreshView extends FrameLayout implements IRefreshStatus {


  private static final Interpolator ANIMATION_INTERPOLATOR =
      new DecelerateInterpolator();
  private static final int ANIMATION_DURATION = 150;

  private ImageView mIvRefresh;
  private ImageView mIvLoading;
  private TextView mTvReFreshTip;
  /**
   * Flip animation. releaseToRefresh compares the arrow's current animation against this exact
   * instance to decide whether to play the reverse, so it must stay one shared object.
   */
  private Animation mRotateAnimation;
  private Animation mResetRotateAnimation;

  public CardFooterRefreshView(Context context) {
    this(context, null);
  }

  public CardFooterRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    initView(context);
    initAnimation();
  }

  private void initView(Context context) {
    ResUtils.inflate(context, R.layout.layout_card_footer_refresh, this);
    mIvRefresh = (ImageView) findViewById(R.id.iv_drag);
    mIvLoading = (ImageView) findViewById(R.id.iv_loading);
    mTvReFreshTip = (TextView) findViewById(R.id.tv_refresh_tip);
  }

  private void initAnimation() {
    mRotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
    mRotateAnimation.setDuration(ANIMATION_DURATION);
    // Fill-after keeps the arrow at -180 degrees once the flip ends, instead of letting it snap
    // back to 0.
    mRotateAnimation.setFillAfter(true);

    mResetRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    mResetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
    mResetRotateAnimation.setFillAfter(true);
    mResetRotateAnimation.setDuration(ANIMATION_DURATION);
  }

  @Override
  public void pullProgress(float pullDistance, float pullProgress) {

  }

  @Override
  public void reset() {
    clearAnimation();
    // The arrow drawable is reloaded because refreshing() sets it to null.
    mIvRefresh.setImageDrawable(getResources().getDrawable(R.drawable.default_ptr_flip));
    mTvReFreshTip.setText(getContext().getResources().getString(R.string.refresh_footer_start_tip));
    mIvLoading.setVisibility(View.GONE);
    mIvRefresh.setVisibility(View.VISIBLE);
  }

  @Override
  public void refreshing() {
    clearAnimation();
    mIvLoading.setVisibility(View.VISIBLE);
    mIvRefresh.setVisibility(View.GONE);
    mIvRefresh.setImageDrawable(null);
    // Starts the loading frame animation 100 ms later. The cast throws ClassCastException if the
    // loading image's drawable is not an AnimationDrawable.
    mIvLoading.postDelayed(new Runnable() {

      @Override
      public void run() {
        AnimationDrawable drawable = (AnimationDrawable) mIvLoading.getDrawable();
        drawable.start();
      }
    }, 100);
    mTvReFreshTip.setText(getContext().getResources().getString(R.string.refresh_footer_loading_tip));
  }

  @Override
  public void pullToRefresh() {
    mIvRefresh.clearAnimation();
    if (null == mIvRefresh.getAnimation() || mIvRefresh.getAnimation() == mResetRotateAnimation) {
      mIvRefresh.startAnimation(mRotateAnimation);
    }
    mIvLoading.setVisibility(View.GONE);
    mIvRefresh.setVisibility(View.VISIBLE);
    // In this state the text shows the release tip, while releaseToRefresh shows the start tip.
    mTvReFreshTip.setText(getContext().getResources().getString(R.string.refresh_footer_release_tip));
  }

  @Override
  public void releaseToRefresh() {
    mIvLoading.setVisibility(View.GONE);
    mIvRefresh.setVisibility(View.VISIBLE);
    mTvReFreshTip.setText(getContext().getResources().getString(R.string.refresh_footer_start_tip));
    // Reverses the arrow only when the flip is its current animation, so an arrow that was never
    // flipped is not rotated from -180 to 0.
    if (mRotateAnimation == mIvRefresh.getAnimation()) {
      mIvRefresh.startAnimation(mResetRotateAnimation);
    }
  }

  @Override
  public View toView() {
    return this;
  }
}
