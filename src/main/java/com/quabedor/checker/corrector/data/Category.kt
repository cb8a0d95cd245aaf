/*
 * A rule category: an id plus the name the error panel shows.
 */
package com.quabedor.checker.corrector.data

data class Category(
    val id: String,
    val name: String
)
