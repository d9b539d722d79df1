/*
 * Keeps the signed-in session, the account profile and the active keyboard skin in memory, and
 * mirrors each to SpUtils string entries so they outlive a process restart. init rebuilds all
 * three from storage and should run before any other member is read, because until then every
 * field is null. login and setUserInfo write the state and pick the skin, then login posts
 * LiveEventBus events so subscribers read the updated fields. logout clears the session, the
 * profile and both of their stored entries, and saveSkin stores a skin for one keyboard type.
 * Stored skins are never removed here, so they carry over from one account to the next.
 */
package com.valrorel.mxy.constant

import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.hjq.gson.factory.GsonFactory
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * A single process-wide holder, because Kotlin object members are shared by every caller. Its
 * state changes only through the methods below, which each update the in-memory field and its
 * stored copy together.
 */
object UserCache {

    /**
     * The session data passed to login and restored by init. It is null before login, after
     * logout, or when nothing usable was stored, and isLogin needs it to be non-null.
     */
    var authTouristBean: AuthTouristBean? = null
        private set
    /**
     * The account profile, set from the session's account on login or directly through
     * setUserInfo. Its defaultKeyboardType decides which stored skin is used: "1" picks the love
     * entries and any other value, or a null account, picks the work entries.
     */
    var accountBean: AccountBean? = null
        private set
    /**
     * The skin in effect for the current keyboard type. After init or setUserInfo it is never
     * null, because when no usable stored skin exists both methods fall back to the built-in JSON
     * literal.
     */
    var skinBean: SkinBean? = null
        private set

