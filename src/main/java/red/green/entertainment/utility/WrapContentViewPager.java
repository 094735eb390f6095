/*
 * A ViewPager that measures its children itself and then takes an exact height, along with a
 * self-reposting Runnable on the main thread's Handler that advances the page. The start and stop
 * methods add or remove that Runnable. interval is shared between the Runnable, the setters and
 * resumeAutoScroll.
 */
package red.green.entertainment.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its tallest page, which turns to the next page (after the last, the
 * first) every interval while its auto-scroll runs.
 */
public class WrapContentViewPager extends ViewPager {
    /**
     * Bound to the main looper, so scrollTask always runs on the UI thread, where setCurrentItem
     * must be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval;
    /**
     * Reposts itself after every run, so auto-scroll continues until removeCallbacks cancels the
     * pending post.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                // Wraps around: with 3 pages, page 2 advances to (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            // Reposts even when there is no adapter or no pages, so scrolling begins as soon as
            // pages exist.
            handler.postDelayed(this, interval);
        }
    };

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED height lets each child report its natural height, not one capped by the
            // pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Only currently attached pages are measured, so height = the tallest of those. With no
        // children, the height is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void startAutoScroll(int delay) {
        // Removing first keeps repeated calls from running two chains that advance twice per
        // interval.
        handler.removeCallbacks(scrollTask);
        interval = delay;
        handler.postDelayed(scrollTask, delay);
    }

    public void setInterval(int ms) {
        // Takes effect at the next repost, without cancelling the pending one.
        interval = ms;
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Starts again, a whole interval from now, once startAutoScroll has set an interval.
     */
    public void resumeAutoScroll() {
        // interval is 0 until startAutoScroll runs, so resuming before any start does nothing.
        if (interval > 0) {
            startAutoScroll(interval);
        }
    }
}
