/*
 * Lets an activity act as a function that returns its ViewModelStore each time it is invoked.
 */
package com.quabedor.checker.corrector.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
