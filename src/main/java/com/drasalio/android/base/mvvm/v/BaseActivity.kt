/*
 * Gives activities one setup path: the binding is made lazily from the subclass's class and set as
 * content, then the subclass hooks run in a fixed order. The activity is also its own network
 * listener, added and removed with its lifecycle, and it keeps one reusable loading dialog.
 */
package com.drasalio.android.base.mvvm.v

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.base.utils.BindingReflex
import com.drasalio.android.base.utils.network.AutoRegisterNetListener
import com.drasalio.android.base.utils.network.NetworkStateChangeListener
import com.drasalio.android.common.widget.CommonLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Activity 基类：反射创建 ViewBinding，按 beforeCreate → setStatusBar → beforeInitView → initView →
 * initObserve → initRequestData 的顺序初始化，并提供加载框与网络变化回调
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(),
    NetworkStateChangeListener {

    abstract val mViewModel: VM

    /**
     * Built on first read, which onCreate makes at setContentView, after super.onCreate.
     */
    val mBinding: VB by lazy { BindingReflex.reflexViewBinding(javaClass, layoutInflater) }

    private var mLoadingDialog: BasePopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so no content view exists yet.
        beforeCreate()
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Added during onCreate, so the listener is registered on the coming resume and
        // networkConnectChange fires only while the activity is resumed.
        lifecycle.addObserver(AutoRegisterNetListener(this))
        setStatusBar()
        beforeInitView(savedInstanceState)
        mBinding.initView()
        initObserve()
        initRequestData()
    }

    /**
     * super.onCreate 之前调用
     */
    open fun beforeCreate() {
    }

    open fun setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
    }

    open fun beforeInitView(savedInstanceState: Bundle?) {
    }

    abstract fun VB.initView()

    abstract fun initObserve()

    abstract fun initRequestData()

    /**
     * 点击输入框以外的区域时是否收起软键盘
     */
    open fun isHideKeyboardOnTouchOutside(): Boolean = true

    override fun networkConnectChange(isConnected: Boolean) {
    }

    fun showLoading() {
        // Created once and reused; the isShow check keeps a second call from showing it twice.
        val dialog = mLoadingDialog ?: XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(CommonLoadingDialog(this))
            .also { mLoadingDialog = it }
        if (!dialog.isShow) {
            dialog.show()
        }
    }

    fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    /**
     * 收起 [view] 的软键盘，[clearFocus] 为 true 时同时清除它的焦点
     */
    fun hideSoftInputForView(view: View, clearFocus: Boolean) {
        KeyboardUtils.hideSoftInput(view)
        if (clearFocus) view.clearFocus()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a finger going down is checked, so a scroll that starts inside the field doesn't
        // hide the keyboard when it moves out.
        if (ev?.action == MotionEvent.ACTION_DOWN && isHideKeyboardOnTouchOutside()) {
            val focused = currentFocus
            if (focused is EditText) {
                val rect = Rect()
                focused.getGlobalVisibleRect(rect)
                // E.g. for a field visible at (0,100)-(1080,250), a tap at y 600 hides the
                // keyboard and a tap at y 200 keeps it. Focus stays on the field either way.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        // Always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev)
    }
}

typealias BaseVmActivity<VB, VM> = BaseActivity<VB, VM>
