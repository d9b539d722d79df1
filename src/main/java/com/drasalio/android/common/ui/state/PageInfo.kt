package com.drasalio.android.common.ui.state

/**
 * 分页信息数据类
 * 
 * @param currentPage 当前页码，从1开始
 * @param pageSize 每页数据量
 * @param isLoadComplete 是否已加载完成（无更多数据）
 */
data class PageInfo(
    val currentPage: Int = 1,
    val pageSize: Int = 20,
    val isLoadComplete: Boolean = false
) {
    /**
     * 获取下一页页码
     */
    val nextPage: Int get() = currentPage + 1
    
    /**
     * 是否还有更多数据
     */
    val hasMore: Boolean
        get() = !isLoadComplete
}
