/*
 * Header view for a pull-to-refresh list, showing a scaling frame animation, a tip and a
 * last-updated time. Construction inflates the layout, removes the inner padding, puts the frame
 * animation in the image's background and writes the current update time. During a drag,
 * pullProgress scales the image and pullToRefresh switches the tip to the release label.
 * refreshing plays the frames, and reset stops them and restores the first frame, the time and the
 * pull label.
 */
package com.huawei.it.xinsheng.lib.widget.newrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.R;
import com.huawei.it.xinsheng.lib.widget.newrefresh.interfaces.IRefreshStatus;
import com.huawei.it.xinsheng.lib.widget.utils.ResUtils;
import com.huawei.it.xinsheng.lib.widget.utils.TimeUtils;

public class HeaderRefreshView extends FrameLayout implements IRefreshStatus {

  private TextView mTvTime;
  private TextView mTvTip;
  private ImageView mIvAnime;
  private AnimationDrawable mAnimeDrawable;

  public HeaderRefreshView(Context context) {
    this(context, null);
  }

  public HeaderRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    ResUtils.inflate(getContext(), R.layout.pull_to_refresh_header_vertical, this);
    findViewById(R.id.fl_inner).setPadding(0, 0, 0, 0);
    mIvAnime = (ImageView) findViewById(R.id.pull_to_refresh_image);
    // The image content is cleared so that only the background frame animation is drawn.
    mIvAnime.setImageBitmap(null);
    mAnimeDrawable = (AnimationDrawable) getResources().getDrawable(
        R.drawable.loading_pet);
    mIvAnime.setBackgroundDrawable(mAnimeDrawable);

    mTvTime = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
    mTvTime.setVisibility(View.VISIBLE);

    mTvTip = (TextView) findViewById(R.id.pull_to_refresh_text);
    mTvTip.setText(getResources().getString(
        R.string.pull_to_refresh_pull_label));

    setUpdateTime();
  }

  @Override
  public void reset() {
    mAnimeDrawable.stop();
    // stop leaves the drawable on whatever frame it reached, so selecting frame 0 shows the
    // starting picture for the next pull.
    mAnimeDrawable.selectDrawable(0);
    setUpdateTime();
    mTvTip.setText(getResources().getString(R.string.pull_to_refresh_pull_label));
  }

  private void setUpdateTime() {
    String time = TimeUtils.getUpdateTime();
    mTvTime.setText(getContext().getString(R.string.last_updated_text) + time);
  }

  @Override
  public void refreshing() {
    mAnimeDrawable.start();
  }

  @Override
  public void pullToRefresh() {
    mTvTip.setText(getResources().getString(
        R.string.pull_to_refresh_release_label));
  }

  @Override
  public void releaseToRefresh() {

  }

  @Override
  public void pullProgress(float pullDistance, float pullProgress) {
    // The image grows with the drag up to full size; for example, 0.5 shows it at half size.
    // Progress above 1 leaves the last scale in place, and duration 0 applies each scale at once.
    if (pullProgress <= 1) {
      mIvAnime.animate().setDuration(0).scaleX(pullProgress)
          .scaleY(pullProgress).start();
    }
  }

  @Override
  public View toView() {
    return this;
  }

}
