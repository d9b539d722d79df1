/*
 * Collects the RecyclerView items currently on screen in one of two ways: by asking the layout
 * manager for its first and last visible positions, or by walking the attached child views and
 * testing each with View visibility extensions defined elsewhere in the package. The
 * per-ViewHolder helpers pass through to those View extensions and turn any exception into a
 * fallback value. The forEach and operateOn helpers run a callback over one of the collected
 * lists. The scroll helpers center one adapter position in a LinearLayoutManager, either with a
 * custom LinearSmoothScroller or with two posted scrollToPositionWithOffset calls, where the
 * second is sized from the laid-out target view.
 */
package com.valrorel.mxy.ktx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * View的可见性扩展属性封装
 */
private val View.isCompleteVisible get() = isCompletelyVisible
private val View.isPartialVisible get() = isPartiallyVisible
private val View.isVisiblePart get() = isAnyVisible

/**
 * ViewHolder的可见性扩展属性封装
 */
private val RecyclerView.ViewHolder.isCompleteVisible get() = isCompletelyVisible()

// ==================== 1. ViewHolder获取扩展（安全优化） ====================
/**
 * 安全获取ViewHolder（避免view无效时崩溃）
 * @param view 子View
 * @return ViewHolder（可能为null）
 */
fun RecyclerView.safeGetChildViewHolder(view: View): RecyclerView.ViewHolder? {
    // A view whose parent is some other group returns null and never reaches getChildViewHolder.
    // Any exception also yields null, so callers can use let or mapNotNull without extra guards.
    return try {
        // 先验证view是否属于当前RecyclerView
        if (view.parent == this) getChildViewHolder(view) else null
    } catch (e: Exception) {
        null // 防止IllegalStateException等异常
    }
}
// ==================== 2. 基于布局管理器的位置获取 ====================
/**
 * 获取可见范围的position列表（按布局管理器）
 */
fun RecyclerView.getVisibleRangePositionsByLayoutManager(): List<Int> {
    // A missing layout manager gives an empty list. So does one that is neither Linear nor
    // StaggeredGrid. GridLayoutManager extends LinearLayoutManager, so it takes the first branch.
    val lm = layoutManager ?: return emptyList()
    return when (lm) {
        is LinearLayoutManager -> {
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // NO_POSITION (-1) at either end, or a reversed pair, gives an empty list rather than
            // a bogus range. For example, first 3 and last 6 give [3, 4, 5, 6].
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) emptyList()
            else if (first > last) emptyList()
            else (first..last).toList()
        }
        is StaggeredGridLayoutManager -> {
            // Each array has one slot per span, because every span reports its own first and last
            // position.
            val firstArr = IntArray(lm.spanCount)
            val lastArr = IntArray(lm.spanCount)
            lm.findFirstVisibleItemPositions(firstArr)
            lm.findLastVisibleItemPositions(lastArr)
            // The range runs from the smallest first position, skipping spans that report
            // NO_POSITION, to the largest last position. For example, firsts [4, 2] and lasts [9,
            // 7] give 2..9, and every position in between is included.
            val first = firstArr.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: RecyclerView.NO_POSITION
            val last = lastArr.maxOrNull() ?: RecyclerView.NO_POSITION
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) emptyList()
            else if (first > last) emptyList()
            else (first..last).toList()
        }
        else -> emptyList()
    }
}

/**
 * 获取完整可见范围的position列表（按布局管理器）
 */
fun RecyclerView.getCompletelyVisiblePositionsByLayoutManager(): List<Int> {
    // Follows the same rules as the visible range but uses the completely-visible finders, so
    // items clipped at either edge are left out.
    val lm = layoutManager ?: return emptyList()
    return when (lm) {
        is LinearLayoutManager -> {
            val first = lm.findFirstCompletelyVisibleItemPosition()
            val last = lm.findLastCompletelyVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) emptyList()
            else if (first > last) emptyList()
            else (first..last).toList()
        }
        is StaggeredGridLayoutManager -> {
            val firstArr = IntArray(lm.spanCount)
            val lastArr = IntArray(lm.spanCount)
            lm.findFirstCompletelyVisibleItemPositions(firstArr)
            lm.findLastCompletelyVisibleItemPositions(lastArr)
            val first = firstArr.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: RecyclerView.NO_POSITION
            val last = lastArr.maxOrNull() ?: RecyclerView.NO_POSITION
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) emptyList()
            else if (first > last) emptyList()
            else (first..last).toList()
        }
        else -> emptyList()
    }
}

