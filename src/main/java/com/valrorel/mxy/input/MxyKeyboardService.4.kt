package com.valrorel.mxy.input

import android.view.View
import android.view.inputmethod.InputConnection
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.input.adapter.CandsAdapter
import com.valrorel.mxy.input.keyboard.BaseInputKeyboard
import com.valrorel.mxy.input.keyboard.ImeInPutT26View
import com.valrorel.mxy.input.keyboard.ImeInPutT9View
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(),LifecycleOwner, IImeService {

    companion object {
        const val DEFAULT_KEYBOARD_TYPE = 26
        var iImeService: IImeService? = null

        fun setOtherKeyBoardShow(inputService: MxyKeyboardService, showT9: Boolean, otherTag: String) {
            // Acts only when the input view has more than the T9 and T26 keyboards added at setup.
            // The last child is then treated as the extra view that toggles against the keyboard
            // tagged otherTag.
            if (inputService.mViewBinding?.inputView?.childCount!! > 2) {
                if (showT9) {
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.children.lastOrNull()?.visible()
                    }
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>(otherTag)?.let { keyboard ->
                            keyboard.gone()
                        }
                    }
                } else {
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.children.lastOrNull()?.gone()
                    }
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>(otherTag)?.let { keyboard ->
                            keyboard.visible()
                        }
                    }
                }

                // Whatever otherTag is, the opposite one of T9 and T26 is always hidden, so at
                // most one of them stays visible.
                if (otherTag=="T9") {
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>("T26")?.let { keyboard ->
                            keyboard.gone()
                        }
                    }
                } else{
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>("T9")?.let { keyboard ->
                            keyboard.gone()
                        }
                    }
                }

            }
        }
    }

    private var mViewBinding: ImeLoveKeyboardLayoutBinding? = null

    private var mCurrentInputConnection: InputConnection? = null

    private var actionText: String? = null
    var adapter: CandsAdapter? = null


    /**
     * 初始化候选列表
     */
    private fun setCandsRv() {
        //监听触发显示完整键盘
        mViewBinding?.llExpand?.clickDelay {
            // The default of 26 matches DEFAULT_KEYBOARD_TYPE.
            val keyboardTypeCode = SpUtils.getInt("keyboard_type_code",26)
            var lastLang = SpUtils.getString("langModel","ch")
            val input9View: BaseInputKeyboard? = mViewBinding?.inputView?.findViewWithTag("T9")
            val input26View: BaseInputKeyboard? = mViewBinding?.inputView?.findViewWithTag("T26")

            if (lastLang=="en"){
                if (keyboardTypeCode==9){
                    if (IMDecoderService.mCurrentLang==8){
                        // When expand() returns false, T9 is shown and T26 hidden; any other
                        // result, including a null T9 view, shows T26 instead.
                        if (input9View?.expand()==false){
                            (input9View as? View)?.visible()
                            (input26View as? View)?.gone()
                        }else{
                            (input9View as? View)?.gone()
                            (input26View as? View)?.visible()
                        }
                    } else {
                        input26View?.expand()
                    }
                }else{
                    input26View?.expand()
                }
            } else{
                if (keyboardTypeCode==9){
                    (input9View as? View)?.visible()
                    input9View?.expand()
                }else{
                    (input26View as? View)?.visible()
                    input26View?.expand()
                }
            }

        }
        val adapter = CandsAdapter()
        adapter.setOnItemClickListener { _, _, position ->

            var candsPosition = position
            //1先用户是否登陆，
            val clickWords = adapter.items[position]
            // This entry is an action, not a word, so it opens polishing instead of being passed
            // to the keyboard.
            if (clickWords == "帮你润色？"){
                //判断是否登陆，如果没有登陆，拉起登陆页面
                if (UserCache.isLogin()) {
                    //2 切换到润色界面，还要拉起润色的接口传递参数是光标前的文本
                    val textBeforeCursor = mCurrentInputConnection?.getTextBeforeCursor(100,0)
                    mViewBinding?.polishSettingView?.visible()
                    mViewBinding?.clPolish?.visible()
                    mViewBinding?.polishSettingView?.searchPolish(textBeforeCursor.toString())
                    // The keyboard is hidden while the polish panel is shown.
                    mViewBinding?.inputView?.gone()
                }else{
                    // The IME hides itself before the login screen opens; the return skips
                    // candidate handling for this tap.
                    iImeService?.requestHideSelf(0)
                    ImeUtil.skipActivity(adapter.context, LoginActivity::class.java, 6)
                    return@setOnItemClickListener
                }
            } else {

                // 联想状态下，第5个及之后的候选下标前移一位
                if (IMDecoderService.IsAssociate()
                    && IMDecoderService.mCurrentLang !=13
                    && adapter.items.size > 5
                    && position >= 4
                ) {
                    // For example, with 6 items, tapping position 4 sends item 3 along with index
                    // 3.
                    candsPosition -= 1
                }

                val keyboardTypeCode = SpUtils.getInt("keyboard_type_code", DEFAULT_KEYBOARD_TYPE)
                mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard?>(
                    if (keyboardTypeCode== 9)"T9" else "T26"
                )?.candsItemClick(adapter.items[candsPosition] as String,candsPosition)
            }


        }
        mViewBinding?.rvCandidate?.adapter = adapter
        this.adapter = adapter
    }

    /**
     *  设置键盘布局
     */
    private fun setKeyBoardInputView(type: Int, isEnglish: Boolean = false, isNumber: Boolean = false) {
        // Apostrophes are removed from the composing text, so "ni'hao" becomes "nihao". It is read
        // before the layout changes so changeLang gets it.
        val enterText = IMDecoderService.getComposingString(0)?.replace("'", "") ?: ""
        // The decoder and both keyboards are built only on the first call, T9 as child 0 and T26
        // as child 1. Later calls only switch visibility.
        if (mViewBinding?.inputView?.childCount == 0) {
            IMDecoderService.pyInit(this, type)
            val t9View = ImeInPutT9View(this)
            t9View.tag = "T9"
            t9View.upDataEnterText(actionText)
            mViewBinding?.inputView?.addView(t9View)
            val t26View= ImeInPutT26View(this)
            t26View.tag = "T26"
            t26View.upDataEnterText(actionText)
            mViewBinding?.inputView?.addView(t26View)
        }
        when (type) {
            9-> sendEvent("mi_keyboard_nine-gridCN_view")
            26-> sendEvent("mi_keyboard_26inputCN_view")
        }

        mViewBinding?.inputView?.children?.forEach {
            // Only the child whose tag matches the type stays visible; every other child,
            // including any extra view, is hidden.
            it.visibility = if (it.tag == if (type == 9) "T9" else "T26") View.VISIBLE else View.GONE
        }

        val tagNode = if (type == 9) "T9" else "T26"

        val inputView = mViewBinding?.inputView?.findViewWithTag<View?>(tagNode)
        // Only the T26 keyboard switches language, so a T9 type skips this step.
        if (inputView!=null && inputView is ImeInPutT26View){
            if (isEnglish){
                inputView.changeLang(enterText)
            }else{
                inputView.reSetLang()
            }
        }
    }




}
