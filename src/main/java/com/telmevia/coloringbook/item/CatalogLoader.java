/*
 * Starts three separate catalogue requests: banners, categories and themes. Each success parses
 * its JSON with fastjson, stores the result in its singleton factory and posts UINotifyEvent(2).
 * The home screen can therefore be told to refresh up to three times, in whatever order the
 * replies come back.
 */
package com.telmevia.coloringbook.item;

import com.alibaba.fastjson.JSON;
import com.calvofen.config.RequestClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches the banners, the categories and the themes and fills their factories, then asks the
 * home screens to refresh. A file that fails to load or parse leaves its factory as it was.
 */
public class CatalogLoader {

    public static void load() {
        RequestClient.banner(new RequestClient.Callback() {
            @Override
            public void onSuccess(String json) {
                // Parsed into a new instance and then copied field by field into the singleton, so
                // code already holding BannerFactory.getInstance() sees the new values.
                BannerFactory parsed = JSON.parseObject(json, BannerFactory.class);
                BannerFactory factory = BannerFactory.getInstance();
                factory.setVersion(parsed.getVersion());
                factory.setHost(parsed.getHost());
                factory.setIsUpdate(parsed.getIsUpdate());
                factory.setUpdateAppVersion(parsed.getUpdateAppVersion());
                factory.setUpdatePicVersion(parsed.getUpdatePicVersion());
                factory.setDatas(parsed.getDatas());
                EventBus.getDefault().post(new UINotifyEvent(2));
            }

            @Override
            public void onFailure() {
            }
        });
        RequestClient.catList(new RequestClient.Callback() {
            @Override
            public void onSuccess(String json) {
                // The parsed instance is handed to buildAllCategory, which fills the singleton
                // from it.
                AllFactory.getInstance().buildAllCategory(JSON.parseObject(json, AllFactory.class));
                EventBus.getDefault().post(new UINotifyEvent(2));
            }

            @Override
            public void onFailure() {
            }
        });
        RequestClient.themesList(new RequestClient.Callback() {
            @Override
            public void onSuccess(String json) {
                // The parsed list replaces the themes in one call.
                ThemesFactory.getInstance().setThemes(JSON.parseArray(json, Themes.class));
                EventBus.getDefault().post(new UINotifyEvent(2));
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
