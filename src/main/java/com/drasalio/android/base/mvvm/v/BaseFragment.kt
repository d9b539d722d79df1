/*
 * Gives fragments the same setup path as the activity base. The binding is inflated in
 * onCreateView, the subclass hooks run once the view exists, and a one-shot onLazyInit runs on the
 * first resume. It also keeps one reusable loading dialog.
 */
package com.drasalio.android.base.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.base.utils.BindingReflex
import com.drasalio.android.common.widget.CommonLoadingDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Fragment 基类：反射创建 ViewBinding，视图创建后依次 initView → initObserve → initRequestData；
 * 第一次可见（onResume）时调用 [onLazyInit]
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    abstract val mViewModel: VM

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var mBinding: VB
        private set

    /**
     * True from creation until the first pause, so during the first visible stretch; onLazyInit
     * runs on the resume that starts it.
     */
    var isFirstVisible = true
        private set

    private var mLoadingDialog: BasePopupView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed for layout params but not attached to, since the fragment
        // manager adds the root itself.
        mBinding = BindingReflex.reflexViewBinding(javaClass, inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initView()
        initObserve()
        initRequestData()
    }

    override fun onResume() {
        super.onResume()
        // E.g. the first resume runs onLazyInit, the pause clears the flag, and later resumes skip
        // it.
        if (isFirstVisible) {
            onLazyInit()
        }
    }

    override fun onPause() {
        super.onPause()
        isFirstVisible = false
    }

    /**
     * 第一次可见时调用
     */
    open fun onLazyInit() {
    }

    abstract fun VB.initView()

    abstract fun initObserve()

    abstract fun initRequestData()

    fun showLoading() {
        // requireContext throws if the fragment is not attached, so call this between attach and
        // detach.
        val dialog = mLoadingDialog ?: XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .asCustom(CommonLoadingDialog(requireContext()))
            .also { mLoadingDialog = it }
        if (!dialog.isShow) {
            dialog.show()
        }
    }

    fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }
}
