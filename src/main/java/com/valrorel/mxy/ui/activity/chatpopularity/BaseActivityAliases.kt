/*
 * Gives this package the name BaseVMActivity for the shared BaseActivity type, with the same VB
 * and VM parameters.
 */
package com.valrorel.mxy.ui.activity.chatpopularity

typealias BaseVMActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
