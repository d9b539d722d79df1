/*
 * Implements a full-letter soft keyboard view that turns key taps, swipes and long presses into
 * input for IMDecoderService, and pushes committed text, candidate lists and toolbar state to
 * MxyKeyboardService.iImeService. Letter keys reach setCandsData through onClick or onTouch;
 * setCandsData feeds a character code to the decoder, clears one-shot shift and calls updateCand
 * to rebuild the Enter label, the top candidate bar and the expanded candidate grid. Space, Enter
 * and delete call setCandsData with 133, 135 and 134: space and Enter commit or reset the
 * composition in this class, while 134 goes to the decoder like a letter. The case flags,
 * tempString (text held across a language switch), isEmail, showExpendView and the "langModel"
 * preference are shared by changeLang, setCandsData, updateCand and the bubble callbacks. initView
 * runs first, from the init block, because most members use the binding it creates.
 */
package com.valrorel.mxy.input.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.CandsExpendAdapter
import com.valrorel.mxy.input.utils.CustomFlexboxLayoutManager
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.Job
import android.content.res.ColorStateList
import android.graphics.Color
import coil.load
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.common.R.color.common_white15
import com.drasalio.android.common.R.color.common_white40
import com.ruffian.library.widget.RRelativeLayout
import com.ruffian.library.widget.RTextView
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import java.util.Locale
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.view.children
import com.ruffian.library.widget.RLinearLayout
import android.graphics.PointF
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.valrorel.mxy.view.CommaBubbleView
import android.widget.TextView
import com.valrorel.mxy.input.IImeService
import com.valrorel.mxy.view.KeyBubbleView
import com.valrorel.mxy.utils.VibrationUtils

/**
 * The T26 keyboard view. Clicks on its keys are routed to candidate input, text commits,
 * or the symbol and language switches.
 *
 * Shift works one-shot: the case flags are cleared after the next letter unless allUpCase is set.
 */
