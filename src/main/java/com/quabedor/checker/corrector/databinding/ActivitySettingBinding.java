/*
 * Binds the activity_setting layout, whose only required child is the settings FrameLayout.
 * inflate creates the tree and hands it to bind, which checks that child and wraps it together
 * with the ConstraintLayout root.
 */
package com.quabedor.checker.corrector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabedor.checker.corrector.R;

public final class ActivitySettingBinding implements ViewBinding {
    public final FrameLayout settings;
    private final ConstraintLayout rootView;

    private ActivitySettingBinding(ConstraintLayout rootView, FrameLayout settings) {
        this.rootView = rootView;
        this.settings = settings;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout root is returned; attachToParent true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        int id = R.id.settings;
        FrameLayout settings = (FrameLayout) rootView.findViewById(id);
        if (settings != null) {
            return new ActivitySettingBinding((ConstraintLayout) rootView, settings);
        }
        // Only reached when settings is absent; the message names that resource id through
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
