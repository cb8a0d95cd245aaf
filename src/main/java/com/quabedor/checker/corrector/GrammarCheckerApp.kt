/*
 * Keeps the application context in a static field from process start, for code without a Context.
 */
package com.quabedor.checker.corrector

import android.app.Application
import android.content.Context

class GrammarCheckerApp : Application() {
    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}
