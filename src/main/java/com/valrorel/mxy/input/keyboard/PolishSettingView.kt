/*
 * A keyboard panel that shows AI-polished rewrites of a question, one row per key, and puts the
 * chosen rewrite into the current input field. searchPolish is the entry point. Without an index
 * it adds a loading row for each key and sends one staggered request per key. With an index it
 * reruns a single key. Replies reach rows through updateItemByKey, which matches rows by key, and
 * failures go through handlePolishError. Each launched job is kept in mPolishJobs, so that closing
 * or hiding the panel can cancel them all before the list is emptied.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.helper.parseData
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.PoilshSettingBinding
import com.valrorel.mxy.entity.Replies
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.PolishReplyAdapter
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isDarkTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

class PolishSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mViewBinding: PoilshSettingBinding
    var quickAdapterHelper: QuickAdapterHelper? = null
    private var mToneAdapter: PolishReplyAdapter? = null
    /**
     * The latest single-row refresh job, set back to null in its onComplete. It is also added to
     * mPolishJobs, so bulk cancellation covers it.
     */
    private var mPolishJob: Job? = null
    /**
     * Every job started by searchPolish; the close button and hiding the view cancel all of them
     * and clear the list together.
     */
    private val mPolishJobs = mutableListOf<Job>()

    /**
     * Row positions follow this order, because placeholders are added per key in sequence. An
     * index passed to searchPolish is looked up here.
     */
    var keys: List<String> = listOf()
    var requestId: String = ""
    var question: String = ""

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
        requestId=""
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mViewBinding = PoilshSettingBinding.bind(View.inflate(context, R.layout.poilsh_setting, this))
        
        mToneAdapter = PolishReplyAdapter().apply {
            // Taps on a row that is still loading are refused. Otherwise exactly one row becomes
            // selected, and its reply replaces the current input; null content commits an empty
            // string.
            setOnItemClickListener { adapter, view, position ->
                if (items[position].loading == true) {
                    "正在生成中，请稍等".toast()
                    return@setOnItemClickListener
                }
                items.forEachIndexed { index, replies ->
                    replies.isSelect = index == position
                }
                notifyDataSetChanged()

                val imeService = MxyKeyboardService.iImeService
                imeService?.clearInputContent()
                imeService?.getImeInputConnection()?.commitText(items[position].content ?: "", 1)
            }

            // Refresh marks only this row as loading and reruns its key with the question stored
            // by the last searchPolish call. It passes the row position as the key index.
            addOnItemChildClickListener(R.id.iv_refresh) { adapter, view, position ->
                items[position].loading = true
                items[position].isSelect = false
                notifyItemChanged(position)
                searchPolish(question, position)
            }

            animationEnable = true
            setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight)
        }
        quickAdapterHelper = QuickAdapterHelper.Builder(mToneAdapter!!).build()
        mViewBinding.rvTone.adapter = quickAdapterHelper?.adapter
        // Jobs are cancelled before the list is emptied, so no reply lands after closing. Inside
        // apply the calls go to the keyboard service: they restore its input view, store ime_index
        // 3, reset the decoder, and switch to the account's default keyboard type, or 1 if none is
        // set.
        mViewBinding.close.clickDelay {
            mPolishJob?.cancel()
            mPolishJob = null
            mPolishJobs.forEach { it.cancel() }
            mPolishJobs.clear()
            gone()
            hideFootView()
            mToneAdapter?.submitList(listOf())
            MxyKeyboardService.iImeService?.apply {
                if (this is MxyKeyboardService) {
                    mViewBinding?.inputView?.visible()
                    SpUtils.putInt("ime_index", 3)
                    mViewBinding?.clPolish?.gone()
                    IMDecoderService.reset()
                    hideTopBar(true)
                    mViewBinding?.loveKbMenuAndCandidateView?.changeType(UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1)
                    changeIme()
                }
            }
        }
        // The background gets a click handler that does nothing, so taps on it are consumed there.
        mViewBinding.imageBg.clickDelay { }
        setView()
    }

    /**
     * Uses the skin's keywordBackgroundDark in dark theme and backgroundUrl otherwise; both come
     * from UserCache.skinBean and may be null.
     */
    fun setView() {
        mViewBinding.imageBg.apply {
                load(
                    if (this@PolishSettingView.isDarkTheme()) UserCache.skinBean?.other?.keywordBackgroundDark else UserCache.skinBean?.backgroundUrl
                )
        }
        mViewBinding.close.load(if (isDarkTheme()) R.drawable.ic_polish_close_dark else R.drawable.ic_polish_close_light)
        mViewBinding.imageHead.load(if (isDarkTheme()) R.drawable.image_polish_dark else R.drawable.image_polish_light)
    }

    private fun showFootView() {
        mViewBinding.tvAi.apply {
            setTextColor(Color.parseColor(if (this@PolishSettingView.isDarkTheme()) "#888888" else "#999999"))
        }
        mViewBinding.imageBottom.apply {
            // INVISIBLE, unlike gone, keeps the bottom image's space in the layout in dark theme.
            visibility = if (this@PolishSettingView.isDarkTheme()) INVISIBLE else VISIBLE
        }
        mViewBinding.tvAi.apply {
            this.visible()
        }
    }

    private fun hideFootView() {
        mViewBinding.imageBottom.apply {
            this.gone()
        }
        mViewBinding.tvAi.apply {
            this.gone()
        }
    }


    fun searchPolish(question: String, index: Int? = null) {
        this.question=question
        // Without a lifecycle owner, for example before the view is attached, nothing is launched.
        // The question is still stored for later refreshes.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return

        if (index == null) {
            // One placeholder is appended every 100 ms in keys order, so row i appears at
            // (i+1)*100 ms. The footer shows after the last one.
            mPolishJobs.add(lifecycleOwner.lifecycleScope.launch {
                for (key in keys) {
                    delay(100)
                    mToneAdapter?.add(
                        Replies(
                            key = key,
                            loading = true
                        )
                    )
                }
                showFootView()
            })
        }

        // If the service is not an MxyKeyboardService, the placeholders are still added but no
        // request is sent.
        val imeService = MxyKeyboardService.iImeService as? MxyKeyboardService ?: return
        if (index != null) {
            // An index outside keys returns before any request is made.
            val key = keys.getOrNull(index) ?: return
            requestId = UUID.randomUUID().toString()
            // A new refresh replaces mPolishJob without cancelling the previous one. The earlier
            // job can still be cancelled through mPolishJobs.
            mPolishJob = lifecycleOwner.lifecycleScope.launch {
                // Only the first reply's content is used; an empty reply list gives an empty
                // string.
                imeService.repository.getPolishRepayNew(question, requestId, key).parseData {
                    onSuccess = {
                        val replyContent = it.replies.firstOrNull()?.content ?: ""
                        updateItemByKey(key, replyContent)
                    }
                    onError = { _, _ ->
                        handlePolishError(index)
                    }
                    onComplete = {
                        mPolishJob = null
                    }
                }
            }.also { mPolishJobs.add(it) }
        } else {
            // All keys in one batch share a single requestId. For keys [a,b,c], the requests start
            // at 100, 200 and 300 ms.
            requestId = UUID.randomUUID().toString()
            keys.forEachIndexed { index, key ->
                val job = lifecycleOwner.lifecycleScope.launch {
                    // Staggers the calls by 100 ms per key, each once its placeholder row exists
                    // (rows appear at (i+1)*100 ms), so its reply finds the row.
                    delay((index + 1) * 100L)
                    imeService.repository.getPolishRepayNew(question, requestId, key).parseData {
                        onSuccess = {
                            val replyContent = it.replies.firstOrNull()?.content ?: ""
                            updateItemByKey(key, replyContent)
                        }
                        onError = { _, _ ->
                            handlePolishError(index)
                        }
                    }
                }
                mPolishJobs.add(job)
            }
        }
    }

    /**
     * Only the first row with the key is updated, so with duplicate keys the later rows stay
     * loading. A key that is no longer present, for example after clearing, is just logged.
     */
    private fun updateItemByKey(key: String, content: String) {
        val items = mToneAdapter?.items ?: return
        if (items.isEmpty()) return
        val index = items.indexOfFirst { it.key == key }
        if (index >= 0) {
            items[index].content = content
            items[index].loading = false
            mToneAdapter?.notifyItemChanged(index)
        } else {
            LogUtils.dTag(TAG, "updateItemByKey: key=$key not found in adapter items")
        }
    }

    /** The failed row at [index] stops loading; a spent quota also closes the panel. */
    private fun handlePolishError(index: Int) {
        mToneAdapter?.items?.getOrNull(index)?.let {
            it.loading = false
            mToneAdapter?.notifyItemChanged(index)
        }
        // The status code is read from preferences, not from the error callback. It is reset to -1
        // afterwards, so the same 403 is not handled twice.
        val code = SpUtils.getInt("PolishReplyCode", -1)
        // 403: the free quota is used up, so the panel is closed
        if (code == 403) {
            "免费赠送次数用完了".toast()
            // Closing is delayed by 500 ms and skipped if the panel has already been hidden.
            // performClick runs the close handler above; then the service's polish container is
            // hidden and content view 2 is shown.
            post {
                Handler().postDelayed({
                    if (this@PolishSettingView.visibility == VISIBLE) {
                        mViewBinding.close.performClick()
                        val service = MxyKeyboardService.iImeService as? MxyKeyboardService ?: return@postDelayed
                        service.mViewBinding?.clPolish?.gone()
                        MxyKeyboardService.iImeService?.setContentView(2)
                    }
                }, 500)
            }
            SpUtils.putInt("PolishReplyCode", -1)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only changes to this view's own visibility are handled, not changes passed down from
        // ancestors.
        if (changedView==this){
            if (visibility==VISIBLE){
                mViewBinding.imageBg.apply {
                    load(
                        if (this@PolishSettingView.isDarkTheme()) UserCache.skinBean?.other?.keywordBackgroundDark else UserCache.skinBean?.backgroundUrl
                    )
                }
                // The setting holds comma-separated keys, so "a,b,c" gives three rows. An empty
                // setting leaves keys as they are, which is empty after a previous hide.
                val keysString= AppSettingHelper.getAppSettingByKey("polish_result_num","")
                if (keysString.isNotEmpty()){
                    keys = keysString.split(",")
                }
            }else{
                // Hiding resets everything the next search relies on: the request id, all jobs,
                // the keys and the rows.
                requestId = ""
                mPolishJob?.cancel()
                mPolishJobs.forEach { it.cancel() }
                mPolishJobs.clear()
                keys=listOf()
                mToneAdapter?.submitList(listOf())
            }
        }
    }

    companion object {
        private const val TAG = "ImeSetVipView"
    }
}
