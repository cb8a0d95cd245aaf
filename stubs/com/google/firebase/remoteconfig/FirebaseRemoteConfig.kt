// Stand-in for Firebase Remote Config (firebase-config-ktx), not served here. Defaults come from
// the app's XML resource; a fetch activates what was published to RemoteConfigService (the
// service's side, set by a run or a test) and fails, keeping the defaults, when nothing was.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

fun interface FirebaseRemoteConfigValue {
    fun asString(): String
}

/** The Remote Config service's side: the values a console would publish. */
object RemoteConfigService {
    val published = mutableMapOf<String, String>()
}

class FirebaseRemoteConfig private constructor(private val application: Application) {
    private val defaults = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = application.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        if (RemoteConfigService.published.isEmpty()) {
            return Tasks.forException(IllegalStateException("The Remote Config service has no values"))
        }
        // Merges into earlier values; the library's activation replaces the active set, so
        // unpublished keys drop out.
        activated.putAll(RemoteConfigService.published)
        // Reports true on every fetch with values; the library gives false when the fetched values
        // were already active.
        return Tasks.forResult(true)
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue { activated[key] ?: defaults[key] ?: "" }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** One instance for the running application. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val application = ActivityThread.currentApplication()
            return instance?.takeIf { it.application === application }
                ?: FirebaseRemoteConfig(application).also { instance = it }
        }
    }
}
