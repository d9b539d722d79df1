/*
 * Declares the one method that injects dependencies into a TagCollectActivity.
 */
package com.valrorel.mxy.ui.activity.tagmanager.tagcollect;

public interface TagCollectActivity_GeneratedInjector {
  void injectTagCollectActivity(TagCollectActivity tagCollectActivity);
}
