/*
 * Walks the user through enabling the app's keyboard and then switching to it, with a looping
 * tutorial video and a pulsing button for the current step. initView wires the click handlers and
 * the mute toggle once. onResume runs again each time the user comes back from system settings or
 * the input method picker. It re-reads whether ImeUtil reports the keyboard as installed, which
 * decides the step shown, and whether it is the active input method. When the window regains focus
 * and both checks pass, control moves to KeyBoardExperienceActivity. Every exit path first tries
 * finishStartupPresentation and otherwise falls back to launching MainActivity.
 */
package com.valrorel.mxy.ui.activity.keyboard

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import coil.load

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityGuideKeyBoardBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.utils.FloatXlHelper
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.breathAnim
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.push.NotificationClickHelper
import com.valrorel.mxy.ui.activity.guide.GuideViewModel
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationIdentity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationOutcome
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationResult
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationReturnTarget
import com.valrorel.mxy.ui.pop.PermissionReminderPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GuideKeyBoardActivity :
    Hilt_GuideKeyBoardActivity<ActivityGuideKeyBoardBinding, GuideViewModel>() {
    override val mViewModel: GuideViewModel by viewModels()

    /**
     * Pulse animations for the step-one and step-two buttons, as returned by breathAnim. They are
     * kept so onResume can cancel the other step's pulse, and so onPause and onDestroy can stop
     * both.
     */
    var oneAnim: AnimatorSet? = null
    var twoAnim: AnimatorSet? = null
    /**
     * Cleared once the input method picker has been opened automatically, so later resumes in step
     * two do not open it again. btTwo still opens the picker on demand.
     */
    var showDailog = true
    /**
     * Read from the launching intent and refreshed in onNewIntent. When it is non-null, every exit
     * goes through finishStartupPresentation instead of the standalone navigation below.
     */
    private var startupIdentity: StartupPresentationIdentity? = null
    /**
     * Consulted only by startMainAfterStandaloneGuide to decide whether MainActivity is started
     * with the first-guide startup plan.
     */
    private var isFirstGuideSource = false


    override fun ActivityGuideKeyBoardBinding.initView() {
        val binding = this

        // Must run before any handler can fire, because the skip, back and background handlers all
        // read startupIdentity and isFirstGuideSource.
        refreshStartupIdentity(intent)
        // The source label depends only on whether MainActivity is already in the back stack. The
        // same test picks the label in the click events below.
        sendEvent(
            "mi_newUser_keyMandate_page", ExtraParams(
                source = if (ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)
                ) "首页" else "初始化"
            )
        )

        // One-shot guidance event. The flag is consumed only when MainActivity is absent, so a
        // visit from an existing MainActivity leaves it set for a later first-run visit.
        if (SpUtils.getBoolean("key_mxy_first_authorization_keyboard_step_1", false) == true && !ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)) {
            sendEvent("mi_guidance_keyMandateAndroid_view")
            SpUtils.putBoolean("key_mxy_first_authorization_keyboard_step_1", false)
        }

        // Global video player settings, applied here so they are in place before onResume calls
        // setUp on the video views.
        GSYVideoType.setShowType(0)
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)

        // Flips mute and persists the choice under "video_voice", which defaults to "open". The
        // icon always mirrors the stored value.
        binding.imgVoice.clickDelay {
            if (SpUtils.getString("video_voice", "open") == "open") {
                GSYVideoManager.instance().setNeedMute(true)
                binding.imgVoice.load(R.drawable.ic_close_voice)
                SpUtils.putString("video_voice", "close")
            } else {
                GSYVideoManager.instance().setNeedMute(false)
                binding.imgVoice.load(R.drawable.ic_open_voice)
                SpUtils.putString("video_voice", "open")
            }

        }
        // Reapplies the persisted mute choice whenever the shared player reports a successful
        // init. New playback started from onResume therefore honours the stored setting and
        // matches the icon.
        GSYVideoManager.instance().setPlayerInitSuccessListener { player, model ->
            if (SpUtils.getString("video_voice", "open") == "open") {
                GSYVideoManager.instance().setNeedMute(false)
                binding.imgVoice.load(R.drawable.ic_open_voice)

            } else {
                GSYVideoManager.instance().setNeedMute(true)
                binding.imgVoice.load(R.drawable.ic_close_voice)

            }
        }
        binding.checkFloat.paintFlags =
            binding.checkFloat.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Skipping clears both one-shot step flags, so the guidance events for step one and step
        // two are not reported afterwards. skipGuide is reset only for standalone launches without
        // a startup identity.
        binding.tvSkip.clickDelay {
            sendEvent(
                "mi_newUser_keyMandateAndroid_click", ExtraParams(
                    clickPlace = "跳过",
                    source = "初始化",
                )
            )
            SpUtils.put("key_mxy_first_authorization_keyboard_step_1", false)
            SpUtils.put("key_mxy_first_authorization_keyboard_step_2", false)
            if (startupIdentity == null) {
                SpUtils.putBoolean("skipGuide", false)
            }
            if (finishStartupPresentation()) return@clickDelay
            startMainAfterStandaloneGuide()
            finish()
        }

        // Opens the system keyboard settings. The step the user reaches there is picked up by
        // onResume on return.
        binding.btOne.clickDelay {
            ImeUtil.jumpToKeyboardSetting(this@GuideKeyBoardActivity)
            sendEvent(
                "mi_newUser_keyMandateAndroid_click", ExtraParams(
                    clickPlace = "第一步",
                    source = if (ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)
                    ) "首页" else "初始化"
                )
            )
        }
        binding.btTwo.clickDelay {
            ImeUtil.showInputMethodPicker(this@GuideKeyBoardActivity)
        }
        // The popup's confirm callback runs openPermission, which is where the step-two click
        // event is reported.
        binding.checkFloat.clickDelay {
            showPop()
        }
        binding.videoView.isLooping = true
        binding.videoView2.isLooping = true

        // The skip text is hidden in both cases. The back arrow shows only when MainActivity is
        // underneath, or when KeyBoardExperienceActivity is in the stack (checked below).
        if (ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)) {
            binding.tvSkip.invisible()
            binding.backIv.visible()
        } else {
            binding.tvSkip.invisible()
            binding.backIv.invisible()
        }
        binding.backIv.clickDelay {
            KeyboardUtils.hideSoftInput(mBinding.etInput)
            if (finishStartupPresentation()) return@clickDelay
            finish()
        }

        if (ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java)) {
            binding.backIv.visible()
        }

    }

    /**
     * Shows the existing "mxyFloatTag" float only when the overlay permission check passes and
     * that float already exists, and only if it is currently hidden. In any other case it hands
     * off to FloatXlHelper.showXlAppFloat.
     */
    private fun openPermission() {
        sendEvent(
            "mi_newUser_keyMandateAndroid_click", ExtraParams(
                clickPlace = "第二步",
                source = if (ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)
                ) "首页" else "初始化"
            )
        )
        if (PermissionUtils.checkPermission(this) && EasyFloat.getFloatView("mxyFloatTag") != null) {
            if (!EasyFloat.isShow("mxyFloatTag")) {
                EasyFloat.show("mxyFloatTag")
            }
        } else {
            FloatXlHelper.instance.showXlAppFloat()
        }
    }

    /**
     * Rebuilds the step UI on every resume. In step two (keyboard installed), btOne is disabled
     * with an outlined style, btTwo is filled and pulsing, and video_kb_3 plays. In step one,
     * btOne is filled and pulsing and video_kb_1 plays. Each resume replaces the main click
     * handler with that branch's handler.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        val binding = mBinding
        with(binding) {
            PermissionUtils.checkPermission(this@GuideKeyBoardActivity)
            val install = ImeUtil.isInstalledLoveKeyboard(this@GuideKeyBoardActivity)
            // Captured once here and read inside the delayed coroutine below, so the decision to
            // open the picker uses the state at resume time.
            val status = ImeUtil.isLoveKeyboard(this@GuideKeyBoardActivity)

            if (install) {
                cl2.gone()
                cl1.visible()
                btOne.isEnabled = false
                btTwo.isEnabled = true
                head.text = "切换到蜜语键盘"
                tvTip.text = "第二步 切换到蜜语键盘"
                btOne.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.white))
                btOne.strokeColor = ColorStateList.valueOf(resources.getColor(R.color.color_111))
                btOne.strokeWidth = ConvertUtils.dp2px(2f)
                btTwo.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_111))
                btOne.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.color_111)))
                btTwo.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.white)))
                binding.videoView.setUp(
                    "android.resource://" + packageName + "/" + R.raw.video_kb_3,
                    true, ""
                )
                binding.videoView.startPlayLogic()
                // Start this step's pulse and cancel the other step's, so only the current button
                // animates.
                twoAnim = binding.btTwo.breathAnim()
                oneAnim?.cancel()
                // Tapping the background leaves the guide. A startup presentation takes priority.
                // Otherwise, with no MainActivity in the stack: if KeyBoardExperienceActivity is
                // beneath, the activity just finishes; if not, skipGuide is reset and MainActivity
                // is started. The activity always finishes.
                binding.main.clickDelay {
                    KeyboardUtils.hideSoftInput(mBinding.etInput)
                    if (finishStartupPresentation()) return@clickDelay
                    if (!ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)) {
                        if (ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java)) {
                            finish()
                        } else {
                            SpUtils.putBoolean("skipGuide",false)
                            startMainAfterStandaloneGuide()
                        }
                    }
                    finish()
                }
                // customerType is derived from the stored is_create_keyboard flag, which defaults
                // to false.
                sendEvent(
                    "mi_newUser_keyMandateSuccess_page", ExtraParams(
                        customerType = if (SpUtils.getBoolean(
                                "is_create_keyboard",
                                false
                            ) == true
                        ) "新用户" else "老用户"
                    )
                )
                // The picker opens 500 ms after resume, and only when the keyboard is not yet
                // active. showDailog is cleared only in that case, so a resume where the keyboard
                // is already active leaves it set.
                if (showDailog) {
                    // Give the keyboard switch a moment before opening the input method picker
                    lifecycleScope.launch {
                        delay(500)
                        if (!status) {
                            ImeUtil.showInputMethodPicker(this@GuideKeyBoardActivity)
                            showDailog = false
                            // Same one-shot pattern as the step-one guidance event: reported once,
                            // and only while MainActivity is not in the stack.
                            if (SpUtils.getBoolean("key_mxy_first_authorization_keyboard_step_2", false) == true && !ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)) {
                                sendEvent("mi_guidance_keySwitch_page")
                                SpUtils.putBoolean("key_mxy_first_authorization_keyboard_step_2", false)
                            }
                        }
                    }

                }
                // The float reminder link appears only in step two while the float is hidden. The
                // step-one branch always hides it.
                if (!EasyFloat.isShow("mxyFloatTag")) {
                    binding.checkFloat.visible()
                } else {
                    binding.checkFloat.gone()
                }
            } else {
                binding.checkFloat.gone()
                cl2.gone()
                cl1.visible()
                btOne.isEnabled = true
                btTwo.isEnabled = false
                head.text = "添加蜜语键盘"
                tvTip.text = "第一步 启用蜜小语"
                btTwo.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.white))
                btTwo.strokeColor = ColorStateList.valueOf(resources.getColor(R.color.color_111))
                btOne.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_111))
                btOne.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_111))
                btTwo.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.color_111)))
                btOne.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.white)))
                binding.videoView.setUp(
                    "android.resource://" + packageName + "/" + R.raw.video_kb_1,
                    true, ""
                )

                binding.videoView.startPlayLogic()
                oneAnim = binding.btOne.breathAnim()
                twoAnim?.cancel()
                binding.main.clickDelay {
                    KeyboardUtils.hideSoftInput(mBinding.etInput)
                    if (finishStartupPresentation()) return@clickDelay
                    if (!ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)) {
                        if (ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java)) {
                            finish()
                        } else {
                            SpUtils.putBoolean("skipGuide",false)
                            startMainAfterStandaloneGuide()
                        }
                    }
                    finish()
                }


            }

        }
    }

    /**
     * A fresh popup is built on each tap. It is destroyed on dismiss and closes on back press or
     * an outside touch.
     */
    private fun showPop() {
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(PermissionReminderPopup(this) { openPermission() })
            .show()
    }

    override fun initObserve() {

    }

    private fun videoPause() {
        mBinding.videoView.onVideoPause()
        mBinding.videoView2.onVideoPause()
    }

    /**
     * Pauses both videos and stops both pulses. onResume restarts playback and one pulse for the
     * current step.
     */
    override fun onPause() {
        super.onPause()
        videoPause()
        oneAnim?.cancel()
        twoAnim?.cancel()
    }

    /**
     * When focus returns with the keyboard both installed and active, the guide is complete. It
     * opens KeyBoardExperienceActivity unless that is already in the stack, then finishes.
     * Otherwise it only hides the soft input.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && ImeUtil.isInstalledLoveKeyboard(this) && ImeUtil.isLoveKeyboard(this)) {
            lifecycleScope.launch {
                KeyboardUtils.hideSoftInput(mBinding.etInput)
                if (!ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java))
                    openKeyboardExperience()
                finish()
            }
        } else {
            KeyboardUtils.hideSoftInput(mBinding.etInput)
        }
    }

    /**
     * setIntent matters because openKeyboardExperience copies the first-guide marker from the
     * current intent. A null intent is ignored and keeps the previous identity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) return
        setIntent(intent)
        refreshStartupIdentity(intent)
    }

    /**
     * Wrapped in try so a failure while releasing the players or cancelling the animations cannot
     * skip super.onDestroy.
     */
    override fun onDestroy() {
        try {
            KeyboardUtils.hideSoftInput(mBinding.etInput)
            GSYVideoManager.instance().setPlayerInitSuccessListener(null)
            mBinding.videoView.release()
            mBinding.videoView2.release()
            oneAnim?.cancel()
            twoAnim?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun initRequestData() {
    }

    /**
     * Mirrors the background-tap handler. The difference is that when MainActivity is already in
     * the stack, it posts UserInfoEvent(6) on "mxy_user_info_event_key" before finishing.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(mBinding.etInput)
        if (finishStartupPresentation()) return
        if (!ActivityUtils.isActivityExistsInStack(com.valrorel.mxy.ui.activity.main.MainActivity::class.java)) {
            if (ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java)) {
                finish()
            } else {
                SpUtils.putBoolean("skipGuide",false)
                startMainAfterStandaloneGuide()
            }
        } else {
            LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").post(UserInfoEvent(6))
        }
        finish()
    }

    /**
     * A null identity from readIdentity means a standalone launch, and the exit paths then use
     * startMainAfterStandaloneGuide.
     */
    private fun refreshStartupIdentity(intent: Intent) {
        startupIdentity = StartupPresentationContract.readIdentity(intent)
        isFirstGuideSource = StartupPresentationContract.isFirstGuideSource(intent)
    }

    /**
     * Returns false with no side effects when there is no identity. With return target MAIN, it
     * starts MainActivity carrying a DISMISSED result for that identity. With EXPERIENCE, it
     * starts nothing. Both targets finish and return true, so callers stop their own navigation.
     */
    private fun finishStartupPresentation(): Boolean {
        val identity = startupIdentity ?: return false
        when (identity.returnTarget) {
            StartupPresentationReturnTarget.MAIN -> startActivity(
                StartupPresentationContract.putResult(
                    Intent(this, MainActivity::class.java),
                    StartupPresentationResult(
                        identity = identity,
                        outcome = StartupPresentationOutcome.DISMISSED,
                    ),
                )
            )

            StartupPresentationReturnTarget.EXPERIENCE -> Unit
        }
        finish()
        return true
    }

    /**
     * Trace: first-guide source, no MainActivity, no pending notification message and no
     * experience activity leads to the FIRST_GUIDE_FULL startup plan. The same case with the
     * experience activity present starts nothing. Any other combination does a plain
     * startMainActivity.
     */
    private fun startMainAfterStandaloneGuide() {
        val hasMain = ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
        val hasExperience = ActivityUtils.isActivityExistsInStack(KeyBoardExperienceActivity::class.java)
        if (isFirstGuideSource && !hasMain
            && NotificationClickHelper.mNotificationMessage == null
        ) {
            if (hasExperience) return
            MainActivity.startMainActivityForStartup(
                this,
                com.valrorel.mxy.ui.activity.main.startup.StartupPresentationPlan
                    .FIRST_GUIDE_FULL,
            )
        } else {
            MainActivity.startMainActivity(this)
        }
    }

    /**
     * Without an identity, only the first-guide source marker is forwarded from the current
     * intent. With one, the identity is copied with KeyBoardExperienceActivity as owner and return
     * target MAIN.
     */
    private fun openKeyboardExperience() {
        val identity = startupIdentity
        if (identity == null) {
            startActivity(
                StartupPresentationContract.copyFirstGuideSource(
                    intent,
                    Intent(this, KeyBoardExperienceActivity::class.java),
                ),
            )
            return
        }
        val ownerIdentity = StartupPresentationContract.copyForOwner(
            identity,
            KeyBoardExperienceActivity::class.java,
            StartupPresentationReturnTarget.MAIN,
        )
        startActivity(
            StartupPresentationContract.putIdentity(
                Intent(this, KeyBoardExperienceActivity::class.java),
                ownerIdentity,
            ),
        )
    }

    /**
     * Single reporting point for every analytics event on this screen. extraParams defaults to
     * null for events without parameters.
     */
    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }
}
