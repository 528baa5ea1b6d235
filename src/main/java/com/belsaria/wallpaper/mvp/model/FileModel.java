package com.belsaria.wallpaper.mvp.model;

import com.belsaria.wallpaper.http.HttpManager;
import com.belsaria.wallpaper.mvp.model.impl.IFileModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * @desc FileModel
 */
public class FileModel implements IFileModel {

    /**
     * Form fields are keyed by part name; a picture's key also carries its file name, so each
     * picture is a part of its own. The result is the raw body, so no HttpRes state check applies.
     */
    @Override
    public Observable<ResponseBody> feedBack(String content,String phone, Map<String, RequestBody> params) {
        return HttpManager.instance().getFileService().feedBack(content, phone,params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same upload as a list of prepared multipart parts. Runs on io and delivers on the
     * main thread.
     */
    @Override
    public Observable<ResponseBody> feedBack1(String phone,String content, List<MultipartBody.Part> params) {
        return HttpManager.instance().getFileService().feedBack1(phone, content,params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
