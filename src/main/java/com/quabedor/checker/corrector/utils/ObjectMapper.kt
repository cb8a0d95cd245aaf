/*
 * Produces a copy of a grammar match with its offset moved left by diff and every other field
 * kept; for example, offset 15 with diff 5 becomes 10.
 */
package com.quabedor.checker.corrector.utils

import com.quabedor.checker.corrector.data.Match

object ObjectMapper {
    fun getUpdatedMatched(current: Match,diff: Int):Match{
        return  Match(
            current.context,
            current.contextForSureMatch,
            current.ignoreForIncompleteSentence,
            current.length,
            current.message,
            current.offset - diff,
            current.replacements,
            current.rule,
            current.sentence,
            current.shortMessage,
            current.type
        )
    }
}
