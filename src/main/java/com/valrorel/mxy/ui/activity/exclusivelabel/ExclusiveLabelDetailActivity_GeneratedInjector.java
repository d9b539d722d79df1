package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelDetailActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelDetailActivity(ExclusiveLabelDetailActivity exclusiveLabelDetailActivity);
}
