/*
 * Shows a keyboard panel that takes text copied from the clipboard, lets the user tap a tone tag,
 * and streams a generated reply or a polished version from a server over server-sent events. The
 * paste button or setCopyText puts the clipboard text into tvCopyText, and requestNewData sets the
 * reply-or-polish mode and fills the tone list. A tap on a tone item checks that text, builds the
 * request URL in requestToneContentBySse and passes it to searchContentBySse, which opens an
 * OkHttp EventSource with SearchContentSseListener. _isGeneratingReply is the shared busy flag
 * that blocks a second generation, and mEventSource holds the latest stream, which a new request
 * or detaching from the window cancels. refreshView and setPolishColor repaint the bar and buttons
 * from the skin colours in UserCache for the light or dark theme.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import coil.decode.GifDecoder
import coil.load

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.constant.NetBaseUrlConstant
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeKeyboardReplyTaAndOpenInvitationBinding
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.KeyboardType
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.LoveKeyboardAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.input.utils.SseUtil
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.setting.BindPhoneActivity
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request
import okhttp3.sse.EventSource

/**
 *  回复键盘
 */
class ReplyTaAndOpenInvitationKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : KeyboardView(context, attrs, defStyleAttr, defStyleRes), TabLayout.OnTabSelectedListener, View.OnClickListener {
    /** 当前样式类型 */
    private var mCurrentStyleType = 1
    /**
     * Index of the last tab reported to onTabSelected. Nothing in this class reads it back.
     */
    private var mSelectedTabPosition = 0
    private var mIsRequestTones = false
    /**
     * Adapter for the tone tags, built once in initView. changeStyle(1) puts it on the
     * RecyclerView, and requestTonesList fills it. It stays null until initView has run, so the ?.
     * calls on it do nothing before then.
     */
    internal var mToneAdapter: LoveKeyboardAdapter? = null
    /**
     * The stream currently held for the generated text. searchContentBySse cancels the previous
     * stream before storing a new one, and onDetachedFromWindow cancels it and clears this field.
     */
    private var mEventSource: EventSource? = null

    /** 润色次数 */
    private var polishNum: Int = 0

    /** 回复次数 */
    private var rePlyNum: Int = 0


    /** 是否点击润色 */
    private var isPolish: Boolean = false

    /**
     * Keyboard type as an integer, resolved in initView. setPolishColor uses it as the fallback
     * when the account has no defaultKeyboardType.
     */
    var kb_type: Int = 0

    /**
     * Layout resource that the base KeyboardView inflates and then hands to initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.ime_keyboard_reply_ta_and_open_invitation
    }

    /**
     * Bound in initView. Any method that touches the views before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ImeKeyboardReplyTaAndOpenInvitationBinding

    /**
     * 正在生成回复
     */
    internal var _isGeneratingReply = false

