/*
 * Gives typed access to the show_rewards_rating_dialog layout: a reward image button, a no button,
 * a scaling rating bar and question and description texts. inflate builds the layout and hands its
 * root to bind. bind looks up all five views and stores them with the root in final fields, so a
 * returned binding never holds a null view. Callers use getRoot() as the dialog content and read
 * or change the rating bar and texts through the fields.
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
import com.willy.ratingbar.ScaleRatingBar;

public final class ShowRewardsRatingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imbRewards;

  @NonNull
  public final MaterialButton no;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView ratingDescription;

  @NonNull
  public final TextView ratingQuestion;

  private ShowRewardsRatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imbRewards, @NonNull MaterialButton no,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView ratingDescription,
      @NonNull TextView ratingQuestion) {
    this.rootView = rootView;
    this.imbRewards = imbRewards;
    this.no = no;
    this.ratingBar = ratingBar;
    this.ratingDescription = ratingDescription;
    this.ratingQuestion = ratingQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRewardsRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRewardsRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root itself; when
    // attaching is wanted it happens afterwards through addView, and the same root goes to bind.
    View root = inflater.inflate(R.layout.show_rewards_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowRewardsRatingDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in a fixed order: imb_rewards, no, rating_bar, rating_description, then
    // rating_question. The first view that is not found stops the block, so only that view's ID
    // reaches the exception. If rating_bar and rating_question are both missing, the message names
    // only rating_bar.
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

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_description;
      TextView ratingDescription = rootView.findViewById(id);
      if (ratingDescription == null) {
        break missingId;
      }

      id = R.id.rating_question;
      TextView ratingQuestion = rootView.findViewById(id);
      if (ratingQuestion == null) {
        break missingId;
      }

      // Reaching this point means every field is non-null. The cast requires the root view to be a
      // ConstraintLayout.
      return new ShowRewardsRatingDialogBinding((ConstraintLayout) rootView, imbRewards, no,
          ratingBar, ratingDescription, ratingQuestion);
    }
    // getResourceName turns the integer ID into a readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
