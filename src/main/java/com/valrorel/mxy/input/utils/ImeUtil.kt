/*
 * Checks whether this package's input method is enabled or set as the default, opens the system
 * input-method picker and settings, and moves the user from the keyboard into app screens. Every
 * screen-opening method first hides the keyboard through the nullable
 * MxyKeyboardService.iImeService. If the app is running and one of a few known activities is
 * already in the back stack, it starts the target screen directly. Otherwise it starts
 * SplashActivity with an OpenMainParam code plus extras that describe the target.
 * setKeyboardOpenAppParam and isKeyboardOpenApp later recognise an intent that carries the
 * "openMainParam" extra and copy its extras onward.
 */
package com.valrorel.mxy.input.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.ui.activity.SplashActivity
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.utils.OpenMainParam

/**
 * 键盘帮助类
 */
object ImeUtil {
    const val TAG = "LoveKeyboardHelper"

    /**
     * 是否已启用本应用包名的键盘
     */
    fun isInstalledLoveKeyboard(context: Context): Boolean {
        // Only enabled input methods are checked, so this can return true while another keyboard
        // is the current default; see isLoveKeyboard for that check.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val list = imm.enabledInputMethodList
        for (info in list) {
            // The package name must match exactly; any other entry in the enabled list is ignored.
            if (info.packageName == "com.valrorel.mxy") {
                return true
            }
        }
        return false
    }

    /**
     * 显示输入法的列表
     */
    fun showInputMethodPicker(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showInputMethodPicker()
    }

    /**
     * 跳转到键盘设置界面
     */
    fun jumpToKeyboardSetting(context: Context) {
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }


    /**
     * 是否已设置为默认输入法
     * @return true：默认输入法是本应用包名的输入法
     */
    fun isLoveKeyboard(context: Context): Boolean {
        // The secure setting holds the default input method's id, which for a standard component
        // id has the package name before a slash; it is null when no default is set.
        val id = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )

        // A substring test rather than an exact match, so an id that merely contains the package
        // name also returns true.
        return id != null && id.contains("com.valrorel.mxy")
    }

    /**
     * 打开会员开通页面
     * @param bean 会员信息
     */
    fun openVipActivity(context: Context, bean: VipPackagesBean, payWay: String) {
        // Direct path: the app process is running and GuideKeyBoardActivity, MainActivity,
        // KeyBoardExperienceActivity or VipPowerActivity is in the stack; in any other case,
        // including a running app with none of these, the splash route is taken.
        if (AppUtils.isAppRunning("com.valrorel.mxy") && (ActivityUtils.isActivityExistsInStack(
                GuideKeyBoardActivity::class.java
            ) || ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(VipPowerActivity::class.java))
        ) {
            //应用是活动存在的，activity存在
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            // MainActivity.payType is cleared before the pay screen opens, so any value left from
            // an earlier purchase flow is not carried into this one.
            MainActivity.payType = ""
            ActivityUtils.startActivity(
                Intent(
                    context,
                    VipPowerActivity::class.java
                ).putExtra("bean", bean).putExtra("way", payWay)
            )
        } else {
            // If iImeService is null the hide call is skipped and the keyboard may stay visible
            // over the new screen.
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            //应用非活动存在，或activity不存在
            val intent = Intent(context, SplashActivity::class.java)
            // OpenMainParam(3) marks the pay-screen route, and "bean" and "way" ride along as
            // extras so that the intent holds the same data the direct path passes to
            // VipPowerActivity.
            intent.putExtra("openMainParam", OpenMainParam(3)).putExtra("bean", bean)
                .putExtra("way", payWay)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Opens ValentineDayVipActivity for the given id; the same routing as openVipActivity, except
     * that ValentineDayVipActivity replaces VipPowerActivity in the back-stack check.
     */
    fun openHolidayVipActivity(context: Context, id: Int) {
        if (AppUtils.isAppRunning("com.valrorel.mxy") && (ActivityUtils.isActivityExistsInStack(
                GuideKeyBoardActivity::class.java
            ) || ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(ValentineDayVipActivity::class.java))
        ) {
            //应用是活动存在的，activity存在
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            // payType is cleared here as well, matching openVipActivity.
            MainActivity.payType = ""
            ActivityUtils.startActivity(
                Intent(
                    context,
                    ValentineDayVipActivity::class.java
                ).putExtra("id", id)
            )
        } else {
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            //应用非活动存在，或activity不存在
            val intent = Intent(context, SplashActivity::class.java)
            // Route code 7; the id goes as a separate extra rather than inside OpenMainParam.
            intent.putExtra("openMainParam", OpenMainParam(7))
            intent.putExtra("id", id)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * 打开普通webview页面
     */
    fun openWebActivity(context: Context, title: String, url: String) {
        // Only the three entry activities are checked here, so an open pay screen alone does not
        // allow the direct path.
        if (AppUtils.isAppRunning("com.valrorel.mxy") && (ActivityUtils.isActivityExistsInStack(
                GuideKeyBoardActivity::class.java
            ) || ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java))
        ) {
            //应用是活动存在的，activity存在
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            ActivityUtils.startActivity(
                Intent(
                    context,
                    WebViewActivity::class.java
                ).putExtra("title", title).putExtra("url", url)
            )
        } else {
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            //应用非活动存在，或activity不存在
            val intent = Intent(context, SplashActivity::class.java)
            // Route code 5, with title and url as plain extras.
            intent.putExtra("openMainParam", OpenMainParam(5)).putExtra("title", title)
                .putExtra("url", url)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * 打开vip活动webview页面
     */
    fun openActivityWebActivity(context: Context, url: String, mxyActivity: MxyActivity) {
        if (AppUtils.isAppRunning("com.valrorel.mxy") && (ActivityUtils.isActivityExistsInStack(
                GuideKeyBoardActivity::class.java
            ) || ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java))
        ) {
            //应用是活动存在的，activity存在
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            // Direct path hands the url and mxyActivity to WebH5Activity's own starter instead of
            // building an Intent here.
            WebH5Activity.startWebH5Activity(context, 3, url, null, false, mxyActivity)
        } else {
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            //应用非活动存在，或activity不存在
            val intent = Intent(context, SplashActivity::class.java)
            // Route code 8; unlike the routes above, url and mxyActivity are stored on the
            // OpenMainParam object itself rather than as separate extras.
            intent.putExtra(
                "openMainParam",
                OpenMainParam(8).apply {
                    this.url = url
                    this.mxyActivity = mxyActivity
                })
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * 打开教程webview页面
     */
    fun openTutorialWebActivity(
        context: Context,
        url: String,
        title: String
    ) {
        if (AppUtils.isAppRunning("com.valrorel.mxy") && (ActivityUtils.isActivityExistsInStack(
                GuideKeyBoardActivity::class.java
            ) || ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java))
        ) {
            //应用是活动存在的，activity存在
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            // Same starter as openActivityWebActivity, called with a title and without an
            // MxyActivity.
            WebH5Activity.startWebH5Activity(
                context,
                4,
                url,
                title,
                true
            )
        } else {
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            //应用非活动存在，或activity不存在
            val intent = Intent(context, SplashActivity::class.java)
            // Route code 11 carries url and title inside OpenMainParam.
            intent.putExtra(
                "openMainParam",
                OpenMainParam(11).apply {
                    this.url = url
                    this.title = title
                })
            ActivityUtils.startActivity(intent)
        }

    }

    /**
     * 打开activity
     */
    fun skipActivity(
        context: Context,
        cls: Class<out Activity>,
        tag: Int
    ) {
        // tag picks the route. On the direct path, tag 2 always opens MainActivity through
        // startMainActivity with 0, and every other tag starts cls.
        if (AppUtils.isAppRunning("com.valrorel.mxy") && (ActivityUtils.isActivityExistsInStack(
                GuideKeyBoardActivity::class.java
            ) || ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    || ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java))
        ) {
            //应用是活动存在的，activity存在
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            if (tag == 2) {
                MainActivity.startMainActivity(context, 0)
            } else {
                ActivityUtils.startActivity(Intent(context, cls))
            }

        } else {
            MxyKeyboardService.iImeService?.requestHideSelf(0)

            // Reached when the app is running but none of the three entry activities is in the
            // stack, so activities can be started without going through the splash route code.
            if (AppUtils.isAppRunning("com.valrorel.mxy")) {
                when (tag) {
                    2 -> {
                        MainActivity.startMainActivity(context, 0)
                    }

                    6 -> {
                        // 未同意协议时先进入闪屏页
                        if (SpUtils.getBoolean("first_agreement", false) == true) {
                            ActivityUtils.startActivity(
                                Intent(
                                    context,
                                    cls
                                )
                            )
                        } else {
                            ActivityUtils.startActivity(
                                Intent(
                                    context,
                                    SplashActivity::class.java
                                )
                            )
                        }
                    }

                    else -> {
                        // Any tag other than 2 or 6 starts cls directly, even though no entry
                        // activity is in the stack.
                        ActivityUtils.startActivity(
                            Intent(
                                context,
                                cls
                            )
                        )
                    }
                }
            } else {
                //应用非活动存在，或activity不存在
                val intent = Intent(context, SplashActivity::class.java)
                // On a cold start cls is ignored and only the tag is passed on, mapped to a route
                // code: 0, 1 and 2 keep their value, 3 becomes 9, and any other tag, e.g. 5 or 6,
                // becomes 6.
                intent.putExtra(
                    "openMainParam",
                    OpenMainParam(
                        when (tag) {
                            0 -> 0
                            1 -> 1
                            2 -> 2
                            3 -> 9
                            else -> {
                                6
                            }
                        }
                    )
                )
                ActivityUtils.startActivity(intent)
            }
        }
    }

    /**
     * 从键盘打开APP时，把参数带到新的intent中
     */
    fun setKeyboardOpenAppParam(currentIntent: Intent?, intent: Intent) {
        // Extras are copied only when the current intent came through a splash route; putExtras
        // overwrites keys that the new intent already has with the values from currentIntent.
        if (currentIntent != null && isKeyboardOpenApp(currentIntent)) {
            intent.putExtras(currentIntent)
        }
    }

    /**
     * 判断是从键盘打开APP的
     */
    fun isKeyboardOpenApp(intent: Intent?): Boolean {
        // The marker is the "openMainParam" key alone, so the tag 6 splash start in skipActivity,
        // which sets no extras, is not treated as opened from the keyboard.
        return intent != null && intent.hasExtra("openMainParam")
    }
}