    /**
     * Restores the session, then the account, then the skin, in that order, because the skin
     * choice reads accountBean. No exceptions are caught here, so anything Gson throws on a
     * malformed stored value propagates out of init and leaves the later fields unset.
     */
    @JvmStatic
    fun init() {
        //登录信息
        val userInfo = SpUtils.getString("common_sp_mxy_all_user_info", "")
        // Skips parsing when the stored text is blank, "null" (what Gson writes for a null
        // object), or an empty JSON object or array. In those cases authTouristBean stays null
        // instead of becoming an empty bean.
        if (!userInfo.isNullOrBlank() && !"null".equals(userInfo) && !"{}".equals(userInfo) && !"[]".equals(
                userInfo
            )
        ) {
            // Parsed into a new instance. No other code here holds a reference to it.
            authTouristBean = GsonFactory.getSingletonGson()
                .fromJson(userInfo, AuthTouristBean::class.java)
        }

        //用户信息
        val accountInfo = SpUtils.getString("common_sp_mxy_user_info", "")
        // Applies the same guards as the session entry. An empty string, which is what
        // setUserInfo(null) and logout write, leaves accountBean null.
        if (!accountInfo.isNullOrBlank() && !"null".equals(accountInfo) && !"{}".equals(
                accountInfo
            )
            && !"[]".equals(accountInfo)
        ) {
            // This parse must run before the skin lookup below, because that lookup branches on
            // accountBean's keyboard type.
            accountBean = GsonFactory.getSingletonGson()
                .fromJson(accountInfo, AccountBean::class.java)
        }
        // Uses a safe call, so a missing account gives null, which is not "1" and falls through to
        // the work skin. For example, defaultKeyboardType "2" reads user_work_skin.
        val skin = if (accountBean?.defaultKeyboardType == "1") {
            SpUtils.getString("user_love_skin", "")
        } else {
            SpUtils.getString("user_work_skin", "")
        }
        // The flag is read with the same branch as the skin key, so the skin and its flag always
        // come from the same keyboard type. saveSkin sets the flag to true when it stores a skin
        // for that type.
        val hasChangeDarkMode = if (accountBean?.defaultKeyboardType == "1") {
            SpUtils.getBoolean("has_change_dark_mode_love", false)
        } else {
            SpUtils.getBoolean("has_change_dark_mode_work", false)
        }
        // Uses the stored skin only when it passes the empty-value guards and the flag for that
        // type is true. Example: type "1", with user_love_skin holding JSON and
        // has_change_dark_mode_love false, still gives the built-in default here.
        skinBean =
            if (!skin.isNullOrBlank() && !"null".equals(skin) && !"{}".equals(skin) && !"[]".equals(
                    skin
                ) && hasChangeDarkMode == true
            ) {
                // Deserialises the skin that saveSkin stored, so its shape must match what Gson
                // writes for SkinBean.
                GsonFactory.getSingletonGson()
                    .fromJson(skin, SkinBean::class.java)
            } else {
                // Parses the built-in default skin from an inline JSON literal. setUserInfo holds
                // the same literal, so an edit to the default must be made in both places to keep
                // the two paths in agreement.
                GsonFactory.getSingletonGson()
                    .fromJson(
                        "{\n" +
                                "\t\t\t\"id\": 4,\n" +
                                "\t\t\t\"name\": \"默认皮肤\",\n" +
                                "\t\t\t\"cover\": \"images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png\",\n" +
                                "\t\t\t\"background\": \"images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png\",\n" +
                                "\t\t\t\"reply\": {\n" +
                                "\t\t\t\t\"tone_icon\": \"https://assets.example/images/2025/10/11/1la19PI8XAvPjcMghgSgkLvcdDIaMa5Kwo9iywBN.png\",\n" +
                                "\t\t\t\t\"tone_color\": \"#333333\",\n" +
                                "\t\t\t\t\"send_bg_color\": \"#C5C4F7\",\n" +
                                "\t\t\t\t\"tone_bg_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"paste_bar_icon\": \"https://assets.example/images/2025/10/11/1749dtLGsI706wq8AyWrLKWmF5Sm8AsX8F4OjkaO.png\",\n" +
                                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                                "\t\t\t\t\"tone_icon_dark\": \"https://assets.example/images/2026/03/04/hBcaFCZHQUy2jBbM0oXddcVWggv056f5OZa0F8Qr.png\",\n" +
                                "\t\t\t\t\"other_btn_color\": \"#222222\",\n" +
                                "\t\t\t\t\"parse_btn_color\": \"#222222\",\n" +
                                "\t\t\t\t\"paste_bar_color\": \"#8D84F8\",\n" +
                                "\t\t\t\t\"tone_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_bg_color\": \"#CFD5FF\",\n" +
                                "\t\t\t\t\"tone_transparency\": \"0.9\",\n" +
                                "\t\t\t\t\"other_btn_bg_color\": \"#E9ECFF\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"send_bg_color_dark\": \"#625AB5\",\n" +
                                "\t\t\t\t\"tone_bg_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"paste_bar_icon_dark\": \"https://assets.example/images/2026/03/03/Nf1pwaywZtLW3K6mZBZxTyah2GGUUDwSC2eMIYw2.png\",\n" +
                                "\t\t\t\t\"selected_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"other_btn_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_btn_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"paste_bar_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"un_selected_bg_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"other_btn_transparency\": \"1.0\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"tone_transparency_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"other_btn_bg_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"paste_bar_default_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"un_selected_bg_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"other_btn_transparency_dark\": \"0.7\",\n" +
                                "\t\t\t\t\"parse_bg_color_opacity_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"paste_bar_default_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark_opacity\": \"0.2\",\n" +
                                "\t\t\t\t\"other_btn_bg_color_opacity_dark\": \"0.06\",\n" +
                                "\t\t\t\t\"un_selected_bg_color_dark_opacity\": \"0.1\"\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"polish\": {\n" +
                                "\t\t\t\t\"tone_icon\": \"https://assets.example/images/2025/10/11/EhJ5gNE6mG1ERrX5hgUjmKLFwyeV53yplx7iFqQQ.png\",\n" +
                                "\t\t\t\t\"key_text_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"paste_bar_icon\": \"https://assets.example/images/2025/10/11/Cadn2H1NGbk2j9FWA9IojBEBiAJObXGcmIEb8V7G.png\",\n" +
                                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                                "\t\t\t\t\"tone_icon_dark\": \"https://assets.example/images/2026/03/04/aHFLWnecC3ykjJfAoHeECdroP7fNzxw3YNyEhBEE.png\",\n" +
                                "\t\t\t\t\"parse_btn_color\": \"#222222\",\n" +
                                "\t\t\t\t\"paste_bar_color\": \"#FFD343\",\n" +
                                "\t\t\t\t\"selected_bg_color\": \"#FFD343\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color\": \"#FFD343\",\n" +
                                "\t\t\t\t\"key_text_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"paste_bar_icon_dark\": \"https://assets.example/images/2026/03/04/DVDOjUJejXLhQoOKRLZrnJnhq59dnATQxqlUresi.png\",\n" +
                                "\t\t\t\t\"selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_btn_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"paste_bar_color_dark\": \"#FFD343\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color_dark\": \"#FFE100\",\n" +
                                "\t\t\t\t\"paste_bar_default_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_bg_color_opacity_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"paste_bar_default_color_dark\": \"#FFFFFF\"\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"other\": {\n" +
                                "\t\t\t\t\"icons\": [],\n" +
                                "\t\t\t\t\"icons_dark\": [],\n" +
                                "\t\t\t\t\"switch_icon\": \"https://assets.example/images/2025/10/11/SdjwuNwvhMcVcvP4JmvnSs739yQCFKP2bbJ361tU.png\",\n" +
                                "\t\t\t\t\"setting_color\": \"#3D3D3D\",\n" +
                                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                                "\t\t\t\t\"switch_icon_dark\": \"https://assets.example/images/2026/03/04/BovWXGXHMDnYvQkYYTLSRq3Wdy4hOFYoJd6dGcMW.png\",\n" +
                                "\t\t\t\t\"border_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"selected_bg_color\": \"#CFD5FF\",\n" +
                                "\t\t\t\t\"setting_icon_list\": [\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/kKF4JMSgbdS5RxAz0dOBjLpFzw9aWPaD6kjPeYHo.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/Z0Xu3GwSJ5G1znnYso9Tlg6TSX3n5dLEAqVWbqJF.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/odFYijydudAIWLMIGYf7XPuyoF1PatZFSek6JwCy.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/u4KHV1cQ6v8xtM1vlzIwqy9x1dxviCiQNiAEeO8S.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/ns2EIplntRBmvuThgYe9zKkcktLg4J8U565MrxTY.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/Q2qt8oyZfgwzWWkQP19oj8npnCvQgexFNclZmz9t.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/tlkzP1cUjB4cIC74UJU8U8zZTqbG5ewWxJk7zvwn.png\"\n" +
                                "\t\t\t\t],\n" +
                                "\t\t\t\t\"setting_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"switch_default_color\": \"#333333\",\n" +
                                "\t\t\t\t\"verbal_default_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"verbal_selected_icon\": \"https://assets.example/images/2025/10/11/QOFqoUlOsDCisB0nlmFIbTKASJFxkyA64LmiXPnL.png\",\n" +
                                "\t\t\t\t\"switch_selected_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"verbal_selected_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"setting_icon_list_dark\": [\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/oJge4WnO7PLbSpm1BsdkkFFVueASifU0LBYX8qLn.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/JUElO1BjeMXRtvlHAMcjiSrSFq0J2AnDcFBLWXbw.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/mnx7YFex1kaY7L4loCaeafYioQLAe1EEayNJx18m.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/IaA00fF1Zn8B1Mm12CvWaVa8ty5HTrZxwvGwYO8t.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/dBbOncCqg1CcPQrraf1664Wj9KkVbRXEvx7GX2U4.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/QNRVRJBorHT7DFR74Rssw3xcSpHEm3TsdDctHlmK.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/o9HAnUhVKSiIXrzOTT31NghwVKl7edOT81GFSTFz.png\"\n" +
                                "\t\t\t\t],\n" +
                                "\t\t\t\t\"keyword_background_dark\": \"https://assets.example/images/2026/03/03/8tuuafUF3n3Y9rLRg3Gyb063k3PydwVk5bqc7YCm.png\",\n" +
                                "\t\t\t\t\"common_selected_bg_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"default_font_opacity_dark\": \"0.6\",\n" +
                                "\t\t\t\t\"input_method_transparency\": \"0.9\",\n" +
                                "\t\t\t\t\"switch_default_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"verbal_default_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"verbal_selected_icon_dark\": \"https://assets.example/images/2026/03/04/yFecBJNzFn0BuNIXjpvrtrMJ0UuXdc6KNt7nrDzA.png\",\n" +
                                "\t\t\t\t\"common_unselected_bg_color\": \"#EDEFFF\",\n" +
                                "\t\t\t\t\"keyword_btn_selected_color\": \"#B9B8F1\",\n" +
                                "\t\t\t\t\"switch_selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"verbal_selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"common_selected_border_color\": \"#BDB7FF\",\n" +
                                "\t\t\t\t\"common_selected_bg_color_dark\": \"#515151\",\n" +
                                "\t\t\t\t\"input_method_transparency_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"common_unselected_bg_color_dark\": \"#474747\",\n" +
                                "\t\t\t\t\"keyword_btn_selected_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"common_selected_border_color_dark\": \"#8A8A8A\"\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"last_updated_by\": \"超管\",\n" +
                                "\t\t\t\"remark\": \"默认皮肤\",\n" +
                                "\t\t\t\"enable\": 1,\n" +
                                "\t\t\t\"created_at\": \"2025-10-11 13:34:45\",\n" +
                                "\t\t\t\"updated_at\": \"2026-05-13 15:39:57\",\n" +
                                "\t\t\t\"sort\": 99,\n" +
                                "\t\t\t\"cover_url\": \"https://assets.example/images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png\",\n" +
                                "\t\t\t\"background_url\": \"https://assets.example/images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png\"\n" +
                                "\t\t}",
                        SkinBean::class.java
                    )
            }
    }

