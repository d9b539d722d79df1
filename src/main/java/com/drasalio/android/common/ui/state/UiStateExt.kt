/*
 * Provides read-only checks, callbacks and converters for the UiState sealed type: Initial,
 * Loading, Success and Error. The is-checks and the Loading sub-type checks narrow on the variant
 * and on Loading.type. The on-callbacks run an action only when the state matches and return the
 * same instance, so calls can be chained, for example state.onLoading { }.onSuccess { }.onError {
 * }. mapData and filterData rebuild every variant, while appendData and the factories build
 * Success states that carry paging data in PageInfo.
 */
package com.drasalio.android.common.ui.state

/**
 * UiState 扩展函数集合
 * 提供UiState密封类的便捷操作和扩展功能
 */

// ========== 状态判断扩展 ==========

/**
 * 初始状态的简单判断
 */
val <T> UiState<T>.isInitial: Boolean
    get() = this is UiState.Initial

/**
 * 获取加载状态的简单判断
 */
val <T> UiState<T>.isLoading: Boolean
    get() = this is UiState.Loading

/**
 * 获取成功状态的简单判断
 */
val <T> UiState<T>.isSuccess: Boolean
    get() = this is UiState.Success

/**
 * 获取错误状态的简单判断
 */
val <T> UiState<T>.isError: Boolean
    get() = this is UiState.Error

/**
 * 获取具体加载类型的简单判断
 */
private fun UiState<*>.isLoadingType(vararg types: LoadType): Boolean {
    // The safe cast gives null for any non-Loading state, and null is never among the given types,
    // so the result is false. For example, Loading(REFRESH) checked against DEFAULT and REFRESH
    // gives true.
    return (this as? UiState.Loading)?.type in types
}

/**
 * 首次加载或下拉刷新状态
 */
val <T> UiState<T>.isPrimaryLoading: Boolean
    get() = isLoadingType(LoadType.DEFAULT, LoadType.REFRESH)


/**
 * 首次加载状态
 */
val <T> UiState<T>.isFirstLoading: Boolean
    get() = isLoadingType(LoadType.DEFAULT)

/**
 * 下拉刷新状态
 */
val <T> UiState<T>.isRefreshing: Boolean
    get() = isLoadingType(LoadType.REFRESH)

/**
 * 加载更多状态
 */
val <T> UiState<T>.isLoadingMore: Boolean
    get() = this.isLoadingType(LoadType.LOAD_MORE)

// ========== 成功状态扩展 ==========

/**
 * 检查成功状态下的数据是否为空
 */
fun <T> UiState.Success<T>.isEmpty(): Boolean {
    // Binding data to a local allows smart casts on it. Only collections, object arrays, maps and
    // char sequences can be empty; any other value, such as the number 0, counts as non-empty.
    return when (val data = data) {
        is Collection<*> -> data.isEmpty()
        is Array<*> -> data.isEmpty()
        is Map<*, *> -> data.isEmpty()
        is CharSequence -> data.isEmpty()
        // A Success holding null is treated as empty.
        null -> true
        else -> false
    }
}

/**
 * 检查成功状态下的数据是否不为空
 */
fun <T> UiState.Success<T>.isNotEmpty(): Boolean = !isEmpty()

/**
 * 直接获取成功状态的数据是否为空
 */
val <T> UiState<T>.isSuccessAndEmpty: Boolean
    get() = this is UiState.Success && isEmpty()

/**
 * 直接获取成功状态的数据是否不为空
 */
val <T> UiState<T>.isSuccessAndNotEmpty: Boolean
    get() = this is UiState.Success && isNotEmpty()

/**
 * 检查是否可以加载更多
 */
val <T> UiState.Success<T>.canLoadMore: Boolean
    get() = pageInfo?.hasMore ?: false

/**
 * 检查是否为分页数据
 */
val <T> UiState.Success<T>.isPaginated: Boolean
    get() = pageInfo != null

/**
 * 获取当前页码
 */
val <T> UiState.Success<T>.currentPage: Int
    get() = pageInfo?.currentPage ?: 0

/**
 * 获取下一页页码
 */
val <T> UiState.Success<T>.nextPage: Int
    get() = pageInfo?.nextPage ?: 0

/**
 * 获取每页大小
 */
val <T> UiState.Success<T>.pageSize: Int
    get() = pageInfo?.pageSize ?: 0

// ========== 错误状态扩展 ==========

/**
 * 检查是否有异常信息
 */
val UiState.Error.hasThrowable: Boolean
    get() = throwable != null

/**
 * 获取错误异常，如果没有则用错误信息创建一个
 */
val UiState.Error.errorThrowable: Throwable
    get() = throwable ?: Exception(message)

/**
 * 获取错误异常，如果没有则用默认信息创建一个
 */
fun UiState.Error.getErrorThrowable(defaultMessage: String = "未知错误"): Throwable{
    // Unlike errorThrowable, this ignores the state's message and uses defaultMessage when there
    // is no throwable.
    return throwable ?: Exception(defaultMessage)
}

// ========== 状态转换扩展 ==========

/**
 * 安全地执行初始操作
 */
fun <T> UiState<T>.onInitial(action: () -> Unit): UiState<T> {
    if (this is UiState.Initial) {
        action()
    }
    return this
}

/**
 * 安全地执行加载中操作
 */
fun <T> UiState<T>.onLoading(action: (UiState.Loading) -> Unit): UiState<T> {
    if (this is UiState.Loading) {
        action(this)
    }
    return this
}

/**
 * 安全地执行首次加载或刷新中操作
 */
fun <T> UiState<T>.onPrimaryLoading(action: (UiState.Loading) -> Unit): UiState<T> {
    if (this is UiState.Loading) {
        // Inside the smart cast, type is the Loading state's own type, so LOAD_MORE is skipped
        // here.
        if (type == LoadType.DEFAULT || type == LoadType.REFRESH){
            action(this)
        }
    }
    return this
}


