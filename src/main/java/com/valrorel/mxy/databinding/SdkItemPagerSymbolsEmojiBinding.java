/*
 * Binds sdk_item_pager_symbols_emoji, a layout that is just a RecyclerView. bind checks the root
 * for null, casts it once, and passes the same view as both the root and emojiGroupRv, so the two
 * references always point at one object. No child lookups happen, and a root of another type fails
 * at the cast.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

public final class SdkItemPagerSymbolsEmojiBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView emojiGroupRv;

    private SdkItemPagerSymbolsEmojiBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView emojiGroupRv) {
        this.rootView = rootView;
        this.emojiGroupRv = emojiGroupRv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SdkItemPagerSymbolsEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdkItemPagerSymbolsEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the RecyclerView as the returned view; attaching to a non-null parent
        // happens only on request.
        View root = inflater.inflate(R.layout.sdk_item_pager_symbols_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdkItemPagerSymbolsEmojiBinding bind(@NonNull View rootView) {
        // Rejects null before the cast, because casting null succeeds and would produce a binding
        // with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView view = (RecyclerView) rootView;

        return new SdkItemPagerSymbolsEmojiBinding((RecyclerView) rootView, view);
    }
}