// ==================== 3. 基于遍历的ViewHolder获取 ====================
/**
 * 获取所有子View的ViewHolder（防崩溃）
 */
fun RecyclerView.getAllViewHoldersByTraversing(): List<RecyclerView.ViewHolder> {
    // Results follow child index order. Children for which safeGetChildViewHolder returns null are
    // skipped.
    val result = mutableListOf<RecyclerView.ViewHolder>()
    repeat(childCount) { i ->
        safeGetChildViewHolder(getChildAt(i))?.let { result.add(it) }
    }
    return result
}

/**
 * 获取所有可见的ViewHolder（任意可见性，基于遍历）
 */
fun RecyclerView.getVisibleViewHoldersByTraversing(): List<RecyclerView.ViewHolder> {
    val result = mutableListOf<RecyclerView.ViewHolder>()
    repeat(childCount) { i ->
        val view = getChildAt(i)
        // What counts as visible here is decided by the View extension wrapped at the top of the
        // file, not by the layout manager.
        if (view.isVisiblePart) {
            safeGetChildViewHolder(view)?.let { result.add(it) }
        }
    }
    return result
}

/**
 * 获取所有完整可见的ViewHolder（基于遍历）
 */
fun RecyclerView.getCompletelyVisibleViewHoldersByTraversing(): List<RecyclerView.ViewHolder> {
    val result = mutableListOf<RecyclerView.ViewHolder>()
    repeat(childCount) { i ->
        val view = getChildAt(i)
        if (view.isCompleteVisible) {
            safeGetChildViewHolder(view)?.let { result.add(it) }
        }
    }
    return result
}

/**
 * 获取所有可见但不完整的ViewHolder（基于遍历）
 */
fun RecyclerView.getPartiallyVisibleViewHoldersByTraversing(): List<RecyclerView.ViewHolder> {
    val result = mutableListOf<RecyclerView.ViewHolder>()
    repeat(childCount) { i ->
        val view = getChildAt(i)
        if (view.isPartialVisible) { // 使用 View 的 isPartiallyVisible() 扩展
            safeGetChildViewHolder(view)?.let { result.add(it) }
        }
    }
    return result
}

// ==================== 4. 基于布局管理器的ViewHolder获取 ====================
/**
 * 获取所有可见的ViewHolder（任意可见性，基于布局管理器）
 */
fun RecyclerView.getVisibleViewHoldersByLayoutManager(): List<RecyclerView.ViewHolder> {
    // The layout manager's positions are looked up as adapter positions. Any position for which
    // findViewHolderForAdapterPosition returns null is dropped, so the list can be shorter than
    // the range.
    return getVisibleRangePositionsByLayoutManager().mapNotNull { pos ->
        findViewHolderForAdapterPosition(pos)
    }
}

/**
 * 获取所有完整可见的ViewHolder（基于布局管理器）
 */
fun RecyclerView.getCompletelyVisibleViewHoldersByLayoutManager(): List<RecyclerView.ViewHolder> {
    return getCompletelyVisiblePositionsByLayoutManager().mapNotNull { pos ->
        findViewHolderForAdapterPosition(pos)
    }
}

// ==================== 5. ViewHolder自身的可见性扩展（基于itemView的可见性扩展） ====================
/**
 * 是否完全可见（使用 itemView 的 isCompletelyVisible() 扩展）
 */
fun RecyclerView.ViewHolder.isCompletelyVisible(): Boolean {
    // An exception reads as not visible rather than crashing the caller.
    return runCatching {
        itemView.isCompleteVisible // 使用 View 的 isCompletelyVisible() 扩展
    }.getOrDefault(false)
}

/**
 * 是否部分可见（使用 itemView 的 isPartiallyVisible() 扩展）
 */
fun RecyclerView.ViewHolder.isPartiallyVisible(): Boolean {
    return runCatching {
        itemView.isPartialVisible // 使用 View 的 isPartiallyVisible() 扩展
    }.getOrDefault(false)
}

