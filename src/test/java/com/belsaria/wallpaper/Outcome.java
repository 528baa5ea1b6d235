package com.belsaria.wallpaper;

import com.belsaria.wallpaper.http.HttpExceptionRes;
import com.belsaria.wallpaper.mvp.model.BaseObserver;
import com.belsaria.wallpaper.mvp.model.EmptyDataObserver;

import io.reactivex.disposables.Disposable;

/**
 * What a BaseObserver or EmptyDataObserver reported: the data (or message) on success, or the
 * HttpExceptionRes on failure. await() runs the main looper until one of them arrived.
 */
public final class Outcome<T> {

    public T data;
    public HttpExceptionRes failure;
    private volatile boolean done;

    public BaseObserver<T> base() {
        return new BaseObserver<T>() {
            @Override
            public void onPre(Disposable disposable) {
            }

            @Override
            public void onSuccess(T result) {
                data = result;
                done = true;
            }

            @Override
            public void onFailure(HttpExceptionRes exceptionRes) {
                failure = exceptionRes;
                done = true;
            }
        };
    }

    /**
     * For an Outcome<String>: EmptyDataObserver passes the server's message on success.
     */
    @SuppressWarnings("unchecked")
    public EmptyDataObserver empty() {
        return new EmptyDataObserver() {
            @Override
            public void onPre(Disposable disposable) {
            }

            @Override
            public void onSuccess(String message) {
                data = (T) message;
                done = true;
            }

            @Override
            public void onFailure(HttpExceptionRes exceptionRes) {
                failure = exceptionRes;
                done = true;
            }
        };
    }

    public Outcome<T> await() {
        StandIn.await(() -> done ? Boolean.TRUE : null);
        return this;
    }
}
