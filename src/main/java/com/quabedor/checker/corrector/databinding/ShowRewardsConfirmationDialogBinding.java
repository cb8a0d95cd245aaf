/*
 * Binds the show_rewards_confirmation_dialog layout. It exposes an ImageButton, a title TextView
 * and two MaterialButtons, no_thank and watch_now, under a ConstraintLayout root. The inflate
 * overloads build the view tree and call bind. bind checks the four ids in order and either
 * returns a binding with all fields set or throws with the resource name of the first id not
 * found.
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

@SuppressWarnings("UnusedDeclaration")
public final class ShowRewardsConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton here, so the imb_rewards view in this layout must be an ImageButton for
   * the typed lookup to match.
   */
  @NonNull
  public final ImageButton imbRewards;

  @NonNull
  public final MaterialButton noThank;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton watchNow;

  private ShowRewardsConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imbRewards, @NonNull MaterialButton noThank, @NonNull TextView title,
      @NonNull MaterialButton watchNow) {
    this.rootView = rootView;
    this.imbRewards = imbRewards;
    this.noThank = noThank;
    this.title = title;
    this.watchNow = watchNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRewardsConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRewardsConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. It is attached in the next step when
    // attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.show_rewards_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowRewardsConfirmationDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is imb_rewards, no_thank, title, watch_now. If title and watch_now are both
      // absent, the error reports title.
      id = R.id.imb_rewards;
      ImageButton imbRewards = rootView.findViewById(id);
      if (imbRewards == null) {
        break missingId;
      }

      id = R.id.no_thank;
      MaterialButton noThank = rootView.findViewById(id);
      if (noThank == null) {
        break missingId;
      }

      // A generic id name is searched across the whole tree under rootView, so the first matching
      // descendant is used.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watch_now;
      MaterialButton watchNow = rootView.findViewById(id);
      if (watchNow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ShowRewardsConfirmationDialogBinding((ConstraintLayout) rootView, imbRewards,
          noThank, title, watchNow);
    }
    // getResourceName converts the failing id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
