/*
 * Asks the view model for question suggestions by id and gender; gender defaults to "1" if
 * uncached.
 */
package com.valrorel.mxy.ui.activity.keyboard

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.constant.UserCache

/**
 * 获取问题建议
 */
suspend fun KeyBoardExperienceActivity.fetchQuestion(id: Int): ApiResponse<List<String>> {
    val sexQuery = UserCache.accountBean?.gender?.toString() ?: "1"
    return mViewModel.getQuestion(sexQuery, id.toString())
}
