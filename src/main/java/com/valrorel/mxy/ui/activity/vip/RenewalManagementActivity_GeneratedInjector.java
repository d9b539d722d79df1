/*
 * Declares the one method that injects dependencies into a RenewalManagementActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface RenewalManagementActivity_GeneratedInjector {
  void injectRenewalManagementActivity(RenewalManagementActivity renewalManagementActivity);
}
