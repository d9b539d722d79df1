/*
 * Declares the single method that injects dependencies into a HomeFragment.
 */
package com.valrorel.mxy.ui.fragment.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
