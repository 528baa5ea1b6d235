// Stand-in for SmartRefreshLayout 1.0.x's ClassicsFooter: a line of text below the content that tells the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onPull(false);
    }

    /** While the user pulls up: whether letting go now starts loading. */
    public void onPull(boolean releaseToLoad) {
        setText(releaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    public void onLoading() {
        setText("正在加载...");
    }
}
