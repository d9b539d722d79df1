// Stand-in for EasyFloat's SidePattern (com.lzf.easyfloat): where a dragged float window settles.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** After a drag the window moves to the nearer left or right edge. */
    RESULT_SIDE
}
