/*
 * Builds the settings screen from an XML preference resource and attaches click handlers to
 * preferences found by key. Remove-ads and correct-all open the premium upgrade screen unless the
 * user already has a subscription. Dark theme saves the switch state and applies night mode. Share
 * sends a text with the store link through a chooser, and feedback composes a mail that holds
 * device details. Each key must match the XML; findPreference returns null for a missing key, and
 * that control is then skipped without error. Every handler returns true, which marks the click as
 * handled.
 */
package com.quabedor.checker.corrector.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.quabedor.checker.corrector.BuildConfig
import com.quabedor.checker.corrector.R
import com.quabedor.checker.corrector.ui.premium.UpgradePremiumActivity
import com.quabedor.checker.corrector.utils.SettingManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import es.dmoral.toasty.Toasty
import java.util.Locale

class SettingPreferencesFragment : PreferenceFragmentCompat() {

    private val firebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The hierarchy must be inflated first, because each control method below looks up its
        // preference by key in it.
        setPreferencesFromResource(R.xml.setting_preferences, rootKey)
        premiumControl()
        darkThemeControl()
        shareAppControl()
        sendEmailControl()
    }

    private fun shareAppControl() {
        val shareApp = findPreference<Preference>("shareApp")
        if (shareApp != null) {
            shareApp.setOnPreferenceClickListener {
                // The whole share attempt sits in the try, so any exception, such as no app being
                // able to handle the intent, ends the click without a message.
                try {
                    trackEvent("shareThisApp")
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.share_app_detail) + "\n" + "https://play.google.com/store/apps/details?id=com.quabedor.checker.corrector"
                    )
                    startActivity(Intent.createChooser(sendIntent, "choose one"))
                } catch (e: Exception) {
                }
                true
            }
        }
    }

    private fun sendEmailControl() {
        val feedback = findPreference<Preference>("feedback")
        if (feedback != null) {
            feedback.setOnPreferenceClickListener {
                sendGmailFeedback()
                true
            }
        }
    }

    /**
     * The first attempt is pinned to one mail app package through setPackage. If that app is
     * missing, startActivity throws, and the catch falls back to sendEmail, which offers a
     * chooser.
     */
    private fun sendGmailFeedback() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about iGrammar")
        emailIntent.putExtra(Intent.EXTRA_TEXT, getCurrentAppInformation())
        emailIntent.setPackage("com.google.android.gm")
        try {
            startActivity(emailIntent)
        } catch (e: Exception) {
            sendEmail()
        }
    }

    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // The mailto: selector limits the chooser to apps that handle mail, while the
            // ACTION_SEND intent still carries the recipient, subject and body extras.
            selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback about iGrammar")
            putExtra(Intent.EXTRA_TEXT, getCurrentAppInformation())
        }
        try {
            startActivity(Intent.createChooser(intent, "Choose Email Client..."))
        } catch (e: Exception) {
            // This is the last fallback: if no mail client can be started, the exception message
            // is shown to the user.
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun darkThemeControl() {
        val darkTheme = findPreference<SwitchPreference>("dark_theme")
        if (darkTheme != null) {
            // Preference.performClick toggles a SwitchPreference before it calls this listener, so
            // isChecked is already the new state. The state is saved, then setDefaultNightMode
            // makes AppCompat recreate started activities in the chosen mode.
            darkTheme.setOnPreferenceClickListener {
                SettingManager.setDarkTheme(darkTheme.isChecked)
                if (darkTheme.isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                true
            }
        }
    }

    private fun premiumControl() {
        val removeAds = findPreference<Preference>("remove_ads")
        if (removeAds != null) {
            removeAds.setOnPreferenceClickListener {
                trackEvent("removeAds")
                // A user without a subscription is sent to UpgradePremiumActivity, and a
                // subscriber sees a success toast instead. The check runs on each click, so a
                // subscription bought since the screen opened is taken into account.
                if (!SettingManager.isSubscription()) {
                    val intent = Intent(requireContext(), UpgradePremiumActivity::class.java)
                    requireContext().startActivity(intent)
                } else {
                    Toasty.success(
                        requireContext(),
                        getString(R.string.already_premium),
                        Toast.LENGTH_LONG,
                        true
                    ).apply {
                        // Centers the toast vertically, with no offset.
                        setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                    }.show()
                }
                true
            }
        }

        // Runs the same premium flow as remove_ads and differs only in its event name, so a change
        // to one handler likely belongs in both.
        val correctAll = findPreference<Preference>("correct_all")
        if (correctAll != null) {
            correctAll.setOnPreferenceClickListener {
                trackEvent("correctAll")
                if (!SettingManager.isSubscription()) {
                    val intent = Intent(requireContext(), UpgradePremiumActivity::class.java)
                    requireContext().startActivity(intent)
                } else {
                    Toasty.success(
                        requireContext(),
                        getString(R.string.already_premium),
                        Toast.LENGTH_LONG,
                        true
                    ).apply {
                        setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                    }.show()
                }
                true
            }
        }
    }

    /**
     * Produces a block framed by rules with model, manufacturer, version code, SDK level and
     * language tag, for example "sdk_version = 33", followed by a blank line so the user types
     * below it.
     */
    private fun getCurrentAppInformation(): String {
        var result = ""
        result += "===========================\n"
        result += "Model = " + Build.MODEL + "\n"
        result += "Manufacturer = " + Build.MANUFACTURER + "\n"
        result += "version = " + BuildConfig.VERSION_CODE + "\n"
        result += "sdk_version = " + Build.VERSION.SDK_INT + "\n"
        result += "device_language = " + Locale.getDefault().toLanguageTag() + "\n"
        result += "===========================\n\n"
        return result
    }

    /**
     * Field for field the same bundle as trackEvent in BottomRewards. If a key is changed in only
     * one place, events from the two screens stop matching in analytics.
     */
    private fun trackEvent(event: String) {
        val bundle = Bundle().apply {
            putString("languageTag", Locale.getDefault().toLanguageTag())
            putString("model", Build.MODEL)
            putInt("sdk", Build.VERSION.SDK_INT)
            putInt("version", BuildConfig.VERSION_CODE)
        }
        firebaseAnalytics.logEvent(event, bundle)
    }

}
