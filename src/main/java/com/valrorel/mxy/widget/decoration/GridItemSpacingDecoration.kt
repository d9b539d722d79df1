/*
 * Computes per-item offsets so that RecyclerView items in a grid, staggered grid or linear layout
 * get gaps between them and, optionally, at the outer edges. getItemOffsets first drops header and
 * footer positions. It then reads column, row and full-span data from the layout manager, storing
 * orientation and span count in fields that the setters read for the rest of that call. Cross-axis
 * gaps are split per column so every column stays equally wide, while main-axis gaps come from row
 * or staggered-position checks. Staggered decisions also use firstFullSpanPosition, which persists
 * between calls, and exclusions can be set by chained calls or the nested Builder.
 */
package com.valrorel.mxy.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 网格布局项目间距装饰器，支持GridLayoutManager和StaggeredGridLayoutManager。
 *
 * 核心功能：
 * - 自适应支持垂直和水平滚动网格布局
 * - 灵活的边缘间距控制
 * - 分别设置水平和垂直间距
 * - 头部和尾部项目排除
 *
 * 支持的布局管理器：
 * - GridLayoutManager：支持跨度感知的统一间距控制
 * - StaggeredGridLayoutManager：智能瀑布流间距处理
 *
 * 使用示例：
 * ```
 * // 基础使用 - 相等间距
 * val decoration = GridItemSpacingDecoration(32, true)
 *
 * // 不同水平和垂直间距
 * val decoration = GridItemSpacingDecoration(24, 32, true)
 *
 * // 排除头部/尾部项目
 * val decoration = GridItemSpacingDecoration(16, true)
 *     .excludeHeaderItems(2)
 *     .excludeFooterItems(1)
 *
 * // 使用构建器模式
 * val decoration = GridItemSpacingDecoration.Builder(20, 30)
 *     .includeEdgeSpacing(true)
 *     .excludeHeaderItems(1)
 *     .build()
 * ```
 */
class GridItemSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int = horizontalSpacing,
    private val includeEdgeSpacing: Boolean = true,
) : RecyclerView.ItemDecoration() {

    /** 布局方向状态 */
    private var layoutOrientation: Int = LinearLayoutManager.VERTICAL

    /** 头部项目排除数 */
    private var headerExcludeCount = 0

    /** 尾部项目排除数 */
    private var footerExcludeCount = 0

    /** 瀑布流第一个全宽项目位置 */
    private var firstFullSpanPosition = POSITION_NOT_FOUND

    /** 网格列数/行数 */
    private var gridSpanCount = 0

    /**
     * POSITION_NOT_FOUND doubles as the "no row" marker in SpacingInfo.rowIndex, which is how the
     * vertical decision methods tell grid items from staggered or linear ones.
     */
    companion object {
        private const val FIRST_ROW_INDEX = 0
        private const val POSITION_NOT_FOUND = -1
        private const val FIRST_GROUP_INDEX = 1
    }

    /**
     * 统一间距构造函数
     * @param itemSpacing 水平和垂直方向的统一间距
     * @param includeEdgeSpacing 是否包含边缘间距
     */
    constructor(itemSpacing: Int, includeEdgeSpacing: Boolean = true) : this(
        horizontalSpacing = itemSpacing,
        verticalSpacing = itemSpacing,
        includeEdgeSpacing = includeEdgeSpacing,
    )

    /**
     * Runs once per child for each layout pass; every side of outRect that the chosen path does
     * not write keeps the value it arrived with.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // 基础参数获取
        val totalItemCount = state.itemCount
        // A view with no adapter position yields a negative value, which shouldApplySpacing always
        // rejects because the header count is never negative.
        val adapterPosition = parent.getChildAdapterPosition(view)

        // Header and footer items return here with no offsets set.
        if (!shouldApplySpacing(adapterPosition, totalItemCount)) {
            return
        }

        // Without a layout manager no span data exists, so no offsets are applied.
        val layoutManager = parent.layoutManager ?: return
        // Extraction also writes layoutOrientation and gridSpanCount, so it has to run before
        // applySpacingRules on every call.
        val positionData = extractSpacingInfo(layoutManager, view, adapterPosition)

        // 应用间距规则
        applySpacingRules(outRect, positionData, adapterPosition - headerExcludeCount)
    }

    /**
     * 位置验证逻辑
     */
    private fun shouldApplySpacing(adapterPosition: Int, totalItemCount: Int): Boolean {
        // For 10 items, 2 headers and 1 footer, maxIndex is 8 and only positions 2 to 8 get
        // spacing.
        val visibleItemCount = totalItemCount - footerExcludeCount
        val maxIndex = visibleItemCount - 1
        val isEffectItem = adapterPosition >= headerExcludeCount && adapterPosition <= maxIndex
        return isEffectItem
    }

    /**
     * 布局管理器类型检测和数据提取工厂
     */
    private fun extractSpacingInfo(
        layoutManager: RecyclerView.LayoutManager,
        view: View,
        adapterPosition: Int,
    ): SpacingInfo {
        // A LinearLayoutManager is treated as a one-column layout with a default SpacingInfo, so
        // its rowIndex is the "no row" marker and the vertical checks take the staggered branch.
        return when (layoutManager) {
            is GridLayoutManager -> extractGridSpacingInfo(layoutManager, adapterPosition)

            is StaggeredGridLayoutManager -> extractStaggeredSpacingInfo(layoutManager, view)

            is LinearLayoutManager -> {
                // GridLayoutManager subclasses LinearLayoutManager, so it has to be matched above
                // this branch or it would lose its span data.
                layoutOrientation = layoutManager.orientation
                gridSpanCount = 1
                SpacingInfo()
            }

            else -> SpacingInfo() // 默认策略
        }
    }

    /**
     * GridLayoutManager专用数据提取
     */
    private fun extractGridSpacingInfo(
        gridLayoutManager: GridLayoutManager,
        adapterPosition: Int,
    ): SpacingInfo {

        val spanSizeLookup = gridLayoutManager.spanSizeLookup
        val spanCount = gridLayoutManager.spanCount
        // Span size is the number of spans the item covers; it is at least 1, so the divisions
        // below are defined.
        val spanSize = spanSizeLookup.getSpanSize(adapterPosition)

        // layoutOrientation and gridSpanCount are per-call fields that every spacing setter reads.
        // Extraction must run before applySpacingRules, and with a LayoutManager that is not a
        // grid, staggered or linear one they keep the values from the previous call.
        layoutOrientation = gridLayoutManager.orientation
        // With 4 spans and an item of span size 2 there are 2 effective columns, and span index 2
        // becomes column 1.
        gridSpanCount = spanCount / spanSize

        // A span index that is not a multiple of the span size is rounded down by integer
        // division.
        val spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount) / spanSize
        // The row index is shifted by the row of the first spaced item, so that row counts as
        // row 0.
        val spanGroupIndex =
            spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount) -
                spanSizeLookup.getSpanGroupIndex(headerExcludeCount, spanCount)

        // Grid items are never marked full span here, so a grid item covering every span still
        // gets column-based cross-axis offsets, with one effective column.
        return SpacingInfo(
            columnIndex = spanIndex,
            rowIndex = spanGroupIndex,
            isFullSpan = false,
        )
    }

    /**
     * StaggeredGridLayoutManager专用数据提取
     */
    private fun extractStaggeredSpacingInfo(
        staggeredLayoutManager: StaggeredGridLayoutManager,
        view: View,
    ): SpacingInfo {
        // This cast throws if the child's layout params are not the staggered kind.
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutOrientation = staggeredLayoutManager.orientation
        gridSpanCount = staggeredLayoutManager.spanCount
        return SpacingInfo(
            columnIndex = layoutParams.spanIndex,
            rowIndex = POSITION_NOT_FOUND, // 瀑布流布局无固定行概念
            isFullSpan = layoutParams.isFullSpan,
        )
    }

    /**
     * 间距应用横纵向间距分发控制
     */
    private fun applySpacingRules(
        outRect: Rect,
        spacingInfo: SpacingInfo,
        adjustedPosition: Int,
    ) {
        // With edges, the outer sides also get gaps; without them, gaps appear only between items.
        if (includeEdgeSpacing) {
            applySpacingWithEdges(outRect, spacingInfo, adjustedPosition)
        } else {
            applySpacingWithoutEdges(outRect, spacingInfo, adjustedPosition)
        }
    }

    /**
     * 边缘间距模式
     */
    private fun applySpacingWithEdges(
        outRect: Rect,
        spacingInfo: SpacingInfo,
        adjustedPosition: Int,
    ) {
        // The cross-axis split runs first; the main-axis setter then writes the other two sides of
        // the rect.
        setHorizontalSpacing(outRect, spacingInfo, includeEdges = true)
        setVerticalSpacingWithEdges(outRect, spacingInfo, adjustedPosition)
    }

    /**
     * 无边缘间距模式
     */
    private fun applySpacingWithoutEdges(
        outRect: Rect,
        spacingInfo: SpacingInfo,
        adjustedPosition: Int,
    ) {
        // In this mode the main-axis setter writes only the leading side, so items are separated
        // by one gap each.
        setHorizontalSpacing(outRect, spacingInfo, includeEdges = false)
        setVerticalSpacingWithoutEdges(outRect, spacingInfo, adjustedPosition)
    }


    /**
     * 横向间距设置器 - 支持双模式（包含/不包含边缘）和双布局方向
     */
    private fun setHorizontalSpacing(
        outRect: Rect,
        spacingInfo: SpacingInfo,
        includeEdges: Boolean,
    ) {
        // 全宽项目无横向间距
        if (spacingInfo.isFullSpan) {
            // Full-span staggered items get zero cross-axis offsets, since they have no
            // neighbouring column to share a gap with.
            resetHorizontalSpacing(outRect)
            return
        }

        val columnIndex = spacingInfo.columnIndex

        // In a vertical list the columns run across, so left and right are split; in a horizontal
        // list the same split goes to top and bottom.
        if (layoutOrientation == LinearLayoutManager.VERTICAL) {
            if (includeEdges) {
                // 边缘间距模式
                outRect.left = horizontalSpacing - columnIndex * horizontalSpacing / gridSpanCount
                // For spacing 30 and 3 columns, columns 0, 1 and 2 get left 30, 20, 10 and right
                // 10, 20, 30, so each column loses 40 and all columns keep the same width.
                outRect.right = (columnIndex + 1) * horizontalSpacing / gridSpanCount
            } else {
                // 无边缘间距模式
                outRect.left = columnIndex * horizontalSpacing / gridSpanCount
                // For spacing 30 and 3 columns, columns 0, 1 and 2 get left 0, 10, 20 and right
                // 20, 10, 0, so each gap between columns adds up to 30.
                outRect.right = horizontalSpacing - (columnIndex + 1) * horizontalSpacing / gridSpanCount
            }
        } else {
            if (includeEdges) {
                // The same split as the vertical case, using verticalSpacing because the cross
                // axis is now vertical.
                outRect.top = verticalSpacing - columnIndex * verticalSpacing / gridSpanCount
                outRect.bottom = (columnIndex + 1) * verticalSpacing / gridSpanCount
            } else {
                outRect.top = columnIndex * verticalSpacing / gridSpanCount
                outRect.bottom = verticalSpacing - (columnIndex + 1) * verticalSpacing / gridSpanCount
            }
        }
    }

    /**
     * 重置所有横向间距
     */
    private fun resetHorizontalSpacing(outRect: Rect) {
        // Only the cross-axis sides are cleared; the main-axis sides are left for the vertical
        // setters.
        if (layoutOrientation == LinearLayoutManager.VERTICAL) {
            outRect.left = 0
            outRect.right = 0
        } else {
            outRect.top = 0
            outRect.bottom = 0
        }
    }

    /**
     * 带边缘的纵向间距设置器
     * 只考虑纵向间距，横向间距由 setHorizontalSpacing 独立处理
     */
    private fun setVerticalSpacingWithEdges(
        outRect: Rect,
        spacingInfo: SpacingInfo,
        adjustedPosition: Int,
    ) {
        // The check runs before the local spacing is chosen, and for staggered items it may update
        // firstFullSpanPosition.
        val isFirstRow = isFirstRowItem(spacingInfo, adjustedPosition)
        // On the main axis a vertical list uses verticalSpacing, while a horizontal list uses
        // horizontalSpacing, which then goes to left and right.
        val verticalSpacing = if(layoutOrientation == LinearLayoutManager.VERTICAL) verticalSpacing else horizontalSpacing

        // 只处理纵向间距
        if (isFirstRow) {
            setTopSpacing(outRect, verticalSpacing)
        }
        // Every item gets a trailing gap, and only the first row adds a leading one, so the outer
        // edges and the gaps between rows are all one spacing wide.
        setBottomSpacing(outRect, verticalSpacing)
    }

    /**
     * 不带边缘的纵向间距设置器
     * 只考虑纵向间距，横向间距由 setHorizontalSpacing 独立处理
     */
    private fun setVerticalSpacingWithoutEdges(
        outRect: Rect,
        spacingInfo: SpacingInfo,
        adjustedPosition: Int,
    ) {
        // Only the leading side is set, so the first row has no outer gap and the last row has no
        // trailing gap.
        val needsTopSpacing = shouldShowTopSpacing(spacingInfo, adjustedPosition)
        val verticalSpacing = if(layoutOrientation == LinearLayoutManager.VERTICAL) verticalSpacing else horizontalSpacing

        // 只处理纵向间距
        if (needsTopSpacing) {
            // With no trailing side set, each gap between rows comes only from the next row's
            // leading offset.
            setTopSpacing(outRect, verticalSpacing)
        }
    }

    // ========== 垂直间距决策逻辑 ==========

    /**
     * 判断是否应该显示顶部间距
     */
    private fun shouldShowTopSpacing(
        spacingInfo: SpacingInfo,
        adjustedPosition: Int,
    ): Boolean {
        // A grid gives a row index of 0 or more, after the header shift; staggered and linear
        // items carry the negative marker.
        return when {
            // 网格布局：非第一行都需要顶部间距
            spacingInfo.rowIndex > POSITION_NOT_FOUND -> {
                spacingInfo.rowIndex >= FIRST_GROUP_INDEX
            }
            // 瀑布流布局：基于全跨度项目的复杂逻辑
            else -> {
                shouldShowTopSpacingInStaggered(spacingInfo, adjustedPosition)
            }
        }
    }

    /**
     * 判断是否为第一行项目
     */
    private fun isFirstRowItem(spacingInfo: SpacingInfo, adjustedPosition: Int): Boolean {
        return when {
            // 网格布局：第一行的条件
            spacingInfo.rowIndex > POSITION_NOT_FOUND -> {
                // Both conditions must hold: row 0 after the header shift, and one of the first
                // gridSpanCount spaced items.
                spacingInfo.rowIndex < FIRST_GROUP_INDEX && adjustedPosition < gridSpanCount
            }
            // 瀑布流布局：基于全跨度项目的复杂逻辑
            else -> {
                isFirstRowInStaggered(spacingInfo, adjustedPosition)
            }
        }
    }

    /**
     * 瀑布流布局：判断是否为第一行
     */
    private fun isFirstRowInStaggered(spacingInfo: SpacingInfo, adjustedPosition: Int): Boolean {
        // The update runs first, so the full-span item at position 0 itself can be recorded before
        // the test.
        updateFirstFullSpanPosition(spacingInfo, adjustedPosition)
        // A staggered item counts as first row if it is at adjusted position 0, or if it comes
        // before that first full-span item and sits within the first gridSpanCount positions. For
        // span count 3 and a full-span item at position 1, only position 0 qualifies.
        return adjustedPosition == 0 ||
                ((firstFullSpanPosition == POSITION_NOT_FOUND || adjustedPosition < firstFullSpanPosition)
                && adjustedPosition < gridSpanCount)
    }

    /**
     * 瀑布流布局：判断是否应该显示顶部间距
     */
    private fun shouldShowTopSpacingInStaggered(spacingInfo: SpacingInfo, adjustedPosition: Int): Boolean {
        // This shares firstFullSpanPosition with isFirstRowInStaggered, so the result depends on
        // which items were measured earlier.
        updateFirstFullSpanPosition(spacingInfo, adjustedPosition)
        // Adjusted position 0 never gets a top inset. Any other item gets one once it is past the
        // first gridSpanCount positions, is itself full span, or comes after a recorded leading
        // full-span item.
        return adjustedPosition >= gridSpanCount || // 超过第一行
                (spacingInfo.isFullSpan && adjustedPosition != 0) || // 全跨度项目
                (firstFullSpanPosition != POSITION_NOT_FOUND && adjustedPosition > firstFullSpanPosition) // 第一个全跨度之后
    }

    /**
     * 瀑布流布局：更新第一个全跨度项目位置
     */
    private fun updateFirstFullSpanPosition(spacingInfo: SpacingInfo, adjustedPosition: Int) {
        // This records the lowest full-span item seen within the first gridSpanCount adjusted
        // positions, and clears it once the item at that position is no longer full span.
        if (adjustedPosition < gridSpanCount && spacingInfo.isFullSpan &&
            (firstFullSpanPosition == POSITION_NOT_FOUND || adjustedPosition < firstFullSpanPosition)
        ) {
            // Only a lower full-span position inside the first row range replaces the stored one.
            firstFullSpanPosition = adjustedPosition
        } else if (adjustedPosition == firstFullSpanPosition && !spacingInfo.isFullSpan) {
            // When the item at the stored position has become non-full-span, the record is cleared
            // so later checks stop using it.
            firstFullSpanPosition = POSITION_NOT_FOUND
        }
    }

    // ========== 具体间距设置方法 ==========

    /**
     * 设置顶部间距 - 支持双布局方向
     */
    private fun setTopSpacing(outRect: Rect, spacing: Int) {
        // In a horizontal list the leading side along the scroll axis is the left edge.
        if (layoutOrientation == LinearLayoutManager.VERTICAL) {
            outRect.top = spacing
        } else {
            outRect.left = spacing
        }
    }

    /**
     * 设置底部间距 - 支持双布局方向
     */
    private fun setBottomSpacing(outRect: Rect, spacing: Int) {
        // In a horizontal list the trailing side along the scroll axis is the right edge.
        if (layoutOrientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = spacing
        } else {
            outRect.right = spacing
        }
    }

    // ========== 构建器模式支持 ==========

    /**
     * GridItemSpacingDecoration 构建器，用于灵活配置。
     *
     * 这个构建器模式支持多种配置场景：
     * - 相同/不同的水平和垂直间距
     * - 包含/不包含边缘间距
     * - 特定项目的头部/尾部排除
     *
     * 示例：
     * ```
     * val decoration = GridItemSpacingDecoration.Builder(16)
     *     .includeEdgeSpacing(false)
     *     .excludeHeaderItems(3)
     *     .excludeFooterItems(2)
     *     .build()
     * ```
     */
    class Builder {
        /**
         * Both spacings are set by whichever constructor is used, and the setters below can
         * override them before build.
         */
        private var horizontalSpacing: Int
        private var verticalSpacing: Int
        private var includeEdgeSpacing = true
        private var headerExcludeCount = 0
        private var footerExcludeCount = 0

        /**
         * A single value is used for both the horizontal and the vertical gap.
         */
        constructor(itemSpacing: Int) {
            horizontalSpacing = itemSpacing
            verticalSpacing = itemSpacing
        }

        constructor(horizontalSpacing: Int, verticalSpacing: Int) {
            this.horizontalSpacing = horizontalSpacing
            this.verticalSpacing = verticalSpacing
        }

        fun includeEdgeSpacing(include: Boolean): Builder = apply {
            this.includeEdgeSpacing = include
        }

        fun excludeHeaderItems(count: Int): Builder = apply {
            // A negative count fails with IllegalArgumentException here, before build is called.
            require(count >= 0) { "Header count must be non-negative" }
            this.headerExcludeCount = count
        }

        fun excludeFooterItems(count: Int): Builder = apply {
            require(count >= 0) { "Footer count must be non-negative" }
            this.footerExcludeCount = count
        }

        fun setHorizontalSpacing(spacing: Int): Builder = apply {
            this.horizontalSpacing = spacing
        }

        fun setVerticalSpacing(spacing: Int): Builder = apply {
            this.verticalSpacing = spacing
        }

        fun build(): GridItemSpacingDecoration {
            // The counts are validated again by excludeItems, which stores both on the new
            // decoration.
            return GridItemSpacingDecoration(horizontalSpacing, verticalSpacing, includeEdgeSpacing)
                .excludeItems(headerExcludeCount, footerExcludeCount)
        }
    }

    // ========== 项目排除方法 ==========

    /**
     * 排除头部项目免于间距。
     *
     * @param count 从开始排除的项目数量
     * @return 配置后的装饰器实例
     */
    fun excludeHeaderItems(count: Int): GridItemSpacingDecoration {
        // Setting only the header count leaves the footer count unchanged, so chained calls
        // combine.
        require(count >= 0) { "Header exclude count must be non-negative" }
        headerExcludeCount = count
        return this
    }

    /**
     * 排除尾部项目免于间距。
     *
     * @param count 从末尾排除的项目数量
     * @return 配置后的装饰器实例
     */
    fun excludeFooterItems(count: Int): GridItemSpacingDecoration {
        require(count >= 0) { "Footer exclude count must be non-negative" }
        footerExcludeCount = count
        return this
    }

    /**
     * 同时配置头部和尾部排除。
     *
     * @param headerCount 从开始排除的项目数量
     * @param footerCount 从末尾排除的项目数量
     * @return 配置后的装饰器实例
     */
    fun excludeItems(headerCount: Int, footerCount: Int): GridItemSpacingDecoration {
        require(headerCount >= 0) { "Header exclude count must be non-negative" }
        require(footerCount >= 0) { "Footer exclude count must be non-negative" }
        // Both values are checked before either is stored, so a failed call leaves the previous
        // counts in place.
        headerExcludeCount = headerCount
        footerExcludeCount = footerCount
        return this
    }

    /**
     * 开始间距的替代方法，等同于 excludeHeaderItems
     */
    fun setStartFrom(startFromSize: Int): GridItemSpacingDecoration {
        // The value counts items from the start of the adapter, the same as excludeHeaderItems.
        return excludeHeaderItems(startFromSize)
    }

    /**
     * 结束间距的替代方法，等同于 excludeFooterItems
     */
    fun setEndFromSize(endFromSize: Int): GridItemSpacingDecoration {
        return excludeFooterItems(endFromSize)

    }

    /**
     * 兼容性方法，等同于 excludeItems
     */
    fun setNoShowSpace(startFromSize: Int, endFromSize: Int): GridItemSpacingDecoration {
        // Both require checks run, so a negative count throws with the same message as
        // excludeItems.
        return excludeItems(startFromSize, endFromSize)
    }

    /**
     * 重置所有排除计数
     *
     * @return 配置后的装饰器实例
     */
    fun resetExclusions(): GridItemSpacingDecoration {
        // With both counts at zero every adapter position qualifies again in shouldApplySpacing.
        headerExcludeCount = 0
        footerExcludeCount = 0
        // Clearing the staggered record lets the next layout pass find its first full-span item
        // again, since the old position no longer matches the shifted positions.
        firstFullSpanPosition = POSITION_NOT_FOUND
        return this
    }


    /**
     * 间距信息数据类
     *
     * @param columnIndex 列索引
     * @param rowIndex 行索引
     * @param isFullSpan 是否为全跨度项目
     */
    private data class SpacingInfo(
        val columnIndex: Int = 0,
        val rowIndex: Int = POSITION_NOT_FOUND,
        val isFullSpan: Boolean = false,
    )
}
