/*
 * Takes a TagManagerActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.tagmanager;

public interface TagManagerActivity_GeneratedInjector {
  void injectTagManagerActivity(TagManagerActivity tagManagerActivity);
}
