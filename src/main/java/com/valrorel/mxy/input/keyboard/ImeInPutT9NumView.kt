/*
 * Provides a numeric T9-style keypad for the input method: digit, point, space, symbol-list and
 * enter keys commit text through MxyKeyboardService.iImeService. When IMDecoderService holds
 * candidates and is not in associate mode, the first candidate is selected and committed together
 * with the key's text. A side list of symbols follows the same rule, stores each pick in shared
 * preferences, and its first entry opens a candidate row of mail domains. The delete key handles
 * taps, repeats deletes on a coroutine while held, and offers a clear-all popup for long content.
 * updateSkin colours every key from UserCache.skinBean for the dark or light theme and also
 * attaches the click listeners, so it needs viewList filled first.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import coil.load
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputT9NumViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.CandsNumberAdapter
import com.valrorel.mxy.input.adapter.SyllableAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.utils.VibrationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RRelativeLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view is the click listener for its own keys; all four constructor arguments go to both the
 * superclass and initView.
 */
class ImeInPutT9NumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Set by setCandsData to the milliseconds the decoder's keyInput call took.
     */
    var mTime: Long = 0
    /**
     * Items for the side list; index 0 holds "@", which makes the click handler open the
     * mail-domain row.
     */
    var symbolDefaultList: ArrayList<String>? = null
    /**
     * Adapter of the candidate row; tapping an item commits its text, and addMailList replaces its
     * items.
     */
    var adapter: CandsNumberAdapter? = null
    /**
     * Stays null until the post block in initView runs after layout.
     */
    var syllableAdapter: SyllableAdapter? = null
    /**
     * Order matters: updateSkin styles by index, 0..3 being llLeft, tvSymbol, rlDel and rlSpace,
     * the last being tvEnter, and everything between them being digit, point and back keys.
     */
    var viewList: ArrayList<View>? = null

    //长按删除
    private var isLongPressingDelete = false

    /**
     * Repeat-delete coroutine started by startDeleteRepeat and cancelled by cancelDeleteAction.
     */
    private var deleteJob: Job? = null
    /**
     * Milliseconds waited before each repeated delete while the key is held.
     */
    private var deleteRepeatInterval: Long = 100
    /**
     * Assigned first thing in initView; every other method reads it, so none may run before
     * construction completes.
     */
    private lateinit var mViewBinding: ImeInputT9NumViewBinding

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)

        deleteRepeatInterval = 100
    }

    /**
     * Inflates the layout, wires both adapters, builds viewList, calls updateSkin (which attaches
     * click listeners), then installs the delete key's long-press and touch handling.
     */
    private fun initView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
    ) {
        // inflate attaches the layout to this view, and the binding is built from the returned
        // root.
        mViewBinding = ImeInputT9NumViewBinding.bind(
            inflate(context, R.layout.ime_input_t9_num_view, this)
        )
        val candsAdapter = CandsNumberAdapter()
        adapter = candsAdapter
        // Commits the tapped candidate as it stands, then closes the top bar and the candidate
        // row.
        candsAdapter.setOnItemClickListener { adapter, view, position ->
            buttonVibration()
            MxyKeyboardService.iImeService?.commitText(candsAdapter.items[position])
            MxyKeyboardService.iImeService?.hideTopBar(true)

            mViewBinding.rvCandidate.gone()
            mViewBinding.llExpand.gone()
        }
        mViewBinding.rvCandidate.adapter = candsAdapter

        symbolDefaultList = arrayListOf(
            "@",
            "%",
            "-",
            "+",
            "x",
            "/",
            ":",
            "*",
            "#",
        )
        // 确保 RecyclerView 已经测量高度
        mViewBinding.rvLeft.post {
            val height = mViewBinding.rvLeft.height
            // The list is built only after rvLeft is measured because its height is passed into
            // the adapter.
            syllableAdapter = SyllableAdapter(height).also {
                it.submitList(symbolDefaultList)
                it.setOnItemClickListener { adapter, view, position ->
                    buttonVibration()
                    // If the decoder has non-associate candidates, candidate 0 is chosen and its
                    // commit string is prefixed to the symbol, e.g. commit string "abc" plus "@"
                    // gives "abc@". When allowCommit is false, nothing is committed.
                    val candCount = IMDecoderService.getCandCount()
                    if (candCount > 0 && !IMDecoderService.IsAssociate()) {
                        IMDecoderService.selectCand(0)
                        if (IMDecoderService.allowCommit()) {
                            val string = IMDecoderService.getCommitString() + it.items[position]
                            MxyKeyboardService.iImeService?.commitText(string)
                            MxyKeyboardService.iImeService?.hideTopBar(true)
                            IMDecoderService.reset()
                        }
                    } else {
                        MxyKeyboardService.iImeService?.commitText(it.items[position])
                    }
                    // Recorded in any branch, even if nothing was committed above.
                    addRecentSyllable(it.items[position])
                    // Position 0 is "@" in the default list, so picking it offers mail domains
                    // next.
                    if (position == 0) {
                        addMailList()
                    }
                }
                mViewBinding.rvLeft.adapter = it
            }
        }

        viewList = arrayListOf<View>(mViewBinding.llLeft)
        viewList?.apply {
            add(mViewBinding.tvSymbol)
            add(mViewBinding.rlDel)
            add(mViewBinding.rlSpace)
            add(mViewBinding.tvOne)
            add(mViewBinding.tvTwo)
            add(mViewBinding.tvThree)
            add(mViewBinding.tvFour)
            add(mViewBinding.tvFive)
            add(mViewBinding.tvSix)
            add(mViewBinding.tvSeven)
            add(mViewBinding.tvEight)
            add(mViewBinding.tvNine)
            add(mViewBinding.tvZero)
            add(mViewBinding.tvPoint)
            add(mViewBinding.reBack)
            add(mViewBinding.tvEnter)
        }

        updateSkin()
        // Sets the flag and starts the repeat job; the first repeated delete comes one interval
        // later. It then adds pending decoder input to the field's content length, e.g. 4 pending
        // letters plus 7 field characters gives 11, which is over 10 and shows the popup.
        // Returning true consumes the long press.
        mViewBinding.rlDel.setOnLongClickListener {
            buttonVibration()
            isLongPressingDelete = true
            startDeleteRepeat()
            var currentPinyin = IMDecoderService.getInputString()
            var pinYinLength = currentPinyin?.length ?: 0
            val length =
                MxyKeyboardService.iImeService?.getInputContentLength(true)!!
            // The popup's background, icon and text colours are set for the current theme each
            // time it is shown.
            if (pinYinLength + length > 10) {//内容超过10个字符时显示一键清空弹窗
                mViewBinding.rePopDel.helper.setBackgroundColorNormal(
                    if (isDarkImeVisualTheme(this)) "#515151".toColorInt() else context.getColor(R.color.white)
                )
                mViewBinding.imagePopDel.imageTintList =
                    ColorStateList.valueOf(if (isDarkImeVisualTheme(this)) "#ffffff".toColorInt() else "#000000".toColorInt())
                mViewBinding.tvPopDel.helper.setTextColorNormal(
                    if (isDarkImeVisualTheme(this)) "#ffffff".toColorInt() else "#000000".toColorInt()
                )
                mViewBinding.rePopDel.visible()
            }
            true
        }

        // Returns false, so the view's own click and long-click detection still sees every event.
        mViewBinding.rlDel.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Move events only matter while the clear-all popup is shown.
                    if (mViewBinding.rePopDel.visibility == View.VISIBLE) {
                        //手指移到按键上方时选中清空弹窗
                        if (event.y < 0.0) {
                            // Vibrates only on the change into the selected state, not on every
                            // move above the key.
                            if (!mViewBinding.rePopDel.isSelected) {
                                buttonVibration()
                            }
                            mViewBinding.rePopDel.isSelected = true
                            if (isDarkImeVisualTheme(this)) {
                                mViewBinding.imagePopDel.imageTintList =
                                    ColorStateList.valueOf(context.getColor(R.color.white))
                            } else {
                                mViewBinding.imagePopDel.imageTintList = ColorStateList.valueOf(
                                    context.getColor(R.color.white)
                                )
                            }
                        } else {
                            mViewBinding.rePopDel.isSelected = false
                            mViewBinding.imagePopDel.imageTintList = ColorStateList.valueOf(
                                context.getColor(
                                    if (isDarkImeVisualTheme(this)) R.color.white else R.color.black
                                )
                            )
                        }
                    }
                }

                // A cancelled gesture stops repeating and dismisses the popup without clearing
                // anything.
                MotionEvent.ACTION_CANCEL -> {
                    cancelDeleteAction()
                    mViewBinding.rePopDel.isSelected = false
                    mViewBinding.rePopDel.gone()
                }

                // The repeat job is stopped first so that no further tick deletes after the clear
                // or state check below.
                MotionEvent.ACTION_UP -> {
                    cancelDeleteAction()
                    //判断是否是二次删除弹窗
                    if (mViewBinding.rePopDel.isSelected) {
                        //二次删除
                        MxyKeyboardService.iImeService?.clearComposingText()
                        //清空输入框内容
                        MxyKeyboardService.iImeService?.clearInputContent(true)
                        // The decoder is reset along with the editor so no pending input survives
                        // a clear-all.
                        IMDecoderService.reset()
                        MxyKeyboardService.iImeService?.hideTopBar(true)
                        mViewBinding.rePopDel.gone()
                        mViewBinding.rvCandidate.invisible()
                        mViewBinding.llExpand.invisible()
                    } else {
                        //查询删除未输完的数据
                        var currentPinyin = IMDecoderService.getInputString()
                        // With no pending decoder input left, the keypad returns to plain entry:
                        // top bar and candidate row hidden, decoder reset.
                        if (currentPinyin.isNullOrEmpty()) {
                            //全部输入完了，切换到普通模式
                            MxyKeyboardService.iImeService?.hideTopBar(true)
                            mViewBinding.rvCandidate.gone()
                            mViewBinding.llExpand.gone()
                            IMDecoderService.reset()
                        }
                    }
                    // Resets the popup to unselected with a black icon so the next long press
                    // starts clean.
                    mViewBinding.rePopDel.isSelected = false
                    mViewBinding.imagePopDel.imageTintList =
                        ColorStateList.valueOf(context.getColor(R.color.black))
                    mViewBinding.rePopDel.gone()
                }
            }
            false
        }

        // Closes the candidate row (for example the mail-domain list) and the top bar.
        mViewBinding.llExpand.clickDelay {
            MxyKeyboardService.iImeService?.hideTopBar(true)
            mViewBinding.rvCandidate.gone()
            mViewBinding.llExpand.gone()
        }
    }

    /**
     * Picks the dark or light delete icon and iconRight tint, then attaches this view as click
     * listener to every entry of viewList and colours it by index. Views that are neither
     * RRelativeLayout nor RTextView get only the listener.
     */
    fun updateSkin() {
        if (isDarkImeVisualTheme(this)) {
            mViewBinding.imageDelDark.visible()
            mViewBinding.imageDelDark.imageTintList =
                ColorStateList.valueOf("#ffffff".toColorInt())
            mViewBinding.imageDel.gone()
            mViewBinding.iconRight.imageTintList = ColorStateList.valueOf("#ffffff".toColorInt())
        } else {
            mViewBinding.imageDelDark.gone()
            mViewBinding.imageDel.visible()
            mViewBinding.iconRight.imageTintList = ColorStateList.valueOf("#000000".toColorInt())
        }
        viewList?.forEachIndexed { index, view ->
            view.setOnClickListener(this)
            // Branches are checked in order, so indices 0..3 never reach the last-index branch.
            when (index) {
                in 0..3 -> {
                    when (view) {
                        is RRelativeLayout -> {
                            view.helper.apply {
                                // getBtnColor mixes the skin colour with its opacity for these
                                // four keys.
                                setBackgroundColorNormal(getBtnColor())
                                //按下去的时候的颜色
                                setBackgroundColorPressed(
                                    context.getColor(
                                        if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) com.drasalio.android.common.R.color.common_white40 else R.color.white
                                    )
                                )
                            }
                        }

                        is RTextView -> {
                            view.helper.apply {
                                setBackgroundColorNormal(getBtnColor())
                                //按下去的时候的颜色
                                setBackgroundColorPressed(
                                    context.getColor(
                                        if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) com.drasalio.android.common.R.color.common_white40 else R.color.white
                                    )
                                )
                            }
                            view.setTextColor(
                                if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) context.getColor(
                                    R.color.white
                                ) else context.getColor(R.color.black)
                            )
                        }
                    }
                }

                // With 17 entries this matches index 16, tvEnter; it styles rePopDel and tvEnter
                // through the binding rather than through view.
                viewList!!.size - 1 -> {
                    //最后一个是回车键
                    mViewBinding.rePopDel.helper.apply {
                        // The popup's selected colour matches the enter key's normal background
                        // from the skin.
                        setBackgroundColorSelected(
                            if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) UserCache.skinBean?.reply?.parseBtnBgColorDark!!
                                .toColorInt() else UserCache.skinBean?.reply?.parseBtnBgColor!!
                                .toColorInt()
                        )
                    }
                    mViewBinding.tvEnter.helper.apply {
                        setBackgroundColorPressed(
                            if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) setColorWhitOpacity(
                                this@ImeInPutT9NumView,
                                UserCache.skinBean?.reply?.sendBgColorDark!!
                            ) else context.getColor(R.color.white)
                        )
                        setTextColorPressed(if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) context.getColor(R.color.white) else context.getColor(
                            R.color.black
                        ))
                        setBackgroundColorNormal(
                            if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) UserCache.skinBean?.reply?.parseBtnBgColorDark!!
                                .toColorInt() else UserCache.skinBean?.reply?.parseBtnBgColor!!
                                .toColorInt()
                        )
                    }
                }

                else -> {
                    // Digit, point and back keys: plain white or common_white15 when idle; the
                    // pressed colour comes from setColorWhitOpacity.
                    when (view) {
                        is RRelativeLayout -> {
                            view.helper.apply {
                                setBackgroundColorNormal(
                                    context.getColor(
                                        if (isDarkImeVisualTheme(
                                                this@ImeInPutT9NumView
                                            )
                                        ) com.drasalio.android.common.R.color.common_white15 else R.color.white
                                    )
                                )
                                //按下去的时候的颜色
                                setBackgroundColorPressed(
                                    if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) setColorWhitOpacity(
                                        this@ImeInPutT9NumView,
                                        "#ffffff",
                                        "0.4"
                                    ) else setColorWhitOpacity(
                                        this@ImeInPutT9NumView,
                                        UserCache.skinBean?.reply?.sendBgColor!!,
                                        UserCache.skinBean?.reply?.toneTransparency!!
                                    )
                                )
                            }
                        }

                        is RTextView -> {
                            view.helper.apply {
                                setBackgroundColorNormal(
                                    context.getColor(
                                        if (isDarkImeVisualTheme(
                                                this@ImeInPutT9NumView
                                            )
                                        ) com.drasalio.android.common.R.color.common_white15 else R.color.white
                                    )
                                )
                                setBackgroundColorPressed(
                                    if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) setColorWhitOpacity(
                                        this@ImeInPutT9NumView,
                                        "#ffffff",
                                        "0.4"
                                    ) else setColorWhitOpacity(
                                        this@ImeInPutT9NumView,
                                        UserCache.skinBean?.reply?.sendBgColor!!,
                                        UserCache.skinBean?.reply?.toneTransparency!!
                                    )
                                )
                            }
                            view.setTextColor(
                                if (isDarkImeVisualTheme(this@ImeInPutT9NumView)) context.getColor(
                                    R.color.white
                                ) else context.getColor(R.color.black)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Combines the skin's other-button colour with an opacity value: the dark opacity in dark
     * theme, toneTransparency otherwise.
     */
    fun getBtnColor(): Int {
        return setColorWhitOpacity(
            context,
            if (isDarkImeVisualTheme(context)) UserCache.skinBean?.reply?.otherBtnBgColorDark!! else UserCache.skinBean?.reply?.otherBtnBgColor!!,
            if (isDarkImeVisualTheme(context)) UserCache.skinBean?.reply?.otherBtnBgColorOpacityDark!! else UserCache.skinBean?.reply?.toneTransparency!!
        )
    }

    /**
     * Vibrates for every routed click before dispatching; llLeft is also routed here but matches
     * no branch, so it only vibrates.
     */
    override fun onClick(v: View?) {
        buttonVibration()
        when (v) {
            // Digits commit their label text, prefixed by the first candidate's commit string when
            // the decoder has non-associate candidates.
            mViewBinding.tvOne, mViewBinding.tvTwo, mViewBinding.tvThree, mViewBinding.tvFour, mViewBinding.tvFive, mViewBinding.tvSix, mViewBinding.tvSeven, mViewBinding.tvEight, mViewBinding.tvNine, mViewBinding.tvZero -> {
                val candCount = IMDecoderService.getCandCount()
                if (candCount > 0 && !IMDecoderService.IsAssociate()) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val string = IMDecoderService.getCommitString() + (v as RTextView).text
                        MxyKeyboardService.iImeService?.commitText(string)
                        MxyKeyboardService.iImeService?.hideTopBar(true)
                        IMDecoderService.reset()
                    }
                } else {
                    MxyKeyboardService.iImeService?.commitText((v as RTextView).text)
                }
            }

            // Same rule as the digits, using the point key's label.
            mViewBinding.tvPoint -> {
                val candCount = IMDecoderService.getCandCount()
                if (candCount > 0 && !IMDecoderService.IsAssociate()) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val string = IMDecoderService.getCommitString() + (v as RTextView).text
                        MxyKeyboardService.iImeService?.commitText(string)
                        MxyKeyboardService.iImeService?.hideTopBar(true)
                        IMDecoderService.reset()
                    }
                } else {
                    MxyKeyboardService.iImeService?.commitText((v as RTextView).text)
                }
            }

            // With pending decoder input, the tap goes to the decoder as key 134 through
            // setCandsData; otherwise a DEL key event goes to the editor.
            mViewBinding.rlDel -> {
                var currentPinyin = IMDecoderService.getInputString()
                if (!currentPinyin.isNullOrEmpty()) {
                    setCandsData(134)
                } else {
                    val deleteResult =
                        MxyKeyboardService.iImeService?.commitDownUpKeyEvents(
                            KeyEvent.KEYCODE_DEL
                        )
                    // Only a successful key event resets the top bar, candidate row and decoder.
                    if (deleteResult == true) {
                        MxyKeyboardService.iImeService?.hideTopBar(true)
                        mViewBinding.rvCandidate.gone()
                        mViewBinding.llExpand.gone()
                        IMDecoderService.reset()
                    }
                }
            }

            // Switches content view and stops any delete repeat so it cannot keep running behind
            // the other view.
            mViewBinding.tvSymbol -> {
                MxyKeyboardService.iImeService?.setContentView(12)
                cancelDeleteAction()
            }

            // Same candidate rule as the digits, with a space appended.
            mViewBinding.rlSpace -> {
                val candCount = IMDecoderService.getCandCount()
                if (candCount > 0 && !IMDecoderService.IsAssociate()) {
                    IMDecoderService.selectCand(0)

                    if (IMDecoderService.allowCommit()) {
                        val string = IMDecoderService.getCommitString() + " "
                        MxyKeyboardService.iImeService?.commitText(string)
                        MxyKeyboardService.iImeService?.hideTopBar(true)
                        IMDecoderService.reset()
                    }
                } else {
                    MxyKeyboardService.iImeService?.commitText(" ")
                }
            }

            mViewBinding.tvEnter -> {
                MxyKeyboardService.iImeService?.putEnter()
            }

            // Switches content view and stops any delete repeat, as the symbol key does.
            mViewBinding.reBack -> {
                MxyKeyboardService.iImeService?.setContentView(11)
                cancelDeleteAction()
            }
        }
    }

    /**
     * Sends a key code to the decoder and times the call into mTime. It toasts when the key was
     * not handled, or shows the commit string when one is allowed, and always asks the service to
     * refresh candidates afterwards.
     */
    private fun setCandsData(keyBack: Int) {
        val startTime = System.currentTimeMillis()
        val keyEnup = IMDecoderService.keyInput(keyBack)
        mTime = System.currentTimeMillis() - startTime
        if (!keyEnup) {
            toast("按键未处理")
        } else {
            if (IMDecoderService.allowCommit()) {
                val string = IMDecoderService.getCommitString()
                toast("输出：$string")
            }
        }
        MxyKeyboardService.iImeService?.updateCands()
    }

    /**
     * Replaces the enter key's label.
     */
    fun setEnterText(tex: String) {
        mViewBinding.tvEnter.text = tex
    }

    /**
     * Runs on the main dispatcher and rechecks the flag, so a tick resuming after
     * cancelDeleteAction does nothing. Pending decoder input goes through setCandsData; otherwise
     * the service's deleteText is used instead of a key event.
     */
    private suspend fun handleDelete() {
        withContext(Dispatchers.Main) {
            if (isLongPressingDelete) {
                var currentPinyin = IMDecoderService.getInputString()
                if (!currentPinyin.isNullOrEmpty()) {
                    setCandsData(134)
                } else {
                    MxyKeyboardService.iImeService?.deleteText()
                }
            }
        }
    }

    /**
     * Each loop waits first, then vibrates and deletes; isActive lets cancel stop the loop between
     * ticks, and delay also ends on cancellation.
     */
    private fun startDeleteRepeat() {
        deleteJob =
            CoroutineHelper.getOrCreateViewScope(this).launch {
                while (isActive) {
                    delay(deleteRepeatInterval)
                    buttonVibration()
                    handleDelete()
                }
            }
    }

    /**
     * Clears the flag before cancelling so a tick already past its delay still skips the delete; a
     * null job is skipped.
     */
    private fun cancelDeleteAction() {
        isLongPressingDelete = false
        deleteJob?.cancel()
    }

    companion object {
        private const val TAG = "ImeChangekeyBoardView"
    }

    /**
     * 向Sp中添加一个常用符号
     * @param symbol 要添加的符号
     */
    private fun addRecentSyllable(symbol: String) {
        // Keeps recently picked symbols as a JSON list under "recent_syllable_json".
        val titleBean = SyllableTitleBean(symbol)

        // 从Sp中获取现有的常用符号
        val existingJson = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        // Gson returns null for empty input, so the first call falls back to an empty list.
        val existingSyllables: MutableList<SyllableTitleBean> =
            gson.fromJson(existingJson!!, object : TypeToken<MutableList<SyllableTitleBean>>() {}.type)
                ?: mutableListOf()

        // 去重
        val list = existingSyllables.filter { it.title == titleBean.title }
        // Only symbols not yet stored are inserted, at the front; an existing one stays where it
        // is. E.g. stored [#, %] plus "@" gives [@, #, %], while "#" leaves the list and
        // preferences unchanged.
        if (list.isEmpty()) {
            existingSyllables.add(0, titleBean)
            val jsonStr = Gson().toJson(existingSyllables)
            // 保存回Sp
            SpUtils.putString("recent_syllable_json", jsonStr)
        }
    }


    /**
     * 执行震动
     */
    fun buttonVibration() {
        // Whatever long is stored under "amplitude", 0 if absent, is passed to vibrateOneShot.
        val longTime = SpUtils.getLong("amplitude", 0L) ?: 0L
        VibrationUtils.vibrateOneShot(context, longTime)
    }

    /**
     * Opens the candidate row with fixed mail domains; hideTopBar(false, isEmail = true) keeps
     * the top bar shown while they are offered.
     */
    fun addMailList() {
        // Shows a close icon on the row's right side while domains are offered.
        mViewBinding.iconRight.load(R.drawable.icon_close)
        MxyKeyboardService.iImeService?.hideTopBar(
            false, isEmail = true
        )
        mViewBinding.rvCandidate.visible()
        mViewBinding.llExpand.visible()
        // The domains replace the candidate list; a tap commits one through the listener set in
        // initView.
        adapter?.submitList(
            arrayListOf(
                "qq.com",
                "163.com",
                "126.com",
                "gmail.com",
                "139.com",
                "hotmail.com",
                "sina.com"
            )
        )
    }

    /**
     * Stops the delete repeat only when this view itself is hidden; changes reported for other
     * views are ignored.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this && visibility != View.VISIBLE) {
            cancelDeleteAction()
        }
    }


    /**
     * Consumes any long click it receives without acting on it.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
