/*
 * Binds the item_replacement layout, whose root ConstraintLayout is exposed twice: as getRoot's
 * value and as the public root field, both the same object. bind finds only one view by id, the
 * TextView replacement, and throws with that id's name if it is absent. The inflate overloads
 * build the tree and defer to bind.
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

@SuppressWarnings("UnusedDeclaration")
public final class ItemReplacementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView replacement;

  /**
   * Holds the same object as rootView; it is taken from the root itself rather than found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  private ItemReplacementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView replacement,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.replacement = replacement;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. It is attached below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_replacement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplacementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // replacement is the only view searched for, so it is the only id the error can ever report.
      id = R.id.replacement;
      TextView replacement = rootView.findViewById(id);
      if (replacement == null) {
        break missingId;
      }

      // Taken from rootView itself, so this step cannot fail a lookup; it can fail only with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemReplacementBinding((ConstraintLayout) rootView, replacement, root);
    }
    // getResourceName turns the failing id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
