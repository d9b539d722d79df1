// Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat): where a float window may appear.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Over the whole system (an overlay window), in the foreground and the background. */
    ALL_TIME,

    /** Only over the activity that created it; it goes when that activity is destroyed. */
    CURRENT_ACTIVITY
}
