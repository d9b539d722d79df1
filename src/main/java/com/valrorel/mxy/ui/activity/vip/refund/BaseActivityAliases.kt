/*
 * Makes BaseVmVbActivity another name for the generic BaseActivity, adding no behaviour.
 */
package com.valrorel.mxy.ui.activity.vip.refund

typealias BaseVmVbActivity<VB, VM> = com.drasalio.android.base.mvvm.v.BaseActivity<VB, VM>
