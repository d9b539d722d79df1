/*
 * Shows a settings screen for the cached user's gender, age, default keyboard type and skin, where
 * each row opens its own edit activity. The screen also turns a floating ball tagged "mxyFloatTag"
 * on or off and picks a vibration amplitude of 0, 25, 50, 75 or 100. An "update_keyboard" bus
 * event refreshes the user, stores the result in UserCache, notifies home through UserInfoEvent
 * and redraws the rows. The amplitude is saved under "amplitude" in SpUtils and restored when the
 * view is built. setUIWithHapticFeedback keeps the seekbar and the five level labels in step.
 */
package com.valrorel.mxy.ui.activity.setting

import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityKeyBoardBaseSettingBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.input.utils.FloatXlHelper
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.ui.activity.guide.user.GuideKeyboardTypeActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideUserBirthActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideUserSexActivity
import com.valrorel.mxy.ui.pop.MxyConfirmDialogV2
import com.valrorel.mxy.utils.VibrationUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.ruffian.library.widget.RTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.ArrayList

@AndroidEntryPoint
class KeyBoardBaseSettingActivity :
    Hilt_KeyBoardBaseSettingActivity<ActivityKeyBoardBaseSettingBinding, SettingModel>() {

    /**
     * Built on the first close request and reused after that; onDestroy dismisses and destroys it.
     */
    private var mFloatCloseDialog: MxyConfirmDialogV2? = null
    override val mViewModel: SettingModel by viewModels()

    /**
     * Holds the five level labels in order, added by setSeekBarUI during initView;
     * setUIWithHapticFeedback marks exactly one of them selected.
     */
    val rTextViews = ArrayList<RTextView>()

    override fun onResume() {
        super.onResume()

        // Re-reads the float state each time the screen comes back to the foreground, so changes
        // made while it was hidden show on the icon.
        changeFloatBtnStatus()
    }

    override fun initObserve() {

        // The posted value is ignored and any event starts a refresh. The new user is cached
        // before home is notified and setView runs, so setView reads the fresh data.
        LiveEventBus.get<Boolean>("update_keyboard").observe(this) {
            launchAndCollect({
                mViewModel.upDateUser()
            }) {
                setOnSuccess {
                    UserCache.setUserInfo(it)
                    updateHome()
                    setView()
                }

            }
        }
        LiveEventBus.get<Boolean>("mxy_float_event_key").observe(this) {
            // Only a true value refreshes the icon; false is ignored.
            if (it) changeFloatBtnStatus()
        }

    }

    private fun updateHome() {
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key")
            .post(UserInfoEvent(2))

    }

    override fun initRequestData() {

    }

    override fun ActivityKeyBoardBaseSettingBinding.initView() {


        backIv.clickDelay {
            finish()
        }
        setView()
        clAge.clickDelay {
            goTo(GuideUserBirthActivity::class.java)
        }
        clSex.clickDelay {
            goTo(GuideUserSexActivity::class.java)
        }
        clDefaultType.clickDelay {
            goTo(GuideKeyboardTypeActivity::class.java)
        }
        clDefaultSkin.clickDelay {
            goTo(SetSkinActivity::class.java)
        }

        // There are four cases. With permission, if the float exists but is hidden, it is shown
        // and the icon is set to open. If it is already shown, the close dialog asks for
        // confirmation. If no float exists, the helper creates one and the icon is set to open.
        // Without permission the helper is called but the icon is left alone, for onResume or the
        // float event to update later.
        clXf.setOnClickListener { view ->
            if (PermissionUtils.checkPermission(view.context)) {
                if (EasyFloat.getFloatView("mxyFloatTag") != null) {
                    if (!EasyFloat.isShow("mxyFloatTag")) {
                        EasyFloat.show("mxyFloatTag")
                        mBinding.imgXf.setImageResource(R.drawable.icon_notify_open)
                    } else {
                        showFloatCloseDialog()
                    }
                } else {
                    FloatXlHelper.instance.showXlAppFloat()
                    mBinding.imgXf.setImageResource(R.drawable.icon_notify_open)
                }
            } else {
                FloatXlHelper.instance.showXlAppFloat()
            }
        }
        changeFloatBtnStatus()
        setSeekBarUI()
    }

    /**
     * If accountBean is null, the rows keep their current text. A gender of 1 gives one label and
     * any other value gives the other. A defaultKeyboardType of "1" gives one label and anything
     * else, null included, gives the other.
     */
    private fun setView() {
        val item = UserCache.accountBean
        if (item != null) {
            mBinding.tvSex.text = if (item.gender == 1) "男" else "女"

            mBinding.tvAge.text = "${item.ageInfo?.age}岁  ${item.ageInfo?.constellation}"

            mBinding.tvKbType.text =
                when (item.defaultKeyboardType) {
                    "1" -> "恋爱"
                    else -> "职场"
                }

            mBinding.tvKbSkin.text = UserCache.skinBean?.name

        }
    }

    private fun changeFloatBtnStatus() {
        // This runs in lifecycleScope, so it runs on the main thread and stops when the activity
        // is destroyed.
        lifecycleScope.launch {
            // The icon shows open only when all three checks pass: overlay permission, an existing
            // float view and that view being shown.
            if (PermissionUtils.checkPermission(this@KeyBoardBaseSettingActivity) &&
                EasyFloat.getFloatView("mxyFloatTag") != null && EasyFloat.isShow(
                    "mxyFloatTag"
                )
            ) {
                mBinding.imgXf.setImageResource(R.drawable.icon_notify_open)
            } else {
                mBinding.imgXf.setImageResource(R.drawable.icon_notify_close)
            }
        }
    }

    private fun showFloatCloseDialog() {
        if (mFloatCloseDialog == null) {
            // Back presses and outside taps do not close the dialog, so the user has to press one
            // of its two buttons.
            val dialog = XPopup.Builder(this).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(MxyConfirmDialogV2(this).apply {
                    setTitleText("确定关闭悬浮球吗？")
                    setContentText("关闭后蜜小语悬浮球将消失，您需要再次手动开启才会出现")
                    setLeftText("确定关闭")
                    setRightText("再想想")
                    // The float is destroyed only after the dismiss animation ends, and only if
                    // its view still exists at that point.
                    setLeftBtnClickListener { _, dialog ->
                        dialog.dismissWith {
                            if (EasyFloat.getFloatView("mxyFloatTag") != null) {
                                FloatXlHelper.instance.destroy()
                                mBinding.imgXf.setImageResource(R.drawable.icon_notify_close)
                            }
                        }
                    }
                    setRightClickListener { _, dialog ->
                        dialog.dismiss()
                    }
                })
            // The cast works because asCustom returns the same MxyConfirmDialogV2 object passed to
            // it.
            mFloatCloseDialog = dialog as MxyConfirmDialogV2
        }
        mFloatCloseDialog?.show()
    }
    /**
     * Each level label saves its amplitude first, then plays a one-shot vibration at that strength
     * as a preview, then updates the UI. Level 1 saves 0 and does not vibrate.
     */
    private fun setSeekBarUI() {
        rTextViews.add(mBinding.tvLevel1)
        rTextViews.add(mBinding.tvLevel2)
        rTextViews.add(mBinding.tvLevel3)
        rTextViews.add(mBinding.tvLevel4)
        rTextViews.add(mBinding.tvLevel5)
        mBinding.tvLevel1.clickDelay {
            SpUtils.putLong("amplitude",0)
            setUIWithHapticFeedback(0)
        }
        mBinding.tvLevel2.clickDelay {
            SpUtils.putLong("amplitude",25)
            VibrationUtils.vibrateOneShot(this,25)
            setUIWithHapticFeedback(25)

        }
        mBinding.tvLevel3.clickDelay {
            SpUtils.putLong("amplitude",50)
            VibrationUtils.vibrateOneShot(this,50)
            setUIWithHapticFeedback(50)

        }
        mBinding.tvLevel4.clickDelay {
            SpUtils.putLong("amplitude",75)
            VibrationUtils.vibrateOneShot(this,75)
            setUIWithHapticFeedback(75)

        }
        mBinding.tvLevel5.clickDelay {
            SpUtils.putLong("amplitude",100)
            VibrationUtils.vibrateOneShot(this,100)
            setUIWithHapticFeedback(100)

        }

        // A missing value reads as 0. A non-zero saved value also makes the seekbar visible. Both
        // branches pass needUpload false, so restoring the setting does not report a click event.
        val amplitude = SpUtils.getLong("amplitude", 0L)?.toInt()
        if(amplitude != 0){
            mBinding.seekbar.visible()
            setUIWithHapticFeedback(amplitude ?: 0,false)
        }else{
            setUIWithHapticFeedback(amplitude ?: 0,false)
        }

        mBinding.seekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The released position snaps up to the next level. For example, progress 37 falls in
            // 26..50, so it becomes 50: the bar jumps to 50, level 3 is selected, 50 is saved and
            // the phone vibrates at 50. Releasing at 0 only cancels any vibration; it neither
            // saves 0 nor changes the selected label.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
               seekBar?.let {bar ->
                   bar.progress.let {
                       if(it > 0){
                           val amplitude:Long = when(it){
                               in 1..25 ->{
                                   25L
                               }
                               in 26..50 ->{
                                   50L
                               }
                               in 51..75->{
                                   75L
                               }
                               in 76..100 ->{
                                   100L
                               }
                               else->{
                                   0L
                               }
                           }
                           setUIWithHapticFeedback(amplitude.toInt())
                           SpUtils.putLong("amplitude",amplitude)
                           VibrationUtils.vibrateOneShot(this@KeyBoardBaseSettingActivity,amplitude)
                       }else{
                           VibrationUtils.cancel(this@KeyBoardBaseSettingActivity)
                       }
                   }
               }
            }

        })

    }

    /**
     * needUpload defaults to true, so only user-driven changes report "mi_my_keyfeedback_click".
     */
    private fun setUIWithHapticFeedback(hapticFeedback: Int, needUpload: Boolean = true){
        if(needUpload){
            EventReporter.reportEvent("mi_my_keyfeedback_click")
        }
        // Any value other than 0, 25, 50 or 75 falls to the last branch, which shows 100 and
        // selects level 5. map is used here only for its side effect on each label.
        when(hapticFeedback){
            0 ->{
                mBinding.seekbar.progress = 0
                rTextViews.map {
                    it.isSelected = it == mBinding.tvLevel1
                }
            }
            25 ->{
                mBinding.seekbar.progress = 25
                rTextViews.map {
                    it.isSelected = it == mBinding.tvLevel2
                }
            }
            50 ->{
                mBinding.seekbar.progress = 50
                rTextViews.map {
                    it.isSelected = it == mBinding.tvLevel3
                }
            }
            75 ->{
                mBinding.seekbar.progress = 75
                rTextViews.map {
                    it.isSelected = it == mBinding.tvLevel4
                }
            }
            else->{
                mBinding.seekbar.progress = 100
                rTextViews.map {
                    it.isSelected = it == mBinding.tvLevel5
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses and destroys the cached dialog and stops any vibration still running, so
        // neither outlives the activity.
        mFloatCloseDialog?.dismiss()
        mFloatCloseDialog?.destroy()
        VibrationUtils.cancel(this)
    }
}
