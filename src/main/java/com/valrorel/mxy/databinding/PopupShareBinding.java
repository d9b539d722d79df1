/*
 * Holds the LinearLayoutCompat root of the popup_share layout and three required TextView
 * children: tv_download, tv_pyq and tv_wx. The inflate overloads inflate the layout, optionally
 * attach it, and then hand the root to bind. bind checks the three IDs in that order and builds
 * the binding only when every one is present, so all fields are non-null.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * The type Popup share binding.
 */
public final class PopupShareBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to LinearLayoutCompat, so the layout's root
     * element must be that type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvPyq;

    @NonNull
    public final TextView tvWx;

    private PopupShareBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvDownload,
            @NonNull TextView tvPyq, @NonNull TextView tvWx) {
        this.rootView = rootView;
        this.tvDownload = tvDownload;
        this.tvPyq = tvPyq;
        this.tvWx = tvWx;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps attachment out of the inflater; the root is added only through addView, and
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShareBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID currently being searched. If tv_download is found but tv_pyq is
        // not, the block exits with R.id.tv_pyq, and tv_wx is never looked up.
        missingId: {
            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_pyq;
            TextView tvPyq = ViewBindings.findChildViewById(rootView, id);
            if (tvPyq == null) {
                break missingId;
            }

            id = R.id.tv_wx;
            TextView tvWx = ViewBindings.findChildViewById(rootView, id);
            if (tvWx == null) {
                break missingId;
            }

            return new PopupShareBinding((LinearLayoutCompat) rootView, tvDownload, tvPyq, tvWx);
        }
        // Reports the missing child by resource name instead of by numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
