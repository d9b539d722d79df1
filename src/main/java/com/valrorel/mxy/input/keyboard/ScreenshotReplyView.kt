/*
 * Builds a keyboard panel that inflates its layout, applies skin colours and forwards button
 * presses to the IME service held in MxyKeyboardService.iImeService. Two areas share the panel,
 * the screenshot-reply area and a tone list, and they are swapped by toggling visibility. The
 * delete key sends one delete event per tap, while a long press starts a coroutine loop that keeps
 * deleting until the finger lifts; isLongPressingDelete and deleteJob coordinate the two. The
 * screenshot button either asks for screen-capture permission or starts a capture, and results
 * come back through ScreenshotEventBus, which is collected only while the view is attached.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import coil.Coil
import coil.request.ImageRequest
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeScreenshotReplyBinding
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.LoveKeyboardAdapter
import com.valrorel.mxy.input.adapter.ScreenshotReplyAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.screenshot.MediaProjectionHelper
import com.valrorel.mxy.screenshot.MediaProjectionService
import com.valrorel.mxy.screenshot.ScreenshotEventBus
import com.valrorel.mxy.screenshot.ScreenshotResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScreenshotReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mViewBinding: ImeScreenshotReplyBinding
    /**
     * Public so outside code can reach the reply list adapter; it is filled with three fixed
     * entries when the view is built.
     */
    var mAdapter: ScreenshotReplyAdapter? = null
    private var mToneAdapter: LoveKeyboardAdapter? = null

    /**
     * Set only by the long-click listener and cleared on touch up or cancel; the repeat loop
     * deletes only while it is true.
     */
    private var isLongPressingDelete = false
    private var deleteJob: Job? = null
    /**
     * Holds the single event-bus collector, so re-subscribing can cancel the previous one instead
     * of stacking duplicates.
     */
    private var screenshotEventJob: Job? = null

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(context: Context,
                         attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                         defStyleRes: Int = 0) {
        val viewBinding = ImeScreenshotReplyBinding.bind(
            View.inflate(context, R.layout.ime_screenshot_reply, this))
        mViewBinding = viewBinding
        // Runs before any listener is set, so the skin values in UserCache must already be loaded
        // when the view is constructed.
        setColor()
        // Opens the tone list in place of the reply area and calls hideTopBar(false); ivBack and a
        // tone-item click both undo this with hideTopBar(true).
        viewBinding.tvTag.clickDelay {
            viewBinding.clScreenshotReply.gone()
            viewBinding.clTone.visible()
            //隐藏工具栏
            MxyKeyboardService.iImeService?.hideTopBar(false)
        }
        viewBinding.ivBack.clickDelay {
            viewBinding.clScreenshotReply.visible()
            viewBinding.clTone.gone()
            //显示工具栏
            MxyKeyboardService.iImeService?.hideTopBar(true)
        }
        viewBinding.loveKbTvClear.clickDelay {
            //清空输入框
            MxyKeyboardService.iImeService?.clearInputContent()
        }
        mAdapter = ScreenshotReplyAdapter().apply {
            submitList(arrayListOf("1", "2", "3"))
        }
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.tvScreenshotReply.clickDelay {
            startScreenshot()
        }
        viewBinding.loveKbTvSend.clickDelay {
            MxyKeyboardService.iImeService?.sendMessage()
        }
        viewBinding.loveKbIvDeleteBg.clickDelay {
            // 处理删除点击
            MxyKeyboardService.iImeService?.commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
        }
        viewBinding.loveKbIvDeleteBg.setOnLongClickListener {
            // 开始长按自旋
            isLongPressingDelete = true
            startDeleteRepeat()
            true
        }
        // Returning false lets the click and long-click listeners still fire; only ACTION_UP and
        // ACTION_CANCEL are acted on here, to stop the repeat started by the long press.
        viewBinding.loveKbIvDeleteBg.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // 取消长按
                cancelDeleteAction()
            }
            false
        }
        viewBinding.rvTone.addItemDecoration(ReplyTaAndOpenInvitationKeyboard.ReplyTaAndOpenInvitationItemDecoration())
        mToneAdapter = LoveKeyboardAdapter().apply {
            setOnItemClickListener { _, _, position ->
                viewBinding.tvTag.text = items[position].title
                val imageTagIcon = viewBinding.imageTagIcon
                Coil.imageLoader(imageTagIcon.context).enqueue(
                    ImageRequest.Builder(imageTagIcon.context)
                        .data(items[position].tone?.iconUrl)
                        .target(imageTagIcon)
                        .build()
                )
                viewBinding.clScreenshotReply.visible()
                viewBinding.clTone.gone()
                //显示工具栏
                MxyKeyboardService.iImeService?.hideTopBar(true)
            }
        }
        viewBinding.rvTone.adapter = mToneAdapter
    }

    /**
     * 开始长按自旋逻辑
     */
    private fun startDeleteRepeat() {
        // Nothing is deleted until the first 100 ms delay has passed, so holding the key for one
        // second after the long press fires removes about ten units through deleteText.
        deleteJob = CoroutineHelper.getOrCreateViewScope(this).launch {
            while (isActive) {
                delay(100)
                handleDelete()
            }
        }
    }

    /**
     * 长按时删除文本
     */
    private suspend fun handleDelete() = withContext(Dispatchers.Main) {
        // The flag is checked again here because a delay can finish just as the finger lifts;
        // without the check one extra deletion could follow the release.
        if (isLongPressingDelete) {
            // 调用删除逻辑
            MxyKeyboardService.iImeService?.deleteText()
        }
    }

    /**
     * 取消长按
     */
    private fun cancelDeleteAction() {
        isLongPressingDelete = false
        // The job is cancelled but the field is not cleared, so the next long press simply
        // replaces it.
        deleteJob?.cancel()
    }

    /**
     * 启动截屏
     */
    private fun startScreenshot() {
        // Both flags must be exactly true. A null mediaService makes the comparison false, so a
        // missing service also leads to the permission request rather than a capture.
        if (MediaProjectionService.mediaService?.mIsInitMediaProjection != true || MediaProjectionService.mediaService?.mCreateImageReader != true) {
            MediaProjectionHelper.requestMediaProjectionPermission(context)
        } else {
            MediaProjectionService.mediaService?.startScreenshot()
        }
    }

    /**
     * 设置键盘颜色 【皮肤】
     */
    fun setColor() {
        // Every skin field is unwrapped with !!, so a missing skinBean, reply or colour value
        // throws here. Colour strings must be in a format Color.parseColor accepts, and
        // toneTransparency becomes the alpha of the three action buttons.
        mViewBinding.tvChangeTag.setTextColor(Color.parseColor(UserCache.skinBean?.reply?.pasteBarColor!!))
        mViewBinding.loveKbIvDeleteBg.alpha = UserCache.skinBean?.reply?.toneTransparency!!.toFloat()
        mViewBinding.loveKbIvDeleteBg.helper.setBackgroundColorNormal(Color.parseColor(UserCache.skinBean?.reply?.otherBtnBgColor!!))
        mViewBinding.loveKbIvDeleteBg.helper.setBackgroundColorPressed(context.getColor(R.color.white))
        mViewBinding.loveKbTvClear.helper.setBackgroundColorNormal(Color.parseColor(UserCache.skinBean?.reply?.otherBtnBgColor!!))
        mViewBinding.loveKbTvClear.alpha = UserCache.skinBean?.reply?.toneTransparency!!.toFloat()
        mViewBinding.loveKbTvClear.setTextColor(Color.parseColor(UserCache.skinBean?.reply?.otherBtnColor!!))
        mViewBinding.loveKbTvSend.helper.setBackgroundColorNormal(Color.parseColor(UserCache.skinBean?.reply?.sendBgColor!!))
        mViewBinding.loveKbTvSend.alpha = UserCache.skinBean?.reply?.toneTransparency!!.toFloat()
        mViewBinding.loveKbTvSend.setTextColor(Color.parseColor(UserCache.skinBean?.reply?.otherBtnColor!!))
        mViewBinding.tvScreenshotReply.helper.setBackgroundColorNormal(Color.parseColor(UserCache.skinBean?.reply?.parseBtnBgColor!!))
    }

    /**
     * 设置话术列表
     */
    fun requestTonesList(toneTagBeans: List<ToneTagUserBean>?) {
        // A null list leaves the title null and loads no icon. A non-null list is read at index 0,
        // so it needs at least one entry.
        mToneAdapter?.submitList(toneTagBeans)
        mViewBinding.tvTag.text = toneTagBeans?.get(0)?.title
        val imageTagIcon = mViewBinding.imageTagIcon
        Coil.imageLoader(imageTagIcon.context).enqueue(
            ImageRequest.Builder(imageTagIcon.context)
                .data(toneTagBeans?.get(0)?.tone?.iconUrl)
                .target(imageTagIcon)
                .build()
        )
    }

    companion object {
        private const val TAG = "ImeSetVipView"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is made on attach because findViewTreeLifecycleOwner usually returns a
        // result only once the view is in a window.
        subscribeToScreenshotEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel the screenshot event subscription
        screenshotEventJob?.cancel()
        screenshotEventJob = null
    }

    /**
     * 监听截屏事件
     */
    private fun subscribeToScreenshotEvents() {
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // With no lifecycle owner the view does not subscribe, and screenshot results are not
        // shown until it is attached again.
        if (lifecycleOwner == null) {
            return
        }
        screenshotEventJob?.cancel()
        // On success, the saved image path is loaded into imageScreenshot. Failures are received
        // but left without any visible effect.
        screenshotEventJob = ScreenshotEventBus.events
            .onEach { result ->
                when (result) {
                    is ScreenshotResult.Success -> {
                        val imageScreenshot = mViewBinding.imageScreenshot
                        Coil.imageLoader(imageScreenshot.context).enqueue(
                            ImageRequest.Builder(imageScreenshot.context)
                                .data(result.path)
                                .target(imageScreenshot)
                                .build()
                        )
                    }
                    is ScreenshotResult.Failure -> {}
                }
            }
            .launchIn(lifecycleOwner.lifecycleScope)
    }
}
