package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveManagementActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveManagementActivity(ExclusiveManagementActivity exclusiveManagementActivity);
}
