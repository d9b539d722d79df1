package com.valrorel.mxy.ui.activity.vip.refund;

/**
 * Hilt component contract that fills the injected fields of a RefundApplyActivity instance.
 */
public interface RefundApplyActivity_GeneratedInjector {
  void injectRefundApplyActivity(RefundApplyActivity refundApplyActivity);
}
