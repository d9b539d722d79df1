/*
 * Binds the fragment_chat_tag_children layout to typed fields. inflate turns the layout into a
 * view tree and passes its root to bind, which looks up a TabLayout, a RecyclerView and a
 * SmartRefreshLayout under that root by id. Once all three are found, the private constructor
 * stores them, with the root cast to ConstraintLayout, in final fields. A failed lookup throws a
 * NullPointerException that names the id, so no binding is built with a null field.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentChatTagChildrenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout chatTagTabLayout;

    @NonNull
    public final RecyclerView rvChatTag;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private FragmentChatTagChildrenBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout chatTagTabLayout, @NonNull RecyclerView rvChatTag,
            @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.chatTagTabLayout = chatTagTabLayout;
        this.rvChatTag = rvChatTag;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatTagChildrenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatTagChildrenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when parent is given, so parent only supplies
        // layout params and root stays the layout's own root, which bind casts; attaching here
        // would return parent instead. If attachToParent is true, parent must not be null, or the
        // next call throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_chat_tag_children, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatTagChildrenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A break jumps past the return to the lines after the block. For example, if rv_chat_tag
        // is absent, id still holds R.id.rv_chat_tag, the message ends with
        // <package>:id/rv_chat_tag, and the smart_refresh_layout lookup is never made.
        missingId: {
            id = R.id.chat_tag_tab_layout;
            TabLayout chatTagTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatTagTabLayout == null) {
                break missingId;
            }

            id = R.id.rv_chat_tag;
            RecyclerView rvChatTag = ViewBindings.findChildViewById(rootView, id);
            if (rvChatTag == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            return new FragmentChatTagChildrenBinding((ConstraintLayout) rootView,
                    chatTagTabLayout, rvChatTag, smartRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
