/*
 * Base for the app's activities that adds trackEvent, which logs a named analytics event with
 * device and build details through a Firebase Analytics instance created on first use.
 */
package com.quabedor.checker.corrector.base

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quabedor.checker.corrector.BuildConfig
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    private val firebaseAnalytics by lazy {
        Firebase.analytics
    }

    /**
     * Keep the keys in step with trackEvent in SettingPreferencesFragment and BottomRewards.
     */
    fun trackEvent(event: String) {
        // Every event carries the same four parameters: a locale tag such as en-US, the device
        // model, the SDK level and the app's version code.
        val bundle = Bundle().apply {
            putString("languageTag", Locale.getDefault().toLanguageTag())
            putString("model", Build.MODEL)
            putInt("sdk", Build.VERSION.SDK_INT)
            putInt("version", BuildConfig.VERSION_CODE)
        }
        firebaseAnalytics.logEvent(event, bundle)
    }
}
