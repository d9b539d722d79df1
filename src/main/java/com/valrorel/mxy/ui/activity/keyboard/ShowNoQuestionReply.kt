/*
 * Marks the item at position idle and shows a fixed reply; unlike resetReplyingState, sb is left
 * untouched.
 */
package com.valrorel.mxy.ui.activity.keyboard

/**
 * 请求失败时重置回复状态并显示默认回复
 */
fun KeyBoardExperienceActivity.showNoQuestionReply(position: Int) {
    mToneAdapter?.items?.get(position)?.isReplying = false
    mToneAdapter?.notifyDataSetChanged()
    mBinding.etInput.setText("没问题，只要你有需要我都会满足你。")
    mToneAdapter?.dismissGuide()
}
