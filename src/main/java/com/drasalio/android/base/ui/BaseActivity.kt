/*
 * Lets the MVVM BaseActivity be used from this package by the same name.
 */
package com.drasalio.android.base.ui

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
