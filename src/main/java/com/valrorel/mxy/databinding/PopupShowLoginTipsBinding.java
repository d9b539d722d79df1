/*
 * Links the popup_show_login_tips layout to typed fields: a LinearLayout named ll_quanyi, two
 * RTextViews named tv_cancel and tv_comfirm, and two plain TextViews for the tips and the title.
 * The inflate overloads inflate the layout and pass its ConstraintLayout root to bind. bind checks
 * the five child IDs in a fixed order and returns an instance only when all are present. Otherwise
 * it throws an exception naming the first ID it could not find.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

/**
 * The type Popup show login tips binding.
 */
public final class PopupShowLoginTipsBinding implements ViewBinding {
    /**
     * Root exposed through getRoot; filled from bind's argument by a cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llQuanyi;

    /**
     * The two RTextView fields use a different class from the plain TextView fields, so the
     * matching layout elements must be RTextViews, or the typed lookups in bind fail with
     * ClassCastException.
     */
    @NonNull
    public final RTextView tvCancel;

    @NonNull
    public final RTextView tvComfirm;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    private PopupShowLoginTipsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llQuanyi,
            @NonNull RTextView tvCancel, @NonNull RTextView tvComfirm, @NonNull TextView tvTips,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llQuanyi = llQuanyi;
        this.tvCancel = tvCancel;
        this.tvComfirm = tvComfirm;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShowLoginTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShowLoginTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params during inflation only; attachment happens through
        // addView, which fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.popup_show_login_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShowLoginTipsBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to that child's ID, so a null result breaks out with the
        // ID that is missing. The later lookups and the constructor are then skipped.
        missingId: {
            id = R.id.ll_quanyi;
            LinearLayout llQuanyi = ViewBindings.findChildViewById(rootView, id);
            if (llQuanyi == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The lookup uses the ID exactly as spelled, tv_comfirm, so the layout must declare
            // that same name for this lookup to succeed.
            id = R.id.tv_comfirm;
            RTextView tvComfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvComfirm == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopupShowLoginTipsBinding((ConstraintLayout) rootView, llQuanyi, tvCancel, tvComfirm, tvTips,
                    tvTitle);
        }
        // Turns the recorded ID into a resource name for the exception text, which helps find the
        // layout element that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
