package com.app.moneyscratch.utils;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

	@Override
	public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
		// scale is 1 for the centered item and shrinks as the item moves away from the center
		float scale = (float) ((-StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1.0) * 2.0 / Math.PI + 1.0) * 2.0);
		Log.e("CarouselZoomPostLayoutListener = ",scale+"");

		float translationX = 0, translationY = 0;

		// orientation 1 is vertical, anything else is treated as horizontal
		if (RecyclerView.VERTICAL == orientation) {
			// Example: a child 100 px tall at scale 0.59 shifts 20.5 px. The sign of the diff
			// picks the direction.
			translationY = child.getMeasuredHeight() * (1 - scale) / 2f;
			translationY *= Math.signum(itemPositionToCenterDiff);
		} else {
			translationX = child.getMeasuredWidth() * (1 - scale) / 2f;
			translationX *= Math.signum(itemPositionToCenterDiff);
		}

		return new ItemTransformation(scale, scale, translationX, translationY);
	}
}
