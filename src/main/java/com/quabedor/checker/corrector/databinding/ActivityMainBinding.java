/*
 * Binds the views of the activity_main layout into one object of typed fields, so callers reach
 * each widget without their own findViewById calls. inflate builds the view tree and passes it to
 * bind. bind looks up every required id in a fixed order, wraps the three included sub-layouts in
 * their own binding classes, and only then calls the private constructor. If any lookup returns
 * null, bind throws instead of returning a partly filled binding. The fields are final and set
 * once, so the binding holds the same view references for its whole life.
 */
package com.quabedor.checker.corrector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabedor.checker.corrector.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding, so code can get the root through getRoot without knowing the concrete
 * layout type.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    public final ImageButton btnCheck;
    public final ImageButton btnClearText;
    public final ImageButton btnMore;
    public final ImageButton btnShare;
    public final MaterialButton checkGrammar;
    /**
     * copyLayout, grammarErrorLayout and pasteLayout are bindings rather than views: bind finds
     * each included root view by id and passes it to that layout's own bind method.
     */
    public final BtnCopyLayoutBinding copyLayout;
    public final TextView editMode;
    public final MaterialButton editModeBtn;
    public final EditText edtText;
    public final LottieAnimationView animationView;
    public final ImageButton giftBox;
    public final GrammarErrorDetailBinding grammarErrorLayout;
    public final TextView lookingGood;
    public final LinearLayout noError;
    public final BtnPasteLayoutBinding pasteLayout;
    public final TextView removeAds;
    public final ImageButton sendEmail;
    public final TextView spanText;
    public final TextView startAd;
    public final TextView title;
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final AppBarLayout topAppBar;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; readers of the public fields can rely on that.
     */
    private ActivityMainBinding(ConstraintLayout rootView, FrameLayout adViewContainer,
                                LottieAnimationView animationView, ImageButton btnCheck,
                                ImageButton btnClearText, ImageButton btnMore,
                                ImageButton btnShare, MaterialButton checkGrammar,
                                BtnCopyLayoutBinding copyLayout, TextView editMode,
                                MaterialButton editModeBtn, EditText edtText,
                                ImageButton giftBox, GrammarErrorDetailBinding grammarErrorLayout,
                                TextView lookingGood, LinearLayout noError, BtnPasteLayoutBinding pasteLayout,
                                TextView removeAds, ImageButton sendEmail, TextView spanText,
                                TextView startAd, TextView title, AppBarLayout topAppBar) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.animationView = animationView;
        this.btnCheck = btnCheck;
        this.btnClearText = btnClearText;
        this.btnMore = btnMore;
        this.btnShare = btnShare;
        this.checkGrammar = checkGrammar;
        this.copyLayout = copyLayout;
        this.editMode = editMode;
        this.editModeBtn = editModeBtn;
        this.edtText = edtText;
        this.giftBox = giftBox;
        this.grammarErrorLayout = grammarErrorLayout;
        this.lookingGood = lookingGood;
        this.noError = noError;
        this.pasteLayout = pasteLayout;
        this.removeAds = removeAds;
        this.sendEmail = sendEmail;
        this.spanText = spanText;
        this.startAd = startAd;
        this.title = title;
        this.topAppBar = topAppBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not turn
     * the root's layout_ attributes into layout params, so the caller must supply them if the root
     * is added to a container later.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching so that inflate returns the layout's own root rather
        // than the parent; bind needs that root, and the parent is still used to build matching
        // layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching by hand after inflation keeps the returned view as the layout root. A true
        // flag with a null parent fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of activity_main; any other root type fails with
     * ClassCastException when the binding is constructed. Each lookup sits inside the previous
     * null check, so the first missing id stops the chain and no later id is searched.
     */
    public static ActivityMainBinding bind(View rootView) {
        // id is rewritten just before every lookup, so when a lookup fails it still holds the
        // failing id. Example: if btn_check is missing, id was set to R.id.btn_check, the if falls
        // through, and the exception at the end names that resource.
        int id = R.id.ad_view_container;
        // The cast relies on the XML: if the view with this id is not a FrameLayout,
        // ClassCastException is thrown instead of the missing-view error.
        FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(id);
        if (adViewContainer != null) {
            id = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
            if (animationView != null) {
                id = R.id.btn_check;
                ImageButton btnCheck = (ImageButton) rootView.findViewById(id);
                if (btnCheck != null) {
                    id = R.id.btnClearText;
                    ImageButton btnClearText = (ImageButton) rootView.findViewById(id);
                    if (btnClearText != null) {
                        id = R.id.btn_more;
                        ImageButton btnMore = (ImageButton) rootView.findViewById(id);
                        if (btnMore != null) {
                            id = R.id.btnShare;
                            ImageButton btnShare = (ImageButton) rootView.findViewById(id);
                            if (btnShare != null) {
                                id = R.id.check_grammar;
                                MaterialButton checkGrammar = (MaterialButton) rootView.findViewById(id);
                                if (checkGrammar != null) {
                                    id = R.id.copy_layout;
                                    // Looked up as a plain View because the root type of the
                                    // included layout is set by that layout;
                                    // BtnCopyLayoutBinding.bind then resolves its inner views.
                                    View copyLayout = rootView.findViewById(id);
                                    if (copyLayout != null) {
                                        // Runs before the remaining lookups, so anything it throws
                                        // comes before edit_mode or any later id is checked.
                                        BtnCopyLayoutBinding copyLayoutBind = BtnCopyLayoutBinding.bind(copyLayout);
                                        id = R.id.edit_mode;
                                        TextView editMode = (TextView) rootView.findViewById(id);
                                        if (editMode != null) {
                                            id = R.id.edit_mode_btn;
                                            MaterialButton editModeBtn = (MaterialButton) rootView.findViewById(id);
                                            if (editModeBtn != null) {
                                                id = R.id.edt_text;
                                                EditText edtText = (EditText) rootView.findViewById(id);
                                                if (edtText != null) {
                                                    id = R.id.gift_box;
                                                    ImageButton giftBox = (ImageButton) rootView.findViewById(id);
                                                    if (giftBox != null) {
                                                        id = R.id.grammar_error_layout;
                                                        View grammarErrorLayout = rootView.findViewById(id);
                                                        if (grammarErrorLayout != null) {
                                                            // Same pattern as copy_layout: the included view is
                                                            // wrapped in GrammarErrorDetailBinding before
                                                            // looking_good is checked.
                                                            GrammarErrorDetailBinding grammarErrorDetailBinding = GrammarErrorDetailBinding.bind(grammarErrorLayout);
                                                            id = R.id.looking_good;
                                                            TextView lookingGood = (TextView) rootView.findViewById(id);
                                                            if (lookingGood != null) {
                                                                id = R.id.no_error;
                                                                LinearLayout noError = (LinearLayout) rootView.findViewById(id);
                                                                if (noError != null) {
                                                                    id = R.id.paste_layout;
                                                                    View pasteLayout = rootView.findViewById(id);
                                                                    if (pasteLayout != null) {
                                                                        // Third included layout, wrapped in
                                                                        // BtnPasteLayoutBinding; its raw View is not kept.
                                                                        BtnPasteLayoutBinding btnPasteLayoutBinding = BtnPasteLayoutBinding.bind(pasteLayout);
                                                                        id = R.id.remove_ads;
                                                                        TextView removeAds = (TextView) rootView.findViewById(id);
                                                                        if (removeAds != null) {
                                                                            id = R.id.sendEmail;
                                                                            ImageButton sendEmail = (ImageButton) rootView.findViewById(id);
                                                                            if (sendEmail != null) {
                                                                                id = R.id.span_text;
                                                                                TextView spanText = (TextView) rootView.findViewById(id);
                                                                                if (spanText != null) {
                                                                                    id = R.id.start_ad;
                                                                                    TextView startAd = (TextView) rootView.findViewById(id);
                                                                                    if (startAd != null) {
                                                                                        id = R.id.title;
                                                                                        TextView title = (TextView) rootView.findViewById(id);
                                                                                        if (title != null) {
                                                                                            // topAppBar is the last required id, so reaching
                                                                                            // here means every earlier lookup succeeded.
                                                                                            id = R.id.topAppBar;
                                                                                            AppBarLayout topAppBar = (AppBarLayout) rootView.findViewById(id);
                                                                                            if (topAppBar != null) {
                                                                                                // Only success path; all twenty-two child references
                                                                                                // are non-null here. The argument order must match
                                                                                                // the constructor's parameters, which differ from
                                                                                                // the field declaration order (animationView comes
                                                                                                // second here).
                                                                                                return new ActivityMainBinding((ConstraintLayout) rootView, adViewContainer, animationView,
                                                                                                        btnCheck, btnClearText, btnMore, btnShare, checkGrammar, copyLayoutBind,
                                                                                                        editMode, editModeBtn, edtText, giftBox, grammarErrorDetailBinding,
                                                                                                        lookingGood, noError, btnPasteLayoutBinding, removeAds, sendEmail,
                                                                                                        spanText, startAd, title, topAppBar);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. getResourceName turns the numeric id into its
        // package:type/entry form, so a missing btn_check reports a name ending in id/btn_check.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