    /**
     * Reports a session only when both the session and the account are present. A stored session
     * whose account entry is blank or missing after init counts as logged out.
     */
    @JvmStatic
    fun isLogin(): Boolean {
        // Reads only in-memory fields, so it returns false until init or login has filled them.
        return authTouristBean != null && accountBean != null
    }

    /**
     * Makes the given session current: it stores it in memory and in storage, applies its account,
     * then notifies listeners. Events go last so subscribers that read UserCache see the new
     * session, account and skin.
     */
    @JvmStatic
    fun login(data: AuthTouristBean) {
        // Set before setUserInfo runs, so isLogin can turn true as soon as the account is applied
        // on the next line.
        authTouristBean = data
        // Serialised with the same Gson instance init uses to read it back, which keeps the stored
        // form and the parser in step.
        val userInfo = GsonFactory.getSingletonGson().toJson(data)
        SpUtils.putString("common_sp_mxy_all_user_info", userInfo)
        // Applies and persists the account and reselects the skin for its keyboard type. A null
        // account here leaves isLogin false even though a session is stored.
        setUserInfo(data.account)
        // Posts on the "getIncompleteOrder" key so its observers can react to the new login. The
        // value true is all this code sends on that key.
        LiveEventBus.get<Boolean>("getIncompleteOrder").post(true)
        // Broadcasts a UserInfoEvent carrying 1 on the shared user-info key. logout posts -1 on
        // the same key, so observers can tell the two apart by that value.
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").post(UserInfoEvent(1))
    }

