/*
 * Ties the premium-upgrade screen's layout to a binding object. A static table maps 27 view ids to
 * slot numbers. The public constructor has the data-binding framework walk the inflated tree into
 * a 28-slot array, and the private constructor casts each slot to its view type and passes it to
 * the parent. Binding state is one dirty-flag word, read and written only while synchronized on
 * this: invalidateAll sets it and asks for a rebind, and executeBindings clears it without
 * touching any view. setVariable and onFieldChange change no state, so nothing here ever drives a
 * view update.
 */
package com.quabedor.checker.corrector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quabedor.checker.corrector.R;

public class ActivityUpgradePremiumBindingImpl extends ActivityUpgradePremiumBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers start at 1 because slot 0 of the binding array holds the root layout. The
    // highest slot, 27, is why mapBindings is asked for 28 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.viewKonfetti, 2);
    sViewsWithIds.put(R.id.nested, 3);
    sViewsWithIds.put(R.id.start_free_trial, 4);
    sViewsWithIds.put(R.id.premium_ads, 5);
    sViewsWithIds.put(R.id.cb_one, 6);
    sViewsWithIds.put(R.id.cb_two, 7);
    sViewsWithIds.put(R.id.cb_three, 8);
    sViewsWithIds.put(R.id.cb_four, 9);
    sViewsWithIds.put(R.id.guideline, 10);
    sViewsWithIds.put(R.id.weekly_layout, 11);
    sViewsWithIds.put(R.id.weekly, 12);
    sViewsWithIds.put(R.id.weekly_price, 13);
    sViewsWithIds.put(R.id.bill_weekly, 14);
    sViewsWithIds.put(R.id.save_percent, 15);
    sViewsWithIds.put(R.id.top_annual, 16);
    sViewsWithIds.put(R.id.monthly_layout, 17);
    sViewsWithIds.put(R.id.monthly, 18);
    sViewsWithIds.put(R.id.monthly_price, 19);
    sViewsWithIds.put(R.id.bill_monthly, 20);
    sViewsWithIds.put(R.id.lifetime_layout, 21);
    sViewsWithIds.put(R.id.annual_price, 22);
    sViewsWithIds.put(R.id.annual, 23);
    sViewsWithIds.put(R.id.one_time_guide, 24);
    sViewsWithIds.put(R.id.restore_purchases, 25);
    sViewsWithIds.put(R.id.subscription_guide, 26);
    sViewsWithIds.put(R.id.upgrade, 27);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityUpgradePremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the array by matching each view's id against sViewsWithIds, so the view
    // with R.id.btnClose lands in slot 1. Because sIncludes is null, no included layouts are
    // resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private ActivityUpgradePremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. Each index must
    // therefore match the number put for that id in the static table: bindings[23] is the
    // R.id.annual view and bindings[1] the R.id.btnClose one. The 0 is the count of observed local
    // fields, which matches onFieldChange handling none.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (com.google.android.material.card.MaterialCardView) bindings[21]
        , (android.widget.TextView) bindings[18]
        , (com.google.android.material.card.MaterialCardView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[26]
        , (android.view.View) bindings[16]
        , (com.google.android.material.button.MaterialButton) bindings[27]
        , (nl.dionsegijn.konfetti.KonfettiView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.card.MaterialCardView) bindings[11]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag once mapping has read it, so the tag no longer sits on the view.
    this.mboundView0.setTag(null);
    // Links the root view to this binding so the framework can find this object again from the
    // view.
    setRootTag(root);
    // Marks the binding dirty and schedules a first pass of executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A long write is not guaranteed atomic in Java, so it is done under the same lock that
    // hasPendingBindings and executeBindings use.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock. It only schedules executeBindings, which is what later resets the
    // flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True after construction or any invalidateAll, until executeBindings has set the flag back to
    // 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The value is ignored and true is returned for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a change is never reported and no rebind follows.
    return false;
  }


  @Override
  protected void executeBindings() {
    // Only the dirty flag is reset; no view is updated.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
