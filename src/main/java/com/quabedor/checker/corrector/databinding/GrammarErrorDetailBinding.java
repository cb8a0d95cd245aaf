/*
 * Binds the grammar_error_detail layout. It exposes three TextViews, a RecyclerView and an
 * ImageView found under a ConstraintLayout root. The inflate overloads create the tree and pass it
 * to bind, which checks the five ids in a fixed order. bind stops at the first one not found and
 * throws with its resource name; otherwise it returns a binding whose final fields point at those
 * views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quabedor.checker.corrector.R;

@SuppressWarnings("UnusedDeclaration")
public final class GrammarErrorDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView grammarErrorDetail;

  @NonNull
  public final TextView grammarErrorName;

  /**
   * A required view like the others; bind throws if the recyclerReplacement id is absent from the
   * tree.
   */
  @NonNull
  public final RecyclerView recyclerReplacement;

  @NonNull
  public final ImageView rightForward;

  private GrammarErrorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull TextView grammarErrorDetail,
      @NonNull TextView grammarErrorName, @NonNull RecyclerView recyclerReplacement,
      @NonNull ImageView rightForward) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.grammarErrorDetail = grammarErrorDetail;
    this.grammarErrorName = grammarErrorName;
    this.recyclerReplacement = recyclerReplacement;
    this.rightForward = rightForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrammarErrorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrammarErrorDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is left to the flag below. When
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.grammar_error_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrammarErrorDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if both error_text and right_forward are missing, only
      // error_text is reported, because control breaks out at the first failure.
      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.grammar_error_detail;
      TextView grammarErrorDetail = rootView.findViewById(id);
      if (grammarErrorDetail == null) {
        break missingId;
      }

      id = R.id.grammar_error_name;
      TextView grammarErrorName = rootView.findViewById(id);
      if (grammarErrorName == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the other ids, so the R.id name must match
      // exactly for the lookup to succeed.
      id = R.id.recyclerReplacement;
      RecyclerView recyclerReplacement = rootView.findViewById(id);
      if (recyclerReplacement == null) {
        break missingId;
      }

      id = R.id.right_forward;
      ImageView rightForward = rootView.findViewById(id);
      if (rightForward == null) {
        break missingId;
      }

      // All five lookups succeeded. The root cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new GrammarErrorDetailBinding((ConstraintLayout) rootView, errorText,
          grammarErrorDetail, grammarErrorName, recyclerReplacement, rightForward);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
