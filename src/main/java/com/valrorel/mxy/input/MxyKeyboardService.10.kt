package com.valrorel.mxy.input

import android.content.res.ColorStateList
import android.graphics.Color
import android.inputmethodservice.InputMethodService
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.helper.parseData
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.input.adapter.CandsAdapter
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.input.voice.VoiceInputMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(),
    LifecycleOwner, IImeService {

    private var mViewBinding: ImeLoveKeyboardLayoutBinding? = null

    // input
    private var adapter: CandsAdapter? = null

    @Inject
    lateinit var repository: KeyBoardRepository

    private var voiceCoordinator: ImeVoiceCoordinator? = null

    /**
     * The keyboard view's top edge in the window sets both insets. TOUCHABLE_INSETS_VISIBLE with
     * an empty region means only the area from that edge down takes touches, and touches above it
     * reach the app.
     */
    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        super.onComputeInsets(outInsets)
        mViewBinding?.let { viewBinding ->
            val location = IntArray(2)
            viewBinding.keyboardView?.getLocationInWindow(location)
            outInsets.apply {
                contentTopInsets = location[1]
                visibleTopInsets = contentTopInsets
                touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_VISIBLE
                touchableRegion?.setEmpty()
            }
        }
    }

    override fun getKeyboardPopupTopOffset(): Int? {
        val binding = mViewBinding ?: return null
        val inputView = binding.inputView
        // Null until the input view is laid out and visible, because its top is meaningless before
        // that.
        if (inputView == null || !inputView.isLaidOut || inputView.visibility != View.VISIBLE) {
            return null
        }
        if (voiceCoordinator?.inputMode == VoiceInputMode.BLOCKED) return null
        return inputView.top
    }

    private fun getAcAd() {
        lifecycleScope.launch {
            val response = repository.getAdAc()
            response.parseData {
                onSuccess = { data ->
                    if (data.activity.isNotEmpty()) {
                        lifecycleScope.launch {
                            showAcAdActivity(this@MxyKeyboardService, data)
                        }
                    } else {
                        lifecycleScope.launch {
                            showAcAdFallback(this@MxyKeyboardService)
                        }
                    }
                }
                onError = { code, message ->
                    lifecycleScope.launch {
                        showAcAdError(this@MxyKeyboardService)
                    }
                }
            }
        }
    }

    // 获取台词
    override fun getDialogues(id: String) {
        lifecycleScope.launch {
            val response = repository.getDialogue(id)
            response.parseData {
                // A successful but empty list leaves the widget as it was. Only onDataEmpty clears
                // it.
                onSuccess = { data ->
                    if (data.isNotEmpty()) {
                        mViewBinding?.recordedUtteranceKeyboard?.requestNewData(data)
                    }
                }
                onDataEmpty = {
                    mViewBinding?.recordedUtteranceKeyboard?.requestNewData(mutableListOf())
                }
            }
        }
    }

    override fun hideTopBar(
        isSHow: Boolean,
        candsList: List<String>,
        composingText: String,
        allHide: Boolean,
        isEmail: Boolean,
    ) {
        val currentVoiceMode = voiceCoordinator?.inputMode ?: VoiceInputMode.INACTIVE
        // Blocked voice input wipes the composing text, the candidates and the candidate bar, then
        // returns before anything can show them again.
        if (currentVoiceMode == VoiceInputMode.BLOCKED) {
            voiceCoordinator?.clearComposingText()
            adapter?.submitList(emptyList())
            mViewBinding?.tvComposingText?.text = ""
            mViewBinding?.clCand?.gone()
            return
        }

        // Only for language 8, ime_index 3, association on and no voice input: "帮你润色？" goes in as
        // the fourth entry. With 5 candidates it lands at index 3 and pushes the rest back. With
        // fewer than 4 it is appended, so 2 candidates put it at index 2.
        if (IMDecoderService.IsAssociate() && IMDecoderService.mCurrentLang == 8 &&
            SpUtils.getInt("ime_index", 1) == 3 && currentVoiceMode == VoiceInputMode.INACTIVE
        ) {
            val mutableList = mutableListOf<String>()
            mutableList.addAll(candsList)
            if (candsList.size < 4) {
                mutableList.add("帮你润色？")
            } else {
                mutableList.add(3, "帮你润色？")
            }
            adapter?.submitList(mutableList)
        } else {
            adapter?.submitList(candsList)
        }

        // Composing text goes to exactly one place. Text voice mode gets it first, then the polish
        // panel while that is visible, otherwise the editor. A cursor of 1 places the caret after
        // the text.
        if (IMDecoderService.mCurrentLang != 8 && candsList.isNotEmpty()) {
            when (currentVoiceMode) {
                VoiceInputMode.TEXT -> voiceCoordinator?.setComposingText(composingText)
                VoiceInputMode.BLOCKED -> Unit
                VoiceInputMode.INACTIVE -> {
                    val clPolish = mViewBinding?.clPolish
                    if (clPolish?.isVisible == true) {
                        mViewBinding?.clPolish?.setComposingPolishText(composingText)
                    } else {
                        val inputConnection = imeInputConnection
                        inputConnection?.setComposingText(composingText, 1)
                    }
                }
            }
        }
        mViewBinding?.rvCandidate?.scrollToPosition(0)
        // Shows only the last 60 characters. A 75-character string is shown from index 15.
        mViewBinding?.tvComposingText?.text = composingText.takeIf { it.length > 60 }?.let {
            it.substring(it.length - 60)
        } ?: composingText
        if (isSHow) {
            if (mViewBinding?.inputView?.visibility == View.VISIBLE) {
                mViewBinding?.loveKbMenuAndCandidateView?.visible()
            }
            mViewBinding?.clCand?.gone()
        } else {
            mViewBinding?.tvComposingText?.setTextColor(
                if (shouldUseDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                },
            )
            mViewBinding?.loveKbMenuAndCandidateView?.invisible()
            mViewBinding?.clCand?.visible()
            mViewBinding?.iconRight?.imageTintList = ColorStateList.valueOf(
                if (shouldUseDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                },
            )

            mViewBinding?.tvComposingText?.visibility =
                if (IMDecoderService.mCurrentLang == 8) View.VISIBLE else View.GONE
        }
        // allHide runs last, so it overrides whatever the isSHow branch made visible.
        if (allHide) {
            mViewBinding?.loveKbMenuAndCandidateView?.apply {
                invisible()
            }
            mViewBinding?.clCand?.apply {
                gone()
            }
        }
    }

    private fun updateHotnessInCache(hotnessLove: String, hotnessWork: String) {
        if (hotnessLove.isNotEmpty() && hotnessLove.isNotBlank()) {

            // Blank values leave the cached number unchanged. Non-numeric text makes toInt throw
            // NumberFormatException.
            UserCache.accountBean?.hotnessLove =
                hotnessLove.toInt()
        }
        if (hotnessWork.isNotEmpty() && hotnessWork.isNotBlank()) {
            UserCache.accountBean?.hotnessWork =
                hotnessWork.toInt()
        }
    }


    override fun upDataKeyBoard(type: Int?) {
        // A null type is sent as the text "null".
        val updateUserBody = UpdateUserBody(
            layout = type.toString()
        )
        lifecycleScope.launch {
            val response = repository.editUser(updateUserBody)
            response.parseData {
                // The local user is updated only when the server answers with no data.
                onDataEmpty = {
                    upDateUser(type, true)
                }
            }
        }
    }
}
