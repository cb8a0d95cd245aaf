/*
 * Classifies the user by the default locale's BCP 47 tag, and both checks are static so Java
 * callers can use them without the companion.
 */
package com.quabedor.checker.corrector.utils

import java.util.Locale

class AppUtilities {
    companion object {
        @JvmStatic
        fun isTargetFullscreenUser(): Boolean {
            val curLocaleTag=Locale.getDefault().toLanguageTag()
            // Only exact tags match here, so for example "hi" with no region falls through to the
            // "ar" substring test below.
            when (curLocaleTag) {
                "en-IN", "hi-IN", "bn-IN", "te-IN",
                "mr-IN", "ta-IN", "ur-IN", "gu-IN", "kn-IN",
                "ml-IN", "pa-Guru-IN" , "fa-IR"
                -> return true
            }
            if(curLocaleTag.contains("ar")) return true
            return false
        }
        @JvmStatic
        fun isArabicCountries(): Boolean {
            val curLocaleTag=Locale.getDefault().toLanguageTag()
            if(curLocaleTag.contains("ar")) return true
            return false
        }

    }
}
