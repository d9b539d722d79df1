/*
 * Lets this package refer to the shared MVVM base activity as BaseActivity.
 */
package com.valrorel.mxy.ui.activity.message

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