    /**
     * Binds the views, starts the loading GIF, wires the tone adapter and click listeners, shows
     * the reply style and resolves kb_type. It must run before any method that uses mViewBinding.
     */
    override fun initView(view: View) {
        mViewBinding = ImeKeyboardReplyTaAndOpenInvitationBinding.bind(view)
        mViewBinding.apply {
            // Coil needs GifDecoder.Factory to play the drawable as an animation rather than show
            // only a still frame.
            loveKbLoadingView.load(R.drawable.kb_loading){
                decoderFactory(GifDecoder.Factory())
            }
            //添加间隔线
            loveKbRcList.addItemDecoration(ReplyTaAndOpenInvitationItemDecoration())
            val loveKeyboardAdapter = LoveKeyboardAdapter()
            // The checks run in a fixed order. A logged-out user is sent to login. The trailing
            // "end" item opens the main screen. A generation already in progress stops the tap.
            // Only after all of these does the tap change item state and start a request.
            loveKeyboardAdapter.setOnItemClickListener { adapter, _, position ->
                gone(imgHead)
                gone(imgGuideTip)
                val itemToneBean = adapter.getItem(position)

                if (!UserCache.isLogin()) {
                    // Hides the keyboard first so that the login screen started next is not
                    // covered by the input method window.
                    MxyKeyboardService.iImeService?.requestHideSelf(0)
                    ImeUtil.skipActivity(loveKeyboardAdapter.context,LoginActivity::class.java,6)
                    return@setOnItemClickListener
                }

                // The isEnd item is not a tone. It records a tags-click event and opens
                // MainActivity instead of generating text.
                if (itemToneBean != null&&itemToneBean.isEnd) {
                    MxyKeyboardService.iImeService?.sendEvent("mi_keyBoard_tags_click",
                        ExtraParams(type = "加号"))
                    ImeUtil.skipActivity(loveKeyboardAdapter.context,MainActivity::class.java,2)
                    return@setOnItemClickListener
                }

                // isRequesting also shows the "please wait" toast, so the showAi flags below are
                // left untouched while a reply is streaming.
                if(isRequesting()) return@setOnItemClickListener


                //开启新tone生成语料
                itemToneBean?.let {
                    // 仅点击项 showAi 为 true
                    loveKeyboardAdapter.items.forEachIndexed { index, itemToneBean ->
                        itemToneBean.showAi = (index == position)
                    }
                    // 开始回复
                    requestToneContentBySse(itemToneBean, position)
                }

            }
            // The adapter is kept in a field so that changeStyle can reattach it and
            // requestTonesList can refill it later.
            mToneAdapter = loveKeyboardAdapter
            initIndicatorView()
            loveKbTvPaste.setOnClickListener(this@ReplyTaAndOpenInvitationKeyboard)
            loveKbTvClear.setOnClickListener(this@ReplyTaAndOpenInvitationKeyboard)

            loveKbIvDeleteBg.setOnClickListener(this@ReplyTaAndOpenInvitationKeyboard)
            // The delete key also gets long-click and touch listeners. Its id is returned by
            // getDeleteKeyIds so the base class treats it as a key that needs long-press handling.
            loveKbIvDeleteBg.setOnLongClickListener(this@ReplyTaAndOpenInvitationKeyboard)
            loveKbIvDeleteBg.setOnTouchListener(this@ReplyTaAndOpenInvitationKeyboard)

            loveKbTvSend.setOnClickListener(this@ReplyTaAndOpenInvitationKeyboard)
            reTop.setOnClickListener(this@ReplyTaAndOpenInvitationKeyboard)
            //默认选中
            mCurrentStyleType = 1
            mSelectedTabPosition = 0
            LogUtils.dTag(TAG, "func:initView,初始化回复ta和开场邀约 请求数据")
            // With the default style 1, this makes the panel visible and attaches mToneAdapter to
            // the list.
            changeStyle(mCurrentStyleType)

            // This local kb_type hides the property of the same name, so the assignment below has
            // to qualify the property with this@. The stored string defaults to "1".
            val kb_type = SpUtils.getString("material_kb_type", "1")
            var k = kb_type?.toInt() ?: 1
            // A defaultKeyboardType from the account overrides the stored value. toInt throws
            // NumberFormatException if either string is not a number.
            UserCache.accountBean?.defaultKeyboardType?.let {
                k = it.toInt()
            }
            this@ReplyTaAndOpenInvitationKeyboard.kb_type = k

        }
    }

    /**
     * Required by the base class and left empty. This keyboard has no candidate bar to refresh.
     */
    override fun updateCandidate() {
    }

    /**
     * 初始化回复模式指示器
     */
    private fun initIndicatorView() {
    }

    /**
     * Hides the head image and the guide tip. The item click handler and requestToneContentBySse
     * hide the same two views.
     */
    fun showKbGuideTwo() {
        gone(mViewBinding.imgHead)
        gone(mViewBinding.imgGuideTip)
    }

