/*
 * Fixtures shared by the tests. They provide the local mock grammar server, builders for
 * LanguageTool-style JSON, and a reset that empties SettingManager's singleton, the fake store and
 * the published remote config. Other helpers start activities, read views and pump the paused main
 * looper. Tests set GrammarServer.answer and inspect GrammarServer.requests, while check() ties
 * typing, pressing Check and waiting for the answer together.
 */
package com.quabedor.checker.corrector

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.PlayStore
import com.google.firebase.remoteconfig.RemoteConfigService
import com.quabedor.checker.corrector.ui.MainActivity
import com.quabedor.checker.corrector.utils.SettingManager
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The grammar server in tests: one MockWebServer on this machine for the whole run (the app builds
 * its Retrofit once per process), answering as each test sets.
 */
object GrammarServer {
    /**
     * The default answer is a valid response with no matches.
     */
    var answer: (RecordedRequest) -> MockResponse = { MockResponse().setBody(languageToolJson()) }
    /**
     * Appended on MockWebServer's own threads and read by the tests; resetServices clears it.
     */
    val requests = mutableListOf<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return answer(request)
            }
        }
        // Starts when the object is first used, so the port stays the same for the rest of the
        // process.
        start()
    }
    /**
     * The app's requests land under this base URL at /v2/check, as MainScreenTest asserts.
     */
    val baseUrl: String get() = server.url("/v2/").toString()
}

/** One match as LanguageTool's /v2/check JSON gives it. */
fun match(offset: Int, length: Int, message: String, category: String, vararg replacements: String) = """
    {"message":"$message","shortMessage":"","replacements":[${replacements.joinToString(",") { "{\"value\":\"$it\"}" }}],
     "offset":$offset,"length":$length,"context":{"text":"","offset":$offset,"length":$length},"sentence":"",
     "type":{"typeName":"Other"},"rule":{"id":"RULE","subId":"1","sourceFile":"grammar.xml","description":"",
     "issueType":"grammar","category":{"id":"${category.uppercase()}","name":"$category"}},
     "ignoreForIncompleteSentence":true,"contextForSureMatch":-1}"""

/**
 * Wraps the given match objects, built by match(), in a full response; with no arguments the
 * matches array is empty, which means no errors. Values are inserted without escaping, so messages
 * must not contain quotes.
 */
fun languageToolJson(vararg matches: String) = """{"software":{"name":"LanguageTool","version":"6.5",
    "buildDate":"","apiVersion":1,"premium":false,"premiumHint":"","status":""},
    "warnings":{"incompleteResults":false},"language":{"name":"English (US)","code":"en-US"},
    "matches":[${matches.joinToString(",")}]}"""

/** What every test starts from: an empty store, the service publishing the server's address. */
fun resetServices() {
    // Sets SettingManager's private static instance to null through reflection, so no stored
    // values carry over from the previous test.
    SettingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    PlayStore.reset()
    GrammarServer.requests.clear()
    GrammarServer.answer = { MockResponse().setBody(languageToolJson()) }
    RemoteConfigService.published.clear()
    // The app reads its grammar server address from this key, which points it at the mock server.
    RemoteConfigService.published["base_url"] = GrammarServer.baseUrl
}

/**
 * Runs the main-looper tasks due within the given virtual time, 50 ms by default.
 */
fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds (background work such as requests finishes). */
fun waitUntil(condition: () -> Boolean) {
    // Ten seconds of wall-clock time; past that, check throws IllegalStateException with the
    // message "timed out".
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // The real sleep gives background threads time to work, and idle then delivers what they
        // posted.
        Thread.sleep(20)
        idle()
    }
}

/**
 * setup() runs create, start, postCreate, resume and visible, and the idle then runs the work
 * posted during them.
 */
fun <T : AppCompatActivity> start(type: Class<T>): ActivityController<T> =
    Robolectric.buildActivity(type).setup().also { idle() }

fun startMain(): ActivityController<MainActivity> = start(MainActivity::class.java)

fun AppCompatActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun AppCompatActivity.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

fun AppCompatActivity.click(id: Int) = findViewById<View>(id).performClick()

/** Types the text and presses Check; when a request goes out, waits until its answer is shown. */
fun MainActivity.check(text: String) {
    // Snapshots of the request count and the counter tell afterwards whether this press sent a
    // request.
    val sent = GrammarServer.requests.size
    val counted = SettingManager.checkGrammarNumber
    findViewById<EditText>(R.id.edt_text).setText(text)
    click(R.id.check_grammar)
    // A request went out only if the text is non-blank and the counter changed, which also holds
    // for the roll-over from 9999 to 0. The helper waits for the request to arrive, then gives the
    // answer 15 × 20 ms of real time with looper idling.
    if (text.isNotBlank() && SettingManager.checkGrammarNumber != counted) {
        waitUntil { GrammarServer.requests.size > sent }
        repeat(15) { Thread.sleep(20); idle() }
    }
    // Always ends by waiting for the progress animation to go, even when nothing was sent.
    waitUntil { !isShown(R.id.animation_view) }
}
