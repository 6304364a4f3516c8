/*
 * ListView that paints a separate title view over its top edge as a pinned section header. The
 * title view is never added as a child: it is measured in onMeasure, laid out at the top in
 * onLayout and drawn after the rows in dispatchDraw. On every scroll the type of the row after the
 * first visible one decides the header's state; a title-type row there pushes the header up with
 * the first row's bottom edge. The adapter must implement PinnedHeaderAdapter, which fills the
 * header for a given position.
 */
package com.huawei.it.xinsheng.lib.widget.fixedtitlelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FixedTitleListView extends ListView implements AbsListView.OnScrollListener {
    private View mTitleView;
    private PinnedHeaderAdapter mAdapter;
    /**
     * Cached header size from the last measure pass, used for every header layout.
     */
    private int mTitleViewHeight;
    private int mTitleViewWidth;
    /**
     * View type the adapter reports for section title rows; it defaults to 0 until set.
     */
    private int mTitleItemViewType;

    public FixedTitleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedTitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedTitleListView(Context context) {
        super(context);
    }

    public void setTitleView(View titleView) {
        this.mTitleView = titleView;
        setFadingEdgeLength(0);
    }

    public void setTitleItemViewType(int titleItemViewType) {
        this.mTitleItemViewType = titleItemViewType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTitleView != null) {
            // An UNSPECIFIED height lets the header take its natural height, while the width
            // follows the list's own width spec.
            measureChild(mTitleView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mTitleViewWidth = mTitleView.getMeasuredWidth();
            mTitleViewHeight = mTitleView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header is laid out at the top again only when the list's own bounds changed.
        if (changed && mTitleView != null) {
            mTitleView.layout(0, 0, mTitleViewWidth, mTitleViewHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mTitleView != null) {
            // Drawing after super places the header on top of the rows.
            drawChild(canvas, mTitleView, getDrawingTime());
        }
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws for any adapter that does not implement PinnedHeaderAdapter.
        mAdapter = (PinnedHeaderAdapter) adapter;
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onSaveInstanceState();
    }

    private void configureHeaderView(int position) {
        // Looking one row past the first visible row shows whether the next section title is about
        // to reach the header.
        switch (getPinnedHeaderState(position + 1)) {
            case PINNED_HEADER_GONE:
                mTitleView.setVisibility(GONE);
                break;
            case PINNED_HEADER_VISIBLE:
                // Comparing the bottom with the height skips the relayout and refill when the
                // header already sits at the top.
                if (mTitleView != null && mTitleView.getBottom() != mTitleViewHeight) {
                    mTitleView.layout(0, 0, mTitleViewWidth, mTitleViewHeight);
                    mAdapter.configurePinnedHeader(mTitleView, position);
                }
                break;
            case PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                if (firstView != null) {
                    // With a 40-pixel header and a first-row bottom of 25, the header is laid out
                    // from -15 to 25, so the next title appears to push it off screen.
                    int bottom = firstView.getBottom();
                    if (bottom < mTitleViewHeight) {
                        mTitleView.layout(0, bottom - mTitleViewHeight, mTitleViewWidth, bottom);
                        mAdapter.configurePinnedHeader(mTitleView, position);
                    }
                }
                break;
        }
    }

    /**
     * Returns PINNED_HEADER_GONE past the list end, PINNED_HEADER_PUSHED_UP for a title-type row
     * and PINNED_HEADER_VISIBLE otherwise.
     */
    public int getPinnedHeaderState(int position) {
        // Positions at or beyond the row count have no next row, so the header is hidden.
        if (position >= getCount()) return PINNED_HEADER_GONE;
        int type = mAdapter.getItemViewType(position);
        return type == mTitleItemViewType ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Without a header view there is nothing to position.
        if (mTitleView != null) {
            configureHeaderView(firstVisibleItem);
        }
    }

    public interface PinnedHeaderAdapter {
        void configurePinnedHeader(View header, int position);

        int getItemViewType(int position);
    }

    /**
     * State codes returned by getPinnedHeaderState and switched on in configureHeaderView.
     */
    private static final int PINNED_HEADER_GONE = 0;
    private static final int PINNED_HEADER_VISIBLE = 1;
    private static final int PINNED_HEADER_PUSHED_UP = 2;
}
