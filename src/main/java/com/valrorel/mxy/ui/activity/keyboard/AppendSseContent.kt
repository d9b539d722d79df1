/*
 * Adds each chunk to sb and redisplays the whole buffer.
 */
package com.valrorel.mxy.ui.activity.keyboard

/**
 * 追加SSE内容
 */
fun KeyBoardExperienceActivity.appendSseContent(content: String) {
    sb.append(content)
    mBinding.etInput.setText(sb.toString())
}