/**
 * 安全地执行首次加载中操作
 */
fun <T> UiState<T>.onFirstLoading(action: (UiState.Loading) -> Unit): UiState<T> {
    if (this is UiState.Loading && this.type == LoadType.DEFAULT) {
        action(this)
    }
    return this
}

/**
 * 安全地执行刷新中操作
 */
fun <T> UiState<T>.onRefreshing(action: (UiState.Loading) -> Unit): UiState<T> {
    if (this is UiState.Loading && this.type == LoadType.REFRESH) {
        action(this)
    }
    return this
}

/**
 * 安全地执行加载更多中操作
 */
fun <T> UiState<T>.onLoadingMore(action: (UiState.Loading) -> Unit): UiState<T> {
    if (this is UiState.Loading && this.type == LoadType.LOAD_MORE) {
        action(this)
    }
    return this
}

/**
 * 安全地执行成功时操作
 */
fun <T> UiState<T>.onSuccess(action: (UiState.Success<T>) -> Unit): UiState<T> {
    if (this is UiState.Success) {
        action(this)
    }
    return this
}

/**
 * 安全地执行错误时操作
 */
fun <T> UiState<T>.onError(action: (UiState.Error) -> Unit): UiState<T> {
    if (this is UiState.Error) {
        action(this)
    }
    return this
}

/**
 * 处理数据通过 Success 或 Error
 */
fun <T> UiState<T>.handleData(
    onSuccess: (UiState.Success<T>) -> Unit,
    onError: (UiState.Error) -> Unit
): UiState<T> {
    // Initial and Loading states run neither callback. The state is still returned, so chaining
    // goes on.
    when (this){
        is UiState.Success -> onSuccess(this)
        is UiState.Error -> onError(this)
        else -> {}
    }
    return this
}

/**
 * 处理数据通过 Success 即可，其他状态调用 onOther
 */
fun <T> UiState<T>.handleSuccess(
    onSuccess: (UiState.Success<T>) -> Unit,
    onOther: () -> Unit = {},
): UiState<T> {
    // onOther runs for Initial, Loading and Error alike. Its default does nothing.
    when (this){
        is UiState.Success -> onSuccess(this)
        else -> onOther()
    }
    return this
}


// ========== 数据获取扩展 ==========

/**
 * 安全获取成功状态的数据，非成功状态返回null
 */
val <T> UiState<T>.dataOrNull: T?
    get() = (this as? UiState.Success<T>)?.data

/**
 * 安全获取错误状态，非错误状态返回null
 */
val <T> UiState<T>.errorOrNull: UiState.Error?
    get() = this as? UiState.Error

/**
 * 安全获取成功状态的数据，非成功状态或数据为null时返回默认值
 */
fun <T> UiState<T>.getOrDefault(defaultValue: T): T {
    // A Success whose data is null also yields defaultValue, because of the elvis operator.
    return (this as? UiState.Success<T>)?.data ?: defaultValue
}

// ========== 数据映射和过滤扩展 ==========

/**
 * 数据映射
 */
fun <T, R> UiState<T>.mapData(transform: (T) -> R): UiState<R> {
    // States that hold no T are rebuilt rather than cast, so the result's type becomes R. Only
    // Success runs transform, and its pageInfo is kept as it is.
    return when (this) {
        is UiState.Initial -> UiState.Initial
        is UiState.Loading -> UiState.Loading(type, isShowLoading, loadingText)
        is UiState.Success -> UiState.Success(transform(data), pageInfo)
        is UiState.Error -> UiState.Error(message, throwable, errorCode)
    }
}

/**
 * 过滤成功状态的数据
 */
fun <T> UiState<List<T>>.filterData(predicate: (T) -> Boolean): UiState<List<T>> {
    return when (this) {
        is UiState.Initial -> UiState.Initial
        is UiState.Loading -> UiState.Loading(type, isShowLoading, loadingText)
        is UiState.Success -> {
            // Only the items change. pageInfo is copied unchanged, so paging values still describe
            // the unfiltered page.
            val filteredData = data.filter(predicate)
            UiState.Success(filteredData, pageInfo)
        }
        is UiState.Error -> UiState.Error(message, throwable, errorCode)
    }
}

/**
 * 向成功状态的列表数据追加新数据，其他状态原样返回
 */
fun <T> UiState<List<T>>.appendData(newData: List<T>): UiState<List<T>> {
    return when (this) {
        is UiState.Success -> {
            // Old items come first, so [a, b] appended with [c] gives [a, b, c]. copy keeps
            // pageInfo as it was, so the caller must update the paging data separately.
            // Non-Success states, including a LOAD_MORE Loading state, are returned as they are
            // and newData is dropped.
            val combinedData = this.data + newData
            copy(data = combinedData)
        }
        else -> this
    }
}

// ========== 工厂方法扩展 ==========

/**
 * 创建简单的成功状态
 */
fun <T> createSimpleSuccess(data: T): UiState.Success<T> {
    // pageInfo is left at Success's own default.
    return UiState.Success(data = data)
}

/**
 * 创建分页成功状态
 */
fun <T> createPagedSuccess(
    data: T,
    currentPage: Int = 1,
    pageSize: Int = 20,
    isLoadComplete: Boolean = false
): UiState.Success<T> {
    // PageInfo is passed as the second positional argument. With the defaults this builds page 1
    // with 20 items and isLoadComplete false.
    return UiState.Success(
        data = data,
        PageInfo(
            currentPage = currentPage,
            pageSize = pageSize,
            isLoadComplete = isLoadComplete
        )
    )
}
