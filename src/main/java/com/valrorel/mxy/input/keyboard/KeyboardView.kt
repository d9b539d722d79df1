/*
 * Abstract keyboard view that inflates its subclass's layout during construction and attaches
 * click, touch and long-click listeners to the key ids the subclass lists. On the Qwerty
 * keyboards, pressing a key shows a floating preview of its text, and releasing it hides the
 * preview. Holding a delete key starts a coroutine that deletes text at a fixed interval until
 * release, cancel or detach clears the flag and cancels the job. Text, key events, toasts and
 * input clearing are forwarded to MxyKeyboardService.iImeService, and each call does nothing when
 * that service is null.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.input.KeyboardType
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.floatview.ImeFloatVew
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

abstract class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Keyboard(context, attrs, defStyleAttr, defStyleRes), View.OnLongClickListener,
    View.OnTouchListener, View.OnClickListener {

    /**
     * Keyboard to return to in clickBackBtn; when it is null, ChineseQwerty is used.
     */
    var mFromKeyboardType: KeyboardType? = null

    private var imeFloatVew: ImeFloatVew? = null
    private var deleteJob: Job? = null
    /**
     * handleDelete checks this flag, so a repeat tick that lands after release deletes nothing.
     */
    private var isLongPressingDelete = false
    /**
     * With 100 ms, holding delete for one second removes about ten times.
     */
    private var deleteRepeatInterval = 100L // 100ms
    init {
        // onCreate runs inside the constructor, so the subclass's keyboardType, getLayoutId,
        // key-id getters and initView are called before the subclass's own property initializers
        // have run.
        onCreate(context, attrs)
        imeFloatVew = ImeFloatVew(context)
    }

    private fun onCreate(context: Context, attrs: AttributeSet?) {
        val view = inflate(context, getLayoutId(), this)
        initView(view)
        // Every regular key gets a click listener, but only the four Qwerty and number-symbol
        // types also get touch handling; the !! throws if a listed id is missing from the inflated
        // layout.
        getKeyIdsForLayout()?.forEach {
            /// 单击事件
            findViewById<View>(it)!!.setOnClickListener(this)
            if (keyboardType == KeyboardType.ChineseQwerty
                || keyboardType == KeyboardType.EnglishQwerty
                || keyboardType == KeyboardType.ChineseNumberSymbols
                || keyboardType == KeyboardType.EnglishNumberSymbols
            ) {
                /// 触摸事件的ACTION_DOWN和ACTION_UP
                findViewById<View>(it)!!.setOnTouchListener(this)
            }
        }
        // Delete keys get all three listeners whatever the keyboard type, because repeat deletion
        // needs both the long-press and the release.
        getDeleteKeyIds()?.forEach{
            /// 单击事件
            findViewById<View>(it)!!.setOnClickListener(this)
            /// 触摸事件的ACTION_DOWN和ACTION_UP
            findViewById<View>(it)!!.setOnTouchListener(this)
            /// 删除长按
            findViewById<View>(it)!!.setOnLongClickListener(this)
        }
    }

    /// 长按事件
    override fun onLongClick(v: View?): Boolean {
        // Returning true consumes the long press, so the framework skips the click on release;
        // other keys return false.
        if ((getDeleteKeyIds() ?: emptyArray()).contains(v?.id)) {
            isLongPressingDelete = true
            startDeleteRepeat()
            return true
        }
        return false
    }



    /// 触摸事件
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event matches no branch and is ignored.
        when (event?.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleActionUp(v)
            MotionEvent.ACTION_DOWN -> handleActionDown(v)
        }
        // Returning false lets the view go on to detect clicks and long presses itself.
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    private fun handleActionDown(v: View?) {
        // Number-symbol keyboards receive touches but never show the preview.
        if (isShowFloatView()) {
            val keyIds = getKeyIdsForLayout()
            if ((keyIds ?: emptyArray()).contains(v?.id) && v != null) {
                v.id
                imeFloatVew?.showFloatView(getKeyTextForView(v), v)
            }
        }
    }

    private fun handleActionUp(v: View?) {
        // A delete key only stops repetition; any other key hides the preview on the Qwerty
        // layouts.
        if (isDeleteButton(v)) {
            cancelDeleteAction()
        } else if (isShowFloatView()) {
            imeFloatVew?.hideFloatView()
        }
    }

    // 获取当前视图的文本内容，无论是 TextView 还是包含 TextView 的容器视图
    protected fun getKeyTextForView(view: View?): CharSequence {
        // For a ViewGroup, only direct children are searched, and the first AppCompatTextView
        // wins; a container holding an ImageView and a text view reading "a" yields "a", and one
        // with no text child yields "".
        return when (view) {
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    if (child is AppCompatTextView) {
                        return child.text ?: ""
                    }
                }
                ""
            }

            is AppCompatTextView -> view.text ?: ""
            else -> ""
        }
    }


    private fun isShowFloatView(): Boolean {
        return keyboardType == KeyboardType.ChineseQwerty || keyboardType == KeyboardType.EnglishQwerty
    }

    abstract fun getLayoutId(): Int;

    abstract fun getKeyIdsForLayout(): Array<Int>?;

    abstract fun getDeleteKeyIds(): Array<Int>?;

    abstract fun initView(view: View)

    override fun onClick(v: View?) {
        // 在这里处理按键点击事件
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the delete loop and the preview so neither outlives the window attachment.
        cancelDeleteAction()
        imeFloatVew?.hideFloatView()
    }

    private fun isDeleteButton(view: View?): Boolean {
        return (getDeleteKeyIds() ?: emptyArray()).contains(view?.id)
    }

    private fun cancelDeleteAction() {
        isLongPressingDelete = false
        deleteJob?.cancel()
    }

    // 日志标识符
    companion object {
        private const val TAG = "CckLxyIme.KeyboardView"
    }

    /**
     * 发送事件
     */
    override fun sendDownUpKeyEvents(keyEventCode: Int) {
        MxyKeyboardService.iImeService?.commitDownUpKeyEvents(keyEventCode)
    }

    /**
     * 上屏
     *
     * @param content 数据
     */
    override fun commitText(content: CharSequence) {
        MxyKeyboardService.iImeService?.commitText(content)
    }

    /**
     * 清空输入框
     */
    override fun clearInputContent() {
        MxyKeyboardService.iImeService?.clearInputContent()
    }

    /**
     * Toast提示
     *
     * @param msg 提示内容
     */
    override fun showImeToast(msg: CharSequence) {
        MxyKeyboardService.iImeService?.showImeToast(msg)
    }


    /**
     * 更新联想词
     */
    override fun updateCandidate() {}

    /**
     * 点击"，"按键
     */
    protected open fun clickComma() {}

    /**
     * 点击"."按键
     */
    protected open fun clickDot() {}

    /**
     * 返回按键
     */
    protected open fun clickBackBtn() {
        // If the service has a view for the origin type, that view is made visible; otherwise the
        // service switches to ChineseQwerty. In both cases this keyboard is hidden afterwards.
        val keyboardView = MxyKeyboardService.iImeService?.getKeyboardViewByType(
            mFromKeyboardType ?: KeyboardType.ChineseQwerty
        )
        if (keyboardView != null) {
            MxyKeyboardService.iImeService?.getKeyboardViewByType(
                mFromKeyboardType ?: KeyboardType.ChineseQwerty
            )?.visible()
        } else {
            MxyKeyboardService.iImeService?.switchImeKeyboardType(KeyboardType.ChineseQwerty)
        }
        this.gone()
    }

    // 启动长按删除作
    private fun startDeleteRepeat() {
        // The first deletion comes one interval after the long press, and later ones follow every
        // interval until the job is cancelled.
        deleteJob = CoroutineHelper.getOrCreateViewScope(this).launch {
            while (isActive) {
                delay(deleteRepeatInterval)
                handleDelete()
            }
        }
    }

    private suspend fun handleDelete(){
        // Runs the deletion on the main thread and re-checks the flag there, so a release that
        // lands during the delay wins.
        withContext(Dispatchers.Main) {
            if (isLongPressingDelete) {
                MxyKeyboardService.iImeService?.deleteText()
            }
        }
    }
}
