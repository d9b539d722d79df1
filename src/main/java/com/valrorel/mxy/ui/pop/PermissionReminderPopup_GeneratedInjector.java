/*
 * Declares one method that takes a PermissionReminderPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PermissionReminderPopup_GeneratedInjector {
  void injectPermissionReminderPopup(PermissionReminderPopup permissionReminderPopup);
}
