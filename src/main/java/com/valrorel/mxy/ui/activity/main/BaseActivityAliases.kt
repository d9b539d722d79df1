/*
 * Lets this package name the shared MVVM base activity BaseMVVMTActivity.
 */
package com.valrorel.mxy.ui.activity.main

typealias BaseMVVMTActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
