/*
 * Gives this package three names for the shared BaseActivity type. All three are the same type, so
 * an activity extending any of them has the same superclass.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseMxyActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseVBActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
