/*
 * Ad banner built in code: a full-size image, a title strip along the bottom, a row of page
 * points, and two hidden arrow buttons. setData replaces the ads, builds one point per ad, and
 * shows page 0. showPage wraps the index, loads the image through the shared memory cache, and
 * highlights the current point. The hide and open methods toggle the optional parts.
 * openAutoScroll starts a four-second page advance that reposts itself on this view's message
 * queue.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ADBean;

/** 广告栏：一页一条广告，带标题、页点，可选前后翻页箭头与自动翻页 */
public class ADLayout extends FrameLayout {
    private final XImageView mImage;
    private final TextView mTitle;
    private final LinearLayout mPoints;
    private final TextView mPrev;
    private final TextView mNext;
    /**
     * Starts empty, so showPage does nothing until setData is called.
     */
    private List<ADBean> mData = new ArrayList<ADBean>();
    /**
     * Index of the page shown; showPage keeps it within 0 to size - 1.
     */
    private int mPage;

    /**
     * Reposts itself after each advance, so once started it runs until its callbacks are removed.
     * With no data it keeps reposting but changes nothing.
     */
    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            showPage(mPage + 1);
            postDelayed(this, 4000);
        }
    };

    public ADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new XImageView(context, null);
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        // Half-transparent black behind the white title keeps the title readable over any image.
        mTitle.setBackgroundColor(0x88000000);
        // Padding values here and below are raw pixels, not density-independent units.
        mTitle.setPadding(8, 4, 8, 4);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPoints = new LinearLayout(context);
        mPoints.setPadding(8, 8, 8, 8);
        addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The arrows are added after the image, title and points, so they draw on top of them.
        mPrev = arrow("‹", Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
        mNext = arrow("›", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
    }

    /**
     * Builds a hidden arrow that moves the page by step. Through showPage's wrap, -1 from page 0
     * goes to the last ad.
     */
    private TextView arrow(String text, int gravity, final int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(32);
        arrow.setTextColor(Color.WHITE);
        arrow.setPadding(12, 0, 12, 0);
        arrow.setVisibility(GONE);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 ads shown on page 2, step 1 gives (3 + 3) % 3 = 0, the first ad.
                showPage(mPage + step);
            }
        });
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return arrow;
    }

    public void setData(List<ADBean> data) {
        // Keeps the caller's list reference; a null list throws at data.size() below.
        mData = data;
        mPoints.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Each point is a 12 by 12 pixel square with a 6 pixel left margin; showPage sets its
            // colour.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);
            lp.leftMargin = 6;
            mPoints.addView(new View(getContext()), lp);
        }
        // Resets to the first ad. An empty list removes the points but leaves the previous image
        // and title on screen.
        showPage(0);
    }

    /** 显示第 page 页，越界时首尾相接 */
    private void showPage(int page) {
        if (mData.isEmpty()) {
            return;
        }
        // Adding size before the modulo keeps the index non-negative for negative steps; with 4
        // ads, (-1 + 4) % 4 = 3. This holds for steps down to -size.
        mPage = (page + mData.size()) % mData.size();
        ADBean bean = mData.get(mPage);
        // Ad images go through the memory cache, unlike the one-argument setImageURL.
        mImage.setImageURL(bean.getLogo(), true);
        mTitle.setText(bean.getTitle());
        // Walks the points actually present, which setData keeps equal in number to the ads.
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            mPoints.getChildAt(i).setBackgroundColor(i == mPage ? Color.WHITE : Color.GRAY);
        }
    }

    public void hideTitle() {
        mTitle.setVisibility(GONE);
    }

    public void hidePoint() {
        mPoints.setVisibility(GONE);
    }

    public void openNavigator() {
        mPrev.setVisibility(VISIBLE);
        mNext.setVisibility(VISIBLE);
    }

    public View getADPointLayout() {
        return mPoints;
    }

    public void openAutoScroll() {
        // Removing first keeps repeated calls from stacking several loops. The first advance comes
        // four seconds after the call.
        removeCallbacks(mAutoScroll);
        postDelayed(mAutoScroll, 4000);
    }
}
