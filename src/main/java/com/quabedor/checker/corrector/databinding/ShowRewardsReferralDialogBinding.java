/*
 * Gives typed access to the show_rewards_referral_dialog layout: a reward image button, no and
 * share-now buttons, and title and referral detail texts. inflate creates the layout from its
 * resource and passes the root to bind. bind resolves all five views by ID in one pass and fails
 * with a named exception on the first one it cannot find. The binding keeps these references in
 * final fields, so callers can attach click listeners and set the referral text directly.
 */
package com.quabedor.checker.corrector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabedor.checker.corrector.R;
import com.google.android.material.button.MaterialButton;

public final class ShowRewardsReferralDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imbRewards;

  @NonNull
  public final MaterialButton no;

  @NonNull
  public final TextView referralDetail;

  @NonNull
  public final MaterialButton shareNow;

  @NonNull
  public final TextView title;

  private ShowRewardsReferralDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imbRewards, @NonNull MaterialButton no,
      @NonNull TextView referralDetail, @NonNull MaterialButton shareNow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imbRewards = imbRewards;
    this.no = no;
    this.referralDetail = referralDetail;
    this.shareNow = shareNow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRewardsReferralDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent: the root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRewardsReferralDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the result is the layout root; an explicit
    // addView then attaches it to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.show_rewards_referral_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowRewardsReferralDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is reassigned before each findViewById, so when a lookup returns null and breaks the
    // block, the throw below reports exactly that view; the search order is imb_rewards, no,
    // referral_detail, share_now, title.
    missingId: {
      id = R.id.imb_rewards;
      ImageButton imbRewards = rootView.findViewById(id);
      if (imbRewards == null) {
        break missingId;
      }

      id = R.id.no;
      MaterialButton no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.referral_detail;
      TextView referralDetail = rootView.findViewById(id);
      if (referralDetail == null) {
        break missingId;
      }

      id = R.id.share_now;
      MaterialButton shareNow = rootView.findViewById(id);
      if (shareNow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All five lookups succeeded, so the return leaves the method before the error path; the
      // cast assumes a ConstraintLayout root.
      return new ShowRewardsReferralDialogBinding((ConstraintLayout) rootView, imbRewards, no,
          referralDetail, shareNow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, rather
    // than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
