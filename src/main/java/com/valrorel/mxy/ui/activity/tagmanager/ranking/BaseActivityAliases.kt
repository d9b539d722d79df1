/*
 * Lets Kotlin code in this package refer to the base activity by its short name, BaseActivity,
 * without an import.
 */
package com.valrorel.mxy.ui.activity.tagmanager.ranking

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
