/*
 * Declares the single method that injects dependencies into a MineFragment.
 */
package com.valrorel.mxy.ui.fragment.mine;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
