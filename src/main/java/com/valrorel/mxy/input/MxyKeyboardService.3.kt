package com.valrorel.mxy.input

import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import coil.Coil
import coil.request.ImageRequest
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.input.adapter.CandsAdapter
import com.valrorel.mxy.input.keyboard.BaseInputKeyboard
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner,
    IImeService {
    var adapter: CandsAdapter? = null

    private var mIsShowOn = false

    var ac: MxyActivity? = null

    var voiceCoordinator: ImeVoiceCoordinator? = null

    var acId = 0

    private var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
    private var defaultKb = 0
    private var actionText: String? = null

    override fun onWindowShown() {
        super.onWindowShown()
        initNavbarBackground()
        // While voice input is active, only the voice panel is refreshed. mIsShowOn is still set,
        // so a later show skips the one-time setup.
        if (voiceCoordinator?.isActive() == true) {
            setVoiceLightVisualOverride(true)
            mIsShowOn = true
            voiceCoordinator?.onPanelShown()
            return
        }
        // The one-time setup runs only on the first show. mIsShowOn stays true afterwards, so
        // later shows take the else branch.
        if (!mIsShowOn) {
            mIsShowOn = true
            EventReporter.reportActive(this)
            IMDecoderService.reset()

            setCandsRv()

            // Seed the recent symbol list when nothing has been stored yet
            val recentSyllable = SpUtils.getString("recent_syllable_json", "")
            if (recentSyllable!!.isEmpty()) {
                val list = arrayListOf<SyllableTitleBean>()
                arrayListOf(
                    "，",
                    "。",
                    "？",
                    "！",
                    ".",
                    "@",
                    "～",
                    "~",
                    "-",
                    ",",
                    ".com",
                    "：",
                    "*",
                    "!",
                    "、",
                    "_",
                    "#",
                    "www.",
                    "/",
                    "+",
                    "「",
                    "」"
                ).forEachIndexed { index, s ->
                    val bean = SyllableTitleBean(s)
                    // The en flag is set by position: indices 7, 9, 12, 13 and 16 are "~", ",",
                    // "*", "!" and "#". Inserting or reordering entries shifts which symbols get
                    // the flag.
                    if (index==7||index==9 ||index==16 ||index==12||index==13){
                        bean.en= true
                    }
                    list.add(bean)
                }
                val json = Gson().toJson(list)
                SpUtils.putString("recent_syllable_json", json)
            }

            if (SpUtils.getBoolean("show_kb_ad", true) == true) {
                getAcAd()
            } else mViewBinding?.reAd?.gone()
            // The "1" default only covers a missing value. A stored non-numeric string makes toInt
            // throw.
            val materialKbType = SpUtils.getString("material_kb_type", "1")?.toInt() ?: 1
            defaultKb = materialKbType
            getDialogueType(defaultKb)
            reFreshSkin()
            getSystemConfig()
            // Both background views load the same URL, the dark keyboard background under the dark
            // theme. The URL is null when no skin is cached.
            mViewBinding?.imageBg?.let {
                val url =
                    if (shouldUseDarkImeVisualTheme()) UserCache.skinBean?.other?.keywordBackgroundDark
                    else UserCache.skinBean?.backgroundUrl
                Coil.imageLoader(it.context)
                    .enqueue(ImageRequest.Builder(it.context).data(url).target(it).build())
            }
            mViewBinding?.imageBg2?.let {
                val url =
                    if (shouldUseDarkImeVisualTheme()) UserCache.skinBean?.other?.keywordBackgroundDark
                    else UserCache.skinBean?.backgroundUrl
                Coil.imageLoader(it.context)
                    .enqueue(ImageRequest.Builder(it.context).data(url).target(it).build())
            }
            mViewBinding?.apply {
                keyboardView.setBackgroundColor(
                    getColor(
                        if (shouldUseDarkImeVisualTheme()) R.color.black
                        else R.color.white
                    )
                )
                // A non-null account keyboard type takes precedence over the stored material type.
                changeKbTypeView.resetView(
                    UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb
                )
                changeKbTypeView.setUI()
                setHotnessView.setUI()

                loveKbMenuAndCandidateView.setView(
                    UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb
                )
                // Only type 1 selects hotnessLove. Any other value, including a missing account,
                // selects hotnessWork.
                loveKbMenuAndCandidateView.setHot(
                    if (UserCache.accountBean?.defaultKeyboardType
                            ?.toInt() == 1
                    ) UserCache.accountBean?.hotnessLove else UserCache.accountBean?.hotnessWork
                )
            }
            if (UserCache.isLogin()) {
                upDateUser()
            }
            getDesc()
            // Both paths hide the keyboard before starting an activity. Logged-out users go to
            // login with code 6.
            mViewBinding?.reAd?.setOnClickListener {
                if (UserCache.isLogin()) {
                    requestHideSelf(0)
                    ac?.apply {
                        if (jumpMode == 1) {
                            ImeUtil.openHolidayVipActivity(this@MxyKeyboardService, acId)
                        } else {
                            ImeUtil.openActivityWebActivity(this@MxyKeyboardService, innerLink, this)
                        }
                    }
                } else {
                    requestHideSelf(0)
                    ImeUtil.skipActivity(this, LoginActivity::class.java, 6)
                }
            }
            // Persisting false makes later first-time setups skip getAcAd and hide the ad.
            mViewBinding?.closeAd?.setOnClickListener {
                SpUtils.putBoolean("show_kb_ad", false)
                mViewBinding?.reAd?.gone()
            }
            // keyboard_type_code is written before pyInit so that updateCands picks the matching
            // "T9" keyboard.
            mViewBinding?.ime9t?.clickDelay {
                SpUtils.putString("langModel", "ch")
                SpUtils.putInt("keyboard_type_code", 9)
                showImeSelect()
                IMDecoderService.pyInit(this, 9)
            }
            mViewBinding?.ime26?.clickDelay {
                SpUtils.putString("langModel", "ch")
                SpUtils.putInt("keyboard_type_code", 26)
                showImeSelect()
                IMDecoderService.pyInit(this, 26)
            }
            mViewBinding?.back?.clickDelay {
                mViewBinding?.chooseIme?.gone()
                setContentView(4)
            }
            mViewBinding?.change?.clickDelay {
                ImeUtil.showInputMethodPicker(this)
            }
        } else {
            // Runs on every show after the first, including the observer registrations below.
            mViewBinding?.setVipView?.setView()
            mViewBinding?.polishSettingView?.setView()
            mViewBinding?.changeSkinView?.setView()
            LiveEventBus.get<String>("copytext").observe(this) {
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.setCopyText(it!!)
            }
            LiveEventBus.get<Any>("kb_guide").observe(this) {
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.showKbGuideTwo()
            }
        }
        // Runs on every show: each keyboard child is reskinned and given the current actionText.
        mViewBinding?.inputView?.let {
            it.children.forEach { child ->
                if (child is BaseInputKeyboard) {
                    child.updateSkin()
                    child.upDataEnterText(actionText)
                }
            }
        }
        mViewBinding?.polishSettingView?.gone()
    }

    override fun setExpandIcon(icon: Int) {
        mViewBinding?.iconRight?.let {
            Coil.imageLoader(it.context)
                .enqueue(ImageRequest.Builder(it.context).data(icon).target(it).build())
        }
    }

    override fun updateCands() {
        val keyboardTypeCode = SpUtils.getInt("keyboard_type_code", 26)
        // With exactly two children, the keyboard view has not been added yet. The assertion
        // throws if the binding is null.
        if (mViewBinding?.inputView!!.childCount == 2) {
            setKeyBoardInputView(keyboardTypeCode ?: 26)
        }
        // Code 9 selects the "T9" keyboard and anything else "T26". Nothing is updated when no
        // child has that tag.
        mViewBinding?.inputView
            ?.findViewWithTag<BaseInputKeyboard>(if (keyboardTypeCode == 9) "T9" else "T26")
            ?.updateCand()
    }

    override fun setTempString() {
        // Only the 26-key keyboard holds a temp string.
        mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T26")?.setTempString()
    }

    override fun setOtherKeyBoardShow(isShow: Boolean, tag: String) {
        // Posting defers the change to the view's message queue. Nothing happens when the binding
        // is null.
        mViewBinding?.inputView?.post { setOtherKeyBoardShowLambda(this, isShow, tag) }
    }

}
