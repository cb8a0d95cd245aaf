/*
 * Retrofit service with one suspending POST to the relative path check.
 */
package com.quabedor.checker.corrector.interfaces

import com.quabedor.checker.corrector.data.GrammarResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface GrammarBotInterface {
    /**
     * Each map entry is sent as a query parameter, and the Response wrapper leaves status checks
     * to the caller.
     */
    @POST("check")
    suspend fun checkGrammar(@QueryMap options: Map<String, String>): Response<GrammarResponse>
}