/**
 * 是否有任何可见部分
 */
fun RecyclerView.ViewHolder.isAnyVisible(): Boolean {
    return runCatching { itemView.isVisiblePart }.getOrDefault(false)
}

/**
 * 获取ViewHolder的可见性状态
 */
fun RecyclerView.ViewHolder.getVisibilityState(): VisibilityState {
    // On an exception the state falls back to INVISIBLE.
    return runCatching { itemView.visibilityState }.getOrDefault(VisibilityState.INVISIBLE)
}

/**
 * 获取可见百分比，出错时返回-1
 */
fun RecyclerView.ViewHolder.getVisiblePercent(): Int {
    // The -1 fallback keeps an error apart from a genuine 0 percent.
    return runCatching { itemView.visiblePercent }.getOrDefault(-1)
}

/**
 * 获取可见矩形范围
 */
fun RecyclerView.ViewHolder.getVisibleRect(): Rect? {
    return runCatching { itemView.visibleRect }.getOrNull()
}

// ==================== 6. 便捷操作扩展 ====================
/**
 * 遍历所有ViewHolder（基于遍历）
 */
fun RecyclerView.forEachViewHolder(action: (RecyclerView.ViewHolder) -> Unit) {
    // The list is fully built before the action runs, so the action can change the children
    // without disturbing this loop.
    getAllViewHoldersByTraversing().forEach(action)
}

/**
 * 遍历所有可见ViewHolder（基于遍历）
 */
fun RecyclerView.forEachVisibleViewHolder(action: (RecyclerView.ViewHolder) -> Unit) {
    getVisibleViewHoldersByTraversing().forEach(action)
}

/**
 * 遍历所有完整可见ViewHolder（基于遍历）
 */
fun RecyclerView.forEachCompletelyVisibleViewHolder(action: (RecyclerView.ViewHolder) -> Unit) {
    getCompletelyVisibleViewHoldersByTraversing().forEach(action)
}

/**
 * 遍历所有可见但不完整ViewHolder（基于遍历）
 */
fun RecyclerView.forEachPartiallyVisibleViewHolder(action: (RecyclerView.ViewHolder) -> Unit) {
    getPartiallyVisibleViewHoldersByTraversing().forEach(action)
}

/**
 * 操作所有可见（包括部分可见）的 ViewHolder（基于布局管理器）
 */
fun RecyclerView.operateOnVisibleViewHoldersByLayoutManager(operation: (RecyclerView.ViewHolder) -> Unit) {
    getVisibleViewHoldersByLayoutManager().forEach(operation)
}

/**
 * 操作所有完全可见（完全进入屏幕）的 ViewHolder（基于布局管理器）
 */
fun RecyclerView.operateOnCompleteVisibleViewHoldersByLayoutManager(operation: (RecyclerView.ViewHolder) -> Unit) {
    getCompletelyVisibleViewHoldersByLayoutManager().forEach(operation)
}

/**
 * Does nothing for negative positions. The check for a LinearLayoutManager happens inside the
 * posted block, so it uses whichever manager is set when the block runs. The position is not
 * checked against itemCount.
 */
fun RecyclerView.smoothScrollToCenterPosition(position: Int, smooth: Boolean = true) {
    if (position < 0) return

    // 通过post将操作放入消息队列
    post {
        // 如果不是LinearLayoutManager，直接返回，不执行任何操作
        val layoutManager = this.layoutManager as? LinearLayoutManager ?: return@post

        // smooth picks the animated scroller; otherwise the two-step jump is used.
        if (smooth) {
            startSmoothScrollToCenter(layoutManager, position)
        } else {
            scrollToCenterImmediately(layoutManager, position)
        }
    }
}

/**
 * 私有函数，用于执行平滑滚动到中心
 */
