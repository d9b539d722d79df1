// Stand-in for GuideView's Component (com.binioter.guideview): a view shown next to the highlighted
// target. Anchor: 1 left of, 2 above, 3 right of, 4 below, 5 over the target. Fit position: 16 start,
// 32 end, 48 centre along the target's side. Offsets are in dp.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
