/*
 * Gives this package the name BaseSplashActivity for the shared BaseActivity type, with the same
 * VB and VM parameters.
 */
package com.valrorel.mxy.ui.activity

typealias BaseSplashActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
