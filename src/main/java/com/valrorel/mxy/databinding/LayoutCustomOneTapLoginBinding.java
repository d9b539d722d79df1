/*
 * Binds the layout_custom_one_tap_login layout and exposes ten required children as final fields
 * around a RelativeLayout root: seven image views, two LinearLayout containers and an
 * AppCompatTextView. Both inflate overloads end in bind. bind finds each child by id in the order
 * the fields are declared and stops at the first one absent, throwing with that id's resource
 * name. Only a layout holding all ten children, each of the declared type, yields a binding.
 * Nothing else is stored, and the fields never change after construction.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class LayoutCustomOneTapLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as AppCompatImageView, narrower than the other image fields, so the view under this id
     * must be an AppCompatImageView or a subclass of it. A plain ImageView there makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageView customOneTapLoginIvCloseBtn;

    @NonNull
    public final ImageView customOneTapLoginIvLastLoginOneTap;

    @NonNull
    public final ImageView customOneTapLoginIvLastLoginPhoneNumber;

    @NonNull
    public final ImageView customOneTapLoginIvLastLoginWechat;

    @NonNull
    public final ImageView customOneTapLoginIvLoginPhoneNumber;

    @NonNull
    public final ImageView customOneTapLoginIvLoginWechat;

    /**
     * This field and the next are LinearLayout containers. They are bound like the image views,
     * and bind checks none of their own children.
     */
    @NonNull
    public final LinearLayout customOneTapLoginLlLoginPhoneNumberContainer;

    @NonNull
    public final LinearLayout customOneTapLoginLlLoginWechatContainer;

    @NonNull
    public final ImageView imageHead;

    /**
     * The only text view in the binding and the last id bind looks up, so it is reported missing
     * only when every earlier id was found.
     */
    @NonNull
    public final AppCompatTextView loginDialogTvAppName;

    /**
     * Argument order follows the field order and the order of lookups in bind. The six ImageView
     * parameters share one type, so a swap among them would still compile.
     */
    private LayoutCustomOneTapLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView customOneTapLoginIvCloseBtn,
            @NonNull ImageView customOneTapLoginIvLastLoginOneTap,
            @NonNull ImageView customOneTapLoginIvLastLoginPhoneNumber,
            @NonNull ImageView customOneTapLoginIvLastLoginWechat,
            @NonNull ImageView customOneTapLoginIvLoginPhoneNumber,
            @NonNull ImageView customOneTapLoginIvLoginWechat,
            @NonNull LinearLayout customOneTapLoginLlLoginPhoneNumberContainer,
            @NonNull LinearLayout customOneTapLoginLlLoginWechatContainer, @NonNull ImageView imageHead,
            @NonNull AppCompatTextView loginDialogTvAppName) {
        this.rootView = rootView;
        this.customOneTapLoginIvCloseBtn = customOneTapLoginIvCloseBtn;
        this.customOneTapLoginIvLastLoginOneTap = customOneTapLoginIvLastLoginOneTap;
        this.customOneTapLoginIvLastLoginPhoneNumber = customOneTapLoginIvLastLoginPhoneNumber;
        this.customOneTapLoginIvLastLoginWechat = customOneTapLoginIvLastLoginWechat;
        this.customOneTapLoginIvLoginPhoneNumber = customOneTapLoginIvLoginPhoneNumber;
        this.customOneTapLoginIvLoginWechat = customOneTapLoginIvLoginWechat;
        this.customOneTapLoginLlLoginPhoneNumberContainer = customOneTapLoginLlLoginPhoneNumberContainer;
        this.customOneTapLoginLlLoginWechatContainer = customOneTapLoginLlLoginWechatContainer;
        this.imageHead = imageHead;
        this.loginDialogTvAppName = loginDialogTvAppName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomOneTapLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the unattached binding.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomOneTapLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is kept false so the inflater returns the layout's own root for bind, and parent
        // only supplies layout params. A true attachToParent requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.layout_custom_one_tap_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomOneTapLoginBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Ten lookups share one id variable, and the break leaves id on whichever view was absent.
        // For example, if every view up to customOneTapLoginIvLoginWechat is found but
        // customOneTapLoginLlLoginPhoneNumberContainer is not, that container's name is reported.
        // image_head and loginDialogTvAppName are then never searched.
        missingId: {
            id = R.id.customOneTapLoginIvCloseBtn;
            AppCompatImageView customOneTapLoginIvCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginIvCloseBtn == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginIvLastLoginOneTap;
            ImageView customOneTapLoginIvLastLoginOneTap = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginIvLastLoginOneTap == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginIvLastLoginPhoneNumber;
            ImageView customOneTapLoginIvLastLoginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginIvLastLoginPhoneNumber == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginIvLastLoginWechat;
            ImageView customOneTapLoginIvLastLoginWechat = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginIvLastLoginWechat == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginIvLoginPhoneNumber;
            ImageView customOneTapLoginIvLoginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginIvLoginPhoneNumber == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginIvLoginWechat;
            ImageView customOneTapLoginIvLoginWechat = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginIvLoginWechat == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginLlLoginPhoneNumberContainer;
            LinearLayout customOneTapLoginLlLoginPhoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginLlLoginPhoneNumberContainer == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginLlLoginWechatContainer;
            LinearLayout customOneTapLoginLlLoginWechatContainer = ViewBindings.findChildViewById(rootView, id);
            if (customOneTapLoginLlLoginWechatContainer == null) {
                break missingId;
            }

            id = R.id.image_head;
            ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
            if (imageHead == null) {
                break missingId;
            }

            id = R.id.loginDialogTvAppName;
            AppCompatTextView loginDialogTvAppName = ViewBindings.findChildViewById(rootView, id);
            if (loginDialogTvAppName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a RelativeLayout, after all ten
            // children have been found.
            return new LayoutCustomOneTapLoginBinding((RelativeLayout) rootView, customOneTapLoginIvCloseBtn,
                    customOneTapLoginIvLastLoginOneTap, customOneTapLoginIvLastLoginPhoneNumber,
                    customOneTapLoginIvLastLoginWechat, customOneTapLoginIvLoginPhoneNumber,
                    customOneTapLoginIvLoginWechat, customOneTapLoginLlLoginPhoneNumberContainer,
                    customOneTapLoginLlLoginWechatContainer, imageHead, loginDialogTvAppName);
        }
        // getResourceName expands the id to its full package:type/name form for the message. It
        // throws Resources.NotFoundException itself if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
