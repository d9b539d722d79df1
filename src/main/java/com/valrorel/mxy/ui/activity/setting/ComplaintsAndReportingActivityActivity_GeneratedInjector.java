/*
 * Takes a ComplaintsAndReportingActivityActivity so its injected members can be set, through one
 * method.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface ComplaintsAndReportingActivityActivity_GeneratedInjector {
  void injectComplaintsAndReportingActivityActivity(
      ComplaintsAndReportingActivityActivity complaintsAndReportingActivityActivity);
}
