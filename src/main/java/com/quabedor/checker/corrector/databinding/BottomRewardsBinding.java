/*
 * Holds typed references to seven views of the bottom_rewards layout and to its root
 * ConstraintLayout. The inflate overloads build the view tree and hand it to bind. bind looks up
 * each required id in a fixed order and returns a binding only when every lookup succeeds;
 * otherwise it throws, naming the id that failed. The fields are final, so each view is found once
 * and the references stay fixed for the binding's life.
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

@SuppressWarnings("UnusedDeclaration")
public final class BottomRewardsBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final ImageButton imbAds;

  @NonNull
  public final ImageButton imbInvite;

  @NonNull
  public final ConstraintLayout rateAppLayout;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView textAds;

  @NonNull
  public final TextView textRating;

  private BottomRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsLayout, @NonNull ImageButton imbAds,
      @NonNull ImageButton imbInvite, @NonNull ConstraintLayout rateAppLayout,
      @NonNull TextView rewardTitle, @NonNull TextView textAds, @NonNull TextView textRating) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.imbAds = imbAds;
    this.imbInvite = imbInvite;
    this.rateAppLayout = rateAppLayout;
    this.rewardTitle = rewardTitle;
    this.textAds = textAds;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomRewardsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the view unattached. Attachment then depends only on attachToParent, and when that is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomRewardsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that it still holds the failing id after a break. For
      // example, if R.id.imb_ads is absent, control leaves the block with id equal to R.id.imb_ads
      // and the later views are never searched.
      id = R.id.ads_layout;
      ConstraintLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.imb_ads;
      ImageButton imbAds = rootView.findViewById(id);
      if (imbAds == null) {
        break missingId;
      }

      id = R.id.imb_invite;
      ImageButton imbInvite = rootView.findViewById(id);
      if (imbInvite == null) {
        break missingId;
      }

      id = R.id.rate_app_layout;
      ConstraintLayout rateAppLayout = rootView.findViewById(id);
      if (rateAppLayout == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = rootView.findViewById(id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.text_ads;
      TextView textAds = rootView.findViewById(id);
      if (textAds == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = rootView.findViewById(id);
      if (textRating == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BottomRewardsBinding((ConstraintLayout) rootView, adsLayout, imbAds, imbInvite,
          rateAppLayout, rewardTitle, textAds, textRating);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