    /**
     * 切换回复模式
     *
     * @param styleType 样式类型，1 显示，2 不处理，其他隐藏
     */
    fun changeStyle(styleType: Int) {
        // Style 1 shows the panel. Style 2 changes nothing, including mCurrentStyleType. Any other
        // value stores the new type and hides the whole root view.
        when (styleType) {
            1 -> {
                mCurrentStyleType = styleType
                visible(mViewBinding.root)
                visible(mViewBinding.loveKbTvSearchText)
                visible(mViewBinding.loveKbTvPaste)
                gone(mViewBinding.loveKbOpenInvitationTabLayout)
                // Attaches the tone adapter only if initView has already created it.
                mToneAdapter?.let {
                    //替换adapter
                    mViewBinding.loveKbRcList.adapter = it
                }

            }

            2 -> {
            }
            else -> {
                // 其他情况 隐藏回复ta和开场邀约键盘
                mCurrentStyleType = styleType
                gone(mViewBinding.root)
                LogUtils.dTag(TAG, "func:changeStyle, mCurrentStyleType= $mCurrentStyleType 隐藏回复ta和开场邀约键盘")
            }
        }
    }


    /**
     * Identifies this view to the keyboard framework as the reply-and-invitation keyboard.
     */
    override val keyboardType: KeyboardType get() {
        return KeyboardType.REPLY_TA_AND_OPEN_INVITATION
    }

    /**
     * Returns null, so no ordinary key ids are registered for this layout.
     */
    override fun getKeyIdsForLayout(): Array<Int>? {
       return null
    }

    /**
     * A null tab is ignored. Otherwise it clears every item's replying spinner and records the tab
     * index.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        hideAdapterLoading()
        mSelectedTabPosition = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The top bar and the paste button do the same thing: they move the clipboard text
            // into tvCopyText and swap out the placeholder text and icon. This matches
            // setCopyText.
            R.id.re_top, R.id.love_kb_tv_paste -> {
                //点击粘贴按钮
                val text = ClipboardUtils.getText()
                // Whitespace-only text such as "  " is refused as well as empty text. The toast
                // wording depends on whether polish mode is on.
                if (text.isNullOrEmpty() || text.isBlank()) {
                    showImeToast(if (isPolish) "请复制想润色的话" else "请先复制ta说的话")
                    return
                }
                gone(mViewBinding.loveKbTvSearchText)
                gone(mViewBinding.imgLoading)
                mViewBinding.tvCopyText.text = text
                visible(mViewBinding.tvCopyText)
            }

            R.id.love_kb_iv_delete_bg -> {
                //点击删除
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
            }

            R.id.love_kb_tv_clear -> {
                //点击清空，输入框内置空
                MxyKeyboardService.iImeService?.clearInputContent()
            }

            // After sending, the bar returns to its placeholder state. An analytics event then
            // reports how many generations ran since the last send, taken from polishNum or
            // rePlyNum depending on the mode. That counter is then reset to 0.
            R.id.love_kb_tv_send -> {
                // 点击发送
                mViewBinding.tvCopyText.text = ""
                gone(mViewBinding.tvCopyText)
                visible(mViewBinding.loveKbTvSearchText)
                visible(mViewBinding.imgLoading)
                MxyKeyboardService.iImeService?.sendMessage()
                if (isPolish){
                    MxyKeyboardService.iImeService?.sendEvent("mi_keyBoard_sendPolish_click",
                        ExtraParams(content = polishNum.toString()))
                    polishNum =0
                }else{
                    MxyKeyboardService.iImeService?.sendEvent("mi_keyBoard_sendReply_click",
                        ExtraParams(content = rePlyNum.toString()))
                    rePlyNum=0
                }
            }

            else -> super.onClick(view)
        }
    }


    /**
     * 需要处理长按事件的按钮
     *
     * @return
     */
    override fun getDeleteKeyIds(): Array<Int>? {
        // Marks the delete background as the only key here that needs long-press handling.
        return arrayOf(R.id.love_kb_iv_delete_bg)
    }

