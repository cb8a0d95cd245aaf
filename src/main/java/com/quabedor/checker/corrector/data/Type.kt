/*
 * Holds a match's type name, which the server sends as an object.
 */
package com.quabedor.checker.corrector.data

data class Type(
    val typeName: String
)
