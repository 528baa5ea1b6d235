package com.belsaria.wallpaper.http;

import com.belsaria.wallpaper.bean.res.HttpRes;
import com.belsaria.wallpaper.bean.res.ImgListRes;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The wallpaper gallery list and the download of a full image.
 */
public interface WallPaperService {

    @GET("wallpaper/images")
    Observable<HttpRes<ImgListRes>> getImgList(@Query("page") int page);

    /**
     * Takes the full image url. Not streamed: the body is read on the main thread afterwards.
     */
    @GET
    Observable<ResponseBody> downloadImg(@Url String imgUrl);
}
