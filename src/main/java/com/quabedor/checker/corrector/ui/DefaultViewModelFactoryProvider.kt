package com.quabedor.checker.corrector.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * No-argument function returning the activity's default factory, fetched on each call.
 */
class DefaultViewModelFactoryProvider(private val thisViewModels: ComponentActivity) : Lambda<ViewModelProvider.Factory>(
    0
), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.getDefaultViewModelProviderFactory()
    }
}
