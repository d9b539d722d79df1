package com.valrorel.mxy.input

import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.drasalio.android.common.helper.parseData
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.input.keyboard.BaseInputKeyboard
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MxyKeyboardService: Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {

    /**
     * Null until the views exist; every view update goes through ?. and is skipped while it is
     * null.
     */
    var mViewBinding: ImeLoveKeyboardLayoutBinding? = null

    @Inject
    lateinit var repository: KeyBoardRepository

    var voiceCoordinator: ImeVoiceCoordinator? = null

    // ---------------------------------------------------------------------------
    // 更新用户信息
    // type 不为空时切换键盘类型；reFresh 为 true 时同时刷新皮肤与各键盘视图
    fun upDateUser(type: Int?, reFresh: Boolean) {
        // Runs in the service's lifecycle scope, so the request is cancelled with the service.
        // Only success is handled; a failed update changes nothing here.
        lifecycleScope.launch {
            repository.updateUser().parseData {

                setOnSuccess { upData->
                    UserCache.setUserInfo(upData)
                    LiveEventBus.get("mxy_user_info_event_key").post(UserInfoEvent(2))
                    // With a null type, only the cache and the event are updated and no view is
                    // touched.
                    type?.let {
                        changeType(it, reFresh)
                        getDialogueType(it)
                        if (reFresh) {
                            mViewBinding?.loveKbMenuAndCandidateView?.setHot(
                                if (UserCache.accountBean?.defaultKeyboardType?.toInt() == 1) {
                                    UserCache.accountBean?.hotnessLove
                                } else {
                                    UserCache.accountBean?.hotnessWork
                                }
                            )
                            mViewBinding?.setHotnessView?.setViewData()
                            mViewBinding?.imageBg?.let {
                                val bg = if (shouldUseDarkImeVisualTheme()) {
                                    UserCache.skinBean?.other?.keywordBackgroundDark
                                } else {
                                    UserCache.skinBean?.backgroundUrl
                                }
                                Coil.imageLoader(it.context).enqueue(
                                    ImageRequest.Builder(it.context)
                                        .data(bg)
                                        .target(it)
                                        .build()
                                )
                            }
                            // Gets the same background rule as imageBg so the two images stay in
                            // step.
                            mViewBinding?.imageBg2?.let {
                                val bg = if (shouldUseDarkImeVisualTheme()) {
                                    UserCache.skinBean?.other?.keywordBackgroundDark
                                } else {
                                    UserCache.skinBean?.backgroundUrl
                                }
                                Coil.imageLoader(it.context).enqueue(
                                    ImageRequest.Builder(it.context)
                                        .data(bg)
                                        .target(it)
                                        .build()
                                )
                            }
                            mViewBinding?.keyboardView?.setBackgroundColor(
                                getColor(
                                    if (shouldUseDarkImeVisualTheme()) {
                                        R.color.black
                                    } else {
                                        R.color.white
                                    }
                                )
                            )
                            // Falls back to defaultKb when there is no account or it has no
                            // keyboard type.
                            mViewBinding?.loveKbMenuAndCandidateView?.setView(
                                UserCache.accountBean?.defaultKeyboardType?.toInt()
                                    ?: defaultKb
                            )
                            mViewBinding?.setVipView?.setView()
                            mViewBinding?.clPolish?.setView()
                            mViewBinding?.polishSettingView?.setView()
                            mViewBinding?.changeSkinView?.setView()
                            mViewBinding?.changeKbTypeView?.setUI()
                            mViewBinding?.setHotnessView?.setUI()
                            mViewBinding?.inputView?.let { it ->
                                it.children.forEach {
                                    // Only BaseInputKeyboard children get the skin and enter-key
                                    // text; other children are skipped.
                                    if (it is BaseInputKeyboard) {
                                        it.updateSkin()
                                        it.upDataEnterText(actionText)
                                    }
                                }
                            }
                            // The voice UI is redrawn only while voice input is active, and its
                            // base is prepared before the current state is rendered.
                            if (voiceCoordinator?.isActive() == true) {
                                prepareVoiceBase()
                                voiceCoordinator?.renderCurrentState()
                            }
                        }
                    }
                }
            }
        }
    }

}
