// Stand-in for AndroidPicker's OnWheelChangedListener (com.github.gzuliyujiang.wheelview.contract):
// what a WheelView reports while it turns and when it stops on an item.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    /** The wheel moved by [offset] pixels from its selected item. */
    void onWheelScrolled(WheelView view, int offset);

    void onWheelSelected(WheelView view, int position);

    /** [state] is one of RecyclerView's SCROLL_STATE_IDLE (0), _DRAGGING (1), _SETTLING (2). */
    void onWheelScrollStateChanged(WheelView view, int state);

    /** The wheel came round to its first item again (only a cyclic wheel does). */
    void onWheelLoopFinished(WheelView view);
}
