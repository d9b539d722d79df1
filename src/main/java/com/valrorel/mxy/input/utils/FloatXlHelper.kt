/*
 * Manages one app-wide draggable floating ball whose icon leads the user to choose or set up the
 * keyboard. showXlAppFloat creates the window on the application context and binds its layout
 * through initFloatView. onClick picks the input method picker, the keyboard guide or the splash
 * screen, depending on whether the keyboard is installed and selected and on the app's running
 * state. destroy removes the ball and records that it was closed during this launch, and a later
 * successful show clears that record.
 */
package com.valrorel.mxy.input.utils

import android.content.Intent
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.FloatAppXlHelperBinding
import com.valrorel.mxy.ui.activity.SplashActivity
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.keyboard.InputMethodPickerActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.utils.OpenMainParam
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import java.io.Serializable

/**
 * fileName : FloatXlHelper
 * @Description :
 * 悬浮球工具类
 */
class FloatXlHelper private constructor() : View.OnClickListener {

        /**
         * Show and dismiss both use XL_FLOAT_TAG, so a second window with this tag cannot be
         * removed separately.
         */
        companion object {
            const val XL_FLOAT_TAG = "mxyFloatTag"

            /**
             * The holder object is initialised on first access to instance, giving one lazily
             * created helper per process.
             */
            val instance: FloatXlHelper = FloatXlHelperHolder.holder
        }

        private object FloatXlHelperHolder {
            val holder = FloatXlHelper()
        }

        /**
         * Set only in initFloatView and cleared in destroy, so it is null before the layout is
         * inflated and after removal.
         */
        private var mBinding: FloatAppXlHelperBinding? = null

        private var hasWord: Boolean = false

        /**
         * true only after destroy and until the next successful creation; callers read it through
         * isThisTimeCloseFloat.
         */
        private var mThisLaunchCloseFloat:Boolean = false

        /**
         * app悬浮球显示
         */
        fun showXlAppFloat() {
            // ShowPattern.ALL_TIME keeps the ball visible inside and outside the app, and
            // RESULT_SIDE lets it snap to an edge after a drag.
            EasyFloat.with(AppApplication.INSTANCE.applicationContext)
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.RESULT_SIDE)
                    .setTag(XL_FLOAT_TAG)
                    .setDragEnable(true)
                    .hasEditText(false)
                    .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 200)
                    .setMatchParent(widthMatch = false, heightMatch = false)
                    .setAnimator(DefaultAnimator())
                    .setImmersionStatusBar(false)
                    .registerCallbacks(object : OnFloatCallbacks {
                        override fun createdResult(
                                success: Boolean,
                                msg: String?,
                                view: View?
                        ) {
                            if (success){
                                mThisLaunchCloseFloat = false
                            }
                            // The result is broadcast on this event key whether creation succeeded
                            // or failed.
                            LiveEventBus.get<Boolean>("mxy_float_event_key").post(success)
                        }

                        override fun dismiss() {

                        }

                        override fun drag(view: View, motionEvent: MotionEvent) {
                        }

                        override fun dragEnd(view: View) {
                        }

                        override fun hide(view: View) {

                        }

                        override fun show(view: View) {

                        }

                        override fun touchEvent(view: View, motionEvent: MotionEvent) {
                        }

                    })
                    .setLayout(R.layout.float_app_xl_helper) { v ->
                        v ?: return@setLayout
                        // If the root view is missing, no binding is made and the icon never
                        // receives clicks.
                        val floatRoot = v.findViewById<RelativeLayout>(R.id.float_xl_root) ?: return@setLayout
                        initFloatView(floatRoot)
                    }
                    .show()
        }

        private fun initFloatView(rootView: View) {
            mBinding = FloatAppXlHelperBinding.bind(rootView)
            // Starting state shows only the small icon and hides clContainer.
            mBinding?.floatXlRoot?.visibility = View.VISIBLE
            mBinding?.ivSmallIcon?.visibility = View.VISIBLE
            mBinding?.clContainer?.visibility = View.GONE
            mBinding?.clContentContainer?.visibility = View.VISIBLE
            mBinding?.ivSmallIcon?.setOnClickListener(this)
        }



        override fun onClick(v: View) {
            when (v.id) {
                R.id.ivSmallIcon -> {
                    // With the keyboard installed and already the active IME, the system picker
                    // opens at once; otherwise the picker opens directly only while the app runs
                    // in the foreground with MainActivity in its stack, and
                    // InputMethodPickerActivity is started instead in every other case.
                    if (ImeUtil.isInstalledLoveKeyboard(v.context)) {
                        if (ImeUtil.isLoveKeyboard(v.context)) {
                            ImeUtil.showInputMethodPicker(v.context)
                        } else if (AppUtils.isAppRunning("com.valrorel.mxy")
                                && ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                            if (AppUtils.isAppForeground()) {
                                ImeUtil.showInputMethodPicker(v.context)
                            } else {
                                ActivityUtils.startActivity(Intent(v.context, InputMethodPickerActivity::class.java))
                            }
                        } else {
                            ActivityUtils.startActivity(Intent(v.context, InputMethodPickerActivity::class.java))
                        }
                    } else if (AppUtils.isAppRunning("com.valrorel.mxy")
                            && ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                        // The guide is already on top: just bring the app back if needed
                        if (ActivityUtils.isActivityExistsInStack(GuideKeyBoardActivity::class.java)
                                && ActivityUtils.getTopActivity() is GuideKeyBoardActivity) {
                            // When the guide is already on top, only a backgrounded app is brought
                            // forward, and no second guide is stacked.
                            if (!AppUtils.isAppForeground()) {
                                AppUtils.launchApp("com.valrorel.mxy")
                            }
                            return
                        }
                        val intent = Intent(v.context, GuideKeyBoardActivity::class.java)
                        intent.putExtra("isShowKeyboardToast", true)
                        ActivityUtils.startActivity(intent)
                    } else {
                        // With no live app, launch goes through SplashActivity, carrying
                        // OpenMainParam(4) as a serializable extra.
                        val intent = Intent(v.context, SplashActivity::class.java)
                        intent.putExtra("openMainParam", OpenMainParam(4) as Serializable)
                        ActivityUtils.startActivity(intent)
                    }
                }
            }
        }

    fun isThisTimeCloseFloat(): Boolean{
        return mThisLaunchCloseFloat
    }

    /**
     * The flag is set before dismissing, so it stays true even if EasyFloat throws; the exception
     * is only printed.
     */
    fun destroy() {//移除悬浮球
        try {
            mBinding = null
            mThisLaunchCloseFloat = true
            EasyFloat.dismiss(XL_FLOAT_TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