    /**
     * Replaces the account, reselects the skin for its keyboard type, then persists the account.
     * Passing null clears the stored profile and falls back to the work skin.
     */
    @JvmStatic
    fun setUserInfo(account: AccountBean?) {
        // Assigned first, because the skin choice just below reads the new account's keyboard type
        // rather than the old one.
        accountBean = account
        // Same key choice as in init: "1" gives the love entry, and anything else, including a
        // null account, gives the work entry.
        val skin = if (accountBean?.defaultKeyboardType == "1") {
            SpUtils.getString("user_love_skin", "")
        } else {
            SpUtils.getString("user_work_skin", "")
        }
        // Unlike init, this branch does not read the has_change_dark_mode flags. A usable stored
        // skin is applied even if its flag was never set, while init would use the default for it
        // on the next start.
        skinBean =
            if (!skin.isNullOrBlank() && !"null".equals(skin) && !"{}".equals(skin) && !"[]".equals(
                    skin
                )
            ) {
                // Parsed without a try block, so a malformed stored skin throws out of setUserInfo
                // before the account is persisted below, and the stored profile is left unchanged.
                GsonFactory.getSingletonGson().fromJson(skin, SkinBean::class.java)
            } else {
                // The same default literal as in init, used when the stored skin for this type is
                // blank, "null", "{}" or "[]".
                GsonFactory.getSingletonGson()
                    .fromJson(
                        "{\n" +
                                "\t\t\t\"id\": 4,\n" +
                                "\t\t\t\"name\": \"默认皮肤\",\n" +
                                "\t\t\t\"cover\": \"images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png\",\n" +
                                "\t\t\t\"background\": \"images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png\",\n" +
                                "\t\t\t\"reply\": {\n" +
                                "\t\t\t\t\"tone_icon\": \"https://assets.example/images/2025/10/11/1la19PI8XAvPjcMghgSgkLvcdDIaMa5Kwo9iywBN.png\",\n" +
                                "\t\t\t\t\"tone_color\": \"#333333\",\n" +
                                "\t\t\t\t\"send_bg_color\": \"#C5C4F7\",\n" +
                                "\t\t\t\t\"tone_bg_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"paste_bar_icon\": \"https://assets.example/images/2025/10/11/1749dtLGsI706wq8AyWrLKWmF5Sm8AsX8F4OjkaO.png\",\n" +
                                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                                "\t\t\t\t\"tone_icon_dark\": \"https://assets.example/images/2026/03/04/hBcaFCZHQUy2jBbM0oXddcVWggv056f5OZa0F8Qr.png\",\n" +
                                "\t\t\t\t\"other_btn_color\": \"#222222\",\n" +
                                "\t\t\t\t\"parse_btn_color\": \"#222222\",\n" +
                                "\t\t\t\t\"paste_bar_color\": \"#8D84F8\",\n" +
                                "\t\t\t\t\"tone_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_bg_color\": \"#CFD5FF\",\n" +
                                "\t\t\t\t\"tone_transparency\": \"0.9\",\n" +
                                "\t\t\t\t\"other_btn_bg_color\": \"#E9ECFF\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"send_bg_color_dark\": \"#625AB5\",\n" +
                                "\t\t\t\t\"tone_bg_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"paste_bar_icon_dark\": \"https://assets.example/images/2026/03/03/Nf1pwaywZtLW3K6mZBZxTyah2GGUUDwSC2eMIYw2.png\",\n" +
                                "\t\t\t\t\"selected_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"other_btn_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_btn_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"paste_bar_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"un_selected_bg_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"other_btn_transparency\": \"1.0\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"tone_transparency_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"other_btn_bg_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"paste_bar_default_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"un_selected_bg_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"other_btn_transparency_dark\": \"0.7\",\n" +
                                "\t\t\t\t\"parse_bg_color_opacity_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"paste_bar_default_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark_opacity\": \"0.2\",\n" +
                                "\t\t\t\t\"other_btn_bg_color_opacity_dark\": \"0.06\",\n" +
                                "\t\t\t\t\"un_selected_bg_color_dark_opacity\": \"0.1\"\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"polish\": {\n" +
                                "\t\t\t\t\"tone_icon\": \"https://assets.example/images/2025/10/11/EhJ5gNE6mG1ERrX5hgUjmKLFwyeV53yplx7iFqQQ.png\",\n" +
                                "\t\t\t\t\"key_text_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"paste_bar_icon\": \"https://assets.example/images/2025/10/11/Cadn2H1NGbk2j9FWA9IojBEBiAJObXGcmIEb8V7G.png\",\n" +
                                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                                "\t\t\t\t\"tone_icon_dark\": \"https://assets.example/images/2026/03/04/aHFLWnecC3ykjJfAoHeECdroP7fNzxw3YNyEhBEE.png\",\n" +
                                "\t\t\t\t\"parse_btn_color\": \"#222222\",\n" +
                                "\t\t\t\t\"paste_bar_color\": \"#FFD343\",\n" +
                                "\t\t\t\t\"selected_bg_color\": \"#FFD343\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color\": \"#FFD343\",\n" +
                                "\t\t\t\t\"key_text_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"paste_bar_icon_dark\": \"https://assets.example/images/2026/03/04/DVDOjUJejXLhQoOKRLZrnJnhq59dnATQxqlUresi.png\",\n" +
                                "\t\t\t\t\"selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_btn_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"paste_bar_color_dark\": \"#FFD343\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"parse_btn_bg_color_dark\": \"#FFE100\",\n" +
                                "\t\t\t\t\"paste_bar_default_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"parse_bg_color_opacity_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"paste_bar_default_color_dark\": \"#FFFFFF\"\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"other\": {\n" +
                                "\t\t\t\t\"icons\": [],\n" +
                                "\t\t\t\t\"icons_dark\": [],\n" +
                                "\t\t\t\t\"switch_icon\": \"https://assets.example/images/2025/10/11/SdjwuNwvhMcVcvP4JmvnSs739yQCFKP2bbJ361tU.png\",\n" +
                                "\t\t\t\t\"setting_color\": \"#3D3D3D\",\n" +
                                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                                "\t\t\t\t\"switch_icon_dark\": \"https://assets.example/images/2026/03/04/BovWXGXHMDnYvQkYYTLSRq3Wdy4hOFYoJd6dGcMW.png\",\n" +
                                "\t\t\t\t\"border_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"selected_bg_color\": \"#CFD5FF\",\n" +
                                "\t\t\t\t\"setting_icon_list\": [\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/kKF4JMSgbdS5RxAz0dOBjLpFzw9aWPaD6kjPeYHo.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/Z0Xu3GwSJ5G1znnYso9Tlg6TSX3n5dLEAqVWbqJF.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/odFYijydudAIWLMIGYf7XPuyoF1PatZFSek6JwCy.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/u4KHV1cQ6v8xtM1vlzIwqy9x1dxviCiQNiAEeO8S.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/ns2EIplntRBmvuThgYe9zKkcktLg4J8U565MrxTY.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/Q2qt8oyZfgwzWWkQP19oj8npnCvQgexFNclZmz9t.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/tlkzP1cUjB4cIC74UJU8U8zZTqbG5ewWxJk7zvwn.png\"\n" +
                                "\t\t\t\t],\n" +
                                "\t\t\t\t\"setting_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"switch_default_color\": \"#333333\",\n" +
                                "\t\t\t\t\"verbal_default_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"verbal_selected_icon\": \"https://assets.example/images/2025/10/11/QOFqoUlOsDCisB0nlmFIbTKASJFxkyA64LmiXPnL.png\",\n" +
                                "\t\t\t\t\"switch_selected_color\": \"#867BFA\",\n" +
                                "\t\t\t\t\"verbal_selected_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                                "\t\t\t\t\"setting_icon_list_dark\": [\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/oJge4WnO7PLbSpm1BsdkkFFVueASifU0LBYX8qLn.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/JUElO1BjeMXRtvlHAMcjiSrSFq0J2AnDcFBLWXbw.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/mnx7YFex1kaY7L4loCaeafYioQLAe1EEayNJx18m.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/IaA00fF1Zn8B1Mm12CvWaVa8ty5HTrZxwvGwYO8t.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/dBbOncCqg1CcPQrraf1664Wj9KkVbRXEvx7GX2U4.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/QNRVRJBorHT7DFR74Rssw3xcSpHEm3TsdDctHlmK.png\",\n" +
                                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/o9HAnUhVKSiIXrzOTT31NghwVKl7edOT81GFSTFz.png\"\n" +
                                "\t\t\t\t],\n" +
                                "\t\t\t\t\"keyword_background_dark\": \"https://assets.example/images/2026/03/03/8tuuafUF3n3Y9rLRg3Gyb063k3PydwVk5bqc7YCm.png\",\n" +
                                "\t\t\t\t\"common_selected_bg_color\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"default_font_opacity_dark\": \"0.6\",\n" +
                                "\t\t\t\t\"input_method_transparency\": \"0.9\",\n" +
                                "\t\t\t\t\"switch_default_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"verbal_default_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"verbal_selected_icon_dark\": \"https://assets.example/images/2026/03/04/yFecBJNzFn0BuNIXjpvrtrMJ0UuXdc6KNt7nrDzA.png\",\n" +
                                "\t\t\t\t\"common_unselected_bg_color\": \"#EDEFFF\",\n" +
                                "\t\t\t\t\"keyword_btn_selected_color\": \"#B9B8F1\",\n" +
                                "\t\t\t\t\"switch_selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"verbal_selected_color_dark\": \"#FFFFFF\",\n" +
                                "\t\t\t\t\"common_selected_border_color\": \"#BDB7FF\",\n" +
                                "\t\t\t\t\"common_selected_bg_color_dark\": \"#515151\",\n" +
                                "\t\t\t\t\"input_method_transparency_dark\": \"0.15\",\n" +
                                "\t\t\t\t\"common_unselected_bg_color_dark\": \"#474747\",\n" +
                                "\t\t\t\t\"keyword_btn_selected_color_dark\": \"#867BFA\",\n" +
                                "\t\t\t\t\"common_selected_border_color_dark\": \"#8A8A8A\"\n" +
                                "\t\t\t},\n" +
                                "\t\t\t\"last_updated_by\": \"超管\",\n" +
                                "\t\t\t\"remark\": \"默认皮肤\",\n" +
                                "\t\t\t\"enable\": 1,\n" +
                                "\t\t\t\"created_at\": \"2025-10-11 13:34:45\",\n" +
                                "\t\t\t\"updated_at\": \"2026-05-13 15:39:57\",\n" +
                                "\t\t\t\"sort\": 99,\n" +
                                "\t\t\t\"cover_url\": \"https://assets.example/images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png\",\n" +
                                "\t\t\t\"background_url\": \"https://assets.example/images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png\"\n" +
                                "\t\t}",
                        SkinBean::class.java
                    )
            }
        // Persisting comes after the skin choice. A null account stores an empty string, which
        // init's guards treat as no profile.
        if (null != account) {
            // Stored as Gson JSON so init can read it back into AccountBean with the same
            // singleton instance.
            val userInfo = GsonFactory.getSingletonGson().toJson(account)
            SpUtils.putString("common_sp_mxy_user_info", userInfo)
        } else {
            // Writes an empty string rather than removing the key, and init and this class both
            // treat that as absent.
            SpUtils.putString("common_sp_mxy_user_info", "")
        }
    }

