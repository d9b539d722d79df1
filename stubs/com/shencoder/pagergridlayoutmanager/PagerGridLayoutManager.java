// Stand-in for PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager): lays the items out in
// pages of rows x columns, one page filling the RecyclerView, pages side by side (HORIZONTAL) or
// one under the other (VERTICAL); a scroll settles on a page, a fling turns one page, and the
// listener hears the page count and the selected page (-1 when there are no pages).
package com.shencoder.pagergridlayoutmanager;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    private final int rows;
    private final int columns;
    private int orientation;
    private boolean handlingSlidingConflicts;
    private PagerChangedListener pagerChangedListener;
    private RecyclerView recyclerView;

    /** Scroll offset along the orientation, in pixels. */
    private int offset;
    private int pagerCount = -1;
    private int currentPagerIndex = -1;
    private int pendingPagerIndex = -1;
    private final Rect decor = new Rect();

    private final RecyclerView.OnItemTouchListener conflictHandler =
            new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    if (handlingSlidingConflicts && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        // Parents that scroll the same way leave the pages' drag to this list.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }
            };

    private final RecyclerView.OnFlingListener pageFling = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int velocity = orientation == RecyclerView.HORIZONTAL ? velocityX : velocityY;
            if (pagerCount <= 0 || velocity == 0) return false;
            // One page on from the page the drag started from, in the fling's direction.
            int base = offset / pageExtent();
            smoothScrollToOffset(clampPage(velocity > 0 ? base + 1 : base) * pageExtent());
            return true;
        }
    };

    private final RecyclerView.OnScrollListener settle = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || pagerCount <= 0) return;
            int page = clampPage(Math.round((float) offset / pageExtent()));
            if (page * pageExtent() != offset) {
                smoothScrollToOffset(page * pageExtent());
            } else {
                select(page);
            }
        }
    };

    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        if (reverseLayout) {
            // reverseLayout true throws in this stub, whereas the library's PagerGridLayoutManager
            // accepts it and lays the pages out reversed.
            throw new UnsupportedOperationException("reverseLayout is not supported");
        }
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        if (this.orientation == orientation) return;
        this.orientation = orientation;
        offset = 0;
        pendingPagerIndex = currentPagerIndex;
        requestLayout();
    }

    /** With true, a parent that would take the drag (e.g. a ViewPager) leaves it to these pages. */
    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        handlingSlidingConflicts = enabled;
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        pagerChangedListener = listener;
    }

    public int getOnePageSize() {
        return rows * columns;
    }

    public void scrollToPagerIndex(int pagerIndex) {
        if (pagerCount <= 0 || pageExtent() <= 0) {
            pendingPagerIndex = pagerIndex;
            requestLayout();
            return;
        }
        if (recyclerView != null) recyclerView.stopScroll();
        offset = clampPage(pagerIndex) * pageExtent();
        requestLayout();
        select(clampPage(pagerIndex));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.addOnItemTouchListener(conflictHandler);
        view.addOnScrollListener(settle);
        view.setOnFlingListener(pageFling);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnItemTouchListener(conflictHandler);
        view.removeOnScrollListener(settle);
        if (view.getOnFlingListener() == pageFling) view.setOnFlingListener(null);
        recyclerView = null;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageExtent() {
        return Math.max(1, orientation == RecyclerView.HORIZONTAL ? pageWidth() : pageHeight());
    }

    private int clampPage(int page) {
        return Math.max(0, Math.min(pagerCount - 1, page));
    }

    private int maxOffset() {
        return Math.max(0, pagerCount - 1) * pageExtent();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        int pages = (count + getOnePageSize() - 1) / getOnePageSize();
        if (pages != pagerCount) {
            pagerCount = pages;
            if (pagerChangedListener != null) pagerChangedListener.onPagerCountChanged(pages);
        }
        detachAndScrapAttachedViews(recycler);
        if (pages == 0 || pageWidth() <= 0 || pageHeight() <= 0) {
            if (pages == 0) select(-1);
            return;
        }
        if (pendingPagerIndex >= 0) {
            offset = clampPage(pendingPagerIndex) * pageExtent();
            pendingPagerIndex = -1;
        }
        offset = Math.max(0, Math.min(maxOffset(), offset));
        fill(recycler, state);
        if (recyclerView == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            select(clampPage(Math.round((float) offset / pageExtent())));
        }
    }

    /** The item's cell in this list's coordinates at the current offset. */
    private void cell(int position, Rect out) {
        int page = position / getOnePageSize();
        int index = position % getOnePageSize();
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        int left = getPaddingLeft() + index % columns * cellWidth;
        int top = getPaddingTop() + index / columns * cellHeight;
        if (orientation == RecyclerView.HORIZONTAL) {
            left += page * pageWidth() - offset;
        } else {
            top += page * pageHeight() - offset;
        }
        out.set(left, top, left + cellWidth, top + cellHeight);
    }

    private boolean visible(Rect cell) {
        return cell.right > 0 && cell.left < getWidth() && cell.bottom > 0 && cell.top < getHeight();
    }

    /** Recycles the views that left the list and adds the cells that came into it. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Rect cell = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            cell(getPosition(child), cell);
            if (!visible(cell)) removeAndRecycleView(child, recycler);
        }
        int firstPage = offset / pageExtent();
        int lastPage = Math.min(pagerCount - 1, (offset + pageExtent() - 1) / pageExtent());
        int from = firstPage * getOnePageSize();
        int to = Math.min(state.getItemCount(), (lastPage + 1) * getOnePageSize());
        for (int position = from; position < to; position++) {
            cell(position, cell);
            if (!visible(cell) || findViewByPosition(position) != null) continue;
            View child = recycler.getViewForPosition(position);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, decor);
            int width = cell.width() - decor.left - decor.right - lp.leftMargin - lp.rightMargin;
            int height = cell.height() - decor.top - decor.bottom - lp.topMargin - lp.bottomMargin;
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            layoutDecoratedWithMargins(child, cell.left, cell.top, cell.right, cell.bottom);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = scrollBy(dx, recycler, state);
        offsetChildrenHorizontal(-consumed);
        fill(recycler, state);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = scrollBy(dy, recycler, state);
        offsetChildrenVertical(-consumed);
        fill(recycler, state);
        return consumed;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) return 0;
        int target = Math.max(0, Math.min(maxOffset(), offset + delta));
        int consumed = target - offset;
        offset = target;
        return consumed;
    }

    private void smoothScrollToOffset(int target) {
        int delta = target - offset;
        if (recyclerView == null || delta == 0) {
            select(clampPage(target / pageExtent()));
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    private void select(int page) {
        if (page == currentPagerIndex) return;
        int pre = currentPagerIndex;
        currentPagerIndex = page;
        if (pagerChangedListener != null) pagerChangedListener.onPagerIndexSelected(pre, page);
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return Math.max(0, pagerCount) * pageWidth();
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        return pageHeight();
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        return Math.max(0, pagerCount) * pageHeight();
    }
}
