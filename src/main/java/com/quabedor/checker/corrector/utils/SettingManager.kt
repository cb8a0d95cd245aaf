/*
 * Wraps one private SharedPreferences file as typed static accessors for check limits, ad pacing,
 * subscription, theme, server address and the last edited text. The preferences object is opened
 * lazily with double-checked locking on the companion and then shared by every accessor. Each
 * setter writes through apply, so later reads see the change at once while the disk write happens
 * in the background.
 */
package com.quabedor.checker.corrector.utils

import android.content.Context
import android.content.SharedPreferences
import com.quabedor.checker.corrector.GrammarCheckerApp

class SettingManager {
    companion object {
        /**
         * Volatile, so a thread that skips the synchronized block still sees the fully assigned
         * instance.
         */
        @Volatile
        private var instance: SharedPreferences? = null

        private fun getInstance(): SharedPreferences {
            return instance ?: synchronized(this) {
                // This second null check inside the lock stops two threads that both saw null from
                // building the preferences twice.
                instance ?: buildPreference().also {
                    instance = it
                }
            }
        }

        private fun buildPreference(): SharedPreferences {
            return GrammarCheckerApp.appContext
                .getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
        }

        var checkGrammarTimeShowAds: Int
            get() {
                return getInstance().getInt(
                    "checkGrammarTimeShowAds",
                    2
                )
            }
            set(checkGrammarTimeShowAds) {
                with(getInstance().edit()) {
                    putInt("checkGrammarTimeShowAds", checkGrammarTimeShowAds)
                    apply()
                }
            }

        fun setIsUnlimitedCheck(isUnlimitedCheck: Boolean) {
            with(getInstance().edit()) {
                putBoolean("is_unlimited_check", isUnlimitedCheck)
                apply()
            }
        }
        fun isUnlimitedCheck(): Boolean {
            // Defaults to true, so a fresh install counts as unlimited until
            // setIsUnlimitedCheck(false) is stored.
            return getInstance().getBoolean(
                "is_unlimited_check", true
            )
        }

        var checkGrammarNumber: Int
            get() {
                return getInstance().getInt(
                    "checkGrammarNumber",
                    0
                )
            }
            set(checkGrammarNumber) {
                with(getInstance().edit()) {
                    // Values above 9999 wrap back to 0, so writing 10000 stores 0 while 9999 is
                    // kept.
                    putInt(
                        "checkGrammarNumber", if (checkGrammarNumber > 9999) 0 else checkGrammarNumber
                    )
                    apply()
                }
            }

        var limitCheckGrammarNumber: Int
            get() {
                // The stored key differs from the property name, and the value defaults to 10.
                return getInstance().getInt(
                    "checkGrammarNumberLimit",
                    10
                )
            }
            set(limitCheckGrammarNumber) {
                with(getInstance().edit()) {
                    putInt("checkGrammarNumberLimit", limitCheckGrammarNumber)
                    apply()
                }
            }

        fun setBaseUrl(baseUrl: String) {
            with(getInstance().edit()) {
                putString("baseUrl", baseUrl)
                apply()
            }
        }

        fun getBaseUrl(): String {
            // The non-null default makes the !! hold whenever the key is absent.
            return getInstance().getString(
                "baseUrl", "https://api.languagetool.org/v2/"
            )!!
        }

        var rateAppTime: Long
            get() {
                return getInstance().getLong("rateAppTime", 0L)
            }
            set(rateAppTime) {
                with(getInstance().edit()) {
                    putLong("rateAppTime", rateAppTime)
                    apply()
                }
            }

        fun setIsSubscription(isSubscription: Boolean){
            with(getInstance().edit()) {
                putBoolean("isSubscription", isSubscription)
                apply()
            }
        }

        fun isSubscription() : Boolean{
            // Defaults to false, so subscription state stays off until it is set.
            return getInstance().getBoolean("isSubscription", false);
        }

        fun setDarkTheme(isDarkTheme: Boolean){
            with(getInstance().edit()) {
                putBoolean("isDarkTheme", isDarkTheme)
                apply()
            }
        }

        val isDarkTheme: Boolean
            get() = getInstance().getBoolean("isDarkTheme", false)

        var lastText: String?
            get() {
                // Returns an empty string rather than null when nothing was saved, though the
                // property type stays nullable.
                return getInstance().getString("lastText", "");
            }
            set(lastText) {
                with(getInstance().edit()) {
                    putString("lastText", lastText)
                    apply()
                }
            }

    }
}
