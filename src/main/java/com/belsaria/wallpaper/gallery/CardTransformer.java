package com.belsaria.wallpaper.gallery;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages as a stack of cards. The pager draws pages in forward order, so a page coming in from the
 * right slides over the current one. A page leaving to the left stays behind it instead of
 * sliding away: it moves left by offset px and shrinks by scaleFactor over one page width.
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private final int offset;
    private final float scaleFactor;

    public CardTransformer(int offset, float scaleFactor) {
        this.offset = offset;
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < 0) {
            float p = Math.max(position, -1f);
            float scale = 1f + scaleFactor * p;
            // -position * width cancels the pager's own slide; the card keeps only the offset.
            page.setTranslationX(-position * page.getWidth() + offset * p);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
