package com.valrorel.mxy.ui.activity.voice

typealias AppBaseBindingActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseMvvmInitActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVBVMActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVMActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVmActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
