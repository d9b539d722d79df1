/*
 * Binds sdk_item_recyclerview_symbols_emoji: a ConstraintLayout root with one TextView,
 * gv_symbols_item. inflate builds the tree and calls bind. bind looks up that single id and either
 * returns the binding or throws a NullPointerException carrying the id's resource name.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class SdkItemRecyclerviewSymbolsEmojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView gvSymbolsItem;

    private SdkItemRecyclerviewSymbolsEmojiBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView gvSymbolsItem) {
        this.rootView = rootView;
        this.gvSymbolsItem = gvSymbolsItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SdkItemRecyclerviewSymbolsEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdkItemRecyclerviewSymbolsEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent. A true attachToParent
        // then calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sdk_item_recyclerview_symbols_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdkItemRecyclerviewSymbolsEmojiBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // With one lookup the labeled block has two outcomes: either gv_symbols_item is found and
        // the method returns, or id still holds R.id.gv_symbols_item for the message.
        missingId: {
            id = R.id.gv_symbols_item;
            TextView gvSymbolsItem = ViewBindings.findChildViewById(rootView, id);
            if (gvSymbolsItem == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new SdkItemRecyclerviewSymbolsEmojiBinding((ConstraintLayout) rootView,
                    gvSymbolsItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
