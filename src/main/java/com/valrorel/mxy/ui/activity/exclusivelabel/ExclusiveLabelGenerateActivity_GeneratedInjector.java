package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelGenerateActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelGenerateActivity(ExclusiveLabelGenerateActivity exclusiveLabelGenerateActivity);
}
