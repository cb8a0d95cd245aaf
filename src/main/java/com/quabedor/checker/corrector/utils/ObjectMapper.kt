package com.quabedor.checker.corrector.utils

import com.quabedor.checker.corrector.data.Matche

object ObjectMapper {
    fun getUpdatedMatched(current: Matche,diff: Int):Matche{
        return  Matche(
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
