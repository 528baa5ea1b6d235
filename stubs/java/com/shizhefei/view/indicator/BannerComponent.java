// Stand-in for shizhefei ViewPagerIndicator 1.1.x's BannerComponent: an IndicatorViewPager that turns its pages by itself.
package com.shizhefei.view.indicator;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * While auto-play is on, the next page is shown every autoPlayTime ms on the main thread; a drag
 * by the user holds it until the pager settles. Without loop the page after the last is the first.
 */
public class BannerComponent extends IndicatorViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long autoPlayTime = 3000;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < count ? next : 0, true);
            }
            handler.postDelayed(this, autoPlayTime);
        }
    };

    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean loop) {
        super(indicator, viewPager, loop);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(nextPage);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && playing) {
                    handler.removeCallbacks(nextPage);
                    handler.postDelayed(nextPage, autoPlayTime);
                }
            }
        });
    }

    public void setAutoPlayTime(long autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    /** Every page turn of the ViewPager then takes duration ms. */
    public void setScrollDuration(final int duration) {
        try {
            // ViewPager has no setter for this; its own Scroller is replaced.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // The ViewPager keeps its own duration.
        }
    }

    public void startAutoPlay() {
        playing = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, autoPlayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }
}
