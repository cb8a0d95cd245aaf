/*
 * Holds one flag telling whether the returned results are incomplete.
 */
package com.quabedor.checker.corrector.data

data class Warnings(
    val incompleteResults: Boolean
)
