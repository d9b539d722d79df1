/*
 * Binds the views of the activity_guide_key_board layout to typed final fields. inflate builds the
 * tree detached, adds it to the parent only on request, and delegates to bind. bind resolves
 * sixteen children by id in field order and builds the object only if every one is found;
 * otherwise it throws naming the first missing id. Here main is itself one of the looked-up
 * children and is typed as plain View, so it is a separate view from the ConstraintLayout root
 * that getRoot returns.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.valrorel.mxy.view.EmptyControlVideoPlayer;
import com.google.android.material.button.MaterialButton;

public final class ActivityGuideKeyBoardBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike main, it is the inflated root itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final MaterialButton btOne;

    @NonNull
    public final MaterialButton btTwo;

    @NonNull
    public final TextView checkFloat;

    /**
     * cl1, cl2 and clInputContainer are ConstraintLayouts found by their own ids, so none of them
     * is the root.
     */
    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout clInputContainer;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final AppCompatTextView head;

    @NonNull
    public final ImageView imgVoice;

    @NonNull
    public final ImageView imgbg;

    /**
     * Typed View, so any view type under the main id passes the lookup. It is a descendant found
     * by id, not the root.
     */
    @NonNull
    public final View main;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvTip;

    /**
     * Both players are bound by separate ids, so a layout that has only one of them fails to bind.
     */
    @NonNull
    public final EmptyControlVideoPlayer videoView;

    @NonNull
    public final EmptyControlVideoPlayer videoView2;

    /**
     * Only bind calls this, after all sixteen lookups have returned non-null, so no field is ever
     * null.
     */
    private ActivityGuideKeyBoardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backIv, @NonNull MaterialButton btOne, @NonNull MaterialButton btTwo,
            @NonNull TextView checkFloat, @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout clInputContainer,
            @NonNull EditText etInput, @NonNull AppCompatTextView head,
            @NonNull ImageView imgVoice, @NonNull ImageView imgbg, @NonNull View main,
            @NonNull TextView tvSkip, @NonNull TextView tvTip,
            @NonNull EmptyControlVideoPlayer videoView,
            @NonNull EmptyControlVideoPlayer videoView2) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.btOne = btOne;
        this.btTwo = btTwo;
        this.checkFloat = checkFloat;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.clInputContainer = clInputContainer;
        this.etInput = etInput;
        this.head = head;
        this.imgVoice = imgVoice;
        this.imgbg = imgbg;
        this.main = main;
        this.tvSkip = tvSkip;
        this.tvTip = tvTip;
        this.videoView = videoView;
        this.videoView2 = videoView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root is cast to ConstraintLayout in bind, which this return type depends on.
        return rootView;
    }

    @NonNull
    public static ActivityGuideKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so parent-dependent layout attributes on the root
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached whatever attachToParent is, so bind always receives the layout's own
        // root and not the parent.
        View root = inflater.inflate(R.layout.activity_guide_key_board, parent, false);
        // parent must be non-null here, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideKeyBoardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // When several views are missing, only the first one in this lookup order is reported.
        missingId: {
            id = R.id.back_iv;
            // findChildViewById looks through the root's descendants and returns null if none has
            // the id; a type mismatch throws ClassCastException at this assignment.
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.bt_one;
            MaterialButton btOne = ViewBindings.findChildViewById(rootView, id);
            if (btOne == null) {
                break missingId;
            }

            id = R.id.bt_two;
            MaterialButton btTwo = ViewBindings.findChildViewById(rootView, id);
            if (btTwo == null) {
                break missingId;
            }

            id = R.id.check_float;
            TextView checkFloat = ViewBindings.findChildViewById(rootView, id);
            if (checkFloat == null) {
                break missingId;
            }

            id = R.id.cl_1;
            ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.cl_2;
            ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
            if (cl2 == null) {
                break missingId;
            }

            id = R.id.cl_input_container;
            ConstraintLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (clInputContainer == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.head;
            AppCompatTextView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.img_voice;
            ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }

            id = R.id.imgbg;
            ImageView imgbg = ViewBindings.findChildViewById(rootView, id);
            if (imgbg == null) {
                break missingId;
            }

            id = R.id.main;
            // Looked up like any other child because the search skips the root itself. Missing it
            // fails binding just as any other id would.
            View main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.video_view;
            EmptyControlVideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.video_view_2;
            // Last lookup, so if this id is the only one absent, every earlier check has passed
            // and the message names video_view_2.
            EmptyControlVideoPlayer videoView2 = ViewBindings.findChildViewById(rootView, id);
            if (videoView2 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ActivityGuideKeyBoardBinding((ConstraintLayout) rootView, backIv, btOne, btTwo,
                    checkFloat, cl1, cl2, clInputContainer, etInput, head, imgVoice, imgbg, main,
                    tvSkip, tvTip, videoView, videoView2);
        }
        // id still holds the value set before the failed lookup. For example, an absent et_input
        // leaves id as R.id.et_input, whose full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers get no compile-time prompt to handle a
        // layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
