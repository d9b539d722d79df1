/*
 * Binds skin_adpter, an RConstraintLayout root with an ImageView, an RImageView cover and a
 * TextView title. The root is stored twice: privately as root for getRoot and publicly as
 * rootView, both set from the same view passed to bind. bind looks up image_skin_enable, img_cover
 * and tv_title in that order and throws, naming the first missing one.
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

public final class SkinAdpterBinding implements ViewBinding {
    @NonNull
    private final RConstraintLayout root;

    @NonNull
    public final ImageView imageSkinEnable;

    @NonNull
    public final RImageView imgCover;

    /**
     * Public alias of the root, taken from the cast view and not looked up by id, so it can never
     * trigger the missing-view exception.
     */
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private SkinAdpterBinding(@NonNull RConstraintLayout root, @NonNull ImageView imageSkinEnable,
            @NonNull RImageView imgCover, @NonNull RConstraintLayout rootView,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.imageSkinEnable = imageSkinEnable;
        this.imgCover = imgCover;
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkinAdpterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkinAdpterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; parent must be non-null if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.skin_adpter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkinAdpterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.image_skin_enable;
            ImageView imageSkinEnable = ViewBindings.findChildViewById(rootView, id);
            if (imageSkinEnable == null) {
                break missingId;
            }

            id = R.id.img_cover;
            RImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type throws ClassCastException
            // before tv_title is checked. It uses no id, leaving id as R.id.img_cover at this
            // point.
            RConstraintLayout rootView1 = (RConstraintLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Passes the root twice, once as root and once as rootView1, so both fields reference
            // the same view.
            return new SkinAdpterBinding((RConstraintLayout) rootView, imageSkinEnable, imgCover,
                    rootView1, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
