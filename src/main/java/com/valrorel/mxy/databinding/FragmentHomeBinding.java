/*
 * Binds the fragment_home layout, whose root is a ConstraintLayout, to 37 typed view fields.
 * inflate builds the view tree from the layout and hands its root to bind. bind looks up each id
 * under that root in a fixed order and, once all are found, passes them to the private
 * constructor, which stores them with the root in final fields. The same order of names runs
 * through the fields, the constructor's parameters and bind's lookups, and it is alphabetical by
 * field name. An instance holds only these references, and getRoot returns the root.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.SuperTextView;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.BubbleTipsView;
import com.valrorel.mxy.view.BubbleView;
import com.valrorel.mxy.view.HomeTagToneListView;
import com.valrorel.mxy.view.wave.MxyWaveView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Implements ViewBinding, whose one required method is getRoot. Because the constructor is
 * private, instances come only from the static inflate and bind methods.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Held privately and handed out by getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RConstraintLayout clHomeMenuAiChangeVoice;

    @NonNull
    public final RConstraintLayout clHomeMenuChatTag;

    @NonNull
    public final FrameLayout clHomeUserImageContainer;

    @NonNull
    public final FrameLayout clHomeUserImageContainerBt;

    /**
     * Declared as RFrameLayout, while the two fields above are plain FrameLayout. The lookup for
     * fl_vip_adv_container casts to RFrameLayout, so the view at that id must be that class or a
     * subclass.
     */
    @NonNull
    public final RFrameLayout flVipAdvContainer;

    @NonNull
    public final BubbleTipsView homeBubbleTips;

    @NonNull
    public final BubbleView homeBubbleView;

    @NonNull
    public final ImageView imgAd;

    @NonNull
    public final ImageView imgCloseAd;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHomeBg;

    @NonNull
    public final ImageView ivHomeMenuAiChangeVoiceIcon;

    @NonNull
    public final ImageView ivHomeMenuChatTag;

    @NonNull
    public final ImageView ivHomeSecondLayerBg;

    @NonNull
    public final ImageView ivHomeUserImage;

    @NonNull
    public final ImageView ivHomeUserImageBt;

    @NonNull
    public final ImageView ivHomeVip;

    @NonNull
    public final LottieAnimationView lavHomeBubbleBg;

    @NonNull
    public final LinearLayout llCountDown;

    @NonNull
    public final LinearLayout llHomeMyKeyboardToneContainer;

    @NonNull
    public final LinearLayout llHomeSwitchMode;

    @NonNull
    public final LinearLayout llHomeWaveAndExperienceContainer;

    @NonNull
    public final LinearLayout llMenuContainer;

    @NonNull
    public final HomeTagToneListView rcHomeTagToneList;

    @NonNull
    public final RelativeLayout reIncompleteOrder;

    @NonNull
    public final RelativeLayout rlHomeTopBar;

    @NonNull
    public final SuperTextView stvHomeExperienceMxyKeyboard;

    @NonNull
    public final TextView tvChatPopularityPercent;

    /**
     * Declared as AppCompatTextView rather than TextView. If the view found at tv_home_choose_mode
     * is not an AppCompatTextView, bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvHomeChooseMode;

    @NonNull
    public final TextView tvHomeMenuAiChangeVoiceTitle;

    @NonNull
    public final TextView tvHomeMenuChatTag;

    @NonNull
    public final TextView tvHomeMyKeyboard;

    /**
     * The same AppCompatTextView rule as tvHomeChooseMode applies to tv_home_tag_setting.
     */
    @NonNull
    public final AppCompatTextView tvHomeTagSetting;

    @NonNull
    public final TextView tvHour1;

    @NonNull
    public final TextView tvMinute1;

    @NonNull
    public final TextView tvOrderIncompleteDesc;

    /**
     * Last field in name order. A new field keeps its alphabetical place here, in the
     * constructor's parameters and in bind's lookups, so the three lists stay aligned.
     */
    @NonNull
    public final MxyWaveView wvHomeWave;

    /**
     * Parameters are positional and many share a type (ten ImageViews, five LinearLayouts, seven
     * TextViews, two each of RConstraintLayout, FrameLayout, RelativeLayout and
     * AppCompatTextView). Keep this order identical to the call in bind. The constructor is
     * private, so bind is its only caller.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RConstraintLayout clHomeMenuAiChangeVoice,
            @NonNull RConstraintLayout clHomeMenuChatTag,
            @NonNull FrameLayout clHomeUserImageContainer,
            @NonNull FrameLayout clHomeUserImageContainerBt,
            @NonNull RFrameLayout flVipAdvContainer, @NonNull BubbleTipsView homeBubbleTips,
            @NonNull BubbleView homeBubbleView, @NonNull ImageView imgAd,
            @NonNull ImageView imgCloseAd, @NonNull ImageView ivClose, @NonNull ImageView ivHomeBg,
            @NonNull ImageView ivHomeMenuAiChangeVoiceIcon, @NonNull ImageView ivHomeMenuChatTag,
            @NonNull ImageView ivHomeSecondLayerBg, @NonNull ImageView ivHomeUserImage,
            @NonNull ImageView ivHomeUserImageBt, @NonNull ImageView ivHomeVip,
            @NonNull LottieAnimationView lavHomeBubbleBg, @NonNull LinearLayout llCountDown,
            @NonNull LinearLayout llHomeMyKeyboardToneContainer,
            @NonNull LinearLayout llHomeSwitchMode,
            @NonNull LinearLayout llHomeWaveAndExperienceContainer,
            @NonNull LinearLayout llMenuContainer, @NonNull HomeTagToneListView rcHomeTagToneList,
            @NonNull RelativeLayout reIncompleteOrder, @NonNull RelativeLayout rlHomeTopBar,
            @NonNull SuperTextView stvHomeExperienceMxyKeyboard,
            @NonNull TextView tvChatPopularityPercent,
            @NonNull AppCompatTextView tvHomeChooseMode,
            @NonNull TextView tvHomeMenuAiChangeVoiceTitle, @NonNull TextView tvHomeMenuChatTag,
            @NonNull TextView tvHomeMyKeyboard, @NonNull AppCompatTextView tvHomeTagSetting,
            @NonNull TextView tvHour1, @NonNull TextView tvMinute1,
            @NonNull TextView tvOrderIncompleteDesc, @NonNull MxyWaveView wvHomeWave) {
        // Assignments only: no view is checked or touched here, so every check lives in bind.
        this.rootView = rootView;
        this.clHomeMenuAiChangeVoice = clHomeMenuAiChangeVoice;
        this.clHomeMenuChatTag = clHomeMenuChatTag;
        this.clHomeUserImageContainer = clHomeUserImageContainer;
        this.clHomeUserImageContainerBt = clHomeUserImageContainerBt;
        this.flVipAdvContainer = flVipAdvContainer;
        this.homeBubbleTips = homeBubbleTips;
        this.homeBubbleView = homeBubbleView;
        this.imgAd = imgAd;
        this.imgCloseAd = imgCloseAd;
        this.ivClose = ivClose;
        this.ivHomeBg = ivHomeBg;
        this.ivHomeMenuAiChangeVoiceIcon = ivHomeMenuAiChangeVoiceIcon;
        this.ivHomeMenuChatTag = ivHomeMenuChatTag;
        this.ivHomeSecondLayerBg = ivHomeSecondLayerBg;
        this.ivHomeUserImage = ivHomeUserImage;
        this.ivHomeUserImageBt = ivHomeUserImageBt;
        this.ivHomeVip = ivHomeVip;
        this.lavHomeBubbleBg = lavHomeBubbleBg;
        this.llCountDown = llCountDown;
        this.llHomeMyKeyboardToneContainer = llHomeMyKeyboardToneContainer;
        this.llHomeSwitchMode = llHomeSwitchMode;
        this.llHomeWaveAndExperienceContainer = llHomeWaveAndExperienceContainer;
        this.llMenuContainer = llMenuContainer;
        this.rcHomeTagToneList = rcHomeTagToneList;
        this.reIncompleteOrder = reIncompleteOrder;
        this.rlHomeTopBar = rlHomeTopBar;
        this.stvHomeExperienceMxyKeyboard = stvHomeExperienceMxyKeyboard;
        this.tvChatPopularityPercent = tvChatPopularityPercent;
        this.tvHomeChooseMode = tvHomeChooseMode;
        this.tvHomeMenuAiChangeVoiceTitle = tvHomeMenuAiChangeVoiceTitle;
        this.tvHomeMenuChatTag = tvHomeMenuChatTag;
        this.tvHomeMyKeyboard = tvHomeMyKeyboard;
        this.tvHomeTagSetting = tvHomeTagSetting;
        this.tvHour1 = tvHour1;
        this.tvMinute1 = tvMinute1;
        this.tvOrderIncompleteDesc = tvOrderIncompleteDesc;
        this.wvHomeWave = wvHomeWave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root on every call. It is the top of the inflated tree that holds
        // every view in the fields.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. Layout params declared on the root therefore
        // cannot be resolved against a parent, and the caller must add the returned root to a view
        // group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so root is the layout's own root and not
        // parent; with true, the call would return parent, and bind's cast and lookups would run
        // against the wrong view. A non-null parent still supplies layout params for root.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind receives the inflated root whether or not it was just attached, so the same checks
        // and exceptions apply as for a direct bind call.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that holds all 37 ids below. A missing id throws
     * NullPointerException and a wrong root type throws ClassCastException, so no partly filled
     * binding is ever returned.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every break missingId jumps to the lines after the block with id still holding the
        // failed lookup's id. Only a full pass reaches the return, so the code after the block
        // runs only on a failure. The label and the String after the block share the name
        // missingId, which Java allows because labels have their own namespace.
        missingId: {
            // Lookups run in field order and stop at the first miss. With several ids missing,
            // only the earliest in this order is reported: if both img_ad and wv_home_wave are
            // absent, the message names img_ad.
            id = R.id.cl_home_menu_ai_change_voice;
            // findChildViewById is generic in its return type, so the cast to RConstraintLayout
            // happens at this assignment. A view of another class at this id throws
            // ClassCastException here, before the null check runs; the same holds for every lookup
            // below.
            RConstraintLayout clHomeMenuAiChangeVoice = ViewBindings.findChildViewById(rootView, id);
            if (clHomeMenuAiChangeVoice == null) {
                break missingId;
            }

            id = R.id.cl_home_menu_chat_tag;
            RConstraintLayout clHomeMenuChatTag = ViewBindings.findChildViewById(rootView, id);
            if (clHomeMenuChatTag == null) {
                break missingId;
            }

            id = R.id.cl_home_user_image_container;
            FrameLayout clHomeUserImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (clHomeUserImageContainer == null) {
                break missingId;
            }

            id = R.id.cl_home_user_image_container_bt;
            FrameLayout clHomeUserImageContainerBt = ViewBindings.findChildViewById(rootView, id);
            if (clHomeUserImageContainerBt == null) {
                break missingId;
            }

            id = R.id.fl_vip_adv_container;
            RFrameLayout flVipAdvContainer = ViewBindings.findChildViewById(rootView, id);
            if (flVipAdvContainer == null) {
                break missingId;
            }

            // BubbleTipsView and BubbleView are project classes. The view at each of these two ids
            // must be an instance of the declared class, for the reason given at the first lookup.
            id = R.id.home_bubble_tips;
            BubbleTipsView homeBubbleTips = ViewBindings.findChildViewById(rootView, id);
            if (homeBubbleTips == null) {
                break missingId;
            }

            id = R.id.home_bubble_view;
            BubbleView homeBubbleView = ViewBindings.findChildViewById(rootView, id);
            if (homeBubbleView == null) {
                break missingId;
            }

            id = R.id.img_ad;
            ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
            if (imgAd == null) {
                break missingId;
            }

            id = R.id.img_close_ad;
            ImageView imgCloseAd = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseAd == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_home_bg;
            ImageView ivHomeBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeBg == null) {
                break missingId;
            }

            id = R.id.iv_home_menu_ai_change_voice_icon;
            ImageView ivHomeMenuAiChangeVoiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeMenuAiChangeVoiceIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_menu_chat_tag;
            ImageView ivHomeMenuChatTag = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeMenuChatTag == null) {
                break missingId;
            }

            id = R.id.iv_home_second_layer_bg;
            ImageView ivHomeSecondLayerBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSecondLayerBg == null) {
                break missingId;
            }

            id = R.id.iv_home_user_image;
            ImageView ivHomeUserImage = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeUserImage == null) {
                break missingId;
            }

            id = R.id.iv_home_user_image_bt;
            ImageView ivHomeUserImageBt = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeUserImageBt == null) {
                break missingId;
            }

            id = R.id.iv_home_vip;
            ImageView ivHomeVip = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeVip == null) {
                break missingId;
            }

            // Only the presence and type of this LottieAnimationView are checked; bind loads and
            // starts no animation.
            id = R.id.lav_home_bubble_bg;
            LottieAnimationView lavHomeBubbleBg = ViewBindings.findChildViewById(rootView, id);
            if (lavHomeBubbleBg == null) {
                break missingId;
            }

            // The five LinearLayout lookups follow. A layout that puts another container type at
            // any of these ids fails here with ClassCastException.
            id = R.id.ll_count_down;
            LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llCountDown == null) {
                break missingId;
            }

            id = R.id.ll_home_my_keyboard_tone_container;
            LinearLayout llHomeMyKeyboardToneContainer = ViewBindings.findChildViewById(rootView, id);
            if (llHomeMyKeyboardToneContainer == null) {
                break missingId;
            }

            id = R.id.ll_home_switch_mode;
            LinearLayout llHomeSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSwitchMode == null) {
                break missingId;
            }

            id = R.id.ll_home_wave_and_experience_container;
            LinearLayout llHomeWaveAndExperienceContainer = ViewBindings.findChildViewById(rootView, id);
            if (llHomeWaveAndExperienceContainer == null) {
                break missingId;
            }

            id = R.id.ll_menu_container;
            LinearLayout llMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMenuContainer == null) {
                break missingId;
            }

            // Cast to HomeTagToneListView, a project view, so the element at rc_home_tag_tone_list
            // must be that class or a subclass.
            id = R.id.rc_home_tag_tone_list;
            HomeTagToneListView rcHomeTagToneList = ViewBindings.findChildViewById(rootView, id);
            if (rcHomeTagToneList == null) {
                break missingId;
            }

            id = R.id.re_incomplete_order;
            RelativeLayout reIncompleteOrder = ViewBindings.findChildViewById(rootView, id);
            if (reIncompleteOrder == null) {
                break missingId;
            }

            id = R.id.rl_home_top_bar;
            RelativeLayout rlHomeTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeTopBar == null) {
                break missingId;
            }

            // SuperTextView comes from an external library. The id must resolve to that class or a
            // subclass.
            id = R.id.stv_home_experience_mxy_keyboard;
            SuperTextView stvHomeExperienceMxyKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (stvHomeExperienceMxyKeyboard == null) {
                break missingId;
            }

            id = R.id.tv_chat_popularity_percent;
            TextView tvChatPopularityPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatPopularityPercent == null) {
                break missingId;
            }

            // Here and at tv_home_tag_setting, the target type is AppCompatTextView, which is
            // stricter than the TextView used for the other text fields.
            id = R.id.tv_home_choose_mode;
            AppCompatTextView tvHomeChooseMode = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeChooseMode == null) {
                break missingId;
            }

            id = R.id.tv_home_menu_ai_change_voice_title;
            TextView tvHomeMenuAiChangeVoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeMenuAiChangeVoiceTitle == null) {
                break missingId;
            }

            id = R.id.tv_home_menu_chat_tag;
            TextView tvHomeMenuChatTag = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeMenuChatTag == null) {
                break missingId;
            }

            id = R.id.tv_home_my_keyboard;
            TextView tvHomeMyKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeMyKeyboard == null) {
                break missingId;
            }

            id = R.id.tv_home_tag_setting;
            AppCompatTextView tvHomeTagSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeTagSetting == null) {
                break missingId;
            }

            id = R.id.tv_hour_1;
            TextView tvHour1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHour1 == null) {
                break missingId;
            }

            id = R.id.tv_minute_1;
            TextView tvMinute1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute1 == null) {
                break missingId;
            }

            id = R.id.tv_order_incomplete_desc;
            TextView tvOrderIncompleteDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderIncompleteDesc == null) {
                break missingId;
            }

            // Last lookup. A miss here means all 36 earlier views were found, yet the method still
            // throws and returns nothing.
            id = R.id.wv_home_wave;
            MxyWaveView wvHomeWave = ViewBindings.findChildViewById(rootView, id);
            if (wvHomeWave == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list. Ten ImageView and seven
            // TextView arguments sit among them, so a misplaced name still compiles but binds the
            // wrong view. The cast to ConstraintLayout throws ClassCastException if the layout
            // root is another type. It runs only after all 37 lookups have passed.
            return new FragmentHomeBinding((ConstraintLayout) rootView, clHomeMenuAiChangeVoice,
                    clHomeMenuChatTag, clHomeUserImageContainer, clHomeUserImageContainerBt,
                    flVipAdvContainer, homeBubbleTips, homeBubbleView, imgAd, imgCloseAd, ivClose,
                    ivHomeBg, ivHomeMenuAiChangeVoiceIcon, ivHomeMenuChatTag, ivHomeSecondLayerBg,
                    ivHomeUserImage, ivHomeUserImageBt, ivHomeVip, lavHomeBubbleBg, llCountDown,
                    llHomeMyKeyboardToneContainer, llHomeSwitchMode,
                    llHomeWaveAndExperienceContainer, llMenuContainer, rcHomeTagToneList,
                    reIncompleteOrder, rlHomeTopBar, stvHomeExperienceMxyKeyboard,
                    tvChatPopularityPercent, tvHomeChooseMode, tvHomeMenuAiChangeVoiceTitle,
                    tvHomeMenuChatTag, tvHomeMyKeyboard, tvHomeTagSetting, tvHour1, tvMinute1,
                    tvOrderIncompleteDesc, wvHomeWave);
        }
        // getResourceName turns the numeric id into the package:type/entry form. For example, a
        // missing wv_home_wave yields <package>:id/wv_home_wave.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying that name, such as Missing required view
        // with ID: <package>:id/wv_home_wave. Code that wraps bind must catch this type to handle
        // a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
