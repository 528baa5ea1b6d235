/*
 * Builds the profile-edit popups and pickers for an EditActivity and passes each confirmed choice
 * to one registered OnSelectListener. The constructor reads the "province.json" asset once and
 * flattens it into three parallel lists of provinces, cities and areas, which the region picker
 * indexes with the same positions. Name and introduction go through EditPopup with different
 * length limits; sex and region use an options picker; the date uses a time picker shown as a
 * dialog pinned to the bottom. When no listener is set, selections are not forwarded, though the
 * region picker still shows its toast.
 */
package com.belsaria.wallpaper.activity.helper;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.belsaria.wallpaper.R;
import com.belsaria.wallpaper.activity.EditActivity;
import com.belsaria.wallpaper.bean.ProvinceJson;
import com.belsaria.wallpaper.utils.LoadAssetsUtils;
import com.belsaria.wallpaper.utils.ToastUtils;
import com.belsaria.wallpaper.view.popup.EditPopup;
import com.belsaria.wallpaper.view.popup.ThumbPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class EditActivityHelper {
    /**
     * A weak reference does not keep the activity reachable; each method calls get() at the moment
     * it runs, and the constructor uses it to read the asset.
     */
    WeakReference<EditActivity> activityRef;

    /**
     * Single listener slot: a later setOnSelectListener replaces the earlier one, and while it is
     * null every callback below is skipped.
     */
    OnSelectListener addListener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.addListener = listener;
    }

    public EditActivityHelper(EditActivity activity) {
        activityRef = new WeakReference<>(activity);
        // Parsing here in the constructor fills the three option lists before showPickerView can
        // be called.
        initProvinceData();
    }

    public void showHeadIcon() {
        new ThumbPopup().show(activityRef.get().getSupportFragmentManager(), "headicon");
    }

    public void showName(String name) {
        Bundle bundle = new Bundle();
        // The length cap is 7 here and 60 in showIntroduction; the two popups differ only in this
        // cap, the hint and the callback they forward to.
        bundle.putInt("max_count", 7);
        bundle.putString("content_rule", "支持中英文、数字");
        bundle.putString("content", name);
        bundle.putString("content_hint", "请输入昵称");
        EditPopup editPopup = new EditPopup();
        editPopup.setArguments(bundle);
        editPopup.show(activityRef.get().getSupportFragmentManager(), "eidtpop");
        // The listener is attached after show(); edited text goes only to onName.
        editPopup.setOnEditPopupListener(new EditPopup.OnEditPopupListener() {
            @Override
            public void getEditTextMsg(String name) {
                if (addListener != null) {
                    addListener.onName(name);
                }
            }
        });
    }

    public void showIntroduction(String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("max_count", 60);
        bundle.putString("content_rule", "支持中英文、数字");
        bundle.putString("content", name);
        bundle.putString("content_hint", "请输入个性签名");
        EditPopup editPopup = new EditPopup();
        editPopup.setArguments(bundle);
        editPopup.show(activityRef.get().getSupportFragmentManager(), "eidtpop");
        editPopup.setOnEditPopupListener(new EditPopup.OnEditPopupListener() {
            @Override
            public void getEditTextMsg(String name) {
                if (addListener != null) {
                    addListener.onIntroduction(name);
                }
            }
        });
    }


    public void showSexPicker() {
        List<String> sexs = new ArrayList<>();
        sexs.add("男");
        sexs.add("女");
        // The picker reports the chosen row as options1, an index into sexs, so row 0 forwards the
        // first entry and row 1 the second.
        OptionsPickerView sex = new OptionsPickerBuilder(activityRef.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (addListener != null) {
                    addListener.onSexSelect(sexs.get(options1));
                }
            }
        }).setTitleText("性别")
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // A single-level picker, so only options1 carries meaning in the callback.
        sex.setPicker(sexs);

        sex.show();
    }

    public void showTimePicker() {

        // Only the confirmed date is forwarded; the change listener below does nothing.
        TimePickerView pvTime = new TimePickerBuilder(activityRef.get(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (addListener != null) {
                    addListener.onDateSelect(date);
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).isDialog(true).build();


        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, height wrapping the content, anchored to the bottom, with zero side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        // The initial selection is the current moment each time the picker opens.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    public void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activityRef.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                if (addListener != null) {
                    // The listener gets the three names separately rather than the joined string.
                    addListener.onProviceSelect(options1Items.get(options1).getPickerViewText(),
                            options2Items.get(options1).get(options2),
                            options3Items.get(options1).get(options2).get(options3));
                }

                ToastUtils.showToast(tx);
            }
        }).setTitleText("城市选择")
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The lists must line up: options2Items.get(i) holds the cities of province i and
        // options3Items.get(i).get(c) the areas of city c, as built in initProvinceData.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * These initializers run before the constructor body, so the two nested lists start empty when
     * initProvinceData appends to them, while this one is replaced by the parsed list.
     */
    private ArrayList<ProvinceJson> options1Items = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区


    private void initProvinceData() {
        // If the asset cannot be parsed, parseData returns an empty list, the loops below do not
        // run and all three lists stay empty.
        ArrayList<ProvinceJson> jsonBean = parseData(LoadAssetsUtils.getJson(activityRef.get(), "province.json"));
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // Each pass builds one city-name list and one list of area lists for province i and
        // appends them at index i, keeping all three lists the same length.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                options2Items_01.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<String>();//该城市的所有地区列表

                //如果无地区数据，地建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // Selecting such a city reports the area as the empty string.
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }

                options3Items_01.add(city_AreaList);//添加该城市所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(options2Items_01);
            /**
             * 添加地区数据
             */
            options3Items.add(options3Items_01);
        }
    }


    /**
     * Parses a top-level JSON array and converts each element through Gson into a ProvinceJson.
     * Any exception stops the loop, is printed, and the entries parsed so far are returned, so a
     * failure part way gives a partial list and a failure at once gives an empty one.
     */
    private ArrayList<ProvinceJson> parseData(String result) {//Gson 解析
        ArrayList<ProvinceJson> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceJson entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceJson.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * Each method receives the result of one show method; onProviceSelect gets the province, city
     * and area names as separate strings.
     */
    public interface OnSelectListener {
        void onName(String name);

        void onSexSelect(String sex);

        void onDateSelect(Date date);

        void onProviceSelect(String pro, String city, String area);

        void onIntroduction(String name);
    }

}
