package com.valrorel.mxy.ui.activity.voice

import android.graphics.Color
import android.view.View
import android.view.animation.PathInterpolator
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.databinding.ActivityVoiceTransformBinding
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ktx.smoothScrollToCenterPosition
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceCardPageAdapter
import com.valrorel.mxy.ui.activity.voice.adapter.VoiceCategoryAdapter
import com.valrorel.mxy.ui.activity.voice.popup.VoiceTransformDetailPopup
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel
import com.valrorel.mxy.utils.AudioPlayer
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VoiceTransformActivity : BaseMvvmInitActivity<ActivityVoiceTransformBinding, VoiceTransformViewModel>() {

    private enum class VoiceTransformMode {
        TEXT,
        RECORD
    }

    private lateinit var mAudioPlayer: AudioPlayer

    private lateinit var mModeAnimatorInterpolator: PathInterpolator

    private var mServerVoiceCategoryList: List<VoiceBean> = emptyList()

    private var mRecommendVoiceList: List<VoiceCardBean> = emptyList()

    private var mVoiceCategoryList: List<VoiceBean> = emptyList()

    private var mQuickVoiceList: List<VoiceCardBean> = emptyList()

    private lateinit var mCategoryAdapter: VoiceCategoryAdapter

    private lateinit var mVoicePageAdapter: VoiceCardPageAdapter

    private var mSelectedCategoryIndex: Int = 0

    private var mCategorySelectionExplicit = false

    private var mActionPanelVisible = false

    private var mRecording = false

    private var mVoiceDetailPopup: VoiceTransformDetailPopup? = null

    private fun rebuildVoiceCategoryList() {
        val selectedVoice = getSelectedVoice()
        val selectedVoiceId = selectedVoice?.id
        val selectedVoicePlaying = selectedVoice?.isPlayingInVoiceTransform == true
        // Keep the current category across a rebuild only if the user picked it or a voice is
        // selected. It is matched by name because indices can shift in the new list.
        val selectedCategoryName = if (mCategorySelectionExplicit || selectedVoiceId != null) {
            mVoiceCategoryList.getOrNull(mSelectedCategoryIndex)?.categoryName
        } else {
            null
        }
        // Read the panel's voice before the lists are replaced, so the panel can be rebuilt for
        // the same voice afterwards.
        val panelCurrentVoiceId = if (mActionPanelVisible) {
            mQuickVoiceList.firstOrNull()?.id
        } else {
            null
        }
        mVoiceCategoryList = mServerVoiceCategoryList
        // Preview flags are cleared here and set again below on whichever bean matches the old
        // selection, so only one card ends up marked.
        clearVoicePreviewState()
        // Try the same instance in the quick list first, then the id in the new categories, then
        // the id in the quick list.
        val selectedVoiceInList = selectedVoiceId?.let { voiceId ->
            mQuickVoiceList.firstOrNull { it === selectedVoice }
                ?: findVoiceById(voiceId)
                ?: mQuickVoiceList.firstOrNull { it.id == voiceId }
        }
        selectedVoiceInList?.apply {
            isPreviewSelectedInVoiceTransform = true
            isPlayingInVoiceTransform = selectedVoicePlaying
        }
        // The selected voice no longer exists anywhere, so its preview audio must not keep
        // playing.
        if (selectedVoiceId != null && selectedVoiceInList == null) {
            mAudioPlayer.stop()
        }
        mCategoryAdapter.submitList(mVoiceCategoryList)
        mVoicePageAdapter.submitList(mVoiceCategoryList)
        // With no categories there is nothing to select, so the category adapter is told
        // NO_POSITION.
        if (mVoiceCategoryList.isEmpty()) {
            mSelectedCategoryIndex = 0
            mCategoryAdapter.updateSelectedIndex(RecyclerView.NO_POSITION)
            return
        }
        val targetCategoryIndex = selectedCategoryName
            ?.let { categoryName ->
                mVoiceCategoryList.indexOfFirst { it.categoryName == categoryName }
                    .takeIf { it >= 0 }
            }
            ?: 0
        mSelectedCategoryIndex = targetCategoryIndex
        mCategoryAdapter.updateSelectedIndex(mSelectedCategoryIndex)
        // Jump the pager without animation so the rebuild doesn't look like a page swipe.
        mBinding.voiceTransformViewPager.setCurrentItem(mSelectedCategoryIndex, false)
        mBinding.voiceTransformCategoryRv.smoothScrollToCenterPosition(mSelectedCategoryIndex, false)
        notifyVoicePreviewStateChanged()
        // Rebuild the panel for the voice it showed before; if that voice is gone, use the current
        // selection, and clear the list if neither exists.
        if (mActionPanelVisible) {
            val actionVoice = panelCurrentVoiceId
                ?.let { currentVoiceId ->
                    findVoiceById(currentVoiceId) ?: mQuickVoiceList.firstOrNull { it.id == currentVoiceId }
                }
                ?: getSelectedVoice()
            if (actionVoice != null) {
                rebuildQuickVoiceList(actionVoice)
            } else {
                clearQuickVoiceList()
            }
        }
    }

    private fun findVoiceById(voiceId: Int): VoiceCardBean? {
        return mVoiceCategoryList.asSequence()
            .flatMap { category -> category.children.orEmpty().asSequence() }
            .firstOrNull { it.id == voiceId }
    }

    private fun selectCategory(position: Int) {
        if (position !in mVoiceCategoryList.indices) return
        if (mRecording) {
            Toaster.show("录音中暂不支持切换分类")
            return
        }
        // The selected index is updated before the pager moves, so a later change to the same
        // position only re-centers the category list.
        cancelPendingRecordSubmission()
        mCategorySelectionExplicit = true
        handleCategoryChanged(position, resetVoice = true, smoothCategory = true)
        mBinding.voiceTransformViewPager.setCurrentItem(position, true)
    }

    private fun handleCategoryChanged(position: Int, resetVoice: Boolean, smoothCategory: Boolean) {
        if (position !in mVoiceCategoryList.indices) return
        // Re-selecting the current category only re-centers it; the preview keeps playing.
        if (position == mSelectedCategoryIndex) {
            if (smoothCategory) {
                mBinding.voiceTransformCategoryRv.smoothScrollToCenterPosition(position)
            }
            return
        }
        mSelectedCategoryIndex = position
        if (resetVoice) {
            stopVoicePreview()
        }
        mCategoryAdapter.updateSelectedIndex(position)
        if (smoothCategory) {
            mBinding.voiceTransformCategoryRv.smoothScrollToCenterPosition(position)
        }
    }

    private fun handleVoicePreviewClick(item: VoiceCardBean) {
        hideTextKeyboard()
        if (mRecording) {
            logVoiceTransform("录音中拦截音色试听点击: ${buildVoiceLogText(item)}")
            Toaster.show("录音中暂不支持切换音色")
            return
        }
        cancelPendingRecordSubmission()
        // A blank audio URL clears every preview mark and stops playback instead of trying to
        // play.
        if (item.audioUrl.isBlank()) {
            logVoiceTransform("音色试听失败，缺少音频地址: ${buildVoiceLogText(item)}")
            clearVoicePreviewState()
            notifyVoicePreviewStateChanged()
            mAudioPlayer.stop()
            Toaster.show("暂无试听音频")
            return
        }
        // Tapping the already-selected voice toggles pause and resume. Tapping any other voice
        // moves the selection and starts it from the new URL.
        if (item.isPreviewSelectedInVoiceTransform) {
            if (item.isPlayingInVoiceTransform) {
                logVoiceTransform("暂停当前音色试听: ${buildVoiceLogText(item)}")
                pauseVoicePreview()
            } else {
                logVoiceTransform("恢复当前音色试听: ${buildVoiceLogText(item)}")
                item.isPlayingInVoiceTransform = true
                notifyVoicePreviewStateChanged()
                mAudioPlayer.play(applicationContext, item.audioUrl)
            }
            return
        }
        logVoiceTransform("切换并开始音色试听: ${buildVoiceLogText(item)}")
        clearVoicePreviewState()
        item.isPreviewSelectedInVoiceTransform = true
        item.isPlayingInVoiceTransform = true
        notifyVoicePreviewStateChanged()
        mAudioPlayer.play(applicationContext, item.audioUrl)
    }

    private fun handleMainVoiceCardClick(item: VoiceCardBean) {
        hideTextKeyboard()
        when {
            mRecording -> {
                Toaster.show("录音中暂不支持切换音色")
            }

            else -> {
                cancelPendingRecordSubmission()
                selectVoice(item)
                showVoiceDetailPopup(item)
            }
        }
    }

    private fun handleQuickVoiceClick(item: VoiceCardBean) {
        when {
            mRecording -> {
                Toaster.show("录音中暂不支持切换音色")
            }

            else -> {
                handleVoicePreviewClick(item)
                notifyVoicePreviewStateChanged()
            }
        }
    }

    private fun selectVoice(item: VoiceCardBean) {
        val selectedVoice = getSelectedVoice()
        // Re-selecting the same id keeps its preview mark, but playback always stops.
        if (selectedVoice?.id != item.id) {
            clearVoicePreviewState()
            item.isPreviewSelectedInVoiceTransform = true
        }
        item.isPlayingInVoiceTransform = false
        mAudioPlayer.stop()
        notifyVoicePreviewStateChanged()
    }

    private fun showVoiceDetailPopup(voice: VoiceCardBean) {
        // Close any earlier popup without stopping the preview, because the new popup shows the
        // same selection.
        dismissVoiceDetailPopup(false)
        val popup = VoiceTransformDetailPopup(
            this,
            voice,
            {
                dismissVoiceDetailPopup(true)
            },
            {
                // The list may have been rebuilt while the popup was open, so look up the current
                // bean by id and fall back to the captured one.
                val targetVoice = findVoiceById(voice.id) ?: voice
                handleVoicePreviewClick(targetVoice)
                mVoiceDetailPopup?.updatePreviewState(
                    targetVoice.isPreviewSelectedInVoiceTransform,
                    targetVoice.isPlayingInVoiceTransform
                )
            },
            {
                dismissVoiceDetailPopup(false)
                openActionPanel(VoiceTransformMode.TEXT, findVoiceById(voice.id) ?: voice, clearTextInput = true)
            },
            {
                dismissVoiceDetailPopup(false)
                openActionPanel(VoiceTransformMode.RECORD, findVoiceById(voice.id) ?: voice)
            }
        )
        mVoiceDetailPopup = popup
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(Color.parseColor("#7F000000"))
            .setPopupCallback(
                object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        // Only clear the field if it still holds this popup, so a late dismiss of
                        // an older popup can't drop a newer one.
                        if (mVoiceDetailPopup === popup) {
                            mVoiceDetailPopup = null
                        }
                    }
                }
            )
            .asCustom(popup)
            .show()
        // Push the initial play state once the popup has been shown.
        popup.updatePreviewState(
            voice.isPreviewSelectedInVoiceTransform,
            voice.isPlayingInVoiceTransform
        )
    }

    private fun dismissVoiceDetailPopup(clearSelection: Boolean) {
        mVoiceDetailPopup?.dismiss()
        mVoiceDetailPopup = null
        if (clearSelection) {
            stopVoicePreview()
        }
    }

    private fun openActionPanel(
        mode: VoiceTransformMode,
        voice: VoiceCardBean,
        clearTextInput: Boolean = false
    ) {
        if (mode == VoiceTransformMode.TEXT && clearTextInput) {
            clearTextInputContent(keepInputFocus = false)
        }
        selectVoice(voice)
        rebuildQuickVoiceList(voice)
        mActionPanelVisible = true
        mBinding.voiceTransformActionContainer.visibility = View.VISIBLE
        mBinding.voiceTransformPageDimV.visibility = View.VISIBLE
        renderQuickVoiceLoadingState()
        applyTransformMode(mode)
        // Cancel any running animation so a reopen doesn't finish a previous slide or fade.
        mBinding.voiceTransformActionContainer.animate().cancel()
        mBinding.voiceTransformActionContainer.alpha = 0f
        // Slide the panel in from below once its height is known
        mBinding.voiceTransformActionContainer.doOnLayout { view ->
            if (!mActionPanelVisible) return@doOnLayout
            // Start one full panel height below its final spot, so it slides up from off-screen.
            view.translationY = view.height.toFloat()
            view.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(260L)
                .setInterpolator(mModeAnimatorInterpolator)
                .start()
        }
        mBinding.voiceTransformPageDimV.alpha = 0f
        mBinding.voiceTransformPageDimV.animate()
            .alpha(1f)
            .setDuration(180L)
            .start()
    }

    private fun ensureRecommendVoiceList() {
        // Fetch only while the list is empty, so an empty result fetches again on the next call.
        if (mRecommendVoiceList.isNotEmpty()) return
        mViewModel.getRecommendVoiceList()
    }
}
