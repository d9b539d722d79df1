// Stand-in for XPopup's XPopupCallback: the popup reports its steps to the callback set with
// XPopup.Builder.setPopupCallback (or PopupInfo.xPopupCallback).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** After the popup's content is built and its onCreate ran (once, or again after destroy). */
    void onCreated(BasePopupView popupView);

    /** Before each show, after the popup's own beforeShow. */
    void beforeShow(BasePopupView popupView);

    /** When the show animation has ended. */
    void onShow(BasePopupView popupView);

    /** When the dismiss animation has ended and the popup is gone. */
    void onDismiss(BasePopupView popupView);
}
