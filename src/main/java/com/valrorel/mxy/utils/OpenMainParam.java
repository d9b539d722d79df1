/*
 * Serializable holder pairing an integer type code, chosen from the OPEN_ constants, with an
 * optional tab index, URL, title and MxyActivity. Each setter replaces its field without checks,
 * and nothing requires any order of calls.
 */
package com.valrorel.mxy.utils;

import com.valrorel.mxy.entity.MxyActivity;

import java.io.Serializable;

public class OpenMainParam implements Serializable {

    public static final int OPEN_DIV_TAG = 0;
    public static final int OPEN_MY_TAG = 1;//页面是页面我的
    public static final int OPEN_MAIN = 2;
    public static final int OPEN_VIP = 3;
    public static final int OPEN_KEYBOARD_HELP_PAGE = 4; //打开软键盘 引导页
    public static final int OPEN_WEB_TAG = 5;//页面是页面webActivity
    public static final int OPEN_LOGIN = 6;
    public static final int OPEN_HOLIDAY_VIP = 7;
    public static final int OPEN_AC_WEB_TAG = 8;//webActivity
    public static final int OPEN_SKIN_TAG = 9;//皮肤多tab
    public static final int OPEN_BIND_PHONE = 10;//绑定手机号
    public static final int OPEN_TUTORIAL = 11;//教程


    public static final String KEY = "openMainParam";
    private int onTabSelectIndex;
    private int type;
    private String url;
    private String title;
    /**
     * Java serialization writes this field along with the rest, so it throws
     * NotSerializableException if a non-null MxyActivity does not implement Serializable.
     */
    private MxyActivity mxyActivity;

    public OpenMainParam(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, which equals OPEN_DIV_TAG. The tab index is also 0, and the URL, title and
     * activity stay null until their setters run.
     */
    public OpenMainParam() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOnTabSelectIndex() {
        return onTabSelectIndex;
    }

    public void setOnTabSelectIndex(int onTabSelectIndex) {
        this.onTabSelectIndex = onTabSelectIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public MxyActivity getMxyActivity() {
        return mxyActivity;
    }

    public void setMxyActivity(MxyActivity mxyActivity) {
        this.mxyActivity = mxyActivity;
    }
}
