/*
 * Binds the rate_app_limit_warning layout. bind resolves an ImageView imb_rewards, a TextView
 * text_limit and a MaterialButton upgrade under the ConstraintLayout root, in that order. It
 * returns the binding only if all three exist and otherwise throws with the first missing id. The
 * inflate overloads create the tree and pass it straight to bind, and the final fields keep those
 * three references for the binding's life.
 */
package com.quabedor.checker.corrector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabedor.checker.corrector.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("UnusedDeclaration")
public final class RateAppLimitWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView here, so the imb_rewards view in this layout only needs to be an ImageView,
   * not an ImageButton.
   */
  @NonNull
  public final ImageView imbRewards;

  @NonNull
  public final TextView textLimit;

  @NonNull
  public final MaterialButton upgrade;

  private RateAppLimitWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imbRewards, @NonNull TextView textLimit,
      @NonNull MaterialButton upgrade) {
    this.rootView = rootView;
    this.imbRewards = imbRewards;
    this.textLimit = textLimit;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppLimitWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppLimitWarningBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attachment is a separate step under
    // attachToParent, and a non-null parent is required when it is true.
    View root = inflater.inflate(R.layout.rate_app_limit_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppLimitWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked top to bottom, so with several missing the error names the earliest, for
      // example imb_rewards before upgrade.
      id = R.id.imb_rewards;
      ImageView imbRewards = rootView.findViewById(id);
      if (imbRewards == null) {
        break missingId;
      }

      id = R.id.text_limit;
      TextView textLimit = rootView.findViewById(id);
      if (textLimit == null) {
        break missingId;
      }

      id = R.id.upgrade;
      MaterialButton upgrade = rootView.findViewById(id);
      if (upgrade == null) {
        break missingId;
      }

      // All three views were found. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RateAppLimitWarningBinding((ConstraintLayout) rootView, imbRewards, textLimit,
          upgrade);
    }
    // The failing id left in id is resolved to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
