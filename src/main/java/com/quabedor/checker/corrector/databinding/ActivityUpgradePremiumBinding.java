/*
 * Declares the typed view fields of the activity_upgrade_premium layout for the data binding
 * library, plus the static entry points that create them. The protected constructor only stores
 * the views a subclass passes in. Instances come from ViewDataBinding.inflateInternal or bind,
 * which find the binding for this layout id through the registered mappers. In
 * DataBinderMapperImpl that lookup yields ActivityUpgradePremiumBindingImpl when the root tag
 * matches, so the casts here depend on that tag.
 */
package com.quabedor.checker.corrector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quabedor.checker.corrector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Abstract; ActivityUpgradePremiumBindingImpl, the class DataBinderMapperImpl instantiates, is the
 * subclass that supplies every view argument.
 */
public abstract class ActivityUpgradePremiumBinding extends ViewDataBinding {
    @NonNull
    public final TextView annual;
    @NonNull
    public final TextView annualPrice;
    @NonNull
    public final TextView billMonthly;
    @NonNull
    public final TextView billWeekly;
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final ImageButton cbFour;
    @NonNull
    public final ImageButton cbOne;
    @NonNull
    public final ImageButton cbThree;
    @NonNull
    public final ImageButton cbTwo;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final MaterialCardView lifetimeLayout;
    @NonNull
    public final TextView monthly;
    @NonNull
    public final MaterialCardView monthlyLayout;
    @NonNull
    public final TextView monthlyPrice;
    @NonNull
    public final NestedScrollView nested;
    @NonNull
    public final TextView oneTimeGuide;
    @NonNull
    public final TextView premiumAds;
    @NonNull
    public final TextView restorePurchases;
    @NonNull
    public final TextView savePercent;
    @NonNull
    public final TextView startFreeTrial;
    @NonNull
    public final TextView subscriptionGuide;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View topAnnual;
    @NonNull
    public final MaterialButton upgrade;
    @NonNull
    public final KonfettiView viewKonfetti;
    @NonNull
    public final TextView weekly;
    @NonNull
    public final MaterialCardView weeklyLayout;
    @NonNull
    public final TextView weeklyPrice;
    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and the rest
     * are stored as given; _localFieldCount tells the base class how many observable local fields
     * to track.
     */
    protected ActivityUpgradePremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView annual, TextView annualPrice, TextView billMonthly, TextView billWeekly,
                                            ImageButton btnClose, ImageButton cbFour, ImageButton cbOne,
                                            ImageButton cbThree, ImageButton cbTwo, Guideline guideline,
                                            MaterialCardView lifetimeLayout, TextView monthly, MaterialCardView monthlyLayout,
                                            TextView monthlyPrice, NestedScrollView nested, TextView oneTimeGuide,
                                            TextView premiumAds, TextView restorePurchases, TextView savePercent,
                                            TextView startFreeTrial, TextView subscriptionGuide, View topAnnual,
                                            MaterialButton upgrade, KonfettiView viewKonfetti, TextView weekly,
                                            MaterialCardView weeklyLayout, TextView weeklyPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.annual = annual;
        this.annualPrice = annualPrice;
        this.billMonthly = billMonthly;
        this.billWeekly = billWeekly;
        this.btnClose = btnClose;
        this.cbFour = cbFour;
        this.cbOne = cbOne;
        this.cbThree = cbThree;
        this.cbTwo = cbTwo;
        this.guideline = guideline;
        this.lifetimeLayout = lifetimeLayout;
        this.monthly = monthly;
        this.monthlyLayout = monthlyLayout;
        this.monthlyPrice = monthlyPrice;
        this.nested = nested;
        this.oneTimeGuide = oneTimeGuide;
        this.premiumAds = premiumAds;
        this.restorePurchases = restorePurchases;
        this.savePercent = savePercent;
        this.startFreeTrial = startFreeTrial;
        this.subscriptionGuide = subscriptionGuide;
        this.topAnnual = topAnnual;
        this.upgrade = upgrade;
        this.viewKonfetti = viewKonfetti;
        this.weekly = weekly;
        this.weeklyLayout = weeklyLayout;
        this.weeklyPrice = weeklyPrice;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil, so adapters set through
     * setDefaultComponent apply to this binding.
     */
    @NonNull
    public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component, and the one the three-argument inflate
     * forwards to. inflateInternal inflates R.layout.activity_upgrade_premium and binds the
     * resulting root.
     */
    @NonNull
    @Deprecated
    public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        return ViewDataBinding.<ActivityUpgradePremiumBinding>inflateInternal(inflater,
                R.layout.activity_upgrade_premium, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching; forwards to the two-argument overload with the default
     * component.
     */
    @NonNull
    public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Passes a null parent and false, so the root of the returned binding is detached.
        return ViewDataBinding.<ActivityUpgradePremiumBinding>inflateInternal(inflater,
                R.layout.activity_upgrade_premium, null, false, component);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static ActivityUpgradePremiumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpgradePremiumBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolved through the mapper for this layout id. With DataBinderMapperImpl, a tagless
        // root throws RuntimeException and any other tag than "layout/activity_upgrade_premium_0"
        // throws IllegalArgumentException.
        return (ActivityUpgradePremiumBinding)bind(component, view, R.layout.activity_upgrade_premium);
    }
}
