package com.valrorel.mxy.ui.activity.exclusivelabel;

public interface ExclusiveLabelRelationshipActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectExclusiveLabelRelationshipActivity(ExclusiveLabelRelationshipActivity exclusiveLabelRelationshipActivity);
}