private fun RecyclerView.startSmoothScrollToCenter(layoutManager: LinearLayoutManager, position: Int) {
    val centerSmoothScroller = object : LinearSmoothScroller(context) {
        // 计算让View居中所需的偏移量
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int,
            boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            val viewSize = viewEnd - viewStart
            val boxSize = boxEnd - boxStart
            // Works out the shift that puts the view's center on the box's center. With box
            // 0..1000 and view 1200..1400: viewSize 200, so (1000 - 200) / 2 + 0 - 1200 = -800,
            // which moves the view to 400..600.
            val centerDiff = (boxSize - viewSize) / 2 + boxStart - viewStart
            // 将计算出的偏移量限制在合理范围内，避免越界（View大于容器时两端边界互换）
            val lower = boxStart - viewStart
            val upper = boxEnd - viewEnd
            // The bounds are the shifts that align the start edges or the end edges. In the
            // example above, [-1200, -400] keeps -800. For a view larger than the box, lower
            // exceeds upper, so minOf and maxOf put them in order before coerceIn.
            return centerDiff.coerceIn(minOf(lower, upper), maxOf(lower, upper))
        }

        // The overridden calculateDtToFit never reads snapPreference, so the result is the
        // centering shift whatever these return.
        override fun getHorizontalSnapPreference() = SNAP_TO_START
        override fun getVerticalSnapPreference() = SNAP_TO_START
    }
    // targetPosition must be set before startSmoothScroll so the scroller knows which view to
    // seek.
    centerSmoothScroller.targetPosition = position
    layoutManager.startSmoothScroll(centerSmoothScroller)
}

/**
 * 私有函数，用于执行立即滚动到中心
 */
private fun RecyclerView.scrollToCenterImmediately(layoutManager: LinearLayoutManager, position: Int) {
    // 1. 首先，让目标项滚动到可视区域，这是计算的基础
    layoutManager.scrollToPositionWithOffset(position, 0)

    // 2. 再次post，确保项已经布局完毕且尺寸可测
    post {
        // If the target still is not laid out, the method stops after the first scroll and leaves
        // the item at the start edge.
        val targetView = layoutManager.findViewByPosition(position) ?: return@post

        // 3. 计算理想的居中偏移量
        val isHorizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
        // The orientation picks the axis. For example, a container of 1000 and an item of 200 give
        // an ideal offset of (1000 - 200) / 2 = 400.
        val containerSize = if (isHorizontal) width else height
        val itemSize = if (isHorizontal) targetView.width else targetView.height
        val idealCenterOffset = (containerSize - itemSize) / 2

        // 4. 安全边界检查：根据项在列表中的位置调整最终偏移量
        val safeOffset = calculateSafeCenterOffset(layoutManager, position, idealCenterOffset, containerSize, itemSize)

        // 5. 执行最终的精确定位
        layoutManager.scrollToPositionWithOffset(position, safeOffset)
    }
}

/**
 * 计算考虑边界情况的安全居中偏移量
 */
private fun calculateSafeCenterOffset(
    layoutManager: LinearLayoutManager,
    position: Int,
    idealOffset: Int,
    containerSize: Int,
    itemSize: Int
): Int {
    // Adjusts the ideal offset at the list's ends. For the first item, coerceAtMost(0) turns 400
    // into 0, so it stays at the start edge. Positive ideals pass unchanged, and so does a
    // negative ideal from an item larger than the container.
    val itemCount = layoutManager.itemCount
    if (itemCount == 0) return 0

    // 边界情况：如果所有项的总大小未超过容器，强制放到开头
    if (itemSize * itemCount <= containerSize) {
        // The check multiplies the target's size by the item count, treating every item as that
        // size. For example, 4 items of 200 in 1000 gives 800 ≤ 1000, so the offset is 0.
        return 0
    }

    // 边界情况：针对列表首项
    if (position == 0) {
        // 偏移量不超过0，避免首项被推离顶部
        return idealOffset.coerceAtMost(0)
    }

    // 边界情况：针对列表末项
    if (position == itemCount - 1) {
        // 将偏移量限制在容器范围内，避免末项越出底部
        val maxOffset = containerSize - itemSize
        // With a container of 1000 and an item of 200, maxOffset is 800 and 400 stays 400. With an
        // item of 1200, the ideal is -100 and the range is [-200, 0], so -100 is kept.
        return idealOffset.coerceIn(minOf(0, maxOffset), maxOf(0, maxOffset))
    }

    // 默认情况：使用理想居中偏移量
    return idealOffset
}
