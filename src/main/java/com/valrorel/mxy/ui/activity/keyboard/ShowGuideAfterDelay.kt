/*
 * After half a second, reports an event, then has mToneAdapter show its guide view.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.valrorel.mxy.di.EventReporter
import kotlinx.coroutines.delay

/**
 * 延迟显示引导视图
 */
suspend fun KeyBoardExperienceActivity.showGuideAfterDelay() {
    delay(500)
    EventReporter.reportEvent("mi_guidance_2_page")
    mToneAdapter?.showGuideView(this)
}
