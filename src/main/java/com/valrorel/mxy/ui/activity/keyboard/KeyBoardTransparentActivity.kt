/*
 * Declares a Hilt-injected activity bound to its transparent layout, with an empty ViewModel. Its
 * observe, view and data hooks are all empty, so all its behaviour comes from BaseActivity.
 */
package com.valrorel.mxy.ui.activity.keyboard

import androidx.activity.viewModels
import com.drasalio.android.base.mvvm.v.BaseActivity
import com.drasalio.android.base.mvvm.vm.EmptyViewModel
import com.valrorel.mxy.databinding.ActivityKeyBoardTransparentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KeyBoardTransparentActivity :
    Hilt_KeyBoardTransparentActivity<ActivityKeyBoardTransparentBinding, EmptyViewModel>() {

    /**
     * The viewModels delegate creates the EmptyViewModel lazily on first access and keeps it
     * across configuration changes.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun initObserve() {
    }

    override fun ActivityKeyBoardTransparentBinding.initView() {
    }

    override fun initRequestData() {
    }
}
