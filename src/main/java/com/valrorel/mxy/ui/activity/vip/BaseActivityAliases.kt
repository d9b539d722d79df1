/*
 * Gives four base-class names that all point to the same generic BaseActivity, so they behave the
 * same.
 */
package com.valrorel.mxy.ui.activity.vip

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseFullScreenActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVMActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVmActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
