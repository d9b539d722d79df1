/*
 * Wraps the view tree inflated from R.layout.ime_menu_and_candidate and holds a typed reference to
 * each required view in it. Callers either use an inflate overload, which inflates the layout and
 * passes the root to bind, or call bind on a tree they already inflated. bind resolves every id
 * first and only then calls the private constructor, so a returned binding never holds a null
 * view. All references are final and set once, so one binding stays tied to one inflated tree.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.wave.MxyWaveView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ImeMenuAndCandidateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeFrameLayout flCloseIme;

    @NonNull
    public final ShapeFrameLayout flIme;

    @NonNull
    public final ShapeFrameLayout flSayHi;

    @NonNull
    public final ShapeFrameLayout flVoice;

    @NonNull
    public final ShapeFrameLayout flWave;

    @NonNull
    public final ImageView imageCloseIme;

    @NonNull
    public final ImageView imgChange;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgSayhi;

    @NonNull
    public final RLinearLayout llTagBg;

    @NonNull
    public final ConstraintLayout loveKbClSearchContainer;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same instance
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout loveKbClTopContainer;

    @NonNull
    public final TextView tvChatPopularityPercent;

    @NonNull
    public final RTextView tvPolish;

    @NonNull
    public final RTextView tvReplay;

    @NonNull
    public final MxyWaveView wvHomeWave;

    /**
     * Private, so bind is the only way to get an instance; every argument has already passed its
     * null check there, and this constructor just stores them.
     */
    private ImeMenuAndCandidateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeFrameLayout flCloseIme, @NonNull ShapeFrameLayout flIme,
            @NonNull ShapeFrameLayout flSayHi, @NonNull ShapeFrameLayout flVoice,
            @NonNull ShapeFrameLayout flWave, @NonNull ImageView imageCloseIme,
            @NonNull ImageView imgChange, @NonNull ImageView imgLogo, @NonNull ImageView imgSayhi,
            @NonNull RLinearLayout llTagBg, @NonNull ConstraintLayout loveKbClSearchContainer,
            @NonNull ConstraintLayout loveKbClTopContainer,
            @NonNull TextView tvChatPopularityPercent, @NonNull RTextView tvPolish,
            @NonNull RTextView tvReplay, @NonNull MxyWaveView wvHomeWave) {
        this.rootView = rootView;
        this.flCloseIme = flCloseIme;
        this.flIme = flIme;
        this.flSayHi = flSayHi;
        this.flVoice = flVoice;
        this.flWave = flWave;
        this.imageCloseIme = imageCloseIme;
        this.imgChange = imgChange;
        this.imgLogo = imgLogo;
        this.imgSayhi = imgSayhi;
        this.llTagBg = llTagBg;
        this.loveKbClSearchContainer = loveKbClSearchContainer;
        this.loveKbClTopContainer = loveKbClTopContainer;
        this.tvChatPopularityPercent = tvChatPopularityPercent;
        this.tvPolish = tvPolish;
        this.tvReplay = tvReplay;
        this.wvHomeWave = wvHomeWave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImeMenuAndCandidateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_* attributes from
        // the XML are not turned into layout params until the caller adds the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImeMenuAndCandidateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while leaving the adding to the next step; when attachToParent is true,
        // parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.ime_menu_and_candidate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static ImeMenuAndCandidateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.flCloseIme;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself, and returns null when nothing matches; the result is assigned
            // to the declared widget type, so a view with the right id but a different class fails
            // with ClassCastException instead of the missing-view error.
            ShapeFrameLayout flCloseIme = ViewBindings.findChildViewById(rootView, id);
            if (flCloseIme == null) {
                break missingId;
            }

            id = R.id.flIme;
            ShapeFrameLayout flIme = ViewBindings.findChildViewById(rootView, id);
            if (flIme == null) {
                break missingId;
            }

            id = R.id.flSayHi;
            ShapeFrameLayout flSayHi = ViewBindings.findChildViewById(rootView, id);
            if (flSayHi == null) {
                break missingId;
            }

            id = R.id.flVoice;
            ShapeFrameLayout flVoice = ViewBindings.findChildViewById(rootView, id);
            if (flVoice == null) {
                break missingId;
            }

            id = R.id.flWave;
            ShapeFrameLayout flWave = ViewBindings.findChildViewById(rootView, id);
            if (flWave == null) {
                break missingId;
            }

            id = R.id.imageCloseIme;
            ImageView imageCloseIme = ViewBindings.findChildViewById(rootView, id);
            if (imageCloseIme == null) {
                break missingId;
            }

            id = R.id.img_change;
            ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
            if (imgChange == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.img_sayhi;
            ImageView imgSayhi = ViewBindings.findChildViewById(rootView, id);
            if (imgSayhi == null) {
                break missingId;
            }

            id = R.id.ll_tag_bg;
            RLinearLayout llTagBg = ViewBindings.findChildViewById(rootView, id);
            if (llTagBg == null) {
                break missingId;
            }

            id = R.id.love_kb_cl_search_container;
            ConstraintLayout loveKbClSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (loveKbClSearchContainer == null) {
                break missingId;
            }

            // Taken from rootView by cast rather than by lookup, so no id is set here and this
            // view can never be the one named in the exception; the cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

            id = R.id.tv_chat_popularity_percent;
            TextView tvChatPopularityPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatPopularityPercent == null) {
                break missingId;
            }

            id = R.id.tv_polish;
            RTextView tvPolish = ViewBindings.findChildViewById(rootView, id);
            if (tvPolish == null) {
                break missingId;
            }

            id = R.id.tv_replay;
            RTextView tvReplay = ViewBindings.findChildViewById(rootView, id);
            if (tvReplay == null) {
                break missingId;
            }

            id = R.id.wv_home_wave;
            MxyWaveView wvHomeWave = ViewBindings.findChildViewById(rootView, id);
            if (wvHomeWave == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the ids are checked in a fixed
            // order, so if both flIme and wv_home_wave are absent only flIme is reported.
            return new ImeMenuAndCandidateBinding((ConstraintLayout) rootView, flCloseIme, flIme,
                    flSayHi, flVoice, flWave, imageCloseIme, imgChange, imgLogo, imgSayhi, llTagBg,
                    loveKbClSearchContainer, loveKbClTopContainer, tvChatPopularityPercent, tvPolish,
                    tvReplay, wvHomeWave);
        }
        // getResourceName gives the package:type/entry form, e.g. "com.valrorel.mxy:id/flIme", for the
        // message. The id is always one of the R.id constants assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers get either a complete binding or an
        // exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
