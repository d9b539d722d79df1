/*
 * Binds script_item, a layout whose root is a single TextView. The binding holds that view twice:
 * as the private root and as the public tv field. inflate passes the inflated view to bind, which
 * does no child lookup and simply casts the root.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

public final class ScriptItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tv;

    private ScriptItemBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScriptItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScriptItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.script_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScriptItemBinding bind(@NonNull View rootView) {
        // Explicit null check, since there is no child lookup here that would fail on a null view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tv and the root are the same object; a root of any other type throws ClassCastException
        // here.
        TextView tv = (TextView) rootView;

        return new ScriptItemBinding((TextView) rootView, tv);
    }
}
