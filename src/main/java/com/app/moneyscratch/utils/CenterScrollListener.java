/*
 * Snaps a carousel so an item ends up centered after scrolling stops. mAutoSet records whether a
 * snap is still owed. Dragging or settling clears it, and the next idle state smooth-scrolls by
 * the layout manager's center offset along its orientation, then sets the flag again.
 */
package com.app.moneyscratch.utils;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
	private boolean mAutoSet = true;

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);

		RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
		// Any other layout manager resets the flag, so no pending snap carries over.
		if (!(lm instanceof CarouselLayoutManager)) {
			mAutoSet = true;
			return;
		}

		final CarouselLayoutManager layoutManager= (CarouselLayoutManager) lm;

		if (!mAutoSet && newState == RecyclerView.SCROLL_STATE_IDLE) {
			final int scrollNeeded = layoutManager.getOffsetCenterView();
			// orientation 0 is horizontal
			if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
				recyclerView.smoothScrollBy(scrollNeeded, 0);
			} else {
				recyclerView.smoothScrollBy(0, scrollNeeded);
			}
			mAutoSet = true;
		}
		if (RecyclerView.SCROLL_STATE_DRAGGING == newState ||
				RecyclerView.SCROLL_STATE_SETTLING == newState) {

			mAutoSet = false;
		}
	}
}
