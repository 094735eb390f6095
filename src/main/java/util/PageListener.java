/*
 * Links a pager's drag state to its auto-scroll. This listener stops the Runnable when a drag
 * starts and restarts it with a full interval once the pager is idle again.
 */
package util;

import androidx.viewpager.widget.ViewPager;

import red.green.entertainment.utility.WrapContentViewPager;

/**
 * Stops the pager's auto-scroll while the user drags it and resumes it once the pager settles.
 */
public class PageListener implements ViewPager.OnPageChangeListener {
    /**
     * The pager whose auto-scroll is paused. It must be the same pager this listener is registered
     * on.
     */
    private final WrapContentViewPager pager;

    public PageListener(WrapContentViewPager pager) {
        this.pager = pager;
    }

    /**
     * Only scroll-state changes matter here, so this callback and onPageSelected do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pager.stopAutoScroll();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // A settling state (after a fling) is ignored, so auto-scroll resumes only once the
            // pager is idle.
            pager.resumeAutoScroll();
        }
    }
}
