package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelActivity(ExclusiveLabelActivity exclusiveLabelActivity);
}
