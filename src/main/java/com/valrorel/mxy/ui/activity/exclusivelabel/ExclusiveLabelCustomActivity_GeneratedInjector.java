package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelCustomActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelCustomActivity(ExclusiveLabelCustomActivity exclusiveLabelCustomActivity);
}
