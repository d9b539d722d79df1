/*
 * Takes a UserCancelActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface UserCancelActivity_GeneratedInjector {
  void injectUserCancelActivity(UserCancelActivity userCancelActivity);
}
