/*
 * Holds two Int image values, image and imageWin, both defaulting to 0, and an isClicked flag that
 * starts false. Each get/set pair reads or writes one of these properties directly.
 */
package com.app.moneyscratch.Models

class PlayCardsModel {

    var image: Int = 0
    var imageWin: Int = 0
    var isClicked: Boolean = false

    fun getImages(): Int {
        return image

    }

    fun setImages(image: Int) {
        this.image = image
    }

    fun getWinImage(): Int {
        return imageWin

    }

    fun setWinImage(image: Int) {
        this.imageWin = image
    }

    fun getIsClicked(): Boolean {
        return isClicked
    }

    fun setIsClicked(clicked: Boolean) {
        this.isClicked = clicked
    }
}
