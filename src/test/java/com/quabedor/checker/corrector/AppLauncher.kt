/*
 * Runs as a single Robolectric test driven by system properties: launcher.baseUrl is required, and
 * the !! fails the run without it; launcher.text is optional; launcher.screenshot names the PNG
 * file. launch() sets up the screen, runs at most one check, and then printScreen reports the
 * result as text while saveScreenshot renders the decor view. The main looper is paused, so every
 * wait also idles it.
 */
package com.quabedor.checker.corrector

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.RemoteConfigService
import com.quabedor.checker.corrector.ui.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of the start (start.sh): the remote config service publishes the grammar
 * server's address, Robolectric starts MainActivity with the app's own Application and manifest,
 * a given text is typed and checked, and the screen is printed and saved as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
class AppLauncher {
    /**
     * A getter, so each use fetches the main looper's shadow again; idleFor runs the queued
     * main-thread work that falls due within that much virtual time.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun launch() {
        RemoteConfigService.published["base_url"] = System.getProperty("launcher.baseUrl")!!
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Half a second of looper time lets work posted during start-up run before any text is
        // typed.
        looper.idleFor(Duration.ofMillis(500))
        val text = System.getProperty("launcher.text").orEmpty()
        // A blank or missing text skips the check, so only the initial screen is printed.
        if (text.isNotBlank()) {
            activity.findViewById<EditText>(R.id.edt_text).setText(text)
            activity.findViewById<View>(R.id.check_grammar).performClick()
            val progress = activity.findViewById<View>(R.id.animation_view)
            // Polls for up to 60 s: the real sleep gives the request time to finish off the main
            // thread, and idling then delivers its result. The loop ends once the progress
            // animation leaves VISIBLE or the deadline passes, and the screen is printed either
            // way.
            val deadline = System.currentTimeMillis() + 60_000
            while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                looper.idleFor(Duration.ofMillis(100))
            }
        }
        printScreen(activity)
        System.getProperty("launcher.screenshot")?.let { saveScreenshot(activity, File(it)) }
    }

    private fun printScreen(activity: MainActivity) {
        fun label(id: Int) = activity.findViewById<TextView>(id)
        println("Check button: " + label(R.id.check_grammar).text)
        val spanText = label(R.id.span_text)
        // With the underlined result view hidden, no error result is showing, so the plain text is
        // printed, plus the no-error message if that view is visible.
        if (spanText.visibility != View.VISIBLE) {
            println("Text: " + label(R.id.edt_text).text)
            if (activity.findViewById<View>(R.id.no_error).visibility == View.VISIBLE) {
                println(label(R.id.looking_good).text)
            }
            return
        }
        val shown = spanText.text as Spanned
        println("Text: $shown")
        for (underline in shown.getSpans(0, shown.length, UnderlineSpan::class.java)) {
            val start = shown.getSpanStart(underline)
            val end = shown.getSpanEnd(underline)
            // A ClickableSpan lies over each underline's range, and clicking it fills the error
            // panel that is read below; first() throws if none is there.
            shown.getSpans(start, end, ClickableSpan::class.java).first().onClick(spanText)
            looper.idleFor(Duration.ofMillis(100))
            val replacements = activity.findViewById<RecyclerView>(R.id.recyclerReplacement)
            val values = (0 until replacements.childCount).map {
                replacements.getChildAt(it).findViewById<TextView>(R.id.replacement).text
            }
            // Prints, for example: Error "go" at 3: [Grammar] Use a third-person verb. -> goes,
            // went.
            println(
                "Error \"${shown.subSequence(start, end)}\" at $start: [${label(R.id.grammar_error_name).text}] " +
                    "${label(R.id.grammar_error_detail).text} -> ${values.joinToString(", ")}"
            )
        }
    }

    private fun saveScreenshot(activity: MainActivity, file: File) {
        val root = activity.window.decorView
        // The decor view's laid-out size, set here by the w411dp-h800dp qualifier, sizes the
        // bitmap; the native graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect; use closes the stream.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
