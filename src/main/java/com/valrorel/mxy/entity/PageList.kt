package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged list (messages, my voices, exclusive labels). The keys follow the server's
 * paginator, which also sends the unused Link rows: "current_page", "per_page" and "data". A page
 * shorter than the page size is the last one.
 */
data class PageList<T>(
    @SerializedName("data")
    var data: List<T>? = null,
    @SerializedName("current_page")
    var currentPage: Int? = null,
    @SerializedName("per_page")
    var pageSize: Int? = null
) {

    /**
     * The page the server says it returned, or the page that was asked for when it says none.
     */
    fun currentPageOrDefault(requestPage: Int): Int = currentPage ?: requestPage

    /**
     * The server's page size, or the page_size the list requests send by default (10).
     */
    fun pageSizeOrDefault(): Int = pageSize?.takeIf { it > 0 } ?: DEFAULT_PAGE_SIZE

    /**
     * True when this page came back shorter than the page size, so there is no later page. The
     * requested page does not change the answer; callers pass it as they do to
     * currentPageOrDefault.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isLoadComplete(requestPage: Int): Boolean = data.orEmpty().size < pageSizeOrDefault()

    companion object {
        const val DEFAULT_PAGE_SIZE = 10
    }
}
