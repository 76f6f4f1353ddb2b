package com.app.moneyscratch.Models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Observable login form state, so bound views refresh when the user name changes.
 */
class LoginInfo : BaseObservable() {

    @get:Bindable
    var userName: String? = null
        set(value) {
            // Assign before notifying so observers read the new value.
            field = value
            // notify data binding that the user name changed
            notifyPropertyChanged(1)
        }


}
