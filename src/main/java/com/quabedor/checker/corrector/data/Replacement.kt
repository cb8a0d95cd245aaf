/*
 * One suggested replacement string, shown as a row in the suggestion list.
 */
package com.quabedor.checker.corrector.data

data class Replacement(
    val value: String
)
