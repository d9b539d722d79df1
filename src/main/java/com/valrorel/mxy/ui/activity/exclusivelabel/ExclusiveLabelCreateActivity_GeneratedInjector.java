package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelCreateActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelCreateActivity(ExclusiveLabelCreateActivity exclusiveLabelCreateActivity);
}
