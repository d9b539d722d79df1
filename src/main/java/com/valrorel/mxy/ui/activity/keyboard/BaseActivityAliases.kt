/*
 * Gives two extra names to the same generic BaseActivity class.
 */
package com.valrorel.mxy.ui.activity.keyboard

typealias BaseMineActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVmDbActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
