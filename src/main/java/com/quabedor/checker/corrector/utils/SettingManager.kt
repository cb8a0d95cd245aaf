package com.quabedor.checker.corrector.utils

import android.content.Context
import android.content.SharedPreferences
import com.quabedor.checker.corrector.GrammarCheckerApp

class SettingManager {
    companion object {
        @Volatile
        private var instance: SharedPreferences? = null

        private fun getInstance(): SharedPreferences {
            return instance ?: synchronized(this) {
                instance ?: buildPreference().also {
                    instance = it
                }
            }
        }

        private fun buildPreference(): SharedPreferences {
            return GrammarCheckerApp.appContext
                .getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
        }

        fun setCheckGrammarTimeShowAds(checkGrammarNumber: Int) {
            with(getInstance().edit()) {
                putInt("checkGrammarTimeShowAds", checkGrammarNumber)
                apply()
            }
        }

        fun getCheckGrammarTimeShowAds(): Int {
            return getInstance().getInt(
                "checkGrammarTimeShowAds",
                2
            )
        }
        fun setIsUnlimitedCheck(is_unlimited_check: Boolean) {
            with(getInstance().edit()) {
                putBoolean("is_unlimited_check", is_unlimited_check)
                apply()
            }
        }
        fun isUnlimitedCheck(): Boolean {
            return getInstance().getBoolean(
                "is_unlimited_check", true
            )
        }

        fun setCheckGrammarNumber(checkGrammarNumber: Int) {
            with(getInstance().edit()) {
                putInt(
                    "checkGrammarNumber", if (checkGrammarNumber > 9999) 0 else checkGrammarNumber
                )
                apply()
            }
        }


        fun getCheckGrammarNumber(): Int {
            return getInstance().getInt(
                "checkGrammarNumber",
                0
            )
        }

        fun setLimitCheckGrammarNumber(checkGrammarNumber: Int) {
            with(getInstance().edit()) {
                putInt("checkGrammarNumberLimit", checkGrammarNumber)
                apply()
            }
        }

        fun getLimitCheckGrammarNumber(): Int {
            return getInstance().getInt(
                "checkGrammarNumberLimit",
                10
            )
        }

        fun setBaseUrl(baseUrl: String) {
            with(getInstance().edit()) {
                putString("baseUrl", baseUrl)
                apply()
            }
        }

        fun getBaseUrl(): String {
            return getInstance().getString(
                "baseUrl", "https://api.languagetool.org/v2/"
            )!!
        }

        fun setRateAppTime(rateAppTime: Long){
            with(getInstance().edit()) {
                putLong("rateAppTime", rateAppTime)
                apply()
            }
        }

        fun getRateAppTime(): Long {
            return getInstance().getLong("rateAppTime", 0L)
        }

        fun setIsSubscription(isSubscription: Boolean){
            with(getInstance().edit()) {
                putBoolean("isSubscription", isSubscription)
                apply()
            }
        }

        fun isSubscription() : Boolean{
            return getInstance().getBoolean("isSubscription", false);
        }

        fun setDarkTheme(isDarkTheme: Boolean){
            with(getInstance().edit()) {
                putBoolean("isDarkTheme", isDarkTheme)
                apply()
            }
        }

        fun isDarkTheme() : Boolean{
            return getInstance().getBoolean("isDarkTheme", false);
        }

        fun setLastText( lastText: String){
            with(getInstance().edit()) {
                putString("lastText", lastText)
                apply()
            }
        }

        fun getLastText() : String?{
            return getInstance().getString("lastText", "");
        }
    }
}
