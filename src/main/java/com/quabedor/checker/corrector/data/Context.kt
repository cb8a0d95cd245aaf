/*
 * Text excerpt around a match, unrelated to Android's Context despite the name.
 */
package com.quabedor.checker.corrector.data

data class Context(
    val length: Int,
    val offset: Int,
    val text: String
)
