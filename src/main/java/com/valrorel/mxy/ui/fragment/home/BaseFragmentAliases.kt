package com.valrorel.mxy.ui.fragment.home

typealias BaseHiltFragment<VB, VM> = com.drasalio.android.base.mvvm.v.BaseFragment<VB, VM>
