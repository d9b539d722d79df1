/*
 * Takes an EditUserNameActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface EditUserNameActivity_GeneratedInjector {
  void injectEditUserNameActivity(EditUserNameActivity editUserNameActivity);
}
