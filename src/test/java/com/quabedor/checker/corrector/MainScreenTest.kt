/*
 * Drives MainActivity under Robolectric against the local mock grammar server, with the settings,
 * remote config and store fakes reset before each test. The helpers read the result view's
 * underline spans as sorted ranges, tap errors through their clickable spans, list the suggestion
 * rows and open the overflow popup by searching its content for a ListView. The tests cover
 * start-up state, the free-check counter and its limit, the request and the error display,
 * applying a suggestion, the clipboard, sharing, the menus, remote config and saving the draft.
 */
package com.quabedor.checker.corrector

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.RemoteConfigService
import com.quabedor.checker.corrector.ui.MainActivity
import com.quabedor.checker.corrector.ui.premium.UpgradePremiumActivity
import com.quabedor.checker.corrector.ui.setting.SettingActivity
import com.quabedor.checker.corrector.utils.SettingManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Two errors in "He go home. She have a apple.": offset 3 with length 2 covers "go", and
     * offset 16 with length 4 covers "have"; both carry suggestions.
     */
    private val twoErrors = languageToolJson(
        match(3, 2, "Use a third-person verb.", "Grammar", "goes", "went"),
        match(16, 4, "Agreement error.", "Grammar", "has")
    )

    @Before
    fun setUp() = resetServices()

    /**
     * Ranges are end-exclusive and sorted by start, so a comparison does not depend on the order
     * in which spans are stored.
     */
    private fun MainActivity.errorSpans(): List<IntRange> {
        val shown = findViewById<TextView>(R.id.span_text).text as Spanned
        return shown.getSpans(0, shown.length, UnderlineSpan::class.java)
            .map { shown.getSpanStart(it) until shown.getSpanEnd(it) }.sortedBy { it.first }
    }

    /**
     * The index counts clickable spans in text order; onClick runs the span's handler directly,
     * without a touch event, and idle lets the error panel appear.
     */
    private fun MainActivity.tapError(index: Int) {
        val spanText = findViewById<TextView>(R.id.span_text)
        val shown = spanText.text as Spanned
        shown.getSpans(0, shown.length, ClickableSpan::class.java)
            .sortedBy { shown.getSpanStart(it) }[index].onClick(spanText)
        idle()
    }

    /**
     * Returns only the rows the RecyclerView has attached, which covers the short suggestion lists
     * used here.
     */
    private fun MainActivity.replacements(): List<View> {
        val list = findViewById<RecyclerView>(R.id.recyclerReplacement)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Opens the more menu and taps the item at that place: 0 clear, 1 settings, 2 share. */
    private fun MainActivity.clickMenu(position: Int) {
        click(R.id.btn_more)
        idle()
        // The popup's content view holds its list at some depth, so this searches depth-first and
        // returns the first ListView found.
        fun list(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        // latestPopupWindow is the overflow popup just shown, and the !! fails the test if it
        // holds no ListView; performItemClick with a null view still fires the item listener for
        // that position.
        list(shadowOf(application).latestPopupWindow.contentView)!!.performItemClick(null, position, 0)
    }

    /**
     * Consumes the next recorded startActivity intent, so repeated calls see successive launches;
     * if none is left, the non-null return type makes the call throw.
     */
    private fun MainActivity.startedIntent(): Intent = shadowOf(this).nextStartedActivity

    /**
     * A share intent may be wrapped in a chooser, so the text comes from the inner EXTRA_INTENT
     * when there is one, and otherwise from the intent itself.
     */
    private fun sharedText(intent: Intent): String? =
        (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).getStringExtra(Intent.EXTRA_TEXT)

    @Test
    fun startRestoresTheLastTextAndShowsTheRemainingChecks() {
        SettingManager.lastText = "He go home."
        SettingManager.setIsUnlimitedCheck(false)
        // Three checks used against the default limit of 10 leave 10 − 3 = 7, the number the label
        // is expected to show.
        SettingManager.checkGrammarNumber = 3
        val main = startMain().get()
        assertEquals("He go home.", main.text(R.id.edt_text))
        // Share, clear and email appear only when the field holds text, as the next test shows in
        // reverse.
        assertTrue(main.isShown(R.id.btnShare) && main.isShown(R.id.btnClearText) && main.isShown(R.id.sendEmail))
        assertEquals("Free Grammar Check(7)", main.text(R.id.check_grammar))
        assertTrue(main.isShown(R.id.remove_ads) && main.isShown(R.id.gift_box))
    }

    @Test
    fun startWithoutTextHidesTheTextButtons() {
        val main = startMain().get()
        assertEquals("", main.text(R.id.edt_text))
        assertFalse(main.isShown(R.id.btnShare) || main.isShown(R.id.btnClearText) || main.isShown(R.id.sendEmail))
    }

    @Test
    fun buttonLabelClampsAtZeroAndNamesUnlimitedChecks() {
        val controller = startMain()
        SettingManager.limitCheckGrammarNumber = 5
        SettingManager.checkGrammarNumber = 7
        // 7 used against a limit of 5 would give −2, but the label is expected to show 0;
        // pause().resume() is what makes the label refresh.
        controller.pause().resume()
        assertEquals("Free Grammar Check(0)", controller.get().text(R.id.check_grammar))
        // In unlimited mode the label drops the count and uses different wording.
        SettingManager.setIsUnlimitedCheck(true)
        controller.pause().resume()
        assertEquals("Free Check Grammar", controller.get().text(R.id.check_grammar))
    }

    @Test
    fun checkUnderlinesEachErrorAndCountsTheCheck() {
        GrammarServer.answer = { MockResponse().setBody(twoErrors) }
        val main = startMain().get()
        main.check("He go home. She have a apple.")
        // Each underline runs from offset until offset + length of its match: 3 until 5 and 16
        // until 20.
        assertEquals(listOf(3 until 5, 16 until 20), main.errorSpans())
        // When errors are found, the underlined result view replaces the edit field.
        assertTrue(main.isShown(R.id.span_text) && !main.isShown(R.id.edt_text))
        // One check moves the counter from 0 to 1, so the label goes from 10 to 9.
        assertEquals(1, SettingManager.checkGrammarNumber)
        assertEquals("Free Grammar Check(9)", main.text(R.id.check_grammar))
        // single() also asserts that exactly one request went out.
        val url = GrammarServer.requests.single().requestUrl!!
        assertEquals("/v2/check", url.encodedPath)
        assertEquals("He go home. She have a apple.", url.queryParameter("text"))
        // The text and the language travel as query parameters, and the language is always en-US.
        assertEquals("en-US", url.queryParameter("language"))
    }

    @Test
    fun checkWithoutErrorsOrWithAFailedServerShowsTheNoErrorView() {
        val main = startMain().get()
        main.check("He goes home.")
        // The default answer has no matches, which shows the no-error view and keeps the edit
        // field.
        assertTrue(main.isShown(R.id.no_error) && main.isShown(R.id.edt_text))
        // Hiding the view first proves that the failed request shows it again.
        main.findViewById<View>(R.id.no_error).visibility = View.GONE
        // A connection dropped at start must end in the same no-error view, not in an error
        // message.
        GrammarServer.answer = { MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) }
        main.check("He go home.")
        assertTrue(main.isShown(R.id.no_error) && main.isShown(R.id.edt_text))
    }

    @Test
    fun emptyTextIsNotSentButCounts() {
        val main = startMain().get()
        // Blank text only toasts and sends nothing, yet the counter still rises by one.
        main.check("   ")
        assertEquals("The text is empty", ShadowToast.getTextOfLatestToast())
        assertTrue(GrammarServer.requests.isEmpty())
        assertEquals(1, SettingManager.checkGrammarNumber)
    }

    @Test
    fun reachedLimitOpensTheUpgradeScreenWithoutARequest() {
        // 10 used of the default limit of 10: the check is refused, the counter stays the same and
        // the upgrade screen starts.
        SettingManager.checkGrammarNumber = 10
        val main = startMain().get()
        main.check("He go home.")
        assertEquals(UpgradePremiumActivity::class.java.name, main.startedIntent().component!!.className)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You reached limit times"))
        assertTrue(GrammarServer.requests.isEmpty())
        assertEquals(10, SettingManager.checkGrammarNumber)
    }

    @Test
    fun counterWrapsToZeroAbove9999() {
        // Unlimited mode, published through remote config, lets checks run past the limit; from
        // 9999 the counter is expected to roll over to 0 instead of reaching 10000.
        RemoteConfigService.published["is_unlimited_check"] = "true"
        SettingManager.checkGrammarNumber = 9999
        val main = startMain().get()
        main.check("He goes home.")
        assertEquals(0, SettingManager.checkGrammarNumber)
    }

    @Test
    fun tappingAnErrorShowsItsDetail() {
        // The second match has no suggestions, so its panel is expected to hide the suggestion
        // list and the forward arrow.
        GrammarServer.answer = {
            MockResponse().setBody(languageToolJson(match(3, 2, "Use a third-person verb.", "Grammar", "goes", "went"),
                match(16, 4, "Possible typo.", "Typos")))
        }
        val main = startMain().get()
        main.check("He go home. She have a apple.")
        main.tapError(0)
        assertTrue(main.isShown(R.id.grammar_error_layout))
        // error_text shows the matched substring, characters 3 until 5 of the checked text.
        assertEquals("go", main.text(R.id.error_text))
        assertEquals("Grammar", main.text(R.id.grammar_error_name))
        assertEquals("Use a third-person verb.", main.text(R.id.grammar_error_detail))
        assertEquals(listOf("goes", "went"), main.replacements().map { (it.findViewById<TextView>(R.id.replacement)).text })
        main.tapError(1)
        assertEquals("Typos", main.text(R.id.grammar_error_name))
        assertFalse(main.isShown(R.id.recyclerReplacement) || main.isShown(R.id.right_forward))
    }

    @Test
    fun applyingAFixMovesTheLaterErrorsAndCopyTakesTheFixedText() {
        GrammarServer.answer = { MockResponse().setBody(twoErrors) }
        val main = startMain().get()
        main.check("He go home. She have a apple.")
        main.tapError(0)
        // Taps the first suggestion, "goes", for the first error.
        main.replacements()[0].performClick()
        // Replacing "go" (2 chars) with "goes" (4) shifts later offsets by 2, so the second error
        // moves from 16 until 20 to 18 until 22; the update is awaited because it does not happen
        // synchronously.
        waitUntil { main.errorSpans() == listOf(18 until 22) }
        assertEquals("He goes home. She have a apple.", main.text(R.id.edt_text))
        // Applying a suggestion closes the error panel.
        assertFalse(main.isShown(R.id.grammar_error_layout))
        // Copy puts the corrected text, not the originally checked text, on the clipboard.
        main.findViewById<View>(R.id.copy_layout).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("He goes home. She have a apple.", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun editModePasteAndClear() {
        val main = startMain().get()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // An empty clip must give a toast instead of a paste.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        main.findViewById<View>(R.id.paste_layout).performClick()
        assertEquals("The clipboard is empty", ShadowToast.getTextOfLatestToast())
        clipboard.setPrimaryClip(ClipData.newPlainText("", "He goes home."))
        main.findViewById<View>(R.id.paste_layout).performClick()
        assertEquals("He goes home.", main.text(R.id.edt_text))
        main.check("He goes home.")
        // After a check, pressing edit mode restores the checked text over later edits and swaps
        // the edit button back for Check.
        main.findViewById<EditText>(R.id.edt_text).setText("draft")
        main.click(R.id.edit_mode_btn)
        assertEquals("He goes home.", main.text(R.id.edt_text))
        assertTrue(main.isShown(R.id.check_grammar) && !main.isShown(R.id.edit_mode_btn))
        // Clearing empties the field, which then hides the clear button again.
        main.click(R.id.btnClearText)
        assertEquals("", main.text(R.id.edt_text))
        assertFalse(main.isShown(R.id.btnClearText))
        // Menu position 0 clears the field just like the clear button.
        main.findViewById<EditText>(R.id.edt_text).setText("Menu text")
        main.clickMenu(0)
        assertEquals("", main.text(R.id.edt_text))
    }

    @Test
    fun shareAndEmail() {
        val main = startMain().get()
        // With an empty field, share only gives a toast and starts nothing.
        main.click(R.id.btnShare)
        assertEquals("The text is empty", ShadowToast.getTextOfLatestToast())
        // The surrounding spaces are trimmed before the text is shared or mailed.
        main.findViewById<EditText>(R.id.edt_text).setText(" He goes home. ")
        main.click(R.id.btnShare)
        assertEquals("He goes home.", sharedText(main.startedIntent()))
        main.click(R.id.sendEmail)
        val email = main.startedIntent()
        // The email intent targets the fixed mail app package com.google.android.gm and carries
        // the same trimmed text.
        assertEquals("com.google.android.gm", email.`package`)
        assertEquals("He goes home.", sharedText(email))
        // Before any check, the menu's share starts nothing; after a check it shares the checked
        // text.
        main.clickMenu(2)
        assertNull(shadowOf(main).peekNextStartedActivity())
        main.check("He goes home.")
        main.clickMenu(2)
        assertEquals("He goes home.", sharedText(main.startedIntent()))
    }

    @Test
    fun settingsMenuAndRemoveAdsOpenTheirScreens() {
        val main = startMain().get()
        // Menu position 1 opens settings, and remove_ads opens the upgrade screen.
        main.clickMenu(1)
        assertEquals(SettingActivity::class.java.name, main.startedIntent().component!!.className)
        main.click(R.id.remove_ads)
        assertEquals(UpgradePremiumActivity::class.java.name, main.startedIntent().component!!.className)
    }

    @Test
    fun remoteConfigValuesAreStoredAndANewerVersionAsksForAnUpdate() {
        // Remote config values are copied into SettingManager at start, and the base_url published
        // by resetServices becomes the stored base URL.
        RemoteConfigService.published += mapOf(
            "latestAppVersion" to "22", "check_grammar_time_show_ads" to "3", "is_unlimited_check" to "true"
        )
        startMain()
        assertEquals(3, SettingManager.checkGrammarTimeShowAds)
        assertTrue(SettingManager.isUnlimitedCheck())
        assertEquals(GrammarServer.baseUrl, SettingManager.getBaseUrl())
        // A latestAppVersion of 22 counts as newer than the app, so a dialog with the update
        // notice appears; the next test shows that 21 brings none.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            dialog.context.getString(R.string.update_notice_message),
            dialog.findViewById<TextView>(android.R.id.message).text.toString()
        )
    }

    @Test
    fun noUpdateDialogAtTheCurrentVersion() {
        RemoteConfigService.published["latestAppVersion"] = "21"
        startMain()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theTextIsSavedWhenTheScreenCloses() {
        val controller = startMain()
        controller.get().findViewById<EditText>(R.id.edt_text).setText("Draft text")
        // Destroying the screen saves the field's text as lastText, which the first test shows
        // being restored at start.
        controller.pause().stop().destroy()
        assertEquals("Draft text", SettingManager.lastText)
    }
}
