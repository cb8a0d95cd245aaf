package com.quabedor.checker.corrector.data

/**
 * One error that the grammar server found: offset and length index into the checked text.
 */
data class Match(
    val context: Context,
    val contextForSureMatch: Int,
    val ignoreForIncompleteSentence: Boolean,
    val length: Int,
    val message: String,
    val offset: Int,
    val replacements: List<Replacement>,
    val rule: Rule,
    val sentence: String,
    val shortMessage: String,
    val type: Type
)
