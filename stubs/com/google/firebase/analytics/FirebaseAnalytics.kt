// Stand-in for Firebase Analytics (firebase-analytics-ktx), not served here: events are logged, not sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "event $name $params")
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
