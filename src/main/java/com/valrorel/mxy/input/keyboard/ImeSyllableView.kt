/*
 * Renders a symbol keyboard page for the input method: a grid of punctuation and digit keys, a
 * delete key with repeat and clear-all gestures, and a recent-symbols strip backed by a JSON list
 * in SpUtils. Key taps reach onClick, which first commits any pending decoder candidate before the
 * symbol goes through commitText to iImeService. It then either refreshes the candidate row for
 * digits or records the symbol and hands control back to iImeService. Delete runs through
 * IMDecoderService while it still holds input, otherwise through the service. A long press starts
 * a coroutine repeat that cancelDeleteAction must stop on release, on view switch or when the view
 * is hidden.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputSyllableViewBinding
import com.valrorel.mxy.input.MxyKeyboardService.Companion.iImeService
import com.valrorel.mxy.input.adapter.SyllableHeadAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.utils.VibrationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RRelativeLayout
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Inflates its layout into itself and acts as the single click listener for every key placed in
 * viewList.
 */
class ImeSyllableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    /**
     * Set once in initView during construction, so every later member can use it without a null
     * check.
     */
    private lateinit var mViewBinding: ImeInputSyllableViewBinding
    /**
     * Milliseconds the last IMDecoderService.keyInput call took, measured in setCandsData.
     */
    var mTime: Long = 0
    /**
     * Position matters: updateSkin picks styling by index, with tvMore and rlDel at 0 and 1 and
     * the last two indexes handled by dedicated branches.
     */
    var viewList: ArrayList<View>? = null
    /**
     * Kept in the same order as the label lists in changeContentWithLan; the nine views here line
     * up index for index with the nine strings per language.
     */
    var viewsLine1: ArrayList<RTextView>? = null
    var viewsLine2: ArrayList<RTextView>? = null
    var adapter: SyllableHeadAdapter? = null

    /**
     * Checked by handleDelete so a repeat tick that is already queued does nothing once the key is
     * released.
     */
    private var isLongPressingDelete = false
    /**
     * The running repeat-delete coroutine; it is replaced on each long press and cancelled through
     * cancelDeleteAction.
     */
    private var deleteJob: Job? = null

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * The order of steps matters: the view lists must be filled before changeContentWithLan and
     * updateSkin, because both iterate them and do nothing while they are empty.
     */
    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val inflate =
            inflate(context, R.layout.ime_input_syllable_view, this)
        mViewBinding = ImeInputSyllableViewBinding.bind(inflate)
        // Loads the recent-symbols list that addRecentSyllable writes, under the same preference
        // key, to seed the strip above the keys.
        val string = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        val beans = gson.fromJson<MutableList<SyllableTitleBean>>(
            string!!,
            object : TypeToken<MutableList<SyllableTitleBean>>() {}.type
        )
        val adapter = SyllableHeadAdapter()
        adapter.submitList(beans)
        // Tapping a recent symbol commits it like a key press, hides the candidate row and expand
        // button, then switches the content view, flagging whether the symbol contains "@".
        adapter.setOnItemClickListener { adapter, view, position ->
            buttonVibration()
            commitText(adapter.items[position].title)
            iImeService?.hideTopBar(true)
            mViewBinding.rvCandidate.gone()
            mViewBinding.llExpand.gone()

            iImeService?.setContentView(
                11,
                adapter.items[position].title.contains(
                    "@"
                )
            )
            // Stops any delete repeat that is still running before the content view changes.
            cancelDeleteAction()

            // Only the shown strip is emptied; the stored JSON list keeps its entries.
            adapter.submitList(emptyList())
        }

        mViewBinding.rvCandidate.adapter = adapter

        this.adapter = adapter

        viewList = ArrayList()
        viewsLine1 = ArrayList()
        viewsLine2 = ArrayList()


        mViewBinding.run {
            viewsLine1?.add(tv11)
            viewsLine1?.add(tv12)
            viewsLine1?.add(tv13)
            viewsLine1?.add(tv14)
            viewsLine1?.add(tv15)
            viewsLine1?.add(tv16)
            viewsLine1?.add(tv17)
            viewsLine1?.add(tv19)
            viewsLine1?.add(tv20)

            viewsLine2?.add(tv21)
            viewsLine2?.add(tv22)
            viewsLine2?.add(tv23)
            viewsLine2?.add(tv24)
            viewsLine2?.add(tv25)
            viewsLine2?.add(tv26)
            viewsLine2?.add(tv27)

            // tvMore and rlDel go first so they fall in the index range 0..1 that updateSkin
            // styles with the skin's button colour.
            viewList?.add(tvMore)
            viewList?.add(rlDel)
            viewList?.add(tv1)
            viewList?.add(tv2)
            viewList?.add(tv3)
            viewList?.add(tv4)
            viewList?.add(tv5)
            viewList?.add(tv6)
            viewList?.add(tv7)
            viewList?.add(tv8)
            viewList?.add(tv9)
            viewList?.add(tv0)
            viewList?.add(tv11)
            viewList?.add(tv12)
            viewList?.add(tv13)
            viewList?.add(tv14)
            viewList?.add(tv15)
            viewList?.add(tv16)
            viewList?.add(tv17)
            viewList?.add(tv18)
            viewList?.add(tv19)
            viewList?.add(tv20)
            viewList?.add(tv21)
            viewList?.add(tv22)
            viewList?.add(tv23)
            viewList?.add(tv24)
            viewList?.add(tv25)
            viewList?.add(tv26)
            viewList?.add(tv27)
            viewList?.add(tvSpace)
            viewList?.add(tvComma)
            viewList?.add(tvNewline)
            viewList?.add(reBack)
            viewList?.add(tvEnter)
        }

        // Writes the symbol labels for the current decoder language before the keys are shown.
        changeContentWithLan()

        updateSkin()

        // Drives the drag-to-clear popup shown by the long press below; returning false lets the
        // normal click and long-click handling still run on the same touches.
        mViewBinding.rlDel.setOnTouchListener { v, event ->
            when (event.action) {
                // On release any repeat stops; if the finger was released over the popup
                // (selected), all composing text, the input content and the decoder are cleared
                // and the candidate row comes back.
                MotionEvent.ACTION_UP -> {
                    cancelDeleteAction()
                    if (mViewBinding.fl.children.toList().isNotEmpty()) {
                        val rLinearLayout =
                            mViewBinding.fl.getChildAt(0) as RLinearLayout
                        if (rLinearLayout.isSelected) {
                            iImeService?.clearComposingText()
                            iImeService?.clearInputContent(true)
                            IMDecoderService.reset()
                            mViewBinding.rvCandidate.visible()
                            mViewBinding.llExpand.visible()
                            iImeService?.hideTopBar(false)
                        }
                    }

                    // The popup is always removed on release, whether or not it was selected.
                    mViewBinding.fl.removeAllViews()
                    mViewBinding.fl.gone()
                }

                // A cancelled gesture stops the repeat and drops the popup but clears nothing.
                MotionEvent.ACTION_CANCEL -> {
                    cancelDeleteAction()
                    mViewBinding.fl.removeAllViews()
                    mViewBinding.fl.gone()
                }

                // Only has an effect once the long press has added the popup to fl.
                MotionEvent.ACTION_MOVE -> {
                    if (mViewBinding.fl.children.toList().isNotEmpty()) {
                        val rLinearLayout =
                            mViewBinding.fl.getChildAt(0) as RLinearLayout
                        // A negative y means the finger has moved above the top edge of rlDel,
                        // which selects the popup; the vibration fires only on the change from
                        // unselected to selected, not on every move event.
                        if (event.y < 0) {
                            if (!rLinearLayout.isSelected) {
                                buttonVibration()
                            }
                            rLinearLayout.isSelected = true
                            val imageTintList =
                                rLinearLayout.getChildAt(0) as ImageView
                            imageTintList.imageTintList =
                                ColorStateList.valueOf(context.getColor(if (isDarkImeVisualTheme(this)) R.color.white else R.color.white))
                        } else {
                            rLinearLayout.isSelected = false
                            val imageTintList =
                                rLinearLayout.getChildAt(0) as ImageView
                            imageTintList.imageTintList =
                                ColorStateList.valueOf(context.getColor(if (isDarkImeVisualTheme(this)) R.color.white else R.color.black))
                        }
                    }
                }
            }
            false // 返回 false 继续传递事件
        }

        // Starts the 100 ms repeat at once; because this returns true, Android does not also
        // deliver onClick when the finger lifts.
        mViewBinding.rlDel.setOnLongClickListener {
            isLongPressingDelete = true
            startDeleteRepeat()
            // Total length is the decoder's pending input plus what iImeService reports; for
            // example 4 pending letters plus 8 characters of content gives 12, which is above 10,
            // so the clear popup is shown.
            val n =
                IMDecoderService.getInputString()?.length
                    ?: 0
            val n2 = iImeService?.getInputContentLength(true)!!
            val contentLength = n2 + n
            // Below the threshold the long press only repeats deletes and no popup is added.
            if (contentLength > 10) {
                mViewBinding.fl.visible()
                val rLinearLayout =
                    inflate(context, R.layout.keyboard_del_pop, null) as RLinearLayout
                val helper = rLinearLayout.helper
                val color =
                    if (isDarkImeVisualTheme(this)) UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) } else UserCache.skinBean?.reply?.parseBtnBgColor?.let {
                        Color.parseColor(it)
                    }
                // Requires the skin's parse button colour for the current theme; with no skin
                // loaded the !! throws.
                helper.setBackgroundColorSelected(color!!)
                val initWidth = SizeUtils.dp2px(45f)
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(45f))
                val helper1 = rLinearLayout.helper
                helper1.setBackgroundColorNormal(if (isDarkImeVisualTheme(this)) Color.parseColor("#515151") else context.getColor(R.color.white))
                val iconView = rLinearLayout.getChildAt(0) as ImageView
                iconView.imageTintList =
                    ColorStateList.valueOf(if (isDarkImeVisualTheme(this)) Color.parseColor("#ffffff") else Color.parseColor(
                        "#000000"
                    ))
                val textView = rLinearLayout.getChildAt(1) as RTextView
                textView.helper.setTextColorNormal(if (isDarkImeVisualTheme(this)) Color.parseColor("#ffffff") else Color.parseColor(
                    "#000000"))
                //获取rlDel的位置和坐标
                val location = IntArray(2)
                mViewBinding.rlDel.getLocationOnScreen(location)
                // The popup sits 45 dp left of the delete key's screen x; for example x = 900 px
                // at density 3 gives 900 - 135 = 765 px.
                params.leftMargin = location[0] - initWidth
                // Vertical offset is three times rlDel's bottom edge within its parent, minus 20
                // dp.
                params.topMargin = mViewBinding.rlDel.bottom * 3 - SizeUtils.dp2px(20f)
                mViewBinding.fl.addView(rLinearLayout, params)
            }
            true // 返回true表示消费了长按事件
        }

        // Hides the expand button and makes the candidate list invisible, which keeps its layout
        // space unlike gone.
        mViewBinding.llExpand.clickDelay {
            mViewBinding.llExpand.gone()
            mViewBinding.rvCandidate.invisible()
            iImeService?.hideTopBar(true)
        }

        // The starting state follows the decoder: with no pending input the candidate row and
        // expand button are shown, otherwise both are hidden.
        if (IMDecoderService.getInputString()
                .isNullOrEmpty()
        ) {
            mViewBinding.rvCandidate.visible()
            mViewBinding.llExpand.visible()
            iImeService?.hideTopBar(false)
        } else {
            mViewBinding.rvCandidate.gone()
            mViewBinding.llExpand.gone()
        }

    }

    /**
     * Blends the skin's other-button colour with its opacity, picking the dark-theme fields when
     * the dark visual theme is on; both values must be present or the !! throws.
     */
    fun getBtnColor(): Int {
        return setColorWhitOpacity(
            context,
            (if (isDarkImeVisualTheme(context)) UserCache.skinBean?.reply?.otherBtnBgColorDark else UserCache.skinBean?.reply?.otherBtnBgColor)!!,
            (if (isDarkImeVisualTheme(context)) UserCache.skinBean?.reply?.otherBtnBgColorOpacityDark else UserCache.skinBean?.reply?.toneTransparency)!!
        )
    }


    /**
     * Swaps the light and dark delete and back icons, then sets the click listener and theme
     * colours on every key in viewList.
     */
    private fun updateSkin() {
        if (isDarkImeVisualTheme(this)) {
            mViewBinding.imageDelDark.visible()
            mViewBinding.imageDelDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel.gone()
            mViewBinding.iconRight.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageBackDark.visible()
            mViewBinding.imageBackDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageBack.gone()
        } else {
            mViewBinding.imageDelDark.gone()
            mViewBinding.imageDel.visible()
            mViewBinding.imageBackDark.gone()
            mViewBinding.imageBack.visible()
            mViewBinding.iconRight.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
        }


        // Each view gets this as its click listener here, so keys only respond after updateSkin
        // has run.
        viewList?.forEachIndexed { index, view ->
            view.setOnClickListener(this)
            when {
                // Indexes 0 and 1 (tvMore, rlDel) use the skin button colour from getBtnColor
                // instead of the plain key colour.
                index in 0..1 -> {
                    if (view is RRelativeLayout) {
                        view.helper.setBackgroundColorNormal(getBtnColor())
                        view.helper.setBackgroundColorPressed(
                            context.getColor(
                                if (isDarkImeVisualTheme(this)) com.drasalio.android.common.R.color.common_white40 else R.color.white
                            )
                        )
                    } else if (view is RTextView) {
                        view.helper.setBackgroundColorNormal(getBtnColor())
                        view.helper.setBackgroundColorPressed(
                            context.getColor(
                                if (isDarkImeVisualTheme(this)) com.drasalio.android.common.R.color.common_white40 else R.color.white
                            )
                        )
                        view.setTextColor(
                            if (isDarkImeVisualTheme(this)) context.getColor(R.color.white) else context.getColor(
                                R.color.black
                            )
                        )
                    }
                }

                // The last two indexes style reBack and tvEnter through the binding directly,
                // using the skin's parse and send colours, and ignore the view passed in.
                index == viewList!!.size - 1 -> {
                    mViewBinding.reBack.helper.setBackgroundColorNormal(
                        (if (isDarkImeVisualTheme(this)) UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) } else UserCache.skinBean?.reply?.parseBtnBgColor?.let {
                            Color.parseColor(it)
                        })!!
                    )
                    mViewBinding.reBack.helper.setBackgroundColorPressed(if (isDarkImeVisualTheme(this)) setColorWhitOpacity(this, UserCache.skinBean?.reply?.sendBgColorDark!!) else context.getColor(R.color.white))
                    mViewBinding.reBack.helper.setBackgroundColorNormal((if (isDarkImeVisualTheme(this)) UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) } else UserCache.skinBean?.reply?.parseBtnBgColor?.let {
                        Color.parseColor(it)
                    })!!)
                }

                index == viewList!!.size - 2 -> {
                    mViewBinding.tvEnter.helper.setBackgroundColorPressed(if (isDarkImeVisualTheme(this)) setColorWhitOpacity(this, UserCache.skinBean?.reply?.sendBgColorDark!!) else context.getColor(R.color.white))
                    mViewBinding.tvEnter.helper.setTextColorPressed(
                        if (isDarkImeVisualTheme(this)) context.getColor(R.color.white) else context.getColor(
                            R.color.black
                        ))
                    mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                        (if (isDarkImeVisualTheme(this)) UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) } else UserCache.skinBean?.reply?.parseBtnBgColor?.let {
                            Color.parseColor(it)
                        })!!
                    )
                }

                // Every other key gets a white or translucent-white normal background and a
                // send-colour pressed state; the dark pressed colour is white at opacity "0.4".
                view is RRelativeLayout -> {
                    view.helper.setBackgroundColorNormal(if (isDarkImeVisualTheme(this)) context.getColor(com.drasalio.android.common.R.color.common_white15) else context.getColor(R.color.white))
                    view.helper.setBackgroundColorPressed(if (isDarkImeVisualTheme(this)) setColorWhitOpacity(this, "#ffffff", "0.4") else setColorWhitOpacity(
                        this, UserCache.skinBean?.reply?.sendBgColor!!, UserCache.skinBean?.reply?.toneTransparency!!
                    ))
                }

                view is RTextView -> {
                    view.helper.setBackgroundColorNormal(if (isDarkImeVisualTheme(this)) context.getColor(com.drasalio.android.common.R.color.common_white15) else context.getColor(R.color.white))
                    view.helper.setBackgroundColorPressed(if (isDarkImeVisualTheme(this)) setColorWhitOpacity(this, "#ffffff", "0.4") else setColorWhitOpacity(
                        this, UserCache.skinBean?.reply?.sendBgColor!!, UserCache.skinBean?.reply?.toneTransparency!!
                    ))
                    (view as RTextView).setTextColor(if (isDarkImeVisualTheme(this)) context.getColor(R.color.white) else context.getColor(
                        R.color.black
                    ))
                }
            }
        }
    }

    /**
     * Each half of a bracket or quote pair goes to commitPairedText with the whole pair; for
     * example ")" sends (")", "()"). Any other string is committed as it is.
     */
    fun commitText(title: String) {
        when (title) {
            "“", "”" -> {
                iImeService?.commitPairedText(title, "“”")
            }

            "<", ">" -> {
                iImeService?.commitPairedText(title, "<>")
            }

            "(", ")" -> {
                iImeService?.commitPairedText(title, "()")
            }

            "[", "]" -> {
                iImeService?.commitPairedText(title, "[]")
            }

            "{", "}" -> {
                iImeService?.commitPairedText(title, "{}")
            }

            "《", "》" -> {
                iImeService?.commitPairedText(title, "《》")
            }

            "（", "）" -> {
                iImeService?.commitPairedText(title, "（）")
            }

            "＜", "＞" -> {
                iImeService?.commitPairedText(title, "＜＞")
            }

            else -> {
                iImeService?.commitText(title)
            }
        }
    }

    /**
     * Runs in the view's coroutine scope, deleting one unit every 100 ms with a vibration until
     * the job is cancelled.
     */
    private fun startDeleteRepeat() {
        deleteJob = CoroutineHelper.getOrCreateViewScope(this).launch {
            while (isActive) {
                delay(100) // 控制重复频率
                buttonVibration()
                handleDelete()
            }
        }
    }

    // 处理删除逻辑（在主线程执行）
    private suspend fun handleDelete() = withContext(Dispatchers.Main) {
        // While the decoder holds input, the delete goes into the decoder; otherwise it goes to
        // iImeService.
        if (isLongPressingDelete) {
            if (!IMDecoderService.getInputString().isNullOrEmpty()) {
                // 134: backspace key of the decoder
                setCandsData(134)
            } else {
                iImeService?.deleteText()
            }
        }
    }

    /**
     * Clearing the flag first makes a tick that is already scheduled a no-op even before
     * cancellation takes effect.
     */
    private fun cancelDeleteAction() {
        isLongPressingDelete = false
        deleteJob?.cancel()
    }

    /**
     * Every tap vibrates first; keys without their own branch fall to the symbol path, which casts
     * the view to RTextView.
     */
    override fun onClick(v: View) {
        buttonVibration()
        when (v) {
            mViewBinding.tvMore -> {
                iImeService?.setContentView(13)
                cancelDeleteAction()
            }

            mViewBinding.reBack -> {
                iImeService?.setContentView(11)
                cancelDeleteAction()
            }

            // A single tap deletes one decoder key while input is pending, otherwise it sends a
            // DEL key down and up event to the editor.
            mViewBinding.rlDel -> {
                if (!IMDecoderService.getInputString()
                        .isNullOrEmpty()
                ) {
                    setCandsData(134)
                } else {
                    iImeService?.commitDownUpKeyEvents(
                        KeyEvent.KEYCODE_DEL
                    )
                }
            }

            mViewBinding.tvSpace -> {
                iImeService?.commitText(" ")
            }

            mViewBinding.tvNewline -> {
                iImeService?.commitText("\n")
            }

            mViewBinding.tvEnter -> {
                iImeService?.putEnter()
            }

            mViewBinding.tvComma -> {
                iImeService?.setContentView(10)
            }
            else -> {
                // 符号
                val title = (v as RTextView).text.toString().trim()
                // When the decoder has real (non-associate) candidates, the first one is chosen
                // and committed before the symbol, so a tapped comma ends the pending word.
                if (IMDecoderService.getCandCount() > 0 && !IMDecoderService.IsAssociate()) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val commitString =
                            IMDecoderService.getCommitString()
                        iImeService?.commitText(commitString)
                        commitText(title)
                        iImeService?.hideTopBar(true)
                        IMDecoderService.reset()
                    }
                } else {
                    commitText(title)
                }
                // A title found in the digit string keeps this page open and only toggles the
                // candidate row by whether decoder input remains.
                if ("1234567890".contains(title)) {
                    val inputString =
                        IMDecoderService.getInputString()
                    if (inputString.isNullOrEmpty()) {
                        mViewBinding.rvCandidate.visible()
                        mViewBinding.llExpand.visible()
                        iImeService?.hideTopBar(false)
                    } else {
                        mViewBinding.rvCandidate.gone()
                        mViewBinding.llExpand.gone()
                    }
                } else {
                    // Any other symbol is saved to the recent list, tagged as English when
                    // mCurrentLang is 13, and control returns to the content view.
                    addRecentSyllable(
                        title,
                        IMDecoderService.mCurrentLang == 13
                    )
                    if (!title.contains("@")) {
                        update()
                    }
                    // The boolean tells the service whether the committed symbol contains "@".
                    iImeService?.setContentView(11, title.contains("@"))
                }
                cancelDeleteAction()
            }

        }
    }

    /**
     * Feeds one key code to the decoder, records how long it took in mTime, toasts the result, and
     * always asks the service to refresh candidates.
     */
    private fun setCandsData(keyBack: Int) {
        val currentTime = System.currentTimeMillis()
        val processKey =
            IMDecoderService.keyInput(keyBack)
        mTime = System.currentTimeMillis() - currentTime
        if (!processKey) {
            toast("按键未处理")
        } else {
            if (IMDecoderService.allowCommit()) {
                toast("输出：${IMDecoderService.getCommitString()}")
            }
        }
        // Runs even when the key was not processed, so the candidate bar always reflects the
        // decoder's current state.
        iImeService?.updateCands()
    }

    private fun update() {
        // Caps the requested candidates at 30; for example 42 candidates request 30, while 12
        // request all 12.
        val inputCount = if (IMDecoderService.getCandCount() <= 30) {
            IMDecoderService.getCandCount()
        } else {
            30
        }
        val candsString = IMDecoderService.getCandsString(0, inputCount)
        // The expand icon shows the close drawable while the decoder is in association mode.
        if (IMDecoderService.IsAssociate()) {
            iImeService?.setExpandIcon(R.drawable.icon_close)
        } else {
            iImeService?.setExpandIcon(R.drawable.icon_dwon)
        }
        // A null candidate string hides the top bar; otherwise its characters become the bar's
        // entries.
        if (candsString != null) {
            iImeService?.hideTopBar(false, candsString.toList())
        } else {
            iImeService?.hideTopBar(true)
        }
    }

    /**
     * Called from outside to set the enter key label to the editor's action text.
     */
    fun setEnterText(actionText: String) {
        mViewBinding.tvEnter.text = actionText
    }

    /**
     * Newest entries go to the front; a title already stored is not moved or added twice, and the
     * list has no size cap.
     */
    private fun addRecentSyllable(symbol: String, isEn: Boolean) {
        val bean = SyllableTitleBean(symbol, isEn = isEn)

        // 1. 从本地读取已有列表
        val jsonStr = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        val typeToken = object : TypeToken<MutableList<SyllableTitleBean>>() {}
        val currentList =
            gson.fromJson<MutableList<SyllableTitleBean>>(jsonStr!!, typeToken.type) ?: mutableListOf()
        // Duplicates are matched by title alone, so the same symbol saved under the other language
        // flag is still skipped.
        val sameList = currentList.filter { item -> item.title == bean.title }
        if (sameList.isEmpty()) {
            currentList.add(0, bean)

            // 3. 转回 JSON 并存储
            val updatedJson = Gson().toJson(currentList)
            SpUtils.putString("recent_syllable_json", updatedJson)
        }
    }

    /**
     * Relabels the two rows of symbol keys for the decoder's current language; each list must be
     * at least as long as its row, or the index lookup throws.
     */
    fun changeContentWithLan() {
        val dataList = arrayListOf("-", "/", ":", "~", "(", ")", "@", "“", "”")
        val dataListStrokes = arrayListOf("。", "，", "…", "、", "？", "！", ".")

        val dataListEn = arrayListOf("-", "/", ":", "_", "(", ")", "&", "@", "\"")
        val dataListStrokesEn = arrayListOf(".", ",", "#", "?", "!", "…", "'")

        // mCurrentLang 8 selects the first pair of lists, and any other value uses the second
        // pair.
        if (IMDecoderService.mCurrentLang == 8) {
            viewsLine1?.forEachIndexed { index, rTextView ->
                rTextView.text = dataList[index]
            }
            viewsLine2?.forEachIndexed { index, rTextView ->
                rTextView.text = dataListStrokes[index]
            }
        } else {
            viewsLine1?.forEachIndexed { index, rTextView ->
                rTextView.text = dataListEn[index]
            }
            viewsLine2?.forEachIndexed { index, rTextView ->
                rTextView.text = dataListStrokesEn[index]
            }
        }
    }

    /**
     * Vibration strength comes from the stored "amplitude" preference, defaulting to 0.
     */
    fun buttonVibration() {
        VibrationUtils.vibrateOneShot(
            this.context,
            SpUtils.getLong("amplitude", 0) ?: 0
        )
    }

    /**
     * Only this view's own change matters here; becoming invisible or gone stops a running
     * repeat-delete so it cannot keep deleting off screen.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 当视图可见性改变时调用
        if (changedView == this && visibility != VISIBLE) {
            cancelDeleteAction()
        }

    }


}
