/*
 * Loading indicator for a pull-to-refresh view, with two looks chosen by mode. On the start side,
 * an image scales with the pull; while refreshing, it is swapped for a frame-animated progress
 * background and the last-updated label is rewritten. On the end side, a flip image turns 180
 * degrees once release would refresh, and turns back if the pull falls below that point. The base
 * class calls the Impl hooks on each state change, and resetImpl clears both animations and shows
 * the image again.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.utils.TimeUtils;

@SuppressLint({ "ViewConstructor", "NewApi" })
public class FlipLoadingLayout extends LoadingLayout {

	static final int FLIP_ANIMATION_DURATION = 150;

	private final Animation mRotateAnimation, mResetRotateAnimation;
	Context mContext;

	public FlipLoadingLayout(Context context, final PullToRefreshBase.Mode mode,
			final PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// The start side rotates counter-clockwise and the end side clockwise; the reset animation
		// runs the same angle back to 0.
		final int rotateAngle = mode == PullToRefreshBase.Mode.PULL_FROM_START ? -180 : 180;

		mRotateAnimation = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		// setFillAfter keeps the image at its rotated angle after the 150 ms run, until
		// clearAnimation removes it.
		mRotateAnimation.setFillAfter(true);

		mResetRotateAnimation = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mResetRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
		mResetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mResetRotateAnimation.setFillAfter(true);
		mContext = context;
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		if (mMode != PullToRefreshBase.Mode.PULL_FROM_START && imageDrawable != null) {
			final int dHeight = imageDrawable.getIntrinsicHeight();
			final int dWidth = imageDrawable.getIntrinsicWidth();

			final ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();
			// The square side is the larger intrinsic dimension, so the drawable fits at any
			// rotation: 20x40 gives 40x40, translated by (10, 0) and rotated about (20, 20).
			lp.width = lp.height = Math.max(dHeight, dWidth);
			// Apply the newly calculated size to the image view
			mHeaderImage.requestLayout();

			/*
			 * Apply the matrix to make the drawable centered inside the view and rotated
			 */
			mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
			matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f, lp.height / 2f);
			mHeaderImage.setImageMatrix(matrix);
		}
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		if (mMode == PullToRefreshBase.Mode.PULL_FROM_START) {
			// Scale is applied at once, with zero duration, and only up to 1, so pulling further
			// holds the image at full size.
			if (scaleOfLayout <= 1) {
				mHeaderImage.animate().setDuration(0).scaleX(scaleOfLayout).scaleY(scaleOfLayout).start();
			}
		}
	}

	@Override
	protected void pullToRefreshImpl() {
		// Only start reset Animation, we've previously show the rotate anim
		if (mMode == PullToRefreshBase.Mode.PULL_FROM_END && mRotateAnimation == mHeaderImage.getAnimation()) {
			mHeaderImage.startAnimation(mResetRotateAnimation);
		}
	}

	@Override
	protected void refreshingImpl() {
		mHeaderImage.clearAnimation();
		mHeaderImage.setVisibility(View.GONE);

		// The start side expects the progress background to be an AnimationDrawable, whose frames
		// begin here.
		if (mMode == PullToRefreshBase.Mode.PULL_FROM_START) {
			((AnimationDrawable) mHeaderProgress.getBackground()).start();
		}
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderProgress.setWillNotDraw(false);
		setUpdateTime();
	}

	private void setUpdateTime() {
		String label = TimeUtils.getUpdateTime();

		if (refreshView != null) {
			// The label goes to the proxy obtained with (true, false), and nothing is written when
			// refreshView is null.
			ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(true, false);
			proxy.setLastUpdatedLabel(mContext.getString(R.string.last_updated_text) + label);
		}
	}

	@Override
	protected void releaseToRefreshImpl() {
		if (mMode == PullToRefreshBase.Mode.PULL_FROM_END) {
			mHeaderImage.startAnimation(mRotateAnimation);
		}
	}

	@Override
	protected void resetImpl() {
		// Clearing the animation also drops the filled-after rotation, so the flip image returns
		// to 0 degrees.
		mHeaderImage.clearAnimation();
		mHeaderProgress.clearAnimation();
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getDefaultDrawableResId() {
		int defaultDrawableResId = R.drawable.loading_pet_1;
		if (mMode == PullToRefreshBase.Mode.PULL_FROM_END) {
			defaultDrawableResId = R.drawable.default_ptr_flip;
		}
		return defaultDrawableResId;
	}

	// Angles: end side 180 when vertical and 90 when horizontal; start side 0 when vertical and
	// 270 when horizontal; any other mode 0.
	private float getDrawableRotationAngle() {
		float angle = 0f;
		switch (mMode) {
		case PULL_FROM_END:
			if (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
				angle = 90f;
			} else {
				angle = 180f;
			}
			break;

		case PULL_FROM_START:
			if (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
				angle = 270f;
			} else {
				// Rotation should be 0
			}
			break;
		default:
			break;
		}
		return angle;
	}

	@Override
	protected int getDefaultProgressResId() {
		return R.drawable.loading_pet;
	}
}
