// Stand-in for XPopup's PopupInfo: the options of one popup, filled by XPopup.Builder (or set
// directly) and read by BasePopupView when it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    /** Kept for callers that set it; the stand-in has no drag-to-close. */
    public boolean enableDrag = true;
    public Boolean hasShadowBg = true;
    /** Focus the first EditText of the popup and open the soft keyboard once shown. */
    public Boolean autoOpenSoftInput = false;
    /** Navigation bar colour while the popup shows; 0 leaves it as it is. */
    public int navigationBarColor = 0;
    public XPopupCallback xPopupCallback;

    public boolean isDestroyOnDismiss = false;
    public boolean isLightStatusBar = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    /** Kept for callers that set it; the stand-in draws no blur. */
    public boolean hasBlurBg = false;
    /** Anchor of an AttachPopupView, and its offsets in px. */
    public View atView;
    public int offsetX;
    public int offsetY;
}
