/*
 * Implements a nine-key keypad view that turns taps into numeric codes for IMDecoderService and
 * then mirrors the decoder's state back into the host service (iImeService), the candidate grid
 * and the two syllable columns. Key taps arrive through onClick, or through onTouch on ACTION_UP
 * for the letter keys and tvFc. Both paths call sendKey, which feeds the decoder and then calls
 * updateCand to redraw the composing text, candidates, syllables and the enter and clear labels. A
 * long press on a letter key shows a popup in fl whose entry is chosen by horizontal finger travel
 * and committed on release. A long press on delete starts a coroutine that repeats deletion until
 * cancelDeleteAction runs. The flags isShowSyllable and showExpendView record whether the top bar
 * holds fixed symbols and whether the expanded grid replaces the keypad; expand, clearDate and
 * updateCand keep them in step.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drake.spannable.addSpan
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputT9ViewBinding
import com.valrorel.mxy.input.MxyKeyboardService.Companion.iImeService
import com.valrorel.mxy.input.adapter.CandsExpendAdapter
import com.valrorel.mxy.input.adapter.SyllableAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.valrorel.mxy.input.utils.CustomFlexboxLayoutManager
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.utils.VibrationUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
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
 * 九宫格
 */
class ImeInPutT9View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : BaseInputKeyboard(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener,
    View.OnLongClickListener, View.OnTouchListener {
    private lateinit var mViewBinding: ImeInputT9ViewBinding
    /**
     * True while the top bar lists fixed symbols or mail domains instead of decoder candidates, so
     * candsItemClick commits the tapped text directly. It is set by tvFc or vFc with empty input
     * and by addMailList, and cleared by sendKey's default branch, updateCand and clearDate.
     */
    var isShowSyllable = false
    /**
     * True while rvCandidateExpend, llLeftExpend and rlDel2 are shown in place of llKb. expand
     * toggles it and clearDate resets it to false.
     */
    var showExpendView = false
    /**
     * Punctuation shown in both syllable columns whenever the decoder reports no syllables. The
     * item-click handlers test membership in this list to decide between committing the text and
     * calling selectSyllable.
     */
    var symbolDefaultList: ArrayList<String>? = null
    /**
     * Adapter for the expanded candidate grid. A tap selects the candidate at the same position in
     * the decoder.
     */
    var adapterExpend: CandsExpendAdapter? = null
    /**
     * Adapter for rvLeft. It stays null until the runnable posted in initView runs, so every later
     * use goes through ?.
     */
    var syllableAdapter: SyllableAdapter? = null
    /**
     * Adapter for rvLeftExpend, created in the same deferred way as syllableAdapter but sized from
     * llKb.
     */
    var syllableAdapterExpand: SyllableAdapter? = null
    /**
     * Set to true only by sendKey(49) when the decoder has input, and reset at the start of every
     * sendKey call. The tvFc and vFc handlers skip sendKey(49) while it is true, so two presses in
     * a row send 49 once until some other key goes through sendKey.
     */
    var isSelectFc = false
    /**
     * Milliseconds spent in the most recent decoder keyInput call; it is only written and logged.
     */
    var mTime = 0L
    /**
     * Coroutine started by startDeleteRepeat; cancelDeleteAction cancels it.
     */
    private var deleteJob: Job? = null
    /**
     * Pause in milliseconds before each repeated delete; 100 ms gives about ten deletions per
     * second while delete is held.
     */
    private var deleteRepeatInterval = 100L
    /**
     * Enter-key label set by the host through upDataEnterText and shown whenever the decoder has
     * no key input. When it equals "换行", the clear key shows "重输"; otherwise the clear key shows
     * "换行".
     */
    var entreText = ""
    /**
     * Order matters to updateSkin: indices 0 to 5 (llLeft, llLeftExpend, tvSymbol, rlDel, tvClear,
     * rlDel2) take btnColor, the last entry (tvEnter) takes the skin's send colors, and all others
     * take plain key colors.
     */
    var viewList: ArrayList<View>? = null
    /**
     * Checked inside handleDelete, so a repeat tick that is already past its delay does nothing
     * once cancelDeleteAction has cleared it.
     */
    private var isLongPressingDelete = false
    /**
     * Raw screen X recorded at ACTION_DOWN on a letter key; popup selection is measured as
     * distance from this point.
     */
    private var startX = 0f
    /**
     * True from a letter-key long press until ACTION_UP or ACTION_CANCEL; ACTION_MOVE changes the
     * popup selection only while it is true.
     */
    var isPutDown = false
    /**
     * Id of the key that owns the current popup, or -1 when there is none. On release, the popup
     * choice is committed only if the released view has this id.
     */
    var tempId = -1

    /**
     * Property initializers above run before this block, so initView already sees their default
     * values.
     */
    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
        deleteRepeatInterval = 100L
        entreText = ""
        tempId = -1
    }

    /**
     * Inflates the layout into this view and binds it, builds the adapters, registers listeners,
     * and ends with updateSkin. updateSkin also attaches the click listeners for every viewList
     * entry except tvFc, so taps on those views do nothing until it has run.
     */
    private fun initView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        val inflate = inflate(context, R.layout.ime_input_t9_view, this)
        mViewBinding = ImeInputT9ViewBinding.bind(inflate)
        symbolDefaultList = arrayListOf("，", "。", "？", "！", "…", "：", "、", "~")

        // Posted so llKb's height is read after the view has been laid out, not during
        // construction, when it is still 0. SyllableAdapter uses that height to size its items.
        mViewBinding.llKb.post {
            syllableAdapterExpand = SyllableAdapter(height = mViewBinding.llKb.height)
            syllableAdapterExpand!!.submitList(symbolDefaultList)
            syllableAdapterExpand!!.setOnItemClickListener { adapter, view, position ->
                buttonVibration()
                // A tapped item that belongs to the default symbols is committed and stored as
                // recent. Any other item is a decoder syllable, selected by its position, after
                // which updateCand redraws. For example, tapping "。" commits it, while tapping the
                // second syllable calls selectSyllable(1).
                if (symbolDefaultList?.contains(syllableAdapterExpand!!.items[position]) == true) {
                    iImeService?.commitText(syllableAdapterExpand!!.items[position])
                    addRecentSyllable(syllableAdapterExpand!!.items[position])
                } else {
                    IMDecoderService.selectSyllable(position)
                    updateCand()
                }

            }
            mViewBinding.rvLeftExpend.adapter = syllableAdapterExpand
        }
        // Same setup as the expanded column, but sized from rvLeft. onVisibilityChanged later
        // re-reads both heights whenever the view becomes visible.
        mViewBinding.rvLeft.post {
            syllableAdapter =
                SyllableAdapter(height = (mViewBinding.rvLeft.height))
            syllableAdapter!!.submitList(symbolDefaultList)
            syllableAdapter!!.setOnItemClickListener { adapter, view, position ->
                buttonVibration()
                if (symbolDefaultList?.contains(syllableAdapter!!.items[position]) == true) {
                    iImeService?.commitText(syllableAdapter!!.items[position])
                    addRecentSyllable(syllableAdapter!!.items[position])
                } else {
                    IMDecoderService.selectSyllable(position)
                    updateCand()
                }
            }
            mViewBinding.rvLeft.adapter = syllableAdapter
        }

        adapterExpend = CandsExpendAdapter()
        // Selects the tapped candidate in the decoder and commits only if the decoder then allows
        // it. The commit string gets a trailing space unless mCurrentLang equals 8. updateCand
        // runs either way so the grid shows the decoder's next state.
        adapterExpend!!.setOnItemClickListener { adapter, view, position ->
            buttonVibration()
            IMDecoderService.selectCand(position)
            if (IMDecoderService.allowCommit()) {
                if (IMDecoderService.mCurrentLang == 8) {
                    iImeService?.commitText(IMDecoderService.getCommitString())
                } else {
                    iImeService?.commitText(IMDecoderService.getCommitString() + " ")
                }
            }
            updateCand()
        }
        // Candidates flow in rows, wrap onto new lines and are spaced around, so words of
        // different widths fill the expanded grid.
        val manager = CustomFlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.SPACE_AROUND
        mViewBinding.rvCandidateExpend.layoutManager = manager
        mViewBinding.rvCandidateExpend.adapter = adapterExpend


        // Only the views in this list get themed and receive this view as click listener in
        // updateSkin.
        viewList = ArrayList()
        viewList!!.add(mViewBinding.llLeft)
        viewList!!.add(mViewBinding.llLeftExpend)
        viewList!!.add(mViewBinding.tvSymbol)
        viewList!!.add(mViewBinding.rlDel)
        viewList!!.add(mViewBinding.tvClear)
        viewList!!.add(mViewBinding.rlDel2)
        viewList!!.add(mViewBinding.tvFc)
        viewList!!.add(mViewBinding.tvAbc)
        viewList!!.add(mViewBinding.tvDef)
        viewList!!.add(mViewBinding.tvGhi)
        viewList!!.add(mViewBinding.tvJkl)
        viewList!!.add(mViewBinding.tvMno)
        viewList!!.add(mViewBinding.tvPqrs)
        viewList!!.add(mViewBinding.tvTuv)
        viewList!!.add(mViewBinding.tvWxyz)

        viewList!!.add(mViewBinding.tvNum)
        viewList!!.add(mViewBinding.tvSpace)
        viewList!!.add(mViewBinding.rlChangeLang)
        viewList!!.add(mViewBinding.tvEnter)

        // Delete and every letter key, including tvFc, take long presses; onLongClick either
        // starts repeat delete or builds a popup.
        mViewBinding.rlDel.setOnLongClickListener(this)
        mViewBinding.tvFc.setOnLongClickListener(this)
        mViewBinding.tvAbc.setOnLongClickListener(this)
        mViewBinding.tvDef.setOnLongClickListener(this)
        mViewBinding.tvGhi.setOnLongClickListener(this)
        mViewBinding.tvJkl.setOnLongClickListener(this)
        mViewBinding.tvPqrs.setOnLongClickListener(this)
        mViewBinding.tvTuv.setOnLongClickListener(this)
        mViewBinding.tvWxyz.setOnLongClickListener(this)
        mViewBinding.tvMno.setOnLongClickListener(this)


        // The letter keys and tvFc also get click listeners from updateSkin, but onClick has no
        // branch for them. Their real input comes from onTouch on ACTION_UP, which can tell a
        // plain tap from a popup release.
        mViewBinding.rlDel.setOnTouchListener(this)
        mViewBinding.tvFc.setOnTouchListener(this)
        mViewBinding.tvAbc.setOnTouchListener(this)
        mViewBinding.tvDef.setOnTouchListener(this)
        mViewBinding.tvGhi.setOnTouchListener(this)
        mViewBinding.tvJkl.setOnTouchListener(this)
        mViewBinding.tvPqrs.setOnTouchListener(this)
        mViewBinding.tvTuv.setOnTouchListener(this)
        mViewBinding.tvWxyz.setOnTouchListener(this)
        mViewBinding.tvMno.setOnTouchListener(this)

        // Separate tap targets that onClick maps to the same numbers the letter keys send on
        // release. For example, vAbc and vAbc1 both send 50, and vFc and vFc1 follow tvFc's logic.
        mViewBinding.vFc.setOnClickListener(this)
        mViewBinding.vFc1.setOnClickListener(this)
        mViewBinding.vGhi.setOnClickListener(this)
        mViewBinding.vGhi1.setOnClickListener(this)
        mViewBinding.vAbc.setOnClickListener(this)
        mViewBinding.vAbc1.setOnClickListener(this)
        mViewBinding.vDef.setOnClickListener(this)
        mViewBinding.vMno.setOnClickListener(this)
        mViewBinding.vJkl.setOnClickListener(this)
        mViewBinding.vJkl1.setOnClickListener(this)
        mViewBinding.vPqrs.setOnClickListener(this)
        mViewBinding.vTuv.setOnClickListener(this)

        updateSkin()
    }


    /**
     * Restyles every key for the dark or light theme and also (re)attaches the click listeners, so
     * it must run before those views respond to taps. The skin fields read with !! must be present
     * in UserCache.skinBean whenever this runs.
     */
    override fun updateSkin() {
        //删除图标颜色变化
        if (isDarkImeVisualTheme(this)) {
            mViewBinding.imageDelDark.visible()
            mViewBinding.imageDelDark.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel.gone()
            mViewBinding.imageDelDark2.visible()
            mViewBinding.imageDelDark2.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel2.gone()
        } else {
            mViewBinding.imageDelDark2.gone()
            mViewBinding.imageDel2.visible()
            mViewBinding.imageDelDark.gone()
            mViewBinding.imageDel.visible()
        }
        viewList?.forEachIndexed { index, view ->
            if (view != mViewBinding.tvFc) {
                view.setOnClickListener(this)
            }

            // The side columns, symbol key, both delete keys and the clear key use btnColor as
            // normal background. Their pressed color is common_white40 in dark mode and white in
            // light mode.
            if (index in 0..5) {
                if (view is RRelativeLayout) {

                    view.helper.setBackgroundColorNormal(btnColor)
                    view.helper.setBackgroundColorPressed(
                        if (isDarkImeVisualTheme(this)) {
                            context.getColor(com.drasalio.android.common.R.color.common_white40)
                        } else {
                            context.getColor(R.color.white)

                        }
                    )
                }
                if (view is RTextView) {
                    view.helper.setBackgroundColorNormal(btnColor)
                    view.helper.setBackgroundColorPressed(
                        if (isDarkImeVisualTheme(this)) {
                            context.getColor(com.drasalio.android.common.R.color.common_white40)
                        } else {
                            context.getColor(R.color.white)

                        }
                    )
                    view.setTextColor(
                        if (isDarkImeVisualTheme(this)) {
                            context.getColor(R.color.white)
                        } else {
                            context.getColor(R.color.black)

                        }
                    )
                }
            } else if (index == viewList!!.size - 1) {
                // Reached only for the last entry, tvEnter, which takes the skin's parse and send
                // colors. This branch also sets rePopDel's selected background, so the delete-all
                // popup turns the same color when the finger slides onto it.
                mViewBinding.tvEnter.helper.setBackgroundColorPressed(
                    if (isDarkImeVisualTheme(this)) {
                        setColorWhitOpacity(
                            this,
                            UserCache.skinBean?.reply?.sendBgColorDark!!
                        )
                    } else {
                        context.getColor(R.color.white)
                    }
                )
                mViewBinding.tvEnter.helper.setTextColorPressed(
                    if (isDarkImeVisualTheme(this)) {
                        context.getColor(R.color.white)
                    } else {
                        context.getColor(R.color.black)
                    }
                )
                mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                    if (isDarkImeVisualTheme(this)) {
                        Color.parseColor(
                            UserCache.skinBean?.reply?.parseBtnBgColorDark
                        )
                    } else {
                        Color.parseColor(
                            UserCache.skinBean?.reply?.parseBtnBgColor
                        )
                    }
                )
                mViewBinding.rePopDel.helper.setBackgroundColorSelected(
                    if (isDarkImeVisualTheme(this)) {
                        Color.parseColor(
                            UserCache.skinBean?.reply?.parseBtnBgColorDark
                        )
                    } else {

                        Color.parseColor(
                            UserCache.skinBean?.reply?.parseBtnBgColor
                        )
                    }
                )
            } else {
                // All remaining keys (tvFc, the letter keys, tvNum, tvSpace, rlChangeLang) get a
                // white15 or white normal background. Their pressed color is white at 0.4 opacity
                // in dark mode, or the skin send color at its tone transparency in light mode.
                if (view is RRelativeLayout) {
                    view.helper.setBackgroundColorNormal(
                        context.getColor(
                            if (isDarkImeVisualTheme(this)) {
                                com.drasalio.android.common.R.color.common_white15

                            } else {
                                R.color.white
                            }
                        )
                    )
                    view.helper.setBackgroundColorPressed(
                        if (isDarkImeVisualTheme(this)) {
                            setColorWhitOpacity(
                                this, "#ffffff",
                                "0.4"
                            )
                        } else {
                            setColorWhitOpacity(
                                this,
                                UserCache.skinBean?.reply?.sendBgColor!!,
                                UserCache.skinBean?.reply?.toneTransparency!!
                            )

                        }
                    )

                }
                if (view is RTextView) {
                    view.helper.setBackgroundColorNormal(
                        context.getColor(
                            if (isDarkImeVisualTheme(this)) {
                                com.drasalio.android.common.R.color.common_white15

                            } else {
                                R.color.white
                            }
                        )
                    )
                    view.helper.setBackgroundColorPressed(
                        if (isDarkImeVisualTheme(this)) {
                            setColorWhitOpacity(
                                this, "#ffffff",
                                "0.4"
                            )
                        } else {
                            setColorWhitOpacity(
                                this,
                                UserCache.skinBean?.reply?.sendBgColor!!,
                                UserCache.skinBean?.reply?.toneTransparency!!
                            )

                        }
                    )
                    view.setTextColor(
                        if (isDarkImeVisualTheme(this)) {
                            context.getColor(R.color.white)
                        } else {
                            context.getColor(R.color.black)

                        }
                    )
                }
            }
        }
        // The language-switch icon is swapped rather than tinted.
        mViewBinding.imageChangeLang.load(
            if (isDarkImeVisualTheme(this)) {
                R.drawable.icon_kb_change_lang__dark_2
            } else {
                R.drawable.icon_kb_change_lang_2
            }
        )
    }

    /**
     * Recomputed on every read from the current skin. Dark mode pairs the dark other-button color
     * with its own dark opacity; light mode pairs the light color with toneTransparency.
     */
    val btnColor: Int
        get() = setColorWhitOpacity(
            context,
            if (isDarkImeVisualTheme(context)) {
                UserCache.skinBean?.reply?.otherBtnBgColorDark!!
            } else {
                UserCache.skinBean?.reply?.otherBtnBgColor!!
            },
            if (isDarkImeVisualTheme(context)) {
                UserCache.skinBean?.reply?.otherBtnBgColorOpacityDark!!
            } else {
                UserCache.skinBean?.reply?.toneTransparency!!
            },
        )

    override fun onClick(v: View?) {
        when (v) {
            // With no pending decoder input, a delete key event goes to the editor; only if that
            // call reports true are the grid cleared and the top bar hidden. With pending input,
            // 134 goes through sendKey's default branch into the decoder.
            mViewBinding.rlDel2 -> {
                if (IMDecoderService.getInputString().isNullOrEmpty()) {
                    if (iImeService?.commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL) == true) {
                        adapterExpend?.submitList(emptyList())
                        iImeService?.hideTopBar(true)
                    }
                } else {
                    sendKey(134)

                }
                buttonVibration()
            }

            // Same logic as rlDel2 but without vibration here, because onTouch already vibrates on
            // ACTION_DOWN for this key.
            mViewBinding.rlDel -> {
                if (IMDecoderService.getInputString().isNullOrEmpty()) {
                    if (iImeService?.commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL) == true) {
                        adapterExpend?.submitList(emptyList())
                        iImeService?.hideTopBar(true)
                    }
                } else {
                    sendKey(134)

                }

            }

            // Pending input is always discarded. With none, the key's current label decides the
            // action: "换行" commits a newline, while any other label resets the decoder and
            // redraws.
            mViewBinding.tvClear -> {
                if (IMDecoderService.hasKeyInput()) {
                    IMDecoderService.reset()
                    updateCand()
                } else {
                    if (mViewBinding.tvClear.text.toString() == "换行") {
                        iImeService?.commitText("\n")
                    } else {
                        IMDecoderService.reset()
                        updateCand()
                    }
                }
                buttonVibration()
            }

            mViewBinding.tvSymbol -> {
                // Repeat delete is cancelled so it cannot keep running after the host swaps the
                // content view.
                iImeService?.setContentView(12)
                cancelDeleteAction()
                buttonVibration()
            }

            mViewBinding.tvNum -> {
                iImeService?.setContentView(10)
                cancelDeleteAction()
                buttonVibration()

            }

            mViewBinding.tvSpace -> {
                buttonVibration()
                sendKey(133)
            }

            // Leaving an association state first empties the top bar and the grid, so no stale
            // suggestions remain when the host switches to content view 8.
            mViewBinding.rlChangeLang -> {
                buttonVibration()
                if (IMDecoderService.IsAssociate()) {
                    iImeService?.hideTopBar(true)
                    adapterExpend?.submitList(emptyList())
                }
                iImeService?.setContentView(8)

                // updateCand reads this stored value; while it is "en" and the decoder has no
                // input, updateCand asks the host for content view 15.
                SpUtils.putString("langModel", "en")
                iImeService?.sendEvent("mi_keyboard_Nine-gridEN_view")
                cancelDeleteAction()
            }

            mViewBinding.tvEnter -> {
                buttonVibration()
                sendKey(135)
            }

            // Tap targets map to fixed numbers passed unchanged to keyInput: vAbc and vAbc1 send
            // 50, vDef 51, vGhi and vGhi1 52, vJkl and vJkl1 53, vMno 54, vPqrs 55, vTuv 56.
            mViewBinding.vAbc, mViewBinding.vAbc1 -> {
                sendKey(50)
            }

            mViewBinding.vDef -> {
                sendKey(51)
            }

            mViewBinding.vGhi, mViewBinding.vGhi1 -> {
                sendKey(52)
            }

            mViewBinding.vJkl, mViewBinding.vJkl1 -> {
                sendKey(53)
            }

            mViewBinding.vMno -> {
                sendKey(54)
            }

            mViewBinding.vPqrs -> {
                sendKey(55)
            }

            mViewBinding.vTuv -> {
                sendKey(56)
            }

            // With pending input, sends 49 unless the previous sendKey call was also 49. With
            // none, it puts a fixed symbol list in the top bar and sets isShowSyllable, so
            // candsItemClick commits those symbols as typed.
            mViewBinding.vFc, mViewBinding.vFc1 -> {
                if (IMDecoderService.hasKeyInput()) {
                    if (!isSelectFc) {
                        sendKey(49)
                    }
                } else {
                    isShowSyllable = true
                    iImeService?.setExpandIcon(R.drawable.icon_close)
                    iImeService?.hideTopBar(
                        isSHow = false, candsList = arrayListOf(
                            "@", "#", "*", "+", "……", "~", "（", "）", "、", "/"
                        )
                    )
                }
            }
        }
    }

    /**
     * Handles a tap in the host's top bar. In symbol mode the text is committed as is, except that
     * either "（" or "）" commits the pair "（）". The text is then stored as recent, and anything
     * containing "@" switches the bar to mail domains while everything else collapses through
     * clearDate. Mail domains also arrive here, because addMailList keeps isShowSyllable true.
     */
    override fun candsItemClick(content: String, position: Int) {
        buttonVibration()
        if (isShowSyllable) {
            when (content) {
                "（", "）" -> {
                    iImeService?.commitText("（）")
                }

                else -> {
                    iImeService?.commitText(content)

                }
            }

            addRecentSyllable(content)
            if (content.contains("@")) {
                addMailList()
            } else {
                clearDate()
            }

        } else {
            // The candidate is selected by position. If the decoder then allows a commit, its
            // commit string is sent with a trailing space unless mCurrentLang is 8. If it does not
            // and mCurrentLang is 13, the tapped text itself is committed and the decoder reset.
            IMDecoderService.selectCand(position)
            if (IMDecoderService.allowCommit()) {
                if (IMDecoderService.mCurrentLang == 8) {
                    iImeService?.commitText(IMDecoderService.getCommitString())
                } else {
                    iImeService?.commitText(IMDecoderService.getCommitString() + " ")
                }
            } else {
                if (IMDecoderService.mCurrentLang == 13) {
                    iImeService?.commitText(content)
                    IMDecoderService.reset()
                    iImeService?.setTempString()
                }
            }
            updateCand()
        }
    }

    /**
     * Handles the host's expand button, checking symbol mode first, then association, then the
     * grid state. It returns true when it closed something or collapsed the grid, and false only
     * when it has just opened the grid and hidden the host's other keyboard.
     */
    override fun expand(): Boolean {
        buttonVibration()
        if (isShowSyllable) {
            clearDate()
            iImeService?.setExpandIcon(R.drawable.icon_dwon)
            return true
        }
        if (IMDecoderService.IsAssociate()) {
            clearDate()
            IMDecoderService.reset()
            iImeService?.setExpandIcon(R.drawable.icon_dwon)
            iImeService?.setOtherKeyBoardShow(true, "T9")
            return true
        }
        if (showExpendView) {
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.llLeftExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            showExpendView = false
            iImeService?.setExpandIcon(R.drawable.icon_dwon)
            iImeService?.setOtherKeyBoardShow(true, "T9")
            return true
        } else {
            mViewBinding.rvCandidateExpend.visible()
            mViewBinding.llLeftExpend.visible()
            mViewBinding.rlDel2.visible()
            mViewBinding.llKb.gone()
            showExpendView = true
            iImeService?.setExpandIcon(R.drawable.icon_up)
            iImeService?.setOtherKeyBoardShow(false, "T9")

        }
        return false
    }

    /**
     * Every key number passes through here. isSelectFc is cleared first so that only a 49 press
     * that actually reaches the decoder leaves it set.
     */
    fun sendKey(key: Int) {
        isSelectFc = false
        when (key) {
            // With candidates, the first one is selected and, if the decoder then allows a commit,
            // committed and the decoder reset. With no candidates, a plain space is committed.
            133 -> {
                if (IMDecoderService.getCandCount() > 0) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val string = IMDecoderService.getCommitString()
                        iImeService?.commitText(string)
                        IMDecoderService.reset()
                        updateCand()
                    }
                } else iImeService?.commitText(" ")
            }

            // Ignored with no pending input. Otherwise 39 goes to keyInput, and isSelectFc blocks
            // an immediate repeat from tvFc or vFc.
            49 -> {
                if (IMDecoderService.hasKeyInput()) {
                    val time = System.currentTimeMillis()
                    isSelectFc = true
                    IMDecoderService.keyInput(39)
                    mTime = System.currentTimeMillis() - time
                    LogUtils.e("mTime", mTime)
                    updateCand()
                }
            }

            // With candidates and an empty input string, the decoder is reset and the host sends
            // enter. With input, the composing string is committed with apostrophes stripped, so
            // "ni'hao" becomes "nihao". With no candidates, the host only sends enter.
            135 -> {
                if (IMDecoderService.getCandCount() > 0) {
                    if (IMDecoderService.getInputString().isNullOrEmpty()) {
                        IMDecoderService.reset()
                        updateCand()
                        iImeService?.putEnter()
                    } else {
                        iImeService?.commitText(
                            IMDecoderService.getComposingString(0).replace("'", "")
                        )
                        IMDecoderService.reset()
                        updateCand()
                    }
                } else iImeService?.putEnter()

            }

            else -> {
                // Any other number, including 50 to 57 and 134, goes straight to keyInput. Symbol
                // mode ends because the top bar will now show decoder results.
                val time = System.currentTimeMillis()
                isShowSyllable = false
                IMDecoderService.keyInput(key)
                mTime = System.currentTimeMillis() - time
                LogUtils.e("mTime", mTime)
                updateCand()
            }
        }
    }

    /**
     * Central redraw after any decoder change: it sets the enter, clear and tvFc labels, refreshes
     * the top bar and grid, refills both syllable columns, and may hand control to the English
     * view.
     */
    override fun updateCand() {
        isShowSyllable = false
        var inputString: String? = ""
        // While keys are pending, enter becomes a confirm key with the skin send color and theme
        // text, and the clear key becomes a re-enter key.
        if (IMDecoderService.hasKeyInput()) {
            inputString = IMDecoderService.getComposingString(0)
            mViewBinding.tvEnter.text = "确认"

            mViewBinding.tvFc.text = "分词"
            mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                (if (isDarkImeVisualTheme(this)) {
                    Color.parseColor(
                        UserCache.skinBean?.reply?.parseBtnBgColorDark
                    )
                } else {
                    Color.parseColor(
                        UserCache.skinBean?.reply?.sendBgColor
                    )

                })
            )
            mViewBinding.tvEnter.helper.setTextColorNormal(
                context.getColor(
                    if (isDarkImeVisualTheme(this)) {
                        R.color.white
                    } else {
                        R.color.black
                    }
                )
            )
            mViewBinding.tvEnter.helper.setTextColorPressed(
                context.getColor(
                    if (isDarkImeVisualTheme(this)) {
                        R.color.white
                    } else {
                        R.color.black
                    }
                )
            )

            mViewBinding.tvClear.text = "重输"
        } else {
            // With nothing pending, the labels fall back to entreText, enter takes the parse color
            // with white text, and tvFc shows "@#".
            mViewBinding.tvClear.text = if (entreText == "换行") "重输" else "换行"
            mViewBinding.tvEnter.text = entreText
            mViewBinding.tvFc.text = "@#"
            mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                (if (isDarkImeVisualTheme(this)) {
                    Color.parseColor(
                        UserCache.skinBean?.reply?.parseBtnBgColorDark
                    )
                } else {
                    Color.parseColor(
                        UserCache.skinBean?.reply?.parseBtnBgColor
                    )

                })
            )
            mViewBinding.tvEnter.helper.setTextColorNormal(
                context.getColor(
                    R.color.white
                )
            )
            mViewBinding.tvEnter.helper.setTextColorPressed(
                context.getColor(
                    R.color.white
                )
            )

        }
        // If the composing string parses as a number, the rest of the refresh is skipped: "123"
        // stops here, while "ni" or an empty string gives null and continues.
        if (inputString?.toBigDecimalOrNull() != null) return
        // At most 1000 candidates are read, starting at index 0; with 1500 available, only the
        // first 1000 are fetched.
        val s = IMDecoderService.getCandsString(
            0,
            if (IMDecoderService.getCandCount() <= 1000) {
                IMDecoderService.getCandCount()
            } else {
                1000
            }
        )
        // In association state, the keypad is forced back and the grid hidden, even if the user
        // had expanded it.
        if (IMDecoderService.IsAssociate()) {
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            mViewBinding.llLeftExpend.gone()
            iImeService?.setExpandIcon(R.drawable.icon_close)
            iImeService?.setOtherKeyBoardShow(true, "T9")
        }
        // The host calls are queued with post and so run after this method returns. A non-null
        // list fills both the top bar and the grid; null hides the bar and collapses the grid.
        if (s != null) {
            post {
                iImeService?.hideTopBar(false, s.toList(), inputString ?: "")
            }
            adapterExpend?.submitList(s.toList())
        } else {
            post {
                iImeService?.hideTopBar(true, composingText = inputString ?: "")
                iImeService?.setExpandIcon(R.drawable.icon_dwon)
                iImeService?.setOtherKeyBoardShow(true, "T9")
            }
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.llLeftExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            adapterExpend?.submitList(emptyList())
        }
        // Both syllable columns are cleared and refilled in decoder order when syllables exist;
        // otherwise they show the default punctuation again.
        if (IMDecoderService.getSyllableNum() > 0) {
            syllableAdapter?.submitList(emptyList())
            syllableAdapterExpand?.submitList(emptyList())
            for (i in 0 until IMDecoderService.getSyllableNum()) {
                syllableAdapter?.add(IMDecoderService.getSyllableString(i))
                syllableAdapterExpand?.add(IMDecoderService.getSyllableString(i))
            }

        } else {
            syllableAdapter?.submitList(symbolDefaultList)
            syllableAdapterExpand?.submitList(symbolDefaultList)
        }
        // With English stored as the mode and no pending keys, the host switches to content view
        // 15 and its temp string is set.
        if (SpUtils.getString("langModel", "ch") == "en" && !IMDecoderService.hasKeyInput()) {
            iImeService?.setContentView(15)
            iImeService?.setTempString()
        }

    }

    /**
     * Returns the view to its collapsed keypad state with an empty top bar, default symbols and
     * the host's enter label. The decoder itself is left as it is.
     */
    fun clearDate() {
        iImeService?.setExpandIcon(R.drawable.icon_dwon)
        iImeService?.hideTopBar(true)
        mViewBinding.llKb.visible()
        mViewBinding.rvCandidateExpend.gone()
        mViewBinding.llLeftExpend.gone()
        mViewBinding.rlDel2.gone()
        showExpendView = false
        adapterExpend?.submitList(emptyList())
        syllableAdapter?.submitList(symbolDefaultList)
        syllableAdapterExpand?.submitList(symbolDefaultList)
        mViewBinding.tvEnter.text = entreText
        isShowSyllable = false
    }

    /**
     * Storing the label first lets clearDate put the new entreText on the enter key; the clear key
     * label follows the same "换行" rule as updateCand.
     */
    override fun upDataEnterText(tex: String) {
        entreText = tex
        mViewBinding.tvClear.text = if (entreText == "换行") "重输" else "换行"
        clearDate()
    }

    /**
     * Runs on Main because it touches the decoder and the host. If the flag is already off, the
     * tick does nothing. With pending input, 134 goes to the decoder; otherwise the host deletes
     * editor text.
     */
    private suspend fun handleDelete() {
        withContext(Dispatchers.Main) {
            if (isLongPressingDelete) {
                if (!IMDecoderService.getInputString().isNullOrEmpty()) {
                    sendKey(134)
                } else {
                    iImeService?.deleteText()
                }
            }
        }
    }

    /**
     * The delay comes before each action, so the first repeat fires 100 ms after the long press
     * and every tick vibrates. The loop ends only when deleteJob is cancelled or the view scope
     * ends.
     */
    private fun startDeleteRepeat() {
        deleteJob = CoroutineHelper.getOrCreateViewScope(this).launch {
            while (isActive) {
                delay(deleteRepeatInterval)
                buttonVibration()
                handleDelete()
            }
        }
    }

    /**
     * The flag is cleared before the cancel so a tick already past its delay still skips the
     * delete.
     */
    private fun cancelDeleteAction() {
        isLongPressingDelete = false
        deleteJob?.cancel()
    }

    /**
     * Always returns true, which consumes the long press. For rlDel, it starts repeat delete and
     * shows the delete-all popup when editor text plus pending input exceeds 10 characters, for
     * example 8 + 3 = 11.
     */
    override fun onLongClick(v: View?): Boolean {
        if (v == mViewBinding.rlDel) {
            isLongPressingDelete = true
            startDeleteRepeat()
            val size = IMDecoderService.getInputString()?.length ?: 0
            if (iImeService!!.getInputContentLength(true) + size > 10) {
                mViewBinding.rePopDel.helper.setBackgroundColorNormal(
                    if (isDarkImeVisualTheme(this)) {
                        Color.parseColor("#515151")

                    } else {
                        context.getColor(R.color.white)
                    }
                )
                mViewBinding.imagePopDel.imageTintList =
                    ColorStateList.valueOf(
                        if (isDarkImeVisualTheme(this)) {
                            Color.parseColor("#ffffff")
                        } else {
                            Color.parseColor("#000000")
                        }
                    )
                mViewBinding.tvPopDel.helper.setTextColorNormal(
                    if (isDarkImeVisualTheme(this)) {
                        Color.parseColor("#ffffff")
                    } else {
                        Color.parseColor("#000000")
                    }
                )
                mViewBinding.rePopDel.visible()
            }
        } else {
            // A popup already in fl means another key owns the gesture, so this press is ignored.
            if (mViewBinding.fl.childCount != 0) return true
            if (IMDecoderService.hasKeyInput()) {
                // While keys are pending, tvFc has no popup; its tap logic runs on release
                // instead.
                if (v == mViewBinding.tvFc) return true
            }

            isPutDown = true
            tempId = v?.id!!

            if (isPutDown && tempId == v!!.id) {  //长按显示
                // Builds the popup for this key and records which key owns it through isPutDown
                // and tempId.
                mViewBinding.fl.visible()
                (v as RTextView).isSelected = true
                val rlp = ConstraintLayout.inflate(context, R.layout.keyboard_t9_pop, null)

                (rlp as RLinearLayout).helper.setBackgroundColorNormal(
                    if (isDarkImeVisualTheme(this)) {
                        Color.parseColor("#6B6971")

                    } else {
                        Color.WHITE
                    }
                )
                val keyText = v.text
                // Letter keys show the key label together with its lowercase form through addSpan,
                // while tvFc always shows the six characters "/-_@#.".
                val content = if (v != mViewBinding.tvFc) {
                    keyText.addSpan(keyText.toString().lowercase())
                } else {
                    "/-_@#."
                }

                // Children 6 and 7 of the popup layout are made visible only for 8-character
                // content; otherwise they keep the visibility the layout gives them.
                if (content.length == 8) {
                    rlp.getChildAt(6).visible()
                    rlp.getChildAt(7).visible()
                }
                // Characters fill children in order from index 0. The child at index 3 starts
                // selected, which matches the index ACTION_MOVE picks when the finger has barely
                // moved.
                var i = 0
                content.forEach { item ->
                    (rlp.getChildAt(i++) as RTextView).apply {

                        // The selected background is black at 0.3 opacity in dark mode, the skin
                        // parse color in light mode, or the fixed fallback color when the skin has
                        // none.
                        helper.setBackgroundColorSelected(
                            (if (isDarkImeVisualTheme(this@ImeInPutT9View)) {
                                setColorWhitOpacity(this@ImeInPutT9View, "#000000", "0.3")

                            } else {
                                UserCache.skinBean?.reply?.parseBtnBgColor?.let { Color.parseColor(it) }
                            }) ?: Color.parseColor("#A4D3FF")
                        )
                        helper.setTextColorNormal(
                            if (isDarkImeVisualTheme(this@ImeInPutT9View)) {
                                Color.WHITE
                            } else {
                                Color.BLACK
                            }
                        )
                        helper.setTextColorSelected(
                            if (isDarkImeVisualTheme(this@ImeInPutT9View)) {
                                Color.WHITE
                            } else {
                                Color.WHITE
                            }
                        )
                        text = item.toString()
                        isSelected = i - 1 == 3
                    }
                }

                val params =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                // Measured without limits so its natural width and height are known before it is
                // positioned and added.
                rlp.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val width = rlp.measuredWidth
                val height = rlp.measuredHeight
                val location = IntArray(2)
                mViewBinding.fl.getLocationOnScreen(location)
                val r = location[0]
                val t = location[1]
                val x: Int
                val y: Int
                val location1 = IntArray(2)
                v.getLocationOnScreen(location1)
                x = location1[0]
                y = location1[1]
                // Centers the popup over the key, clamps it inside fl, and puts its bottom 4 dp
                // above the key's top. For example, with fl at screen x 0, a key at x 300 of width
                // 100, a popup 240 wide and an fl 400 wide: 230 + 240 exceeds 400, so left becomes
                // 160.
                var left = x - r + v.width / 2 - width / 2
                if (left < 0) left = 0
                if (left + width > mViewBinding.fl.width)
                    left = mViewBinding.fl.width - width
                val top = y - t - height - SizeUtils.dp2px(4f)
                params.leftMargin = left
                params.topMargin = top
                Log.e("ACTION_Down", "" + v.bottom + v.text)
                // The popup becomes fl's only child; onTouch reads it back as child 0.
                mViewBinding.fl.addView(rlp, params)

            }
        }
        return true
    }

    /**
     * Amplitude comes from preferences, with 0 when unset.
     */
    fun buttonVibration() {
        VibrationUtils.vibrateOneShot(context, SpUtils.getLong("amplitude", 0L) ?: 0L)
    }

    /**
     * Keeps a JSON list of recent symbols in preferences, newest first. A symbol is inserted at
     * the front only if no entry has the same title; a repeat leaves the list and its order
     * unchanged. For example, ["。"] plus "，" gives ["，","。"].
     */
    private fun addRecentSyllable(symbol: String) {
        val bean = SyllableTitleBean(symbol)
        val json = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        // If parsing yields null, the elvis starts from an empty list, so the first symbol ever
        // stored creates the list.
        val list =
            gson.fromJson<MutableList<SyllableTitleBean>>(
                json!!,
                object : TypeToken<MutableList<SyllableTitleBean>>() {}.type
            ) ?: mutableListOf()

        val result = list.filter {
            it.title == bean.title
        }
        if (result.isEmpty()) {
            list.add(0, bean)
            val newJson = Gson().toJson(list)
            SpUtils.putString("recent_syllable_json", newJson)
        }
    }

    /**
     * Returns false so the view's own click and long-click detection still runs alongside this
     * handler.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v) {
            mViewBinding.rlDel -> {
                when (event?.action) {

                    //手指离开屏幕时候的动作
                    MotionEvent.ACTION_CANCEL -> {
                        cancelDeleteAction()
                        mViewBinding.rePopDel.isSelected = false
                        mViewBinding.rePopDel.gone()
                    }

                    // Repeat delete stops first. If the finger ended on the selected popup, the
                    // decoder, the composing text and the editor content are all cleared.
                    // Otherwise, with no pending input, only the top bar is hidden and the decoder
                    // reset.
                    MotionEvent.ACTION_UP -> {
                        cancelDeleteAction()
                        if (mViewBinding.rePopDel.isSelected) {
                            IMDecoderService.reset()
                            updateCand()
                            iImeService?.clearComposingText()
                            iImeService?.clearInputContent(true)
                        } else {
                            if (IMDecoderService.getInputString().isNullOrEmpty()) {
                                iImeService?.hideTopBar(true)
                                IMDecoderService.reset()
                            }
                        }
                        mViewBinding.rePopDel.isSelected = false
                        mViewBinding.imagePopDel.imageTintList =
                            ColorStateList.valueOf(context.getColor(R.color.black))
                        mViewBinding.rePopDel.gone()
                    }

                    //手指接触屏幕的动作
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                    }

                    //手指在屏幕上移动的动作
                    MotionEvent.ACTION_MOVE -> {
                        Log.e("ACTION_MOVE", event!!.y.toInt().toString())
                        if (mViewBinding.rePopDel.visibility == View.VISIBLE) {
                            if (event.y < 0) {
                                if (mViewBinding.rePopDel.isSelected.not()) {
                                    buttonVibration()
                                }
                                mViewBinding.rePopDel.isSelected = true
                                mViewBinding.imagePopDel.imageTintList = ColorStateList.valueOf(
                                    context.getColor(
                                        if (isDarkImeVisualTheme(this)) {
                                            R.color.white
                                        } else {
                                            R.color.white
                                        }
                                    )
                                )
                            } else {
                                // Sliding back below the top edge deselects the popup; the icon
                                // turns black in light mode and stays white in dark mode.
                                mViewBinding.rePopDel.isSelected = false
                                mViewBinding.imagePopDel.imageTintList = ColorStateList.valueOf(
                                    context.getColor(
                                        if (isDarkImeVisualTheme(this)) {
                                            R.color.white
                                        } else {
                                            R.color.black
                                        }
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                when (event?.action) {

                    //手指离开屏幕时候的动作
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        isPutDown = false
                        (v as RTextView).isSelected = false
                        if (mViewBinding.fl.children.toList()
                                .isNotEmpty() && tempId == v.id
                        ) {
                            // The popup is read back as child 0 of fl, and the committed text is
                            // whichever child ACTION_MOVE or onLongClick left selected.
                            val container = mViewBinding.fl.getChildAt(0) as RLinearLayout
                            val item = container.children.find {
                                it.isSelected
                            }
                            val content = (item as RTextView).text.toString()
                            iImeService?.commitText(content)
                            // Committing text containing "@" switches the top bar to mail domains,
                            // launched on Main through the view's scope.
                            if (content.contains("@")) {
                                CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
                                    addMailList()
                                }
                            }
                            // A popup commit goes straight to the editor, so any pending decoder
                            // input is dropped.
                            IMDecoderService.reset()
                            updateCand()
                        } else {
                            when (v) {
                                mViewBinding.tvAbc -> {
                                    sendKey(50)
                                }

                                mViewBinding.tvDef -> {
                                    sendKey(51)
                                }

                                mViewBinding.tvGhi -> {
                                    sendKey(52)
                                }

                                mViewBinding.tvJkl -> {
                                    sendKey(53)
                                }

                                mViewBinding.tvMno -> {
                                    sendKey(54)
                                }

                                mViewBinding.tvPqrs -> {
                                    sendKey(55)
                                }

                                mViewBinding.tvTuv -> {
                                    sendKey(56)
                                }

                                mViewBinding.tvWxyz -> {
                                    sendKey(57)
                                }

                                // Same logic as the vFc branch in onClick, so tvFc and vFc behave
                                // the same on a tap.
                                mViewBinding.tvFc -> {
                                    if (IMDecoderService.hasKeyInput()) {
                                        if (!isSelectFc) {
                                            sendKey(49)
                                        }
                                    } else {
                                        isShowSyllable = true
                                        iImeService?.setExpandIcon(R.drawable.icon_close)
                                        iImeService?.hideTopBar(
                                            isSHow = false, candsList = arrayListOf(
                                                "@",
                                                "#",
                                                "*",
                                                "+",
                                                "……",
                                                "~",
                                                "（",
                                                "）",
                                                "、",
                                                "/"
                                            )

                                        )
                                    }
                                }
                            }
                        }
                        // Clears the gesture state and removes the popup for every release,
                        // whether the key committed from the popup or was tapped.
                        startX = 0f
                        tempId = -1
                        mViewBinding.fl.removeAllViews()
                        mViewBinding.fl.gone()
                    }

                    //手指接触屏幕的动作
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                        // The raw screen X is stored, so the distance stays correct even after the
                        // finger leaves the key.
                        startX = event!!.rawX
                    }

                    //手指在屏幕上移动的动作
                    MotionEvent.ACTION_MOVE -> {
                        Log.e("ACTION_MOVE", event!!.rawX.toInt().toString())
                        if (mViewBinding.fl.children.toList()
                                .isNotEmpty()
                        ) {    //判断pop显示
                            val container = mViewBinding.fl.getChildAt(0) as RLinearLayout
                            // Moves change the selection only while the long press is active and a
                            // popup exists.
                            if (isPutDown) {

                                // f is horizontal travel since ACTION_DOWN, in pixels. Keys with
                                // labels longer than 3 characters use 50 px steps over indices 0
                                // to 7; shorter labels use 100 px steps over 0 to 5, with the
                                // ranges around index 3 widened. Travel beyond either end clamps
                                // to the first or last index. For example, f = -70 gives 2 on a
                                // long label, and f = 150 gives 4 on a short one.
                                val f = event.rawX.minus(startX)
                                var i = 0
                                if ((v as RTextView).text.toString().length > 3) {
                                    i = when (f) {
                                        in -200f..-150f -> 0
                                        in -150f..-100f -> 1
                                        in -100f..-50f -> 2
                                        in -50f..0f -> 3
                                        in 0f..50f -> 4
                                        in 50f..100f -> 5
                                        in 100f..150f -> 6
                                        in 150f..200f -> 7
                                        else -> {
                                            if (f > 0) 7
                                            else 0
                                        }
                                    }
                                } else {
                                    i = when (f) {
                                        in -300f..-200f -> 0
                                        in -200f..-100f -> 1
                                        in -100f..-10f -> 2
                                        in -10f..100f -> 3
                                        in 100f..200f -> 4
                                        in 200f..300f -> 5
                                        else -> {
                                            if (f > 0) 5
                                            else 0
                                        }
                                    }
                                }

                                Log.d("Swipe", "index: $i")

                                // Exactly the child at index i is selected. Vibration fires only
                                // when that child was not already selected, so holding still
                                // inside one step stays quiet.
                                container.children.forEachIndexed { t, u ->
                                    if (i == t) {
                                        if ((u as RTextView).isSelected.not()) {
                                            buttonVibration()
                                        }

                                    }
                                    (u as RTextView).isSelected = i == t
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }


    /**
     * Puts the fixed mail-domain list in the top bar in email mode and sets isShowSyllable, so a
     * tap commits the domain text. The decoder is reset and rvLeft shows the default symbols.
     */
    override fun addMailList() {
        isShowSyllable = true
        iImeService?.setExpandIcon(R.drawable.icon_close)
        iImeService?.hideTopBar(
            isSHow = false, candsList = arrayListOf(
                "qq.com",
                "163.com",
                "126.com",
                "gmail.com",
                "139.com",
                "hotmail.com",
                "sina.com"
            ), isEmail = true
        )
        IMDecoderService.reset()
        syllableAdapter?.submitList(symbolDefaultList)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only visibility changes of this view itself matter. Hiding it stops any repeat delete.
        if (changedView == this) {
            if (visibility != VISIBLE) {
                cancelDeleteAction()
            } else {
                // Waits 50 ms so the columns have their new heights before passing them to the
                // adapters; rvLeft sizes one adapter and llKb the other.
                CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
                    delay(50)
                    syllableAdapter?.setHeight(newHeight = mViewBinding.rvLeft.height)
                    syllableAdapterExpand?.setHeight(mViewBinding.llKb.height)

                }

                // With no candidates, rvLeft goes back to the default punctuation. rvLeftExpend is
                // not touched here.
                if (IMDecoderService.getCandCount() == 0) syllableAdapter?.submitList(
                    symbolDefaultList
                )

            }

        }
    }

    /**
     * Intentionally empty here; this keyboard needs no temp-string handling of its own.
     */
    override fun setTempString() {}

    companion object {
        private const val TAG = "ImeChangekeyBoardView"
    }

}
