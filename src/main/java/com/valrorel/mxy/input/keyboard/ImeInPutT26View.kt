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

class ImeInPutT26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseInputKeyboard(context, attrs, defStyleAttr, defStyleRes),
    View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    //26键
    var allUpCase = false
    var isUpCaseCN = false  //中文 首字母 大写
    var showExpendView = false
    private var isUpCase: Boolean = false //为了判断中文首字母大写
    var viewList: ArrayList<View>? = null
    private lateinit var mViewBinding: ImeInputViewBinding
    var adapterExpend: CandsExpendAdapter? = null
    private var isEmail: Boolean = false
    private var deleteJob: Job? = null
    private var isLongPressingDelete: Boolean = false
    private var isPutDown: Boolean = false
    private var lastTapTime: Long = 0L
    private var mTime: Long = 0L
    private var startX: Float = 0f
    /**
     * Touch listeners are set without a matching performClick call here, so the lint warning is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        // With this view as the root, inflate attaches the layout and returns this view, and bind
        // finds the children in it. This must come first, because every later step reads
        // mViewBinding, which is lateinit and throws if read before this assignment.
        mViewBinding = ImeInputViewBinding.bind(
            inflate(context, R.layout.ime_input_view, this)
        )
        setLangIcon()
        val layoutManager = CustomFlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.SPACE_AROUND
       mViewBinding.rvCandidateExpend.layoutManager = layoutManager
        val adapter = CandsExpendAdapter()
        adapter.setOnItemClickListener { _, _, position: Int ->
            buttonVibration()
            // The candidate is selected first; text is committed only if the decoder then allows
            // it. If iImeService is null the commit is skipped without error.
            IMDecoderService.selectCand(position)
            if (IMDecoderService.allowCommit()) {
                if (IMDecoderService.mCurrentLang == 8) {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                } else {
                    MxyKeyboardService.iImeService?.commitText(IMDecoderService.getCommitString())
                }
            }
            // Runs whether or not anything was committed, so the candidate list always reflects
            // the decoder state after the selection.
            updateCand()
        }
        mViewBinding.rvCandidateExpend.adapter = adapter
        adapterExpend = adapter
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

        // Only rlDel and tvComma get long-click and touch handling, and both go to this view's
        // listener methods; rlDel2 gets neither here.
        mViewBinding.rlDel.setOnLongClickListener(this)
        mViewBinding.tvComma.setOnLongClickListener(this)
        mViewBinding.tvComma.setOnTouchListener(this)
        mViewBinding.rlDel.setOnTouchListener(this)
        // Letter clicks go to the view* overlays, not the tv* labels. Several letters also have a
        // second view*1 overlay, and both overlays use the same listener.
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

        // These run last, after the binding and viewList are filled.
        updateSkin()
        setupShiftClickListener()
    }
    fun getBtnColor():Int{
        // Dark theme uses the dark colour and dark opacity; otherwise the light colour is paired
        // with toneTransparency.
        val btnColor = if (isDarkImeVisualTheme(context)){
            UserCache.skinBean?.reply?.otherBtnBgColorDark
        }else {
            UserCache.skinBean?.reply?.otherBtnBgColor
        }
        val btnAlpha = if (isDarkImeVisualTheme(context)){
            UserCache.skinBean?.reply?.otherBtnBgColorOpacityDark
        }else {
            UserCache.skinBean?.reply?.toneTransparency
        }
        // The !! operators throw NullPointerException if skinBean, reply or the chosen colour or
        // opacity field is null, so the skin must be loaded before this is called.
        return setColorWhitOpacity(context, btnColor!!, btnAlpha!!)
    }


    companion object {
        private const val TAG = "ImeChangekeyBoardView"
    }

    /**
     * Kotlin runs initializers and init blocks top to bottom, so the properties declared below
     * this block still hold JVM defaults while initView runs: the Long values read 0, tempId reads
     * 0, and the String fields read null despite their non-null type.
     */
    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    // Initialised after initView has run
    private var deleteRepeatInterval = 100L
    private val DOUBLE_TAP_DELAY = 300L
    private var tempString = ""
    private var entreText = ""
    private var tempId = -1
}
