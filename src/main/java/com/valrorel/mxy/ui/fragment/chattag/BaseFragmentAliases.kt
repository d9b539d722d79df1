package com.valrorel.mxy.ui.fragment.chattag

typealias BaseLazyFragment<VB, VM> = com.drasalio.android.base.mvvm.v.BaseFragment<VB, VM>

typealias MxyBaseFragment<VB, VM> = com.drasalio.android.base.mvvm.v.BaseFragment<VB, VM>
