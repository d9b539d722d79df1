/*
 * Gives three local names to the library's BaseActivity; each alias is the same type, not a
 * subclass.
 */
package com.valrorel.mxy.ui.activity.guide.user

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseBindingVMActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>

typealias BaseMxyActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
