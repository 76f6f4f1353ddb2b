/*
 * Holds an Int image, defaulting to 0, and a nullable name, with get/set methods that read and
 * write those two properties.
 */
package com.app.moneyscratch.Models

class DrawerModel {

    var image: Int = 0
    var name: String? = null

    fun getImages(): Int {
        return image

    }

    fun setImages(image: Int) {
        this.image = image
    }

    fun getNames(): String? {
        return name
    }

    fun setNames(name: String) {
        this.name = name
    }
}
