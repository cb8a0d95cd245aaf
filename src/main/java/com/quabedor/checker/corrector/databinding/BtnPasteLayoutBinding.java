/*
 * Binds the btn_paste_layout view tree. Both inflate overloads end in bind, which finds the
 * ImageButton btn_paste and the TextView paste below the ConstraintLayout root and throws if
 * either is absent. Fields are final and filled once, so callers read the views directly instead
 * of searching again.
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
public final class BtnPasteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnPaste;

  @NonNull
  public final TextView paste;

  private BtnPasteLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnPaste,
      @NonNull TextView paste) {
    this.rootView = rootView;
    this.btnPaste = btnPaste;
    this.paste = paste;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnPasteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: the root has no parent-derived layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnPasteLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate step gated by
    // attachToParent, and parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.btn_paste_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnPasteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_paste is checked first, so if both views are missing the reported id is btn_paste.
      id = R.id.btn_paste;
      ImageButton btnPaste = rootView.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.paste;
      TextView paste = rootView.findViewById(id);
      if (paste == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException if the root is
      // some other view type.
      return new BtnPasteLayoutBinding((ConstraintLayout) rootView, btnPaste, paste);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
