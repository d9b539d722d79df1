/*
 * Gives this package four names for the same shared MVVM base activity, so any of them can be
 * extended in its place.
 */
package com.valrorel.mxy.ui.activity.setting

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseActivityExt<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVBActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVmVbActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