@SuppressLint("ClickableViewAccessibility")
class ImeInPutT26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseInputKeyboard(context, attrs, defStyleAttr, defStyleRes),
    View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    //26键
    // 是否全大写
    //是否全部大写
    var allUpCase = false
    /**
     * Shift state used only when the current language is 8, kept apart from isUpCase.
     */
    //是否大写 中文时
    //中文下大小写
    var isUpCaseCN = false  //中文 首字母 大写
    //当前展示的是否是展开view
    var showExpendView = false
    /**
     * Shift state used by every language except 8.
     */
    // 是否大写
    //是否大写 英文切换使用
    //英语大小写
    private var isUpCase: Boolean = false //为了判断中文首字母大写
    /**
     * Keys styled by updateSkin, in a fixed order that updateSkin relies on: indices 0 to 4 are
     * comma, shift, both delete keys and symbol; the letters follow; then space and the language
     * key; Enter is always last. Adding or reordering entries changes which style each key gets,
     * and changeButtonText also walks this list to find the letter keys. It stays null only until
     * initView fills it.
     */
    var viewList: ArrayList<View>? = null
    /**
     * Assigned once in initView. Any use before that throws UninitializedPropertyAccessException,
     * so code reached from the constructor must run after the bind call.
     */
    private lateinit var mViewBinding: ImeInputViewBinding
    /**
     * Adapter of the expanded candidate grid. updateCand, clearDate, expand's callers and
     * updateItem all replace its list with submitList, so the grid shows whatever was submitted
     * last.
     */
    var adapterExpend: CandsExpendAdapter? = null
    /**
     * Set by addMailList when "@" is chosen from the comma bubble. While it is true,
     * candsItemClick commits the tapped entry as plain text instead of selecting a decoder
     * candidate. updateCand, expand and candsItemClick clear it.
     */
    private var isEmail: Boolean = false
    //长按删除 job
    private var deleteJob: Job? = null
    /** 是否在删除长按 */
    private var isLongPressingDelete: Boolean = false
    /**
     * True from a long press on the comma key until ACTION_UP or ACTION_CANCEL on that key.
     * onTouch only turns horizontal drags into bubble selections while it is set.
     */
    private var isPutDown: Boolean = false
    /**
     * Time of the previous shift tap, in milliseconds. The shift handler compares it with the
     * current tap to detect a double tap.
     */
    private var lastTapTime: Long = 0L
    /**
     * Milliseconds spent in the last IMDecoderService.keyInput call, measured around that call in
     * setCandsData.
     */
    private var mTime: Long = 0L
    /**
     * Raw screen X of the last ACTION_DOWN on the comma key or on a letter key. A single field
     * serves both, and each ACTION_MOVE measures its drag from it.
     */
    private var startX: Float = 0f
    /**
     * Inflates the layout into this view, builds the candidate grid and wires the listeners. The
     * letter overlay views (viewX and viewX1) get their click listener here. The visible tvX
     * letter keys get their click and touch listeners later, inside updateSkin. The delete and
     * comma keys also get long-click handling here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        // inflate attaches ime_input_view to this view and returns this view, so bind finds the
        // child views under it.
        mViewBinding = ImeInputViewBinding.bind(
            inflate(context, R.layout.ime_input_view, this)
        )
        // Sets the comma label and the language icon from the saved "langModel" before any key is
        // drawn. updateSkin repeats this after styling.
        setLangIcon()
        // Items in the expanded grid flow left to right and wrap onto new rows, with free space
        // split around each item.
        val layoutManager = CustomFlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.SPACE_AROUND
       mViewBinding.rvCandidateExpend.layoutManager = layoutManager
        val adapter = CandsExpendAdapter()
        // The clicked adapter position is passed straight to the decoder as a candidate index.
        // This works because updateCand submits getCandsString(0, getCandCount()), so the grid
        // keeps the decoder's order.
        adapter.setOnItemClickListener { _, _, position: Int ->
            buttonVibration()
            IMDecoderService.selectCand(position)
            // Text is sent only once the decoder allows a commit. Either way, updateCand then
            // redraws the bar and grid from the decoder's current state.
            if (IMDecoderService.allowCommit()) {
                if (IMDecoderService.mCurrentLang == 8) {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                } else {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                }
            }
            updateCand()
        }
        mViewBinding.rvCandidateExpend.adapter = adapter
        adapterExpend = adapter
        // The order of these additions defines the index ranges updateSkin styles by, and Enter
        // has to stay the final entry.
        viewList = ArrayList<View>()
        viewList?.add(mViewBinding.tvComma)
        viewList?.add(mViewBinding.rlShift)
        viewList?.add(mViewBinding.rlDel)
        viewList?.add(mViewBinding.rlDel2)
        viewList?.add(mViewBinding.tvSymbol)
        viewList?.add(mViewBinding.tvQ)
        viewList?.add(mViewBinding.tvW)
        viewList?.add(mViewBinding.tvE)
        viewList?.add(mViewBinding.tvR)
        viewList?.add(mViewBinding.tvT)
        viewList?.add(mViewBinding.tvY)
        viewList?.add(mViewBinding.tvU)
        viewList?.add(mViewBinding.tvI)
        viewList?.add(mViewBinding.tvO)
        viewList?.add(mViewBinding.tvP)
        viewList?.add(mViewBinding.tvA)
        viewList?.add(mViewBinding.tvS)
        viewList?.add(mViewBinding.tvD)
        viewList?.add(mViewBinding.tvF)
        viewList?.add(mViewBinding.tvG)
        viewList?.add(mViewBinding.tvH)
        viewList?.add(mViewBinding.tvJ)
        viewList?.add(mViewBinding.tvK)
        viewList?.add(mViewBinding.tvL)
        viewList?.add(mViewBinding.tvZ)
        viewList?.add(mViewBinding.tvX)
        viewList?.add(mViewBinding.tvC)
        viewList?.add(mViewBinding.tvV)
        viewList?.add(mViewBinding.tvB)
        viewList?.add(mViewBinding.tvN)
        viewList?.add(mViewBinding.tvM)
        viewList?.add(mViewBinding.tvSpace)
        viewList?.add(mViewBinding.rlChangeLang)
        viewList?.add(mViewBinding.tvEnter)

        // Delete gets long click to start repeated deletion and a touch listener for the
        // select-all popup drag. Comma gets long click to open its symbol bubble and a touch
        // listener to track the swipe across it.
        mViewBinding.rlDel.setOnLongClickListener(this)
        mViewBinding.tvComma.setOnLongClickListener(this)
        mViewBinding.tvComma.setOnTouchListener(this)
        mViewBinding.rlDel.setOnTouchListener(this)
        // Each letter can have two overlay hit areas. Q, P, A and Z have only the plain one and L
        // has only the "1" one, which matches the branches in onClick.
        mViewBinding.viewQ.setOnClickListener(this)
        mViewBinding.viewW.setOnClickListener(this)
        mViewBinding.viewE.setOnClickListener(this)
        mViewBinding.viewR.setOnClickListener(this)
        mViewBinding.viewT.setOnClickListener(this)
        mViewBinding.viewY.setOnClickListener(this)
        mViewBinding.viewU.setOnClickListener(this)
        mViewBinding.viewI.setOnClickListener(this)
        mViewBinding.viewO.setOnClickListener(this)
        mViewBinding.viewA.setOnClickListener(this)
        mViewBinding.viewS.setOnClickListener(this)
        mViewBinding.viewD.setOnClickListener(this)
        mViewBinding.viewF.setOnClickListener(this)
        mViewBinding.viewG.setOnClickListener(this)
        mViewBinding.viewH.setOnClickListener(this)
        mViewBinding.viewJ.setOnClickListener(this)
        mViewBinding.viewK.setOnClickListener(this)
        mViewBinding.viewZ.setOnClickListener(this)
        mViewBinding.viewX.setOnClickListener(this)
        mViewBinding.viewC.setOnClickListener(this)
        mViewBinding.viewV.setOnClickListener(this)
        mViewBinding.viewB.setOnClickListener(this)
        mViewBinding.viewN.setOnClickListener(this)
        mViewBinding.viewM.setOnClickListener(this)
        mViewBinding.viewP.setOnClickListener(this)
        mViewBinding.viewM1.setOnClickListener(this)
        mViewBinding.viewW1.setOnClickListener(this)
        mViewBinding.viewE1.setOnClickListener(this)
        mViewBinding.viewR1.setOnClickListener(this)
        mViewBinding.viewT1.setOnClickListener(this)
        mViewBinding.viewY1.setOnClickListener(this)
        mViewBinding.viewU1.setOnClickListener(this)
        mViewBinding.viewI1.setOnClickListener(this)
        mViewBinding.viewO1.setOnClickListener(this)
        mViewBinding.viewS1.setOnClickListener(this)
        mViewBinding.viewD1.setOnClickListener(this)
        mViewBinding.viewF1.setOnClickListener(this)
        mViewBinding.viewG1.setOnClickListener(this)
        mViewBinding.viewH1.setOnClickListener(this)
        mViewBinding.viewJ1.setOnClickListener(this)
        mViewBinding.viewK1.setOnClickListener(this)
        mViewBinding.viewL1.setOnClickListener(this)
        mViewBinding.viewX1.setOnClickListener(this)
        mViewBinding.viewC1.setOnClickListener(this)
        mViewBinding.viewV1.setOnClickListener(this)
        mViewBinding.viewB1.setOnClickListener(this)
        mViewBinding.viewN1.setOnClickListener(this)

        // updateSkin also installs this view as the click listener of every viewList entry and the
        // touch listener of each letter key, so it must run after viewList is filled.
        updateSkin()
        setupShiftClickListener()
    }
    /**
     * Returns the background color for the function keys (comma, shift, delete and symbol). It
     * takes the dark or light color and alpha from the cached skin, using toneTransparency as the
     * alpha in the light theme, and combines them with setColorWhitOpacity. Both values are
     * expected to be present in UserCache.skinBean.
     */
    fun getBtnColor():Int{
        val btnColor = if (isDarkImeVisualTheme()){
            UserCache.skinBean?.reply?.otherBtnBgColorDark
        }else {
            UserCache.skinBean?.reply?.otherBtnBgColor
        }
        val btnAlpha = if (isDarkImeVisualTheme()){
            UserCache.skinBean?.reply?.otherBtnBgColorOpacityDark
        }else {
            UserCache.skinBean?.reply?.toneTransparency
        }
        return setColorWhitOpacity(context, btnColor!!, btnAlpha!!)
    }


    companion object {
        private const val TAG = "ImeChangekeyBoardView"
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Every property
     * declared below this block, such as tempString, product and handler, still holds its default
     * value while initView runs, so code reached from initView must not read them.
     */
    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    // Initialised after initView has run
    private var deleteRepeatInterval = 100L
    //双击时间间隔阈值，单位毫秒
    private val DOUBLE_TAP_DELAY = 300L
    /**
     * Text waiting to be committed. changeLang fills it when switching from "ch" to "en". It is
     * committed on the first key in language 13, before comma punctuation, and in the bubble
     * callbacks. setTempString and updateCand (in "en" with no key input) clear it.
     */
    private var tempString = ""
    /**
     * Label of the Enter key when nothing is being composed. upDataEnterText sets it; updateCand
     * and clearDate restore it once composition ends.
     */
    private var entreText = ""
    private var tempId = -1

    /**
     * Restyles every key for the current visual theme and re-registers listeners, so it can run
     * again after a theme change. Only the dark theme swaps in the separate dark delete icons and
     * tints them white. Both themes retint the shift icon.
     */
    override fun updateSkin() {
        val visualDark = isDarkImeVisualTheme()
        if (visualDark) {
            mViewBinding.imageDelDark.visible()
            mViewBinding.imageDelDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel.gone()
            mViewBinding.imageShift.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDelDark2.visible()
            mViewBinding.imageDelDark2.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            mViewBinding.imageDel2.gone()
        } else {
            mViewBinding.imageDelDark2.gone()
            mViewBinding.imageDel2.visible()
            mViewBinding.imageDelDark.gone()
            mViewBinding.imageDel.visible()
            mViewBinding.imageShift.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
        }
        // Every entry gets this view as its click listener, so any key in viewList reaches
        // onClick. Styling then depends on position: indices 0 to 4 use the function-key color,
        // the last entry is Enter, and the rest are letters, space and the language key.
        viewList?.forEachIndexed { index, it ->
            it.setOnClickListener(this)
            // For the function keys the normal background comes from getBtnColor and the pressed
            // background is white or a translucent white. Only the RTextView keys need a text
            // color.
            if (index in 0..4) {
                when (it) {
                    is RRelativeLayout -> {
                        it.helper.backgroundColorNormal = getBtnColor()
                        it.helper.backgroundColorPressed =
                            context.getColor(if (visualDark) common_white40 else R.color.white)
                    }
                    is RTextView -> {
                        it.helper.backgroundColorNormal = getBtnColor()
                        it.helper.backgroundColorPressed =
                            context.getColor(if (visualDark) common_white40 else R.color.white)
                        //设置文字颜色
                        it.setTextColor(context.getColor(if (visualDark) R.color.white else R.color.black))
                    }
                }

            } else if (index == viewList!!.size - 1) {//enter
                // Enter's normal background is parseBtnBgColor or its dark variant, parsed from
                // the skin. In the dark theme its pressed background is sendBgColorDark passed
                // through setColorWhitOpacity; in the light theme it is plain white.
                mViewBinding.tvEnter.helper.backgroundColorNormal = (if (visualDark)
                    UserCache.skinBean?.reply?.parseBtnBgColorDark else UserCache.skinBean?.reply?.parseBtnBgColor)
                    ?.let { color -> Color.parseColor(color) }!!
                mViewBinding.tvEnter.helper.backgroundColorPressed =
                    if (visualDark) setColorWhitOpacity(
                        UserCache.skinBean?.reply?.sendBgColorDark!!
                    ) else context.getColor(R.color.white)
                // Enter text turns white or black while pressed. updateCand overrides Enter's
                // colors again whenever the composition changes.
                mViewBinding.tvEnter.helper.textColorPressed = context.getColor(if (visualDark) R.color.white else R.color.black)
                //更新submit背景色
            } else {
                // After space and the language key are excluded, only the 26 letter keys remain in
                // this range, so the RTextView cast holds. They get this touch listener, and
                // onTouch's last branch handles their taps and drags.
                if (it != mViewBinding.tvSpace && it != mViewBinding.rlChangeLang) {
                    it.setOnTouchListener(this)
                    (it as RTextView).helper.textColorPressed = if (visualDark) context.getColor(
                        common_white40
                    ) else Color.parseColor("#ffffff")
                }
                // Letters, space and the language key share one background style. In the light
                // theme the pressed color is the skin's keywordBtnSelectedColor, or a fixed
                // fallback when the skin gives none.
                when (it) {
                    is RRelativeLayout -> {
                        it.helper.backgroundColorNormal =
                            context.getColor(
                                if (visualDark) common_white15 else R.color.white
                            )
                        it.helper.backgroundColorPressed = if (visualDark) context.getColor(
                            common_white40
                        ) else UserCache.skinBean?.other?.keywordBtnSelectedColor?.let { color ->
                            Color.parseColor(color)
                        } ?: Color.parseColor(
                            "#B9B8F1"
                        )
                    }
                    is RTextView -> {
                        it.helper.backgroundColorNormal = context.getColor(
                            if (visualDark) common_white15 else R.color.white
                        )
                        it.helper.backgroundColorPressed = if (visualDark) context.getColor(
                            common_white40
                        ) else UserCache.skinBean?.other?.keywordBtnSelectedColor?.let { color ->
                            Color.parseColor(color)
                        } ?: Color.parseColor(
                            "#B9B8F1"
                        )
                        //设置文字颜色
                        it.setTextColor(context.getColor(if (visualDark) R.color.white else R.color.black))
                    }
                }
            }
        }
        // Refreshes the language icon, whose drawable also depends on the theme.
        setLangIcon()
        // The loop above made this view the click listener of rlShift, so the dedicated shift
        // handler has to be installed last to replace it.
        setupShiftClickListener()
    }

    /**
     * A second tap within DOUBLE_TAP_DELAY of the previous one locks caps: both case flags and
     * allUpCase become true and the labels turn upper case. Example: taps at 1000 ms and 1200 ms
     * are 200 ms apart, so caps locks; a third tap at 1600 ms is 400 ms later, so it clears
     * allUpCase and toggles. lastTapTime moves forward on every tap, so quick taps after the lock
     * keep it on.
     */
    private fun setupShiftClickListener() {
        // 添加按钮点击事件监听器
        mViewBinding.rlShift.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 检查是否快速双击
            if (currentTime - lastTapTime < DOUBLE_TAP_DELAY) {
                isUpCase = true
                isUpCaseCN = true
                allUpCase = true //全大写
                mViewBinding.imageShift.load(R.drawable.icon_kb_up_case_all_time)
                changeButtonText(allUpCase)
            } else {
                allUpCase = false //全大写
                // A single tap in language 13 toggles isUpCase and relabels the letter keys. In
                // any other language it toggles isUpCaseCN and changes only the shift icon,
                // leaving the labels as they are.
                if (IMDecoderService.mCurrentLang == 13) {
                    isUpCase = !isUpCase
                    mViewBinding.imageShift.load(if (isUpCase) R.drawable.icon_kb_up_case else R.drawable.icon_kb_up)
                    changeButtonText(isUpCase)
                } else {
                    isUpCaseCN = !isUpCaseCN
                    mViewBinding.imageShift.load(if (isUpCaseCN) R.drawable.icon_kb_up_case else R.drawable.icon_kb_up)
                }
            }
            buttonVibration()
            // 更新上次点击时间为当前时间
            lastTapTime = currentTime
        }
    }


    /**
     * Handles a tap in the top candidate bar. In email mode the entry is a mail suffix, so it is
     * committed as text and the candidate UI is cleared without touching the decoder. Otherwise
     * the position is selected in the decoder, just like a tap in the expanded grid.
     */
    override fun candsItemClick(content: String, position: Int) {
        buttonVibration()
        if (isEmail) {
            isEmail = false
            MxyKeyboardService.iImeService?.commitText(content)
            clearDate()
        } else {
            // The top bar receives the same list as the grid in updateCand, so the position
            // matches the decoder's candidate index.
            IMDecoderService.selectCand(position)
            if (IMDecoderService.allowCommit()) {
                if (IMDecoderService.mCurrentLang == 8) {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                } else {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                }

            }
            updateCand()
        }

    }


    private var mHandler: Handler? = null
    private var isCapital = true

    //候选项总数
    private var candidateCount = 0
    /**
     * Tag passed to setOtherKeyBoardShow by expand. updateCand passes the same "T26" text as a
     * literal.
     */
    private val product = "T26"

    private val keyCodes by lazy { HashMap<Int, String>() }
    private var mDeleteThread: Thread? = null
    private var isStopDelete: Boolean = false
    private var mHwrStatus = HwrStatus.HWR_START
    /**
     * Runs on the main looper, so it can change views directly. Message 1000 hides the letter,
     * number and both symbol panels and shows the close-number icon.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1000) {
                mViewBinding.rlLetter.gone()
                mViewBinding.rlNumber.gone()
                mViewBinding.rlSymbol1.gone()
                mViewBinding.rlSymbol2.gone()
                mViewBinding.ivCloseNumber.visible()
            }
        }
    }
    private val capslook = false


    /**
     * Called when the expand icon is tapped, with four cases checked in this order. In association
     * mode it clears the UI and resets the decoder. If the grid is open it collapses it. In email
     * mode it leaves email mode. Otherwise it opens the grid over the keys. It returns true when
     * something was closed and false only when the grid was opened.
     */
    override fun expand(): Boolean {
        buttonVibration()
        if (IMDecoderService.IsAssociate()) {
            clearDate()
            IMDecoderService.reset()
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, product)
            return true
        }
        // Example: with showExpendView true and no association, this branch hides the grid and the
        // second delete key, shows the keys again and returns true.
        if (showExpendView) {
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            showExpendView = false
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, product)
            return true
        }
        if (isEmail) {
            isEmail = false
            clearDate()
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
            return true
        }

        // Opening the grid replaces the key area (llKb) with the candidate grid and its own delete
        // key (rlDel2), and tells the service to hide its other keyboard.
        mViewBinding.rvCandidateExpend.visible()
        mViewBinding.rlDel2.visible()
        mViewBinding.llKb.gone()
        showExpendView = true
        MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_up)
        MxyKeyboardService.iImeService?.setOtherKeyBoardShow(false, product)
        return false
    }

    /**
     * Dispatches by view identity. Letter overlays, comma, Enter, space, symbol, the language key
     * and both delete keys are handled here. The tvX letter keys themselves have no branch, so the
     * click that follows onTouch returning false on their ACTION_UP enters nothing more.
     */
    override fun onClick(v: View?) {
        // While the decoder holds input, delete sends 134 into the decoder through setCandsData's
        // default branch. With no input, a DEL key event goes to the editor, and the candidate UI
        // is cleared only if that call reports true.
        if (v == mViewBinding.rlDel2 || v == mViewBinding.rlDel) {
            val inputString = IMDecoderService.getInputString()
            if (!inputString.isNullOrEmpty()) {
                setCandsData(134)
            } else {
                val dc =
                    MxyKeyboardService.iImeService?.commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                if (dc == true) {
                    adapterExpend?.submitList(emptyList())
                    MxyKeyboardService.iImeService?.hideTopBar(true)
                }
            }
            // Only rlDel2 vibrates here, because rlDel already vibrates on ACTION_DOWN in onTouch.
            if (v == mViewBinding.rlDel2){
                buttonVibration()
            }

        } else if (v == mViewBinding.rlChangeLang) {
            changeLang("")
            buttonVibration()
        } else if (v == mViewBinding.tvComma) {
            // 标点符号
            buttonVibration()
            // Holds one punctuation character under key 0: a full-width comma in language 8 and a
            // period in any other language.
            val builder = HashMap<Int, Array<Char>?>()
            if (IMDecoderService.mCurrentLang == 8) {
                builder[0] = arrayOf('，')
            } else {
                builder[0] = arrayOf('.')
            }
            // The association state is read before the first candidate is selected. In association
            // mode that candidate is not committed, and only the punctuation follows the reset.
            val zh = IMDecoderService.IsAssociate()
            if (IMDecoderService.getCandCount() > 0) {
                // The order is: commit the first candidate, reset the decoder, refresh the UI,
                // then commit the punctuation, so the mark lands right after the word.
                IMDecoderService.selectCand(0)
                if (IMDecoderService.allowCommit()) {
                    val commitString: String? = IMDecoderService.getCommitString()
                    if (!zh) {
                        MxyKeyboardService.iImeService?.commitText(commitString!!)
                    }
                    // 更新联想
                    IMDecoderService.reset()
                    updateCand()
                    MxyKeyboardService.iImeService?.commitText(builder[0]?.get(0).toString())
                }
            } else {
                // 如果没有联想
                if (tempString.isNotEmpty()) {
                    MxyKeyboardService.iImeService?.commitText(tempString)
                    tempString = ""
                }
                IMDecoderService.reset()
                updateCand()
                MxyKeyboardService.iImeService?.commitText(builder[0]?.get(0).toString())
            }

            // 添加最近输入的记录
            if (IMDecoderService.mCurrentLang == 13) {
                addRecentSyllable(builder[0]?.get(0).toString(), true)
            } else {
                addRecentSyllable(builder[0]?.get(0).toString(), false)
            }
        } else if (v == mViewBinding.tvEnter) {
            buttonVibration()
            // 135 is the Enter code handled by setCandsData.
            setCandsData(135)
        } else if (v == mViewBinding.tvSpace) {
            buttonVibration()
            // 133 commits the first candidate, or a space when there is none.
            setCandsData(133)
        } else if (v == mViewBinding.tvSymbol) {
            // 跳转到符号键盘
            buttonVibration()
            // Switches the service to content view 12 and stops any delete repeat still running
            // from a long press.
            MxyKeyboardService.iImeService?.setContentView(12)
            cancelDeleteAction()
        } else if (v == mViewBinding.viewQ) {
            // Q
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 81 else 113
            } else {
                if (isUpCase) 81 else 113
            }
            setCandsData(keyCode)
            // Flashes the letter bubble over the visible key for about 50 ms as tap feedback.
            hidePop(mViewBinding.tvQ)
        } else if (v == mViewBinding.viewW || v == mViewBinding.viewW1) {
            // W
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 87 else 119
            } else {
                if (isUpCase) 87 else 119
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvW)
        } else if (v == mViewBinding.viewE || v == mViewBinding.viewE1) {
            // E
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 69 else 101
            } else {
                if (isUpCase) 69 else 101
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvE)
        } else if (v == mViewBinding.viewR || v == mViewBinding.viewR1) {
            // R
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 82 else 114
            } else {
                if (isUpCase) 82 else 114
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvR)
        } else if (v == mViewBinding.viewT || v == mViewBinding.viewT1) {
             // T
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 84 else 116
            } else {
                if (isUpCase) 84 else 116
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvT)
        } else if (v == mViewBinding.viewY || v == mViewBinding.viewY1) {
            // Y
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 89 else 121
            } else {
                if (isUpCase) 89 else 121
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvY)
        } else if (v == mViewBinding.viewU || v == mViewBinding.viewU1) {
            // U
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 85 else 117
            } else {
                if (isUpCase) 85 else 117
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvU)
        } else if (v == mViewBinding.viewI || v == mViewBinding.viewI1) {
            // I
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 73 else 105
            } else {
                if (isUpCase) 73 else 105
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvI)
        } else if (v == mViewBinding.viewO || v == mViewBinding.viewO1) {
            // O
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 79 else 111
            } else {
                if (isUpCase) 79 else 111
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvO)
        } else if (v == mViewBinding.viewP) {
            // P
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 80 else 112
            } else {
                if (isUpCase) 80 else 112
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvP)
        } else if (v == mViewBinding.viewA) {
            // A
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 65 else 97
            } else {
                if (isUpCase) 65 else 97
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvA)
        } else if (v == mViewBinding.viewS || v == mViewBinding.viewS1) {
            // S
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 83 else 115
            } else {
                if (isUpCase) 83 else 115
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvS)
        } else if (v == mViewBinding.viewD || v == mViewBinding.viewD1) {
            // D
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 68 else 100
            } else {
                if (isUpCase) 68 else 100
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvD)
        } else if (v == mViewBinding.viewF || v == mViewBinding.viewF1) {
            // F
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 70 else 102
            } else {
                if (isUpCase) 70 else 102
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvF)
        } else if (v == mViewBinding.viewG || v == mViewBinding.viewG1) {
            // G
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 71 else 103
            } else {
                if (isUpCase) 71 else 103
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvG)
        } else if (v == mViewBinding.viewH || v == mViewBinding.viewH1) {
            // H
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 72 else 104
            } else {
                if (isUpCase) 72 else 104
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvH)
        } else if (v == mViewBinding.viewJ || v == mViewBinding.viewJ1) {
            // J
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 74 else 106
            } else {
                if (isUpCase) 74 else 106
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvJ)
        } else if (v == mViewBinding.viewK || v == mViewBinding.viewK1) {
            // K
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 75 else 107
            } else {
                if (isUpCase) 75 else 107
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvK)
        } else if (v == mViewBinding.viewL1) {
            // L
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                // L is reached only through its viewL1 overlay. Its codes are 76 and 108.
                if (isUpCaseCN) 76 else 108
            } else {
                if (isUpCase) 76 else 108
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvL)
        } else if (v == mViewBinding.viewZ) {
            // Z
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                // Z has only its plain overlay. Its codes are 90 and 122.
                if (isUpCaseCN) 90 else 122
            } else {
                if (isUpCase) 90 else 122
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvZ)
        } else if (v == mViewBinding.viewX || v == mViewBinding.viewX1) {
            // X
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 88 else 120
            } else {
                if (isUpCase) 88 else 120
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvX)
        } else if (v == mViewBinding.viewC || v == mViewBinding.viewC1) {
            // C
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 67 else 99
            } else {
                if (isUpCase) 67 else 99
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvC)
        } else if (v == mViewBinding.viewV || v == mViewBinding.viewV1) {
            // V
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 86 else 118
            } else {
                if (isUpCase) 86 else 118
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvV)
        } else if (v == mViewBinding.viewB || v == mViewBinding.viewB1) {
            // B
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 66 else 98
            } else {
                if (isUpCase) 66 else 98
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvB)
        } else if (v == mViewBinding.viewN || v == mViewBinding.viewN1) {
            // N
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 78 else 110
            } else {
                if (isUpCase) 78 else 110
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvN)
        } else if (v == mViewBinding.viewM || v == mViewBinding.viewM1) {
            // M
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 77 else 109
            } else {
                if (isUpCase) 77 else 109
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvM)
        }
    }

    /**
     * On the main dispatcher it shows the bubble for the key, waits 50 ms, then hides it.
     * hideBubble queues its own coroutine, so the hide lands just after the delay.
     */
    fun hidePop(view: View) {
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            showKeyPopup(view)
            delay(50)
            hideBubble()
        }
    }

    /**
     * Drops any text held from a language switch without committing it.
     */
    override fun setTempString() {
        tempString = ""
    }

    /**
     * Turns the letter labels upper case, clears both case flags and resets the shift icon, then
     * refreshes the comma label and language icon from "langModel".
     */
    fun reSetLang() {
        changeButtonText(true)
        isUpCase = false
        isUpCaseCN = false
        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
        setLangIcon()
    }

    /**
     * Toggles the saved "langModel" between "ch" and "en". Going to "en", it keeps the decoder's
     * input string in tempString, replaced by the argument when that is non-empty, and lower-cases
     * the labels; the decoder itself switches on the next key. Example: decoder input "ni" with
     * argument "" gives tempString "ni"; with argument "hao" it gives "hao".
     */
    fun changeLang(inputString1: String) {
        val langModel = SpUtils.getString("langModel", "ch")
        if (langModel == "ch") {
            var inputString = IMDecoderService.getInputString()
            inputString?.let {
                tempString = it
            }
            inputString1.let {
                if (it.isNotEmpty()) {
                    tempString = it
                }
            }
            MxyKeyboardService.iImeService?.sendEvent("mi_keyboard_26inputEN_view")
            SpUtils.putString("langModel", "en")
            changeButtonText(false)
        } else {
            SpUtils.putString("langModel", "ch")
            // Going back to "ch" hides any association candidates before the decoder may be
            // reinitialised.
            if (IMDecoderService.IsAssociate()) {
                MxyKeyboardService.iImeService?.hideTopBar(true)
                adapterExpend?.submitList(emptyList())
            }
            IMDecoderService.getInputString()

            val mKeyboardType =
                SpUtils.getInt("keyboard_type_code", 26)
            // Unless keyboard_type_code is 9, the decoder is reinitialised with pyInit(context,
            // 26) if it is not already in language 8. With type 9, pyInit gets 9 and the service
            // switches to content view 9.
            if (mKeyboardType != 9) {
                if (IMDecoderService.mCurrentLang != 8) {
                    MxyKeyboardService.iImeService?.hideTopBar(true)
                    // performClick runs onClick's space branch (code 133), which commits the first
                    // candidate before pyInit replaces the decoder state.
                    if (IMDecoderService.getCandCount() > 0) mViewBinding.tvSpace.performClick()
                    IMDecoderService.pyInit(context, 26)
                }
                changeButtonText(true)
            } else {
                if (IMDecoderService.mCurrentLang != 8) {
                    MxyKeyboardService.iImeService?.hideTopBar(true)
                    if (IMDecoderService.getCandCount() > 0) mViewBinding.tvSpace.performClick()
                    IMDecoderService.pyInit(context, 9)
                }
                MxyKeyboardService.iImeService
                    ?.setContentView(9)
                cancelDeleteAction()
            }
        }
        // Both directions end with the case flags cleared and the shift icon reset. A held
        // one-shot shift therefore never carries over a language switch.
        isUpCase = false
        isUpCaseCN = false
        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
        setLangIcon()
    }

    /**
     * Central entry point for key codes. -1 commits the first candidate, 133 is space, 135 is
     * Enter, and every other value, including 134 from delete, goes to IMDecoderService.keyInput.
     * Every branch that changes decoder state ends with updateCand so that the bar and grid match
     * the decoder.
     */
    fun setCandsData(key: Int) {
        when (key) {
            -1 -> {
                // With no candidates, -1 does nothing. With candidates, it commits only when the
                // decoder allows it after selecting index 0.
                if (IMDecoderService.getCandCount() > 0) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val strCommit: String = IMDecoderService.getCommitString()
                        MxyKeyboardService.iImeService?.commitText(strCommit)
                        IMDecoderService.reset()
                        updateCand()
                    }
                }
            }

            133 -> {
                if (IMDecoderService.getCandCount() > 0) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val strCommit: String = IMDecoderService.getCommitString()
                        // The second commitText argument is true only in language 13.
                        MxyKeyboardService.iImeService
                            ?.commitText(strCommit, IMDecoderService.mCurrentLang == 13)
                        IMDecoderService.reset()
                        updateCand()
                    }
                } else {
                    // With no candidates, space just commits a single space.
                    MxyKeyboardService.iImeService?.commitText(" ")
                }

            }

            // Enter with candidates: if the decoder has no input string, it resets and sends
            // Enter. Otherwise it commits the raw composing text without apostrophes, so composing
            // "ni'hao" commits "nihao". Enter with no candidates sends Enter directly.
            135 -> {
                if (IMDecoderService.getCandCount() > 0) {
                    val inputString = IMDecoderService.getInputString()
                    if (inputString.isNullOrEmpty()) {
                        IMDecoderService.reset()
                        updateCand()
                        MxyKeyboardService.iImeService?.putEnter()
                    } else {
                        MxyKeyboardService.iImeService
                            ?.commitText(IMDecoderService.getComposingString(0).replace("'", ""))
                        IMDecoderService.reset()
                        updateCand()
                    }
                } else {
                    MxyKeyboardService.iImeService?.putEnter()
                }
            }

            else -> {
                // When "langModel" is "en" but the decoder is not yet in language 13, latinInit
                // switches it before the key is processed. This is where a change to "en" in
                // changeLang takes effect.
                val langModel = SpUtils.getString("langModel", "ch")
                if (langModel == "en" && IMDecoderService.mCurrentLang != 13)
                    IMDecoderService.latinInit(
                        context,
                        13
                    )//中英状态初始化

                // Measures how long keyInput takes and stores it in mTime.
                val currentTimeMillis = System.currentTimeMillis()
                IMDecoderService.keyInput(key)
                mTime = System.currentTimeMillis() - currentTimeMillis

                // In language 13 a one-shot shift ends after this key unless caps is locked.
                // Example: isUpCase true and allUpCase false with 65 ('A') gives isUpCase false
                // afterwards and lower-case labels. Text held from the language switch is
                // committed on this first key.
                if (IMDecoderService.mCurrentLang == 13) {
                    if (isUpCase && !allUpCase) {
                        isUpCase = false
                        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
                        //英文状态变动
                        changeButtonText(isUpCase)
                    }
                    if (tempString.isNotEmpty()) {
                        MxyKeyboardService.iImeService?.commitText(tempString)
                        tempString = ""
                    }
                } else {
                    // Outside language 13 only isUpCaseCN and the icon are reset; the key labels
                    // are left as they were.
                    if (isUpCaseCN && !allUpCase) {
                        isUpCaseCN = false
                        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
                    }
                }
                updateCand()
            }
        }
    }

    /**
     * Rebuilds the candidate UI from the decoder. Enter shows "确认" while keys are being composed
     * and entreText otherwise, with colors to match. The top bar and grid get the decoder's full
     * candidate list, and everything collapses when the decoder returns no list. It also leaves
     * email mode.
     */
    override fun updateCand() {
        isEmail = false
        val hasKeyInput = IMDecoderService.hasKeyInput()
        // buf is the composing text shown in the top bar, and it is empty when no keys are
        // pending.
        val buf = if (hasKeyInput) {
            IMDecoderService.getComposingString(0)
        } else {
            ""
        }

        // While composing, the light theme uses sendBgColor for Enter instead of parseBtnBgColor,
        // so the key visibly changes to a confirm action. In the dark theme the background stays
        // parseBtnBgColorDark.
        if (hasKeyInput) {
            mViewBinding.tvEnter.text = "确认"
            mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                if (isDarkImeVisualTheme()) {
                    UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) }
                } else {
                    UserCache.skinBean?.reply?.sendBgColor?.let { Color.parseColor(it) }
                }!!
            )
            mViewBinding.tvEnter.helper.setTextColorNormal(
                context.getColor(
                    if (isDarkImeVisualTheme()) {
                        R.color.white
                    } else {
                        R.color.black
                    }
                )
            )
            mViewBinding.tvEnter.helper.setTextColorPressed(
                context.getColor(
                    if (isDarkImeVisualTheme()) {
                        R.color.white
                    } else {
                        R.color.black
                    }
                )
            )
        } else {
            // With nothing composed, Enter returns to its stored label and the parse button color,
            // with white text in both states.
            mViewBinding.tvEnter.text = entreText
            mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                if (isDarkImeVisualTheme()) {
                    UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) }
                } else {
                    UserCache.skinBean?.reply?.parseBtnBgColor?.let { Color.parseColor(it) }
                }!!)
            mViewBinding.tvEnter.helper.setTextColorNormal(context.getColor(R.color.white))
            mViewBinding.tvEnter.helper.setTextColorPressed(context.getColor(R.color.white))
        }

        // Reads candidates 0 up to the current count. The same list goes to the top bar and the
        // grid, which lets both click paths treat their position as a decoder index.
        val cands = IMDecoderService.getCandsString(0, IMDecoderService.getCandCount())

        // In association mode the grid is closed and the key area shown, and the expand icon
        // becomes a close icon that expand uses to leave association.
        if (IMDecoderService.IsAssociate()) {
            //联想候选
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_close)
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, "T26")
        }

        // A non-null result shows the bar and fills the grid, even when the array is empty. Null
        // hides the bar, closes the grid and resets the expand icon.
        if (cands != null) {
            MxyKeyboardService.iImeService?.hideTopBar(false,  cands.toList(),buf?:"")
            adapterExpend?.submitList(cands.toList())
        } else {
            MxyKeyboardService.iImeService?.hideTopBar(true, listOf(),buf?:"")
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            adapterExpend?.submitList(emptyList())
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, "T26")
        }

        // In "en", text still held once no keys are pending is dropped.
        if (SpUtils.getString("langModel", "ch") == "en") {
            if (!IMDecoderService.hasKeyInput()) {
                tempString = ""
            }
        }

    }

    /**
     * Collapses the candidate UI, hides the top bar, empties the grid and restores the Enter
     * label. It does not reset the decoder; callers such as expand do that themselves when needed.
     */
    fun clearDate() {
        MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
        MxyKeyboardService.iImeService?.hideTopBar(true)
        mViewBinding.rvCandidateExpend.gone()
        mViewBinding.rlDel2.gone()
        showExpendView = false
        mViewBinding.llKb.visible()
        adapterExpend?.submitList(emptyList())

        mViewBinding.tvEnter.text = entreText
    }


    /**
     * 开始重复删除
     */
    private fun startDeleteRepeat() {
        // Repeats every deleteRepeatInterval (100 ms): each pass vibrates and deletes once. The
        // first deletion comes one interval after the long press. cancelDeleteAction stops the
        // loop, since the cancelled delay and the isActive check both end it.
        deleteJob = CoroutineHelper.getOrCreateViewScope(this).launch {
            while (isActive) {
                delay(deleteRepeatInterval)

                buttonVibration()
                handleDelete()
            }
        }
    }

    /**
     * Reads "langModel" (default "ch"). In "ch" the comma key shows the two full-width marks,
     * otherwise "," and "." on two lines. The language icon is picked by both mode and theme.
     */
    fun setLangIcon() {
        val isChineseMode = SpUtils.getString(
            "langModel",
            "ch"
        ) == "ch"
        if (isChineseMode) {
            mViewBinding.tvComma.text = "。\n，"
            mViewBinding.imageChangeLang.load(
                if (isDarkImeVisualTheme()) {
                    R.drawable.icon_kb_change_lang__dark_2
                } else {
                    R.drawable.icon_kb_change_lang_2
                }
            )
        } else {
            mViewBinding.tvComma.text = ",\n."
            mViewBinding.imageChangeLang.load(
                if (isDarkImeVisualTheme()) {
                    R.drawable.icon_kb_change_lang_dark
                } else {
                    R.drawable.icon_kb_change_lang
                }
            )
        }
    }

    /** 处理删除逻辑 */
    private suspend fun handleDelete() =
        withContext(Dispatchers.Main) {
            // Switches to the main thread and checks the flag again, so a pass already underway
            // when the press ends does nothing. With no decoder input, text is deleted from the
            // editor; otherwise 134 goes to the decoder.
            if (isLongPressingDelete) {
                val text = IMDecoderService.getInputString()
                if (text.isNullOrEmpty()) {
                    MxyKeyboardService.iImeService?.deleteText()
                } else {
                    setCandsData(134)
                }
            }
        }

    /** 取消删除长按动作 */
    private fun cancelDeleteAction() {
        // The flag is cleared before the job is cancelled, so a handleDelete pass already running
        // sees false and skips its deletion.
        isLongPressingDelete = false
        deleteJob?.cancel()
    }

    /**
     * Rewrites each letter key's current label in upper case (true) or lower case (false) using
     * Locale.ROOT, so "q" becomes "Q". It walks viewList and changes only the 26 letter keys,
     * leaving comma, space and the others untouched.
     */
    private fun changeButtonText(bol: Boolean) {
        val targetList by lazy {
            listOf(
                mViewBinding.tvQ, mViewBinding.tvW, mViewBinding.tvE, mViewBinding.tvR,
                mViewBinding.tvT, mViewBinding.tvY, mViewBinding.tvU, mViewBinding.tvI,
                mViewBinding.tvO, mViewBinding.tvP, mViewBinding.tvA, mViewBinding.tvS,
                mViewBinding.tvD, mViewBinding.tvF, mViewBinding.tvG, mViewBinding.tvH,
                mViewBinding.tvJ, mViewBinding.tvK, mViewBinding.tvL, mViewBinding.tvZ,
                mViewBinding.tvX, mViewBinding.tvC, mViewBinding.tvV, mViewBinding.tvB,
                mViewBinding.tvN, mViewBinding.tvM
            )
        }
        viewList?.forEach { view ->
            if (view in targetList) {
                (view as RTextView).text =
                    if (bol) {
                        view.text.toString().uppercase(Locale.ROOT)
                    } else {
                        view.text.toString().lowercase(Locale.ROOT)
                    }
            }
        }
    }

    /**
     * Stores the new Enter label and collapses the candidate UI in the same way clearDate does,
     * but leaves the top bar and the grid's list as they are.
     */
    override fun upDataEnterText(tex: String) {
        entreText = tex
        MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
        mViewBinding.rvCandidateExpend.gone()
        mViewBinding.rlDel2.gone()
        showExpendView = false
        mViewBinding.llKb.visible()
        mViewBinding.tvEnter.text = entreText
    }

    // 添加最近使用
    private fun addRecentSyllable(symbol: String, isEn: Boolean) {
        // Loads the list stored under "recent_syllable_json" with Gson, using a new list when Gson
        // yields null, and adds the symbol at the front only if no entry has the same title.
        // Example: ["。","@"] plus "@" stays unchanged; plus "!" becomes ["!","。","@"]. Repeats
        // keep their old position.
        val str = SyllableTitleBean(symbol, isEn = isEn)
        val json = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        val list = gson.fromJson<MutableList<SyllableTitleBean>>(json!!, object : TypeToken<MutableList<SyllableTitleBean>>() {}.type)
            ?: mutableListOf()
        if(list.filter { it.title==str.title }.isEmpty()) {
            list.add(0, str)
            //存
            val json = Gson().toJson(list)
            SpUtils.putString("recent_syllable_json", json)
        }
    }

    /**
     * Handles three groups: the delete key, the comma key and the letter keys. It returns false
     * everywhere except a letter's ACTION_MOVE, so each view's own click and long-click detection
     * still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v) {
            mViewBinding.rlDel -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                    }

                    // During a delete long press, dragging above the delete key (y below 0
                    // relative to it) selects the select-all popup and vibrates once when entering
                    // it; dragging back deselects it. The icon is white when selected and, when
                    // not selected, white or black depending on the theme.
                    MotionEvent.ACTION_MOVE -> {
                        if (isLongPressingDelete) {
                            if (mViewBinding.fl.children.toList().isNotEmpty()) {
                                val childAt: RLinearLayout = mViewBinding.fl.getChildAt(0) as RLinearLayout
                                if (event.y < 0) {
                                    if (!childAt.isSelected) buttonVibration()
                                    childAt.isSelected = true
                                    if (childAt.getChildAt(0) is ImageView) {
                                        val iv: ImageView = childAt.getChildAt(0) as ImageView
                                        iv.imageTintList = ColorStateList.valueOf(context.getColor(
                                              if (isDarkImeVisualTheme()) com.valrorel.mxy.R.color.white else com.valrorel.mxy.R.color.white))
                                    }
                                } else {
                                    childAt.isSelected = false
                                    if (childAt.getChildAt(0) is ImageView) {
                                        val iv: ImageView = childAt.getChildAt(0) as ImageView
                                        iv.imageTintList=ColorStateList.
                                                valueOf(context.getColor(if (isDarkImeVisualTheme()) com.valrorel.mxy.R.color.white else com.valrorel.mxy.R.color.black))
                                    }
                                }
                            }
                        }
                    }

                    // A cancelled gesture stops deletion and removes the popup without clearing
                    // anything.
                    MotionEvent.ACTION_CANCEL -> {
                        cancelDeleteAction()
                        mViewBinding.fl.removeAllViews()
                        mViewBinding.fl.gone()
                    }

                    // On release, deletion always stops. If the popup was selected, the
                    // composition, decoder and editor content are all cleared. Without a popup, an
                    // empty decoder input hides the top bar and resets the decoder. The popup is
                    // always removed.
                    MotionEvent.ACTION_UP -> {
                        cancelDeleteAction()
                        if (mViewBinding.fl.children.toList().isNotEmpty()) {
                            //全选模式下操作
                            val childAt: RLinearLayout = mViewBinding.fl.getChildAt(0) as RLinearLayout
                            if (childAt.isSelected) {
                                MxyKeyboardService.iImeService?.clearComposingText()
                                IMDecoderService.reset()
                                updateCand()
                                MxyKeyboardService.iImeService?.clearInputContent(true)
                            }
                        } else {
                            //普通删除模式下操作
                            if (IMDecoderService.getInputString().isNullOrEmpty()) {
                                MxyKeyboardService.iImeService?.hideTopBar(true)
                                IMDecoderService.reset()
                            }
                        }
                        mViewBinding.fl.removeAllViews()
                        mViewBinding.fl.gone()
                    }
                }
            }

            // The comma key vibrates on press and records where the finger started, for the swipe
            // that may follow a long press.
            mViewBinding.tvComma -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                        startX = event.rawX
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // The drag is measured in raw pixels and bucketed every 100: 0 to 100
                        // gives 1, up to 200 gives 2, up to 300 gives 3, up to 400 gives 4, and
                        // negative gives 0. Beyond 400 it is capped at the last menu index, 5 for
                        // the six-entry menu in language 8 and 4 otherwise. Example: a 250 px drag
                        // gives 3, which is "！" in showCommaPop's menu.
                        if (isPutDown) {
                            val offsetX = (event.rawX - startX).toInt()
                            val index = when {
                                offsetX in 0..100 -> 1
                                offsetX in 101..200 -> 2
                                offsetX in 201..300 -> 3
                                offsetX in 301..400 -> 4
                                offsetX < 0 -> 0
                                else -> if (IMDecoderService.mCurrentLang == 8) {
                                    5
                                } else {
                                    4
                                }
                            }
                            Log.d("Swipe", "index: $index")
                            mViewBinding.commaBubbleView.updateSelect(index)
                        }
                    }

                    // Lifting or cancelling hides the comma bubble and ends swipe tracking.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mViewBinding.commaBubbleView.gone()
                        isPutDown = false
                    }
                }
            }

            else -> {
                // A letter press vibrates, stops any delete repeat, records the start X and shows
                // the letter bubble.
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                        //处理删除按钮长按事件取消
                        cancelDeleteAction()
                        // 记录按下时的位置
                        startX = event.rawX
                        CoroutineHelper.getOrCreateViewScope(this)
                                .launch(Dispatchers.Main) {
                                    showKeyPopup(v)
                                }
                        tempId = -1
                    }

                    // Chooses between the bubble's two entries from the horizontal drag. P and L,
                    // whose bubble is right-aligned, pick 0 when dragged more than 50 px left.
                    // Other keys pick 1 only when dragged at least 100 px right. Example: A
                    // dragged 120 px right gives 1; P dragged 60 px left gives 0. The move event
                    // is consumed.
                    MotionEvent.ACTION_MOVE -> {
                        Log.e("ACTION_MOVE", event.rawX.toInt().toString())
                        val x = event.rawX - startX
                        val index = when (v) {
                            mViewBinding.tvP, mViewBinding.tvL -> when {
                                x < -50 -> 0
                                else -> 1
                            }

                            else -> when {
                                x < 100 -> 0
                                else -> 1
                            }
                        }
                        mViewBinding.keyBubbleView.updateSelect(index)
                        return true
                    }

                    // Only letter keys reach this branch, so the cast holds. The bubble's
                    // long-press state is read before the bubble is hidden. On both up and cancel,
                    // if the bubble was not long pressed, the letter's code goes to setCandsData
                    // using the case flag for the current language. If it was long pressed,
                    // nothing is entered here.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isPutDown = false
                        v as RTextView
                        v.isSelected = false
                        val flag = mViewBinding.keyBubbleView.isLongPressed()
                        hideBubble()
                        if (!flag) {
                            //是否全大写
                            val upperCase = if (IMDecoderService.mCurrentLang == 8) {
                                isUpCaseCN
                            } else {
                                isUpCase
                            }
                            when (v) {
                                // Same codes as the onClick letter branches: 'q'.code is 113 and
                                // 'Q'.code is 81.
                                mViewBinding.tvQ -> setCandsData(if (!upperCase) 'q'.code else 'Q'.code)
                                mViewBinding.tvW -> setCandsData(if (!upperCase) 'w'.code else 'W'.code)
                                mViewBinding.tvE -> setCandsData(if (!upperCase) 'e'.code else 'E'.code)
                                mViewBinding.tvR -> setCandsData(if (!upperCase) 'r'.code else 'R'.code)
                                mViewBinding.tvT -> setCandsData(if (!upperCase) 't'.code else 'T'.code)
                                mViewBinding.tvY -> setCandsData(if (!upperCase) 'y'.code else 'Y'.code)
                                mViewBinding.tvU -> setCandsData(if (!upperCase) 'u'.code else 'U'.code)
                                mViewBinding.tvI -> setCandsData(if (!upperCase) 'i'.code else 'I'.code)
                                mViewBinding.tvO -> setCandsData(if (!upperCase) 'o'.code else 'O'.code)
                                mViewBinding.tvP -> setCandsData(if (!upperCase) 'p'.code else 'P'.code)
                                mViewBinding.tvA -> setCandsData(if (!upperCase) 'a'.code else 'A'.code)
                                mViewBinding.tvS -> setCandsData(if (!upperCase) 's'.code else 'S'.code)
                                mViewBinding.tvD -> setCandsData(if (!upperCase) 'd'.code else 'D'.code)
                                mViewBinding.tvF -> setCandsData(if (!upperCase) 'f'.code else 'F'.code)
                                mViewBinding.tvG -> setCandsData(if (!upperCase) 'g'.code else 'G'.code)
                                mViewBinding.tvH -> setCandsData(if (!upperCase) 'h'.code else 'H'.code)
                                mViewBinding.tvJ -> setCandsData(if (!upperCase) 'j'.code else 'J'.code)
                                mViewBinding.tvK -> setCandsData(if (!upperCase) 'k'.code else 'K'.code)
                                mViewBinding.tvL -> setCandsData(if (!upperCase) 'l'.code else 'L'.code)
                                mViewBinding.tvZ -> setCandsData(if (!upperCase) 'z'.code else 'Z'.code)
                                mViewBinding.tvX -> setCandsData(if (!upperCase) 'x'.code else 'X'.code)
                                mViewBinding.tvC -> setCandsData(if (!upperCase) 'c'.code else 'C'.code)
                                mViewBinding.tvV -> setCandsData(if (!upperCase) 'v'.code else 'V'.code)
                                mViewBinding.tvB -> setCandsData(if (!upperCase) 'b'.code else 'B'.code)
                                mViewBinding.tvN -> setCandsData(if (!upperCase) 'n'.code else 'N'.code)
                                mViewBinding.tvM -> setCandsData(if (!upperCase) 'm'.code else 'M'.code)
                            }
                            tempId = -1
                            mViewBinding.fl.removeAllViews()
                            mViewBinding.fl.gone()
                        }
                        isPutDown = false
                        v.isSelected = false
                    }
                }
            }
        }
        return false
    }

    /**
     * A delete long press sets the flag that handleDelete checks and starts the repeat loop. It
     * also adds the select-all popup to fl when the input is long enough. A comma long press
     * starts swipe tracking and opens the symbol bubble. Returning true stops a click from firing
     * after either.
     */
    override fun onLongClick(v: View): Boolean {
        if (v == mViewBinding.rlDel) {
            isLongPressingDelete = true
            startDeleteRepeat()
            // The length used for the popup test counts the decoder's pending input plus the
            // editor content reported by the service.
            val inputString = IMDecoderService.getInputString()
            val length = inputString?.length ?: 0
            val length2 = MxyKeyboardService.iImeService?.getInputContentLength(true)
            // Show the delete popup above the delete key once there is more than 10 characters of input
            if (length2!! + length > 10) {
                val fl = mViewBinding.fl
                fl.visible()
                val view = ConstraintLayout.inflate(
                    context,
                    R.layout.keyboard_del_pop, null
                ) as RLinearLayout
                // The popup's selected background is the parse button color, which is what the
                // drag in onTouch switches to. Its normal background is a fixed grey in the dark
                // theme and white in the light theme.
                view.helper.setBackgroundColorSelected(
                    if (isDarkImeVisualTheme()) UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) }!!
                    else UserCache.skinBean?.reply?.parseBtnBgColor?.let { Color.parseColor(it) }!!
                )
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(45f)
                )
                view.helper.setBackgroundColorNormal(if (isDarkImeVisualTheme()) Color.parseColor("#515151") else context.getColor(R.color.white))
                val img = view.getChildAt(0) as ImageView
                img.imageTintList = ColorStateList.valueOf(if (isDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                })
                val tv = view.getChildAt(1) as RTextView
                tv.helper.setTextColorNormal(
                    if (isDarkImeVisualTheme()) Color.parseColor("#ffffff") else Color.parseColor("#000000")
                )
                // Measuring with UNSPECIFIED gives the popup's natural size, which the margins
                // below need before it is added.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val targetViewWidth = view.measuredWidth
                val targetViewHeight = view.measuredHeight

                val targetViewLocation = IntArray(2)
                fl.getLocationOnScreen(targetViewLocation)
                val targetViewLeft = targetViewLocation[0]
                val targetViewTop = targetViewLocation[1]
                val anchorViewLocation = IntArray(2)
                v.getLocationOnScreen(anchorViewLocation)
                val anchorViewLeft = anchorViewLocation[0]
                val anchorViewTop = anchorViewLocation[1]
                val marginTop = SizeUtils.dp2px(30f)
                // The left margin lines up the popup's right edge with the delete key's right
                // edge, converted into fl's coordinates. Example: key at x 900 with width 120, fl
                // at x 0, popup width 300 gives 900 + 120 − 0 − 300 = 720. The top margin puts it
                // 2.7 popup heights above the key's top.
                params.leftMargin = anchorViewLeft + v.width - targetViewLeft - targetViewWidth
                params.topMargin =
                    anchorViewTop - targetViewTop - (targetViewHeight * 2.7).toInt()
                fl.addView(view, params)
            }
        } else if (v == mViewBinding.tvComma) {
            isPutDown = true
            showCommaPop()
        }
        return true
    }

    /**
     * Anchors the comma bubble at the comma key's window position, with y at the key's bottom
     * minus the service's popup offset. Without an offset the bubble is hidden and nothing is set
     * up. Language 8 gets six entries and other languages five, matching the swipe index cap in
     * onTouch.
     */
    private fun showCommaPop() {
        val topMargin = MxyKeyboardService.iImeService?.getKeyboardPopupTopOffset() ?: run {
            mViewBinding.commaBubbleView.gone()
            return
        }
        val toolBarAnchor = PointF().apply {
            val anchorLocation = IntArray(2)
            mViewBinding.tvComma.getLocationInWindow(anchorLocation)
            x = anchorLocation[0].toFloat()
            val getLocationInWindowY = anchorLocation[1]
            y = getLocationInWindowY.toFloat() + mViewBinding.tvComma.height - topMargin
        }

        val imeSymbolDirection = CommaBubbleView.Mode.RIGHT
        val toolBarMenu: Array<String> = if (IMDecoderService.mCurrentLang == 8) {
            arrayOf(
                "换行",
                "。",
                "？",
                "！",
                "@",
                "..."
            )
        } else {
            arrayOf(
                "换行",
                ",",
                "?",
                "!",
                "@",
            )
        }
        mViewBinding.commaBubbleView.setup(
            toolBarAnchor,
            imeSymbolDirection,
            imeSymbolDirection,
            toolBarMenu
        ) { selectedString ->
            if (IMDecoderService.getCandCount() > 0) {
                if (!IMDecoderService.IsAssociate()) {
                    IMDecoderService.selectCand(0)
                    val commitString = IMDecoderService.getCommitString()
                    MxyKeyboardService.iImeService?.commitText(commitString)
                }
                IMDecoderService.reset()
                updateCand()
            }
            if (tempString.isNotEmpty()) {
                MxyKeyboardService.iImeService?.commitText(tempString)
                tempString = ""
                clearDate()
            }

            // "换行" commits a newline and is not stored as recent. Any other entry is committed as
            // text; "@" also opens email mode, and the entry is recorded as recent, flagged isEn
            // for language 13.
            if (selectedString == "换行") {
                MxyKeyboardService.iImeService?.commitText("\n")
            } else {
                MxyKeyboardService.iImeService?.commitText(selectedString)
                if (selectedString.contains("@")) {
                    addMailList()
                }
                addRecentSyllable(selectedString, IMDecoderService.mCurrentLang == 13)
            }
        }
        mViewBinding.commaBubbleView.visibility = View.VISIBLE
    }

    // Places a bubble above the tapped letter key with its upper and lower case forms, then
    // commits the chosen letter or feeds it to the decoder. Hides the bubble when no offset is known.
    private fun showKeyPopup(anchorView: View?) {
        // Also used by the overlay tap path through hidePop. Without an anchor it returns at once.
        anchorView ?: return
        val keyboardPopupTopOffset = MxyKeyboardService.iImeService?.getKeyboardPopupTopOffset() ?: run {
            mViewBinding.keyBubbleView.gone()
            return
        }

        val bubbleView = mViewBinding.keyBubbleView
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val pointF = PointF(
            location[0].toFloat(),
            (location[1] + anchorView.height - keyboardPopupTopOffset).toFloat()
        )

        // Edge keys Q and A align the bubble to the left and P and L to the right, so it stays on
        // screen; all other keys are centred.
        val mode = when (anchorView.id) {
            R.id.tv_q, R.id.tv_a -> KeyBubbleView.Mode.LEFT_ALIGN
            R.id.tv_p, R.id.tv_l -> KeyBubbleView.Mode.RIGHT_ALIGN
            else -> KeyBubbleView.Mode.CENTER
        }
        // The bubble offers the key's label in upper and lower case, e.g. label "q" gives ["Q",
        // "q"].
        val keyName = (anchorView as? TextView)?.text?.toString() ?: ""
        val candidates = arrayOf(
            keyName.uppercase(),
            keyName.lowercase()
        )
        bubbleView.setup(pointF, mode, mode, candidates) {
            hideBubble()
            // Keyboard type 9 with decoder language 8: commit the letter directly, prefixed by any pending text
            if (SpUtils.getInt("keyboard_type_code", 26) == 9 && IMDecoderService.mCurrentLang == 8) {
                if (tempString.isNotEmpty()) {
                    MxyKeyboardService.iImeService?.commitText(tempString + it)
                    tempString = ""
                } else {
                    MxyKeyboardService.iImeService?.commitText(it)
                }
                clearDate()
            } else if (IMDecoderService.getCandCount() > 0) {
                if (IMDecoderService.IsAssociate()){
                    IMDecoderService.selectCand(0)
                    IMDecoderService.reset()
                    updateCand()
                    MxyKeyboardService.iImeService?.commitText(it)
                }else{
                    // Otherwise the key is taken from the anchor view and the case from the first
                    // character of the chosen entry, then passed to setCandsData as an ASCII code.
                    // Example: choosing "Q" on tvQ sends 81.
                    val isUpperCase = it.firstOrNull()?.isUpperCase() ?: false
                    when {
                        anchorView == mViewBinding.tvQ -> setCandsData(if (isUpperCase) 81 else 113)
                        anchorView == mViewBinding.tvW -> setCandsData(if (isUpperCase) 87 else 119)
                        anchorView == mViewBinding.tvE -> setCandsData(if (isUpperCase) 69 else 101)
                        anchorView == mViewBinding.tvR -> setCandsData(if (isUpperCase) 82 else 114)
                        anchorView == mViewBinding.tvT -> setCandsData(if (isUpperCase) 84 else 116)
                        anchorView == mViewBinding.tvY -> setCandsData(if (isUpperCase) 89 else 121)
                        anchorView == mViewBinding.tvU -> setCandsData(if (isUpperCase) 85 else 117)
                        anchorView == mViewBinding.tvI -> setCandsData(if (isUpperCase) 73 else 105)
                        anchorView == mViewBinding.tvO -> setCandsData(if (isUpperCase) 79 else 111)
                        anchorView == mViewBinding.tvP -> setCandsData(if (isUpperCase) 80 else 112)
                        anchorView == mViewBinding.tvA -> setCandsData(if (isUpperCase) 65 else 97)
                        anchorView == mViewBinding.tvS -> setCandsData(if (isUpperCase) 83 else 115)
                        anchorView == mViewBinding.tvD -> setCandsData(if (isUpperCase) 68 else 100)
                        anchorView == mViewBinding.tvF -> setCandsData(if (isUpperCase) 70 else 102)
                        anchorView == mViewBinding.tvG -> setCandsData(if (isUpperCase) 71 else 103)
                        anchorView == mViewBinding.tvH -> setCandsData(if (isUpperCase) 72 else 104)
                        anchorView == mViewBinding.tvJ -> setCandsData(if (isUpperCase) 74 else 106)
                        anchorView == mViewBinding.tvK -> setCandsData(if (isUpperCase) 75 else 107)
                        anchorView == mViewBinding.tvL -> setCandsData(if (isUpperCase) 76 else 108)
                        anchorView == mViewBinding.tvZ -> setCandsData(if (isUpperCase) 90 else 122)
                        anchorView == mViewBinding.tvX -> setCandsData(if (isUpperCase) 88 else 120)
                        anchorView == mViewBinding.tvC -> setCandsData(if (isUpperCase) 67 else 99)
                        anchorView == mViewBinding.tvV -> setCandsData(if (isUpperCase) 86 else 118)
                        anchorView == mViewBinding.tvB -> setCandsData(if (isUpperCase) 66 else 98)
                        anchorView == mViewBinding.tvN -> setCandsData(if (isUpperCase) 78 else 110)
                        anchorView == mViewBinding.tvM -> setCandsData(if (isUpperCase) 77 else 109)
                    }
                }
            } else {
                // With no candidates the letter is committed directly and does not reach the
                // decoder.
                MxyKeyboardService.iImeService?.commitText(it)
            }
        }
        bubbleView.visibility = View.VISIBLE
    }

    /**
     * Queues the hide on the main dispatcher, so it runs after the current event has been handled
     * instead of inside it.
     */
    private fun hideBubble() {
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.keyBubbleView.visibility = GONE
        }
    }

    /**
     * Vibrates once with the strength stored under "amplitude", defaulting to 0.
     */
    fun buttonVibration() {
        VibrationUtils.vibrateOneShot(context, SpUtils.getLong("amplitude", 0L) ?: 0L)
    }

    /**
     * 切换到邮箱模式，顶部栏显示常用邮箱后缀
     */
    override fun addMailList() {
        // Puts a fixed list of mail suffixes in the top bar and sets isEmail, so the next
        // candsItemClick commits the tapped suffix as plain text. The close icon lets expand leave
        // email mode.
        isEmail = true
        MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_close)
        MxyKeyboardService.iImeService?.hideTopBar(
            false,
            arrayListOf("qq.com", "163.com", "126.com", "gmail.com", "139.com", "hotmail.com", "sina.com")
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // When this keyboard itself stops being visible, delete repeat is stopped so the loop
        // cannot keep deleting while the view is hidden.
        if (changedView == this && visibility != VISIBLE) {
            cancelDeleteAction()
        }
    }

    /**
     * 更新候选列表
     */
    fun updateItem(items: List<String>) {
        // Replaces the grid's list directly without reading the decoder. The next updateCand
        // overwrites it.
        adapterExpend?.submitList(items)
    }
}
