/*
 * Binds the rank_tag_adapter layout. Its RConstraintLayout root holds an add icon, an RImageView
 * avatar, a vip icon and three TextViews for description, name and index. inflate creates the tree
 * and passes its root to bind, which checks six ids in a fixed order and only then calls the
 * private constructor. A missing child aborts with a NullPointerException naming it, so any
 * binding that exists has all six views set.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class RankTagAdapterBinding implements ViewBinding {
    /**
     * Root typed as RConstraintLayout and returned by getRoot; the cast in bind requires the
     * layout root to be that class.
     */
    @NonNull
    private final RConstraintLayout rootView;

    @NonNull
    public final ImageView ivChatTagAdd;

    /**
     * The avatar is an RImageView while the two icons are plain ImageViews. bind's assignment
     * relies on the view with id iv_chat_tag_avatar being an RImageView, or it throws
     * ClassCastException.
     */
    @NonNull
    public final RImageView ivChatTagAvatar;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final TextView tvChatTagDescription;

    @NonNull
    public final TextView tvChatTagName;

    @NonNull
    public final TextView tvIndex;

    private RankTagAdapterBinding(@NonNull RConstraintLayout rootView,
            @NonNull ImageView ivChatTagAdd, @NonNull RImageView ivChatTagAvatar,
            @NonNull ImageView ivVip, @NonNull TextView tvChatTagDescription,
            @NonNull TextView tvChatTagName, @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.ivChatTagAdd = ivChatTagAdd;
        this.ivChatTagAvatar = ivChatTagAvatar;
        this.ivVip = ivVip;
        this.tvChatTagDescription = tvChatTagDescription;
        this.tvChatTagName = tvChatTagName;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankTagAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot apply container layout params to the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankTagAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root. When attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.rank_tag_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankTagAdapterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // E.g. if tv_chat_tag_name is missing, the first four lookups succeed, id becomes
        // R.id.tv_chat_tag_name, and tv_index is never searched.
        missingId: {
            id = R.id.iv_chat_tag_add;
            ImageView ivChatTagAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivChatTagAdd == null) {
                break missingId;
            }

            id = R.id.iv_chat_tag_avatar;
            RImageView ivChatTagAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivChatTagAvatar == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tv_chat_tag_description;
            TextView tvChatTagDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvChatTagDescription == null) {
                break missingId;
            }

            id = R.id.tv_chat_tag_name;
            TextView tvChatTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvChatTagName == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            return new RankTagAdapterBinding((RConstraintLayout) rootView, ivChatTagAdd,
                    ivChatTagAvatar, ivVip, tvChatTagDescription, tvChatTagName, tvIndex);
        }
        // id still holds the last value assigned before the break, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
