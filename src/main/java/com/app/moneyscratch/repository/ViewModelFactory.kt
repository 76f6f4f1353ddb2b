/*
 * Lets ViewModelProvider build a MoneyScratchViewModel around the injected repository.
 * isAssignableFrom also matches supertypes, and any other class throws IllegalArgumentException.
 */
package com.app.moneyscratch.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.moneyscratch.ViewModel.MoneyScratchViewModel
import javax.inject.Inject

class ViewModelFactory @Inject constructor(private var repository: MoneyScratchRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(MoneyScratchViewModel::class.java))
            // The unchecked cast holds because the check above matched.
            return MoneyScratchViewModel(repository) as T

        throw IllegalArgumentException("Unknown class name")
    }
}
