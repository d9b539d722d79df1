/*
 * Declares one method that takes a HolidayVipPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface HolidayVipPopup_GeneratedInjector {
  void injectHolidayVipPopup(HolidayVipPopup holidayVipPopup);
}
