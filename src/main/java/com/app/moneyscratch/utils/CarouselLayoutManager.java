package com.app.moneyscratch.utils;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays its items out as a carousel around a centre item, horizontally (0) or vertically (1), optionally circular.
 * Every item gets the size of the first measured child. The scroll state is a pixel offset in which item i is
 * centred at i * step(); up to maxVisibleItems items are laid out on each side of the centre one.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager
		implements RecyclerView.SmoothScroller.ScrollVectorProvider {

	/**
	 * Gives the scale and translation for one child; itemPositionToCenterDiff is 0 for the centred item and grows
	 * by 1 per item after it (negative before it).
	 */
	public interface PostLayoutListener {
		ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
	}

	private final int mOrientation;
	private final boolean mCircleLayout;
	private int mMaxVisibleItems = 2;
	private PostLayoutListener mPostLayoutListener;

	private int mItemWidth;
	private int mItemHeight;
	private int mScrollOffset;
	/**
	 * Set by scrollToPosition. It is used at the next layout and then reset.
	 */
	private int mPendingPosition = RecyclerView.NO_POSITION;

	public CarouselLayoutManager(int orientation, boolean circleLayout) {
		mOrientation = orientation;
		mCircleLayout = circleLayout;
	}

	public void setMaxVisibleItems(int maxVisibleItems) {
		mMaxVisibleItems = maxVisibleItems;
		requestLayout();
	}

	public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
		mPostLayoutListener = postLayoutListener;
		requestLayout();
	}

	public int getOrientation() {
		return mOrientation;
	}

	/**
	 * Pixels to scroll so that the item nearest the centre sits exactly in the centre.
	 */
	public int getOffsetCenterView() {
		int size = step();
		if (size == 0) {
			return 0;
		}
		// Step 100, offset 230: round(2.3) is 2, giving 200 - 230 = -30. At offset 260 it gives
		// 300 - 260 = 40.
		return Math.round(mScrollOffset / (float) size) * size - mScrollOffset;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}

	@Override
	public boolean canScrollHorizontally() {
		return mOrientation == RecyclerView.HORIZONTAL;
	}

	@Override
	public boolean canScrollVertically() {
		return mOrientation == RecyclerView.VERTICAL;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		int count = state.getItemCount();
		if (count == 0) {
			removeAndRecycleAllViews(recycler);
			return;
		}
		// The step is taken before remeasuring so the offset can be rescaled if the item size
		// changed.
		int oldSize = step();
		detachAndScrapAttachedViews(recycler);
		// Position 0 exists because a count of 0 returned above.
		View first = recycler.getViewForPosition(0);
		addView(first);
		measureChildWithMargins(first, 0, 0);
		mItemWidth = getDecoratedMeasuredWidth(first);
		mItemHeight = getDecoratedMeasuredHeight(first);
		detachAndScrapView(first, recycler);

		int size = step();
		if (mPendingPosition != RecyclerView.NO_POSITION) {
			// A position past the end centres the last item instead.
			mScrollOffset = Math.min(mPendingPosition, count - 1) * size;
			mPendingPosition = RecyclerView.NO_POSITION;
		} else if (oldSize > 0 && oldSize != size) {
			// Keeps the same item centred. Offset 300 at step 100 (item 3) becomes 450 at step
			// 150. The long keeps the product from overflowing.
			mScrollOffset = (int) ((long) mScrollOffset * size / oldSize);
		}
		mScrollOffset = normalize(mScrollOffset, count);
		fill(recycler, count);
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		return scrollBy(dx, recycler, state);
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		return scrollBy(dy, recycler, state);
	}

	@Override
	public void scrollToPosition(int position) {
		mPendingPosition = position;
		requestLayout();
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
			// Once the target is laid out, scroll it to the centre rather than just into view.
			@Override
			public int calculateDxToMakeVisible(View view, int snapPreference) {
				return mOrientation == RecyclerView.HORIZONTAL ? distanceToCenter(view) : 0;
			}

			@Override
			public int calculateDyToMakeVisible(View view, int snapPreference) {
				return mOrientation == RecyclerView.VERTICAL ? distanceToCenter(view) : 0;
			}
		};
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}

	/**
	 * Direction in adapter order, as LinearLayoutManager gives it (LinearSnapHelper reads it that way).
	 */
	@Override
	public PointF computeScrollVectorForPosition(int targetPosition) {
		int size = step();
		// Offset 250 at step 100 gives 2.5, halfway between items 2 and 3.
		float current = size == 0 ? 0 : mScrollOffset / (float) size;
		int direction = targetPosition < current ? -1 : 1;
		return mOrientation == RecyclerView.HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
	}

	/**
	 * Distance between the centres of neighbouring items: half an item, so that the neighbours shrunk by a
	 * post-layout listener such as CarouselZoomPostLayoutListener tuck in under the centre item and something always
	 * covers the middle (HomeScreen looks the centre item up there while scrolling).
	 */
	private int step() {
		return (mOrientation == RecyclerView.HORIZONTAL ? mItemWidth : mItemHeight) / 2;
	}

	/**
	 * Wraps the offset around the items when circular, else keeps it between the first and the last item.
	 */
	private int normalize(int offset, int count) {
		int size = step();
		if (mCircleLayout) {
			int total = count * size;
			// The double modulo turns Java's negative remainder positive. With count 5 and step
			// 100, offset -50 becomes 450.
			return total == 0 ? 0 : ((offset % total) + total) % total;
		}
		// Clamped to 0 through (count - 1) * step, so item 0 and the last item are the ends.
		return Math.max(0, Math.min(offset, (count - 1) * size));
	}

	private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// With nothing laid out or a zero step, report no movement so RecyclerView stops
		// scrolling.
		if (getChildCount() == 0 || step() == 0 || delta == 0) {
			return 0;
		}
		int count = state.getItemCount();
		int before = mScrollOffset;
		mScrollOffset = normalize(before + delta, count);
		fill(recycler, count);
		// A circular layout never reaches an end, so it consumes the whole delta. Otherwise only
		// the unclamped part is reported, which tells RecyclerView an edge was hit.
		return mCircleLayout ? delta : mScrollOffset - before;
	}

	private int distanceToCenter(View view) {
		if (mOrientation == RecyclerView.HORIZONTAL) {
			// Positive when the view's centre lies before the parent's centre (left of it, or
			// above it when vertical).
			int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
			return center - (getDecoratedLeft(view) + getDecoratedRight(view)) / 2;
		}
		int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		return center - (getDecoratedTop(view) + getDecoratedBottom(view)) / 2;
	}

	private void fill(RecyclerView.Recycler recycler, int count) {
		detachAndScrapAttachedViews(recycler);
		int size = step();
		float current = size == 0 ? 0 : mScrollOffset / (float) size;
		// The nearest item is the centre one: current 2.5 rounds to 3.
		int center = Math.round(current);
		// Outer items first, so the centre one is added last and drawn on top.
		for (int a = mMaxVisibleItems; a >= 0; a--) {
			layoutItem(recycler, count, center, center - a, current);
			if (a != 0) {
				layoutItem(recycler, count, center, center + a, current);
			}
		}
		// Iterates over a copy, because recycleView takes the holder out of the scrap list.
		for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
			recycler.recycleView(holder.itemView);
		}
	}

	private void layoutItem(RecyclerView.Recycler recycler, int count, int center, int index, float current) {
		int position = index;
		if (mCircleLayout) {
			// With fewer items than slots each item is shown once; an even count's odd one out goes to the side
			// the scroll is leaning towards.
			int k = index - center;
			// Count 4, centre 2: with current below 2, k runs from -2 to 1. Otherwise it runs from
			// -1 to 2. An odd count such as 5 always gives -2 to 2.
			int extra = current < center ? 1 : 0;
			if (k < -(count - 1 + extra) / 2 || k > (count - extra) / 2) {
				return;
			}
			// Index -1 with count 5 maps to position 4.
			position = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		// Fractional distance from the scroll point. At current 2.5, index 1 gets -1.5.
		float diff = index - current;
		View child = recycler.getViewForPosition(position);
		addView(child);
		measureChildWithMargins(child, 0, 0);
		int w = getDecoratedMeasuredWidth(child);
		int h = getDecoratedMeasuredHeight(child);
		int left;
		int top;
		if (mOrientation == RecyclerView.HORIZONTAL) {
			// The item is centred within the padding, then shifted by diff * step. A diff of -1.5
			// at step 100 moves it 150 px left.
			left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2
					+ Math.round(diff * step());
			top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
		} else {
			left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
			top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2
					+ Math.round(diff * step());
		}
		layoutDecoratedWithMargins(child, left, top, left + w, top + h);

		ItemTransformation t = mPostLayoutListener == null ? null
				: mPostLayoutListener.transformChild(child, diff, mOrientation);
		// Every value is set even without a listener, because a recycled view can still carry an
		// earlier scale or translation.
		child.setScaleX(t == null ? 1 : t.mScaleX);
		child.setScaleY(t == null ? 1 : t.mScaleY);
		child.setTranslationX(t == null ? 0 : t.mTranslationX);
		child.setTranslationY(t == null ? 0 : t.mTranslationY);
	}
}