    /**
     * 请求最新数据
     */
    fun requestNewData(toneTagBeans: MutableList<ToneTagUserBean>, isPolish: Boolean) {
        // isPolish is stored before the list is refreshed. It later decides the toast wording, the
        // endpoint query and which counter increases.
        LogUtils.dTag(TAG, "func:requestNewData,请求最新数据 ")
        this.isPolish = isPolish
        //更新 语气
        requestTonesList(toneTagBeans)
    }

    /**
     * Shows the given text as the copied text, hiding the placeholder and icon, in the same way as
     * the paste button.
     */
    fun setCopyText(text: String) {
        LogUtils.dTag(TAG, "func:setCopyText ")
        gone(mViewBinding.loveKbTvSearchText)
        gone(mViewBinding.imgLoading)
        mViewBinding.tvCopyText.text = text
        visible(mViewBinding.tvCopyText)
    }

    /**
     * 更新标题颜色
     */
    fun refreshView( type: Int?,showText: Boolean = false) {
        // With showText false the bar is reset to its placeholder. With showText true, as
        // setPolishColor passes, any copied text stays on screen.
        if (showText == false) {
            mViewBinding.tvCopyText.text = ""
            gone(mViewBinding.tvCopyText)
            visible(mViewBinding.loveKbTvSearchText)
            visible(mViewBinding.imgLoading)
        }

        mViewBinding.apply {
            // Reads the reply palette of UserCache.skinBean. Color.parseColor needs a valid colour
            // string, and the !! calls below throw NullPointerException if the skin or any of
            // those reply fields is missing.
            loveKbTvSearchText.setTextColor( if (isDarkTheme()) Color.parseColor(UserCache.skinBean?.reply?.pasteBarColorDark) else Color.parseColor(UserCache.skinBean?.reply?.pasteBarColor))

            loveKbTvSearchText.setHintTextColor( if (isDarkTheme()) Color.parseColor(UserCache.skinBean?.reply?.pasteBarColorDark) else Color.parseColor(UserCache.skinBean?.reply?.pasteBarColor))

            if (isDarkTheme() ) {
                //夜间模式
                if (UserCache.skinBean?.reply?.pasteBarIconDark?.endsWith(".gif") == true){
                    imgLoading.load(UserCache.skinBean?.reply?.pasteBarIconDark){
                        decoderFactory(GifDecoder.Factory())
                    }
                }else{
                    imgLoading.load(UserCache.skinBean?.reply?.pasteBarIconDark)
                }
                visible(loveKbIvDeleteDark)
                // In the dark theme only the dark delete icon is shown, tinted white. The light
                // theme shows the other icon and hides this one.
                loveKbIvDeleteDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
                gone(loveKbIvDelete)
                mViewBinding.tvCopyText.setTextColor(context.getColor(R.color.white))
            }else{
                if (UserCache.skinBean?.reply?.pasteBarIcon?.endsWith(".gif") == true){
                    imgLoading.load(UserCache.skinBean?.reply?.pasteBarIcon){
                        decoderFactory(GifDecoder.Factory())
                    }
                }else{
                    imgLoading.load(UserCache.skinBean?.reply?.pasteBarIcon)
                }
                gone(loveKbIvDeleteDark)
                visible(loveKbIvDelete)
                mViewBinding.tvCopyText.setTextColor(Color.parseColor("#ff3d3d3d"))
            }
            // In the dark theme the top bar colour is built by setColorWhitOpacity from a colour
            // and an opacity. In the light theme it is parsed directly from pasteBarDefaultColor.
            reTop.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.reply?.pasteBarDefaultColorDark!!, UserCache.skinBean?.reply?.parseBgColorOpacityDark!!) else Color.parseColor(UserCache.skinBean?.reply?.pasteBarDefaultColor))

