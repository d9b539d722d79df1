package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelTraitsActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelTraitsActivity(ExclusiveLabelTraitsActivity exclusiveLabelTraitsActivity);
}
