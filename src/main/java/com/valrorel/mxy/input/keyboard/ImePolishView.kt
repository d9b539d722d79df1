/*
 * A panel for composing text to polish. Its EditText is filled by the keyboard service through the
 * set, composing, commit, overwrite, clear and delete methods. composingLength marks how many
 * trailing characters are the current uncommitted composition, so the next composing or commit
 * call replaces them. The polish button checks the trimmed text and the login state, then hands
 * the text to the service's polishSettingView. The close button restores the candidate bar and
 * input view and reinitialises the keyboard. Showing the panel prefills it from the host field;
 * hiding it clears it.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import coil.load

import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImePolishViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.ui.activity.login.LoginActivity

class ImePolishView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mViewBinding: ImePolishViewBinding
    /**
     * Count of characters at the end of etPolish that belong to the current composition; 0 means
     * nothing is composing. Every method except setComposingPolishText sets it back to 0.
     */
    private var composingLength: Int = 0

    /**
     * Called from the init block, which runs after the fields above in declaration order. The
     * layout is inflated with this view as parent, then the listeners are wired and setView
     * applies the theme.
     */
    private fun initView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) {
        mViewBinding = ImePolishViewBinding.bind(inflate(context, R.layout.ime_polish_view, this))

        // 监听输入框文本变化
        mViewBinding.etPolish.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            // The raw text is checked here, so whitespace-only input still selects the button,
            // while the click handler trims it and shows the empty-text toast. The selected state
            // switches the button to the selected text colour set in setView.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 根据文本是否为空来决定润色按钮的选中状态
                mViewBinding.tvPolish.isSelected = !(s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Checks run in order: empty text, then login, then the service cast. If the user is not
        // logged in, the keyboard is hidden before the login activity is started, and no polish
        // request is made.
        mViewBinding.tvPolish.clickDelay {
            val content = mViewBinding.etPolish.text.toString().trim()
            if (content.isEmpty()) {
                MxyKeyboardService.iImeService?.showImeToast("请输入需要润色的文本")
                return@clickDelay
            }
            if (!UserCache.isLogin()) {
                MxyKeyboardService.iImeService?.requestHideSelf(0)
                ImeUtil.skipActivity(
                    context, LoginActivity::class.java, 6
                )
                return@clickDelay
            }
            // If the current service is not an MxyKeyboardService instance, the click does nothing
            // further.
            val mxyKeyboardService = MxyKeyboardService.iImeService as? MxyKeyboardService ?: return@clickDelay
            mxyKeyboardService.mViewBinding?.polishSettingView?.visible()
            mxyKeyboardService.mViewBinding?.polishSettingView?.searchPolish(content)
            mxyKeyboardService.mViewBinding?.inputView?.gone()
        }

        mViewBinding.imagePolishClose.clickDelay {
            // Hiding this view triggers onVisibilityChanged, which clears etPolish and resets
            // composingLength before the keyboard views are restored.
            gone()
            val mxyKeyboardService = MxyKeyboardService.iImeService as? MxyKeyboardService ?: return@clickDelay
            mxyKeyboardService.mViewBinding?.clCand?.visible()
            mxyKeyboardService.mViewBinding?.inputView?.visible()
            IMDecoderService.reset()
            mxyKeyboardService.hideTopBar(true)
            SpUtils.putInt("ime_index", 3)
            mxyKeyboardService.changeIme()
            // Falls back to 1 when there is no account or its defaultKeyboardType is null.
            mxyKeyboardService.mViewBinding?.loveKbMenuAndCandidateView?.setView(
                UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1
            )
        }

        setView()
    }

    /**
     * Reads isDarkTheme on every call, so colours and images match the theme in force when it is
     * called. The polish button's selected text colour is white in both themes.
     */
    fun setView() {
        mViewBinding.clPolish.setBackgroundResource(
            if (isDarkTheme()) R.drawable.bg_polish_dark else R.drawable.bg_polish_light
        )

        mViewBinding.clInput.helper.setBackgroundColorNormal(
            if (isDarkTheme()) setColorWhitOpacity("#ffffff", "0.1") else setColorWhitOpacity(
                "#ffffff", "100"
            )
        )

        mViewBinding.etPolish.setTextColor(
            if (isDarkTheme()) setColorWhitOpacity(
                "#ffffff", "0.8"
            ) else setColorWhitOpacity("#111111", "100")
        )

        mViewBinding.etPolish.setHintTextColor(
            if (isDarkTheme()) setColorWhitOpacity(
                "#777777", "100"
            ) else setColorWhitOpacity("#999999", "1")
        )

        // 设置润色按钮的颜色
        mViewBinding.tvPolish.helper.apply {
            this.setTextColorNormal(
                if (isDarkTheme()) setColorWhitOpacity(
                    "#323232", "100"
                ) else setColorWhitOpacity("#ffffff", "100")
            )
            this.setTextColorSelected(Color.parseColor("#ffffff"))
            this.setBackgroundColorNormal(
                if (isDarkTheme()) setColorWhitOpacity(
                    "#7C7C7C", "100"
                ) else setColorWhitOpacity("#C7C7C7", "100")
            )
        }

        mViewBinding.imagePolishClose.load(
            if (isDarkTheme()) R.drawable.ic_polish_close_dark else R.drawable.ic_polish_close_light
        )

        mViewBinding.imagePolish.load(
            if (isDarkTheme()) R.drawable.image_polish_dark else R.drawable.image_polish_light
        )
    }

    /**
     * 设置润色新的输入文本（追加到原有文本后）
     */
    fun setPolishText(content: CharSequence?) {
        // Example: text "ab" with composingLength 2 and content "c" becomes "abc" with
        // composingLength 0, so the "b" is now kept as committed text.
        val currentText = mViewBinding.etPolish.text.toString()
        // Appends and resets composingLength, so the appended text is not stripped on the next
        // composing or commit call.
        mViewBinding.etPolish.setText("$currentText$content")
        mViewBinding.etPolish.setSelection(mViewBinding.etPolish.text.length)
        composingLength = 0
    }

    /**
     * 覆盖润色输入框内容
     * 重置 composing 状态
     */
    fun overwritePolishText(content: String) {
        mViewBinding.etPolish.setText(content)
        mViewBinding.etPolish.setSelection(mViewBinding.etPolish.text.length)
        composingLength = 0
    }

    /**
     * 设置润色 composing 文本（正在输入状态）
     * 规则：用新的 composing 内容替换上一次的 composing 内容
     */
    fun setComposingPolishText(composingText: String) {
        val currentText = mViewBinding.etPolish.text.toString()
        // The composition is always taken to sit at the end of the text. Example: "hello wo" with
        // composingLength 2 and new composing "wor" keeps "hello " and shows "hello wor" with
        // composingLength 3. coerceAtLeast(0) keeps the index valid if the text became shorter
        // than composingLength, in which case the whole text is replaced.
        val keepText = currentText.substring(0, (currentText.length - composingLength).coerceAtLeast(0))
        mViewBinding.etPolish.setText(keepText + composingText)
        mViewBinding.etPolish.setSelection(mViewBinding.etPolish.text.length)
        composingLength = composingText.length
    }

    /**
     * 提交润色文本（输入完成后，确认最终文本）
     * 规则：提交后重置 composing 状态
     */
    fun commitPolishText(content: CharSequence?) {
        val currentText = mViewBinding.etPolish.text.toString()
        // Same stripping as setComposingPolishText. Example: "hello wor" with composingLength 3,
        // committing "world", gives "hello world" with composingLength 0.
        val keepText = currentText.substring(0, (currentText.length - composingLength).coerceAtLeast(0))
        mViewBinding.etPolish.setText(keepText + content)
        mViewBinding.etPolish.setSelection(mViewBinding.etPolish.text.length)
        composingLength = 0
    }

    /**
     * 获取润色输入框当前文本
     * 规则：返回输入框当前所有内容
     */
    fun getPolishText(): String {
        return mViewBinding.etPolish.text.toString()
    }

    fun isVisible(): Boolean {
        // Checks only this view's own visibility flag, not whether a parent is hidden.
        return visibility == VISIBLE
    }

    /**
     * 清空润色输入框文本
     * 规则：重置 composing 状态
     */
    fun clearPolishText() {
        mViewBinding.etPolish.text.clear()
        composingLength = 0
    }

    /**
     * 删除润色输入框光标前字符（退格）
     * 规则：有选中删除选中，无选中删除前一个，无内容不操作
     */
    fun deleteFromCursor() {
        val editable = mViewBinding.etPolish.text
        if (editable.isEmpty()) return
        // Example: a selection from 2 to 5 deletes three characters; a plain cursor at 0 deletes
        // nothing.
        val cursorStart = mViewBinding.etPolish.selectionStart
        val cursorEnd = mViewBinding.etPolish.selectionEnd
        if (cursorStart != cursorEnd) {
            editable.delete(minOf(cursorStart, cursorEnd), maxOf(cursorStart, cursorEnd))
        } else if (cursorStart > 0) {
            editable.delete(cursorStart - 1, cursorStart)
        }
        // 删除后重置 composing 计数
        composingLength = 0
    }

    companion object {
        private const val TAG: String = "ImePolishView"
    }

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    protected override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes, so only changes to this
        // view itself are handled.
        if (changedView == this) {
            if (visibility == VISIBLE) {
                // 视图显示时，获取光标前的文本并填充
                val inputConnection =
                    (MxyKeyboardService.iImeService as? MxyKeyboardService)?.getImeInputConnection()
                if (inputConnection != null) {
                    try {
                        // Requests all text before the host field's cursor, without styling. A
                        // null or empty result leaves the current text in place, and
                        // composingLength is not changed here.
                        val inputText = inputConnection.getTextBeforeCursor(Int.MAX_VALUE, 0)?.toString()
                        if (!inputText.isNullOrEmpty()) {
                            mViewBinding.etPolish.setText(inputText)
                            mViewBinding.etPolish.setSelection(mViewBinding.etPolish.text.length)
                        }
                    } catch (e: Exception) {
                        // Any exception is only logged; the focus request below still runs.
                        LogUtils.eTag(TAG, "Failed to get input text: ${e.message}")
                    }
                }
                // 自动获取焦点
                mViewBinding.etPolish.isFocusable = true
                mViewBinding.etPolish.isFocusableInTouchMode = true
                // Makes etPolish focusable in touch mode before requesting focus, so the request
                // can take effect.
                mViewBinding.etPolish.requestFocus()
            } else if (visibility != VISIBLE) {
                // 视图隐藏时，清空输入框内容
                mViewBinding.etPolish.setText("")
                composingLength = 0
            }
        }
    }
}
