/*
 * Holds one rule's category, description, identifiers, issue type and source file.
 */
package com.quabedor.checker.corrector.data

data class Rule(
    val category: Category,
    val description: String,
    val id: String,
    val issueType: String,
    val sourceFile: String,
    val subId: String
)
