/*
 * Shows a centred popup with a looping loading animation while a voice is generated. When
 * showSuccess is called, it switches to a one-shot success animation. When that animation ends,
 * the popup waits briefly, dismisses itself and then runs the caller's callback. The close button
 * starts hidden and is revealed after five seconds if loading is still on screen; tapping it calls
 * onCloseClick and dismisses. mShowingSuccess blocks the loading render, the close reveal and
 * close clicks. Both delayed jobs run in lifecycleScope and are cancelled whenever the views are
 * released on dismiss or destroy.
 */
package com.valrorel.mxy.ui.activity.voice.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.DialogVoiceGenerateStatusBinding
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoiceGenerateStatusPopup(
    context: Context,
    private val onCloseClick: () -> Unit,
) : CenterPopupView(context) {

    private var mBinding: DialogVoiceGenerateStatusBinding? = null
    /**
     * Set only by showSuccess and never reset in this class. Once true, the popup cannot return to
     * the loading state.
     */
    private var mShowingSuccess = false
    /**
     * Holds at most one pending job of each kind. Each schedule call cancels the previous job
     * before launching a new one.
     */
    private var mShowCloseJob: Job? = null
    private var mDismissAfterSuccessJob: Job? = null

    companion object {
        private const val SHOW_CLOSE_DELAY_MS = 5_000L
        private const val DISMISS_AFTER_SUCCESS_DELAY_MS = 500L
    }

    constructor(context: Context) : this(
        context = context,
        onCloseClick = {},
    )

    override fun getImplLayoutId() = R.layout.dialog_voice_generate_status

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogVoiceGenerateStatusBinding.bind(popupImplView)
        mBinding?.voiceGenerateCloseIv?.setOnClickListener {
            // Taps are ignored once success is showing, so onCloseClick cannot run while the
            // success dismissal is in progress.
            if (mShowingSuccess) return@setOnClickListener
            onCloseClick()
            dismiss()
        }
        renderLoadingState()
    }

    override fun onShow() {
        super.onShow()
        // Runs after onCreate has already rendered loading. It restarts the loop on show unless
        // success was reached first, in which case renderLoadingState returns early.
        renderLoadingState()
        scheduleShowCloseButton()
    }

    override fun onDismiss() {
        releaseViews()
        super.onDismiss()
    }

    override fun onDestroy() {
        releaseViews()
        super.onDestroy()
    }

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    private fun releaseViews() {
        val binding = mBinding
        // Jobs are cancelled before listeners are removed. A cancelled delay does not resume, so
        // no job touches the views after the binding is cleared.
        cancelPendingTasks()
        binding?.voiceGenerateLoadingLottie?.removeAllAnimatorListeners()
        binding?.voiceGenerateSuccessLottie?.removeAllAnimatorListeners()
        binding?.voiceGenerateLoadingLottie?.cancelAnimation()
        binding?.voiceGenerateSuccessLottie?.cancelAnimation()
        mBinding = null
    }

    fun showSuccess(onSuccessDismissed: () -> Unit) {
        // If the popup was never created or has been released, this returns without scheduling
        // anything, and onSuccessDismissed is never called.
        val binding = mBinding ?: return
        mShowingSuccess = true
        cancelShowCloseButton()
        binding.voiceGenerateCloseIv.visibility = View.INVISIBLE
        binding.voiceGenerateLoadingLottie.pauseAnimation()
        binding.voiceGenerateLoadingContainer.visibility = View.GONE
        binding.voiceGenerateSuccessContainer.visibility = View.VISIBLE
        // Clears listeners from an earlier showSuccess call. This prevents a repeated call from
        // stacking end listeners and scheduling the dismissal more than once.
        binding.voiceGenerateSuccessLottie.removeAllAnimatorListeners()
        binding.voiceGenerateSuccessLottie.cancelAnimation()
        binding.voiceGenerateSuccessLottie.setAnimation(R.raw.lottie_voice_transform_successful)
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires and starts the
        // dismiss countdown.
        binding.voiceGenerateSuccessLottie.repeatCount = 0
        binding.voiceGenerateSuccessLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                scheduleDismissAfterSuccess(onSuccessDismissed)
            }
        })
        binding.voiceGenerateSuccessLottie.playAnimation()
    }

    private fun renderLoadingState() {
        val binding = mBinding ?: return
        if (mShowingSuccess) return
        binding.voiceGenerateCloseIv.visibility = View.INVISIBLE
        binding.voiceGenerateSuccessLottie.pauseAnimation()
        binding.voiceGenerateSuccessContainer.visibility = View.GONE
        binding.voiceGenerateLoadingContainer.visibility = View.VISIBLE
        binding.voiceGenerateLoadingLottie.removeAllAnimatorListeners()
        binding.voiceGenerateLoadingLottie.setAnimation(R.raw.lottie_voice_transform_generating)
        // Loops until showSuccess pauses it or releaseViews cancels it.
        binding.voiceGenerateLoadingLottie.repeatCount = LottieDrawable.INFINITE
        binding.voiceGenerateLoadingLottie.playAnimation()
    }

    private fun scheduleShowCloseButton() {
        cancelShowCloseButton()
        // The binding is captured here, so the job uses the views as they were when it was
        // scheduled.
        val binding = mBinding ?: return
        mShowCloseJob = lifecycleScope.launch {
            delay(SHOW_CLOSE_DELAY_MS)
            mShowCloseJob = null
            // isShow is false once the popup is dismissing or dismissed, and then the close button
            // stays hidden.
            if (!isShow || mShowingSuccess) return@launch
            binding.voiceGenerateCloseIv.visibility = View.VISIBLE
        }
    }

    private fun scheduleDismissAfterSuccess(onSuccessDismissed: () -> Unit) {
        cancelDismissAfterSuccess()
        mBinding ?: return
        mDismissAfterSuccessJob = lifecycleScope.launch {
            delay(DISMISS_AFTER_SUCCESS_DELAY_MS)
            mDismissAfterSuccessJob = null
            // When the popup is still showing, dismissWith runs the callback after the dismissal
            // completes. Otherwise the callback runs at once, so the caller is still notified.
            if (isShow) {
                dismissWith {
                    onSuccessDismissed()
                }
            } else {
                onSuccessDismissed()
            }
        }
    }

    private fun cancelPendingTasks() {
        cancelShowCloseButton()
        cancelDismissAfterSuccess()
    }

    private fun cancelShowCloseButton() {
        mShowCloseJob?.cancel()
        mShowCloseJob = null
    }

    private fun cancelDismissAfterSuccess() {
        mDismissAfterSuccessJob?.cancel()
        mDismissAfterSuccessJob = null
    }
}
