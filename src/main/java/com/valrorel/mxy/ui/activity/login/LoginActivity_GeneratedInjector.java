/*
 * Declares one method through which Dagger fills a LoginActivity's injected fields.
 */
package com.valrorel.mxy.ui.activity.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
