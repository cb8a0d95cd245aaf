/*
 * Gives typed access to the views of the show_rewards_dialog layout. The inflate overloads build
 * that layout and pass its root to bind. bind finds the reward image button, the title text and
 * the yes button by ID and keeps them, together with the root, in final fields. Callers show
 * getRoot() and set text or listeners through the public fields.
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

public final class ShowRewardsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imbRewards;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton yes;

  private ShowRewardsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imbRewards, @NonNull TextView title, @NonNull MaterialButton yes) {
    this.rootView = rootView;
    this.imbRewards = imbRewards;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRewardsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRewardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the inflater returns the layout's own root
    // rather than the parent; parent only supplies layout params, and attaching is done by the
    // explicit addView.
    View root = inflater.inflate(R.layout.show_rewards_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowRewardsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming that view.
    // For example, a missing title ends in getResourceName giving a "package:id/title" style name
    // for the message. When all three views are found, the return skips the throw.
    missingId: {
      id = R.id.imb_rewards;
      ImageButton imbRewards = rootView.findViewById(id);
      if (imbRewards == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      MaterialButton yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ShowRewardsDialogBinding((ConstraintLayout) rootView, imbRewards, title, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