    /**
     * Ends the session: clears the account and the session in memory and in storage, then posts
     * the logout event. The stored skins and their flags are kept.
     */
    @JvmStatic
    fun logout() {
        // Runs first and switches skinBean to the stored work skin or the default, since a null
        // account never matches "1". It also blanks the stored profile.
        setUserInfo(null)
        // Cleared after setUserInfo. From here on isLogin returns false, because both fields are
        // null.
        authTouristBean = null
        // Blanks the stored session so the next init leaves authTouristBean null.
        SpUtils.putString("common_sp_mxy_all_user_info", "")
        // Repeats the empty write that setUserInfo(null) already made to this key. Either write on
        // its own leaves the profile absent for init.
        SpUtils.putString("common_sp_mxy_user_info", "")
        // Posted after all state is cleared, so observers of -1 see a logged-out UserCache.
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").post(UserInfoEvent(-1))
    }

    fun saveSkin(type: String, skin: SkinBean) {
        // Compared against a possibly null account. With no account the result is always false,
        // because type is non-null, so the skin is only stored.
        if (type == accountBean?.defaultKeyboardType) {
            skinBean = skin
        }
        // Only "1" uses the love entries, and every other string, such as "2" or "", writes the
        // work entries.
        if ("1" == type) {
            // Serialised with the shared Gson so init and setUserInfo can parse it back as
            // SkinBean.
            val skinInfo = GsonFactory.getSingletonGson().toJson(skin)
            SpUtils.putString("user_love_skin", skinInfo)
            // Setting the flag makes init prefer this stored skin over the default on the next
            // start for keyboard type "1".
            SpUtils.putBoolean("has_change_dark_mode_love", true)
        } else {
            // For the work type the flag is written before the skin. Both writes happen together,
            // and nothing else reads them in between within this method.
            SpUtils.putBoolean("has_change_dark_mode_work", true)
            val skinInfo = GsonFactory.getSingletonGson().toJson(skin)
            // Stored under the work key, which is also what logout and any account whose type is
            // not "1" read.
            SpUtils.putString("user_work_skin", skinInfo)
        }
    }
}
