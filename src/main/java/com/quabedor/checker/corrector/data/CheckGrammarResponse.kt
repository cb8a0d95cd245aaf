/*
 * Outcome of a check: a success flag and possibly null matches.
 */
package com.quabedor.checker.corrector.data

data class CheckGrammarResponse(
    val isSuccessful: Boolean,
    val matches: List<Match>?
)
