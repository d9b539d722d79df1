package com.valrorel.mxy.ui.activity.chatpopularity;

public interface ChatPopularityActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectChatPopularityActivity(ChatPopularityActivity chatPopularityActivity);
}
