package com.quabedor.checker.corrector.data

/**
 * The grammar server's answer to a check.
 */
data class GrammarResponse(
    val matches: List<Match>,
    val software: Software,
    val warnings: Warnings
)
