// Stand-in for BaseRecyclerViewAdapterHelper 1.7.x's BaseQuickAdapter: one item layout per row, filled by convert().
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list it is given (not a copy), so a caller that changes that list and calls
 * notifyDataSetChanged sees the change.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final int layoutResId;
    private final LayoutInflater inflater;
    private final List<T> data;
    private boolean openAnimation;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Fills the row's views for one item. */
    protected abstract void convert(BaseViewHolder helper, T item);

    /** Rows fade in the first time they appear. */
    public void openLoadAnimation() {
        openAnimation = true;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (openAnimation && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            View view = holder.itemView;
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300).start();
        }
    }
}
