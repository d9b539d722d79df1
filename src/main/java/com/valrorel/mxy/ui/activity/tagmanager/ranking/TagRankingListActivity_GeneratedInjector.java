/*
 * Declares the one method that injects dependencies into a TagRankingListActivity.
 */
package com.valrorel.mxy.ui.activity.tagmanager.ranking;

public interface TagRankingListActivity_GeneratedInjector {
  void injectTagRankingListActivity(TagRankingListActivity tagRankingListActivity);
}
