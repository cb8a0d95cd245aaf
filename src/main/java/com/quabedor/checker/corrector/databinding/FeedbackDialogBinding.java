/*
 * Binds the feedback_dialog layout. The inflate overloads build the view tree and call bind, which
 * locates the TextView feedback_recommend and the MaterialButton send_feedback under the
 * ConstraintLayout root. The binding is returned only if both are found; otherwise bind throws
 * with the missing id's resource name. References are final, so a binding matches one inflated
 * tree for its whole life.
 */
package com.quabedor.checker.corrector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabedor.checker.corrector.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("UnusedDeclaration")
public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackRecommend;

  @NonNull
  public final MaterialButton sendFeedback;

  private FeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackRecommend, @NonNull MaterialButton sendFeedback) {
    this.rootView = rootView;
    this.feedbackRecommend = feedbackRecommend;
    this.sendFeedback = sendFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater pick layout params for it without attaching. The root is
    // added only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // feedback_recommend is checked before send_feedback, so it is the id reported when both are
      // missing.
      id = R.id.feedback_recommend;
      TextView feedbackRecommend = rootView.findViewById(id);
      if (feedbackRecommend == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      MaterialButton sendFeedback = rootView.findViewById(id);
      if (sendFeedback == null) {
        break missingId;
      }

      // Only reached when both views exist. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new FeedbackDialogBinding((ConstraintLayout) rootView, feedbackRecommend,
          sendFeedback);
    }
    // The failing id is converted with getResourceName so the exception names the view, not a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
