/*
 * Lets the ViewModel provider build a GrammarCheckViewModel with the injected grammar service;
 * asking for any other class throws IllegalArgumentException.
 */
package com.quabedor.checker.corrector.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quabedor.checker.corrector.interfaces.GrammarBotInterface

class GrammarCheckViewModelFactory(
    private val grammarBotInterface: GrammarBotInterface
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of GrammarCheckViewModel, so the unchecked cast
        // to T holds for every class that passes.
        if (modelClass.isAssignableFrom(GrammarCheckViewModel::class.java)) {
            return GrammarCheckViewModel(grammarBotInterface) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
