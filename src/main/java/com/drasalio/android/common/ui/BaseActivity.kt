/*
 * Makes the MVVM BaseActivity usable from this package under the same name.
 */
package com.drasalio.android.common.ui

typealias BaseActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
