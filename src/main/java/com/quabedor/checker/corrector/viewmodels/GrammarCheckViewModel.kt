/*
 * Sends text and a language to GrammarBotInterface on an IO coroutine and delivers the returned
 * matches through one SingleLiveEvent, which every call returns. updateTextAfterApplyFix later
 * posts a rebuilt match list into that same event. Both methods run in viewModelScope and deliver
 * results only through postValue.
 */
package com.quabedor.checker.corrector.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabedor.checker.corrector.data.CheckGrammarResponse
import com.quabedor.checker.corrector.data.Match
import com.quabedor.checker.corrector.interfaces.GrammarBotInterface
import com.quabedor.checker.corrector.utils.Injection
import com.quabedor.checker.corrector.utils.ObjectMapper
import com.quabedor.checker.corrector.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GrammarCheckViewModel(
    private val grammarBotInterface: GrammarBotInterface
) :
    ViewModel() {
    /**
     * Both methods post here, so observers of the event from checkGrammar also receive the lists
     * from updateTextAfterApplyFix.
     */
    private val checkGrammarResponseLiveData = SingleLiveEvent<List<Match>>()
    /**
     * Returns at once, before the request finishes; the matches arrive later on the returned
     * event.
     */
    fun checkGrammar(content: String, language: String): SingleLiveEvent<List<Match>> {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val body = mutableMapOf<String, String>()
                body["text"] = content
                body["language"] = language
                try {
                    val responseObject = grammarBotInterface.checkGrammar(body)
                    if (responseObject.isSuccessful) {
                        // Serialised only for the debug log; the posted value is taken from the
                        // body directly.
                        val response = Injection.provideGson().toJson(responseObject.body()!!)
                        Timber.d("response = %s", response)
                        checkGrammarResponseLiveData.postValue(responseObject.body()!!.matches)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    CheckGrammarResponse(false, null)
                    // On any exception observers receive null, so they must handle a missing list.
                    checkGrammarResponseLiveData.postValue(null)
                }
            }
        }
        return checkGrammarResponseLiveData
    }

    fun updateTextAfterApplyFix(
        currentErrors: List<Match>,
        currentSelectedError: Match,
        replacementValue: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val updatedMatches = ArrayList<Match>()
                // Errors after the fixed one are shifted by the change in text length
                val placeCorrection =
                    currentSelectedError.length - replacementValue.length
                // Example: a 5-character error fixed with 3 characters gives placeCorrection 2;
                // only matches with a strictly greater offset are passed to
                // ObjectMapper.getUpdatedMatched, so the fixed match and earlier ones stay as they
                // were.
                currentErrors.forEach {
                    if (it.offset > currentSelectedError.offset) {
                        updatedMatches.add(ObjectMapper.getUpdatedMatched(it, placeCorrection))
                    } else {
                        updatedMatches.add(it)
                    }
                }
                // The rebuilt list keeps the order of currentErrors.
                checkGrammarResponseLiveData.postValue(updatedMatches)
            }
        }

    }


}
