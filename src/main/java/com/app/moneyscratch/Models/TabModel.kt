/*
 * Holds an Int image, a non-null name and an isClicked flag that starts false. setNames accepts
 * only a non-null String, so getNames never returns null.
 */
package com.app.moneyscratch.Models

class TabModel {

    var image: Int = 0
    var name: String = ""
    var isClicked: Boolean = false

    fun getImages(): Int {
        return image

    }

    fun setImages(image: Int) {
        this.image = image
    }

    fun getNames(): String {
        return name
    }

    fun setNames(name: String) {
        this.name = name
    }

    fun getIsClicked(): Boolean {
        return isClicked
    }

    fun setIsClicked(clicked: Boolean) {
        this.isClicked = clicked
    }

    }
