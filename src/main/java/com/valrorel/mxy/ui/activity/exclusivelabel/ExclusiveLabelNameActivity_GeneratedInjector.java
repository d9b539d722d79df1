package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelNameActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelNameActivity(ExclusiveLabelNameActivity exclusiveLabelNameActivity);
}
