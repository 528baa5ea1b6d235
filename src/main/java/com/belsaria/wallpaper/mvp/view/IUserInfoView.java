package com.belsaria.wallpaper.mvp.view;

import com.belsaria.wallpaper.bean.User;
import com.belsaria.wallpaper.mvp.IBaseView;

/**
 * getUserInfo may receive null when the reply has no user list; postUserInfo receives null then
 * and when the save failed.
 */
public interface IUserInfoView extends IBaseView {

    void getUserInfo(User user);

    void postUserInfo(User user);
}
