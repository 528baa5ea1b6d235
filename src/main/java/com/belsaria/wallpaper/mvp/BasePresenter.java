package com.belsaria.wallpaper.mvp;

/**
 * Holds the attached view. Subclasses create their model in attachModel, called from their own
 * constructor, and check isViewAttached before using mView.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected V mView;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view) {
        mView = (V) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    public abstract void attachModel();
}