            loveKbTvPaste.helper.setBackgroundColorNormal(if (isDarkTheme()) Color.parseColor(UserCache.skinBean?.reply?.parseBtnBgColorDark) else Color.parseColor(UserCache.skinBean?.reply?.parseBtnBgColor))

            loveKbTvPaste.helper.setTextColorNormal(if (isDarkTheme()) Color.parseColor(UserCache.skinBean?.reply?.parseBtnColorDark) else Color.parseColor(UserCache.skinBean?.reply?.parseBtnColor))

            // Pressed colours are fixed rather than taken from the skin: white text or a white40
            // background in the dark theme, black text or a white background in the light theme.
            loveKbTvPaste.helper.setTextColorPressed(if (isDarkTheme()) Color.parseColor("#ffffff") else Color.parseColor("#000000"))
            loveKbTvPaste.helper.setBackgroundColorPressed(context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white))

            loveKbIvDeleteBg.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColorDark!!, UserCache.skinBean?.reply?.toneTransparencyDark!!) else setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColor!!, UserCache.skinBean?.reply?.toneTransparency!!))
            loveKbIvDeleteBg.helper.setBackgroundColorPressed( context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white) )

            loveKbTvClear.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColorDark!!, UserCache.skinBean?.reply?.toneTransparencyDark!!) else setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColor!!, UserCache.skinBean?.reply?.toneTransparency!!))
            loveKbTvClear.setTextColor( if (isDarkTheme()) Color.parseColor(UserCache.skinBean?.reply?.otherBtnColorDark) else Color.parseColor(UserCache.skinBean?.reply?.otherBtnColor))
            loveKbTvClear.helper.setBackgroundColorPressed(context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white))

            loveKbTvSend.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.reply?.sendBgColorDark!!) else setColorWhitOpacity(UserCache.skinBean?.reply?.sendBgColor!!))

            loveKbTvSend.helper.setBackgroundColorPressed(context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white))

            loveKbTvSend.setTextColor(Color.parseColor(if (isDarkTheme()) UserCache.skinBean?.reply?.otherBtnColorDark else  UserCache.skinBean?.reply?.otherBtnColor))

        }
    }

    /**
     * 更新设置颜色
     */
    fun setPolishColor( isPolish: Boolean = false) {

        // Polish mode resets the bar to its placeholder and applies the polish palette to the
        // search text, paste button, icon and top bar. The delete, clear and send buttons still
        // use the reply palette.
        if (isPolish) {
            mViewBinding.tvCopyText.text = ""
            gone(mViewBinding.tvCopyText)
            visible(mViewBinding.loveKbTvSearchText)
            visible(mViewBinding.imgLoading)
            mViewBinding.apply {
                loveKbTvSearchText.setTextColor(
                    if (isDarkTheme()) Color.parseColor(
                        UserCache.skinBean?.polish?.pasteBarColorDark
                    ) else Color.parseColor(UserCache.skinBean?.polish?.pasteBarColor)
                )

                loveKbTvSearchText.setHintTextColor(
                    if (isDarkTheme()) Color.parseColor(
                        UserCache.skinBean?.polish?.pasteBarColorDark
                    ) else Color.parseColor(UserCache.skinBean?.polish?.pasteBarColor)
                )


                // Polish mode sets its own placeholder text. The reply-mode text is set in the
                // else branch below.
                loveKbTvSearchText.text = "点击此处粘贴想润色的话"

                loveKbTvPaste.helper.setBackgroundColorNormal(if (isDarkTheme()) Color.parseColor(
                    UserCache.skinBean?.polish?.parseBtnBgColorDark
                ) else Color.parseColor(UserCache.skinBean?.polish?.parseBtnBgColor))

                loveKbTvPaste.helper.setTextColorNormal(if (isDarkTheme()) Color.parseColor(UserCache.skinBean?.polish?.parseBtnColorDark) else Color.parseColor(
                    UserCache.skinBean?.polish?.parseBtnColor
                ))

                loveKbTvPaste.helper.setTextColorPressed(if (isDarkTheme()) Color.parseColor("#ffffff") else Color.parseColor("#000000"))
                loveKbTvPaste.helper.setBackgroundColorPressed(context.getColor(if (isDarkTheme()) com.drasalio.android.common.R.color.common_white40 else R.color.white))
                if (isDarkTheme() ) {
                    if (UserCache.skinBean?.polish?.pasteBarIconDark?.endsWith(".gif") == true){
                        imgLoading.load(UserCache.skinBean?.polish?.pasteBarIconDark){
                            decoderFactory(GifDecoder.Factory())
                        }
                    }else{
                        imgLoading.load(UserCache.skinBean?.polish?.pasteBarIconDark)
                    }
                    visible(loveKbIvDeleteDark)
                    loveKbIvDeleteDark.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
                    gone(loveKbIvDelete)
                    mViewBinding.tvCopyText.setTextColor(context.getColor(R.color.white))
                }else{
                    if (UserCache.skinBean?.polish?.pasteBarIcon?.endsWith(".gif") == true){
                        imgLoading.load(UserCache.skinBean?.polish?.pasteBarIcon){
                            decoderFactory(GifDecoder.Factory())
                        }
                    }else{
                        imgLoading.load(UserCache.skinBean?.polish?.pasteBarIcon)
                    }
                    gone(loveKbIvDeleteDark)
                    visible(loveKbIvDelete)
                    mViewBinding.tvCopyText.setTextColor(Color.parseColor("#ff3d3d3d"))
                }
                reTop.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.polish?.pasteBarDefaultColorDark!!, UserCache.skinBean?.polish?.parseBgColorOpacityDark!!) else Color.parseColor(UserCache.skinBean?.polish?.pasteBarDefaultColor))


                // These buttons read skinBean.reply, not skinBean.polish, so they look the same in
                // both modes.
                loveKbIvDeleteBg.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColorDark!!, UserCache.skinBean?.reply?.toneTransparencyDark!!) else setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColor!!, UserCache.skinBean?.reply?.toneTransparency!!))
                loveKbTvClear.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColorDark!!, UserCache.skinBean?.reply?.toneTransparencyDark!!) else setColorWhitOpacity(UserCache.skinBean?.reply?.otherBtnBgColor!!, UserCache.skinBean?.reply?.toneTransparency!!))
                loveKbTvClear.setTextColor( if (isDarkTheme()) Color.parseColor(UserCache.skinBean?.reply?.otherBtnColorDark) else Color.parseColor(UserCache.skinBean?.reply?.otherBtnColor))
                loveKbTvSend.helper.setBackgroundColorNormal(if (isDarkTheme()) setColorWhitOpacity(UserCache.skinBean?.reply?.sendBgColorDark!!) else setColorWhitOpacity(UserCache.skinBean?.reply?.sendBgColor!!))
                loveKbTvSend.setTextColor(Color.parseColor(if (isDarkTheme()) UserCache.skinBean?.reply?.otherBtnColorDark else  UserCache.skinBean?.reply?.otherBtnColor))
            }
        } else {
            // Leaving polish mode restores the reply placeholder and then repaints through
            // refreshView with showText true, so copied text is not cleared.
            mViewBinding.loveKbTvSearchText.text = "点击此处粘贴Ta的对话"
            // The account's defaultKeyboardType wins, and kb_type is the fallback. toInt throws if
            // the account value is not numeric.
            val type = UserCache.accountBean?.defaultKeyboardType?.toInt() ?: kb_type
            refreshView(type, true )
        }

    }

    /**
     * 请求语气列表
     */
    private fun requestTonesList(
        toneTagBeans: MutableList<ToneTagUserBean>,
        showLoading: Boolean = false
    ) {
        if (mIsRequestTones) {
            LogUtils.dTag(TAG, "已经在请求语气列表...")
            return
        }
        if (mCurrentStyleType == 1 && !showLoading) {
            mToneAdapter?.items?.isEmpty()
        }
        // Hides the loading container before the list is replaced. submitList then hands the given
        // beans to the adapter.
        hideLoadingView()
        mIsRequestTones = false
        mToneAdapter?.submitList(toneTagBeans)

        updateIndicator()
    }

    /**
     * 更新指示器
     */
    private fun updateIndicator() {
        if (mCurrentStyleType == 1) {
            if (mViewBinding.loveKbRcList.adapter == null) {
            } else {
                if (mViewBinding.loveKbRcList.adapter is LoveKeyboardAdapter) {
                } else {
                }
            }
        }
    }

    /**
     * 正在生成回复
     */
    fun isRequesting(): Boolean {
        // Shows the "please wait" toast as a side effect whenever it returns true.
        if (_isGeneratingReply) {
            showImeToast("生成中，请稍候..")
            return true
        }
        return false
    }


    /**
     * 隐藏 Adapter中item的loading
     */
    internal fun hideAdapterLoading() {
        // The work is posted to the UI thread, so callers on any thread can use this method. The
        // adapter update runs there, not at once on the calling thread.
        ThreadUtils.runOnUiThread {
            val mAdapter = mViewBinding.loveKbRcList.adapter
            // Does nothing if the list has no adapter or holds some other adapter type.
            if (mAdapter == null || mAdapter !is LoveKeyboardAdapter) {
                return@runOnUiThread
            }
            mAdapter.items.forEach {
                it.isReplying = false
            }
            // Redraws every row, because every item's isReplying flag may have changed.
            mAdapter.notifyDataSetChanged()
        }
    }


    /**
     * 展示LoadingView
     */
    fun showLoadingView() {
        // Runs in the view's coroutine scope on Dispatchers.Main. Even when called from the main
        // thread, the visibility change happens in a later dispatch, not before this method
        // returns.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            visible(mViewBinding.loveKbClLoadingContainer)
        }
    }

    /**
     * 隐藏 LoadingView
     */
    fun hideLoadingView() {
        // Dispatched on Main in the same way as showLoadingView, so the container disappears only
        // after this call has returned.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            gone(mViewBinding.loveKbClLoadingContainer)
        }
    }

    /**
     * 根据 语气id 去请求语料 (sse流式)
     */
    private fun requestToneContentBySse(toneBean: ToneTagUserBean?, position: Int) {
        // The text can be empty or blank (for example only spaces). Either case stops the request
        // with a toast.
        val text = mViewBinding.tvCopyText.text ?: ""
        if (text.isNullOrEmpty() || text.isBlank()) {
            showImeToast(if (isPolish) "请复制想润色的话" else "请先复制ta说的话")
            return
        }

        // Counts characters in the text. For example, 255 characters pass and 256 are refused with
        // a toast.
        if (text.length > 255) {
            showImeToast("您的文字长度过长,请重新${if (isPolish) "复制想润色的话" else "复制ta说的话"}")
            return
        }

        // Turns on the spinner for the tapped item before any network work starts. Every path that
        // returns after this point has to clear it again.
        toneBean?.isReplying = true
        mToneAdapter?.notifyItemChanged(position)

        // Hotness is taken from hotnessLove when defaultKeyboardType is "1", and from hotnessWork
        // for any other value, including null.
        val hotness = if (UserCache.accountBean?.defaultKeyboardType == "1"){
            UserCache.accountBean?.hotnessLove
        }else{
            UserCache.accountBean?.hotnessWork
        }

        // 问题文本作为查询参数传递，需要编码
        val question = Uri.encode(text.toString())
        // Polish mode sends polish_tag_id with search_type=2. Reply mode sends tag_id with
        // hotness. Both send the encoded question and are built on NetBaseUrlConstant.MAIN_URL.
        val requestUrl = if (isPolish) NetBaseUrlConstant.MAIN_URL + "api/facades/open/chat_stream?polish_tag_id=${toneBean?.id}&question=${question}&search_type=2" else NetBaseUrlConstant.MAIN_URL + "api/facades/open/chat_stream?tag_id=${toneBean?.id}&question=${question}&hotness=${hotness}"

        // Empties the host input field before the request is opened.
        MxyKeyboardService.iImeService?.clearInputContent()

        gone(mViewBinding.imgHead)
        gone(mViewBinding.imgGuideTip)

        // A VIP account without a phone number is sent to bind a phone instead of generating.
        // hideAdapterLoading then clears the spinner set above.
        if (UserCache.accountBean?.vip == true && UserCache.accountBean?.phonenumber.isNullOrEmpty()) {

            ImeUtil.skipActivity(context,BindPhoneActivity::class.java,10)
            hideAdapterLoading()
            return
        }

        searchContentBySse(requestUrl, position)
        // Only the counter for the current mode increases. The send button reports it and resets
        // it.
        if (isPolish) polishNum++
        else rePlyNum++
    }

    /**
     * 根据 语气id 去请求语料 (sse流式)
     */
    private fun searchContentBySse(requestUrl: String, position: Int) {
        // This repeats the check that the item click handler already makes through isRequesting,
        // so a direct call is refused in the same way.
        if (_isGeneratingReply) {
            showImeToast("生成中，请稍候..")
            return
        }
        // The flag is raised before the IO coroutine is launched, so a second tap sees it at once.
        // isRequesting and the guard above read it to refuse a second generation.
        _isGeneratingReply = true
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.IO) {
            // 取消之前的请求
            mEventSource?.cancel()
            mEventSource = null

            val request: Request = SseUtil.buildSseRequest(requestUrl)
            // The listener gets this keyboard and the item position so it can update that row and
            // the shared state as events arrive.
            mEventSource = SseUtil.factory.newEventSource(request, SearchContentSseListener(this@ReplyTaAndOpenInvitationKeyboard,position))
        }
    }


    /**
     * Detaching cancels the stream and clears the busy flag, so generation can start again after
     * the view is attached. It also clears every item spinner and hides the loading container.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mEventSource?.cancel()
        mEventSource = null
        _isGeneratingReply = false
        hideAdapterLoading()
        hideLoadingView()
    }

    /**
     * Spaces items in rows of three. Outer edges get no gap, and inner edges and the top and
     * bottom get half of a 5dp gap.
     */
    class ReplyTaAndOpenInvitationItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The position can be RecyclerView.NO_POSITION (-1). Then -1 % 3 is -1 in Kotlin, so
            // both else branches apply and the item gets half gaps on both sides.
            val position = parent.getChildAdapterPosition(view)
            // For example, at density 2, dp2px(5) is 10, so each half gap is 5px. At density 3 it
            // is 15, and integer division gives 7px.
            val spaceDp = ConvertUtils.dp2px(5f)
            // Position 0 gets left 0 and right 5px. Position 1 gets 5px on each side. Position 2
            // gets left 5px and right 0. Positions 3 to 5 repeat the same pattern.
            when (position % 3) {
                0 -> outRect.left = 0
                else ->  outRect.left = spaceDp/2
            }
            when (position % 3) {
                2 -> outRect.right = 0
                else ->  outRect.right = spaceDp/2
            }
            // Top and bottom each get half the gap, so two rows next to each other end up a full
            // gap apart.
            outRect.top = spaceDp/2
            outRect.bottom = outRect.top
        }
    }

    companion object {
        /**
         * Tag used for every debug log written by this class.
         */
        private const val TAG = "CckLxyIme.ReplyTaAndOpenInvitationKeyboard"
    }
}
