/*
 * Shows a bottom sheet with two choices: watch a rewarded ad or rate the app. A tap on either
 * choice logs an analytics event, sends a broadcast carrying the matching action, and closes the
 * sheet. The sheet does not show the ad or open a store page itself; it only announces the choice,
 * and acting on it is left to whatever receives those actions. The binding is created in
 * onCreateView, and the listeners set in onViewCreated read it, so that order must hold.
 */
package com.quabedor.checker.corrector.ui.rewards

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabedor.checker.corrector.BuildConfig
import com.quabedor.checker.corrector.R
import com.quabedor.checker.corrector.databinding.BottomRewardsBinding
import com.quabedor.checker.corrector.utils.ACTION_RATE_APP
import com.quabedor.checker.corrector.utils.ACTION_SHOW_REWARDED
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Locale
import timber.log.Timber

class BottomRewards : BottomSheetDialogFragment() {

    companion object {
        /**
         * The arguments Bundle is empty, so this gives the same result as the constructor, except
         * that arguments is non-null.
         */
        fun newInstance(): BottomRewards {
            val args = Bundle()
            val fragment = BottomRewards()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: BottomRewardsBinding
    /**
     * The analytics instance is fetched on the first trackEvent call, not when the fragment is
     * constructed.
     */
    private val firebaseAnalytics by lazy {
        Firebase.analytics
    }

    /**
     * Every event carries the locale tag, device model, SDK level and the version code. Keep
     * the keys in step with trackEvent in SettingPreferencesFragment.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is built, so the custom bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomRewardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The light status bar flag exists only from API 23, which is why this check is here. The
        // assignment replaces the decor view's other visibility flags rather than adding to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = dialog?.window
            window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        binding.adsLayout.setOnClickListener {
            trackEvent("viewAdsRequest")
            val intent = Intent().apply {
                action = ACTION_SHOW_REWARDED
            }
            // The intent names no component or package, so it is delivered by its action alone.
            // The sheet is dismissed whether or not anything handles the broadcast.
            requireContext().sendBroadcast(intent)
            dismiss()
        }
        binding.rateAppLayout.setOnClickListener {
            trackEvent("rateAppRequest")
            Timber.d("send share app action")
            val intent = Intent().apply {
                action = ACTION_RATE_APP
            }
            requireContext().sendBroadcast(intent)
            dismiss()
        }
    }

}
