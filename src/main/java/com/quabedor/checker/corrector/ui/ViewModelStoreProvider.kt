package com.quabedor.checker.corrector.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val thisViewModels: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Calling this before the activity is attached to its application throws
     * IllegalStateException.
     */
    override fun invoke(): ViewModelStore {
        val viewModelStore = thisViewModels.getViewModelStore()
        return viewModelStore
    }
}
