/*
 * Countdown text view. setSeed parses the target time, cancels any earlier countdown and listener,
 * and runs the tick at once. The tick rewrites the text every second on the main looper until the
 * target passes. It then shows the end text and calls the listener if one is set.
 */
package tsou.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

import tsou.lib.util.HelpClass;

/** 倒计时：setSeed(time, 1) 距开始，setSeed(time, 2) 距结束，每秒刷新，到零时通知监听者 */
public class TimeView extends TextView {
    public interface OnTimeOverListener {
        void over();
    }

    /**
     * Bound to the main looper, so ticks update the text on the UI thread whichever thread created
     * the view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTimeOverListener mListener;
    private long mTarget;
    private int mMode;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The remaining time is recomputed from the clock on every tick, so late deliveries do
            // not add up to drift.
            long left = mTarget - System.currentTimeMillis();
            // At or past zero the tick stops rescheduling, so the listener fires once per
            // countdown.
            if (left <= 0) {
                setText("已结束");
                if (mListener != null) {
                    mListener.over();
                }
                return;
            }
            // Example: 90061000 ms left gives s = 90061, shown as 1天01:01:01, meaning 1 day, 1
            // hour, 1 minute and 1 second.
            long s = left / 1000;
            // Mode 1 labels the time until start; any other mode labels the time until end.
            setText(String.format("%s%d天%02d:%02d:%02d", mMode == 1 ? "距开始 " : "距结束 ",
                    s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 新的倒计时，取消原来的倒计时与监听者 */
    public void setSeed(String time, int mode) {
        // Cancels a pending tick so that two countdowns never update this view at once.
        mHandler.removeCallbacks(mTick);
        // A listener set before setSeed is dropped, so call setOverListener afterwards.
        mListener = null;
        mMode = mode;
        Date date = HelpClass.getDateByString(time);
        // time must match yyyy-MM-dd HH:mm:ss; otherwise getDateByString returns null and getTime
        // throws.
        mTarget = date.getTime();
        // 监听者已清空，时间已过时只显示已结束
        mTick.run();
    }

    public void setOverListener(OnTimeOverListener listener) {
        // Takes effect at the next tick without restarting the countdown.
        mListener = listener;
    }
}
