/*
 * Ends a reply: empties sb, marks the item idle and refreshes, then closes the guide if asked.
 */
package com.valrorel.mxy.ui.activity.keyboard

/**
 * 重置回复状态
 */
fun KeyBoardExperienceActivity.resetReplyingState(position: Int, isGuide: Boolean) {
    sb.setLength(0)
    mToneAdapter?.items?.get(position)?.isReplying = false
    mToneAdapter?.notifyDataSetChanged()
    if (isGuide) {
        mToneAdapter?.dismissGuide()
    }
}
