package com.belsaria.wallpaper.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belsaria.wallpaper.mvp.IBasePresenter;

/**
 * Base of the app's fragments. The root view is inflated and bound once per instance and kept, so
 * initView, initData and initListener run only once even when a pager recreates the view.
 */
public abstract class BaseFragment extends Fragment {

    protected IBasePresenter presenter;
    protected View mContentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(setContentLayoutId(), container, false);
            ButterKnife.bind(this, mContentView);
            initView(mContentView);
            initData(savedInstanceState);
            initListener();
        } else if (mContentView.getParent() instanceof ViewGroup) {
            // The kept view may still hang in its old parent.
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    protected abstract int setContentLayoutId();

    protected void initView(View mContentView) {
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();
}
