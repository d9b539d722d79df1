package com.drasalio.android.common.ui.state

/**
 * 加载类型
 */
enum class LoadType {
    /** 默认加载 */
    DEFAULT,
    
    /** 下拉刷新 */
    REFRESH,
    
    /** 上拉加载更多 */
    LOAD_MORE
}
