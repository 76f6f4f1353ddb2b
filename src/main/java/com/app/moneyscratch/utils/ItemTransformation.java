/*
 * Immutable holder for one item's x and y scale and translation, kept in package-private fields
 * for same-package readers.
 */
package com.app.moneyscratch.utils;

public class ItemTransformation {

	final float mScaleX;
	final float mScaleY;
	final float mTranslationX;
	final float mTranslationY;

	public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
		this.mScaleX = scaleX;
		this.mScaleY = scaleY;
		this.mTranslationX = translationX;
		this.mTranslationY = translationY;
	}

}
