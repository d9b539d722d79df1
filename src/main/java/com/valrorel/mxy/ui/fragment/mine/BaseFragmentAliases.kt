/*
 * Lets this package name BaseFragment<VB, VM> without importing the library class.
 */
package com.valrorel.mxy.ui.fragment.mine

typealias BaseFragment<VB, VM> = com.drasalio.android.base.mvvm.v.BaseFragment<VB, VM>
