package com.drasalio.android.common.ui.state

/**
 * UI状态密封类
 * 
 * @param T 数据类型
 */
sealed class UiState<out T> {
    /**
     * 初始状态
     */
    object Initial : UiState<Nothing>()
    
    /**
     * 加载中状态
     * 
     * @param type 加载类型
     * @param isShowLoading 是否显示加载动画
     * @param loadingText 加载提示文本
     */
    data class Loading(
        val type: LoadType = LoadType.DEFAULT,
        val isShowLoading: Boolean = true,
        val loadingText: String = ""
    ) : UiState<Nothing>()
    
    /**
     * 成功状态
     * 
     * @param data 数据内容
     * @param pageInfo 分页信息
     */
    data class Success<T>(
        val data: T,
        val pageInfo: PageInfo? = null
    ) : UiState<T>()
    
    /**
     * 错误状态
     * 
     * @param message 错误信息
     * @param throwable 异常信息
     * @param errorCode 错误码
     */
    data class Error(
        val message: String,
        val throwable: Throwable? = null,
        val errorCode: Int = -1
    ) : UiState<Nothing>()
}
