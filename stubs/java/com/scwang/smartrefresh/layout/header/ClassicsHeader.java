// Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader: a line of text above the content that tells the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onPull(false);
    }

    /** While the user pulls: whether letting go now starts a refresh. */
    public void onPull(boolean releaseToRefresh) {
        setText(releaseToRefresh ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        setText("正在刷新...");
    }
}
