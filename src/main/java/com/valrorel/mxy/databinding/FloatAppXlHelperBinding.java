/*
 * Holds direct references to the views of the float_app_xl_helper layout, so callers reach them
 * without repeated id lookups. Either inflate method builds the view tree and passes its root to
 * bind. Bind finds every required child by id and stops at the first one absent; if none is
 * absent, it hands all of them to the private constructor. The root itself must be a
 * RelativeLayout and is stored twice, as the root and as floatXlRoot. Every field is final and set
 * only in that constructor, so a binding never changes after creation.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.valrorel.mxy.view.CircleImageView;
import com.flyco.tablayout.SlidingTabCustomBgLayout;

/**
 * Instances exist only through bind, so a caller never sees one with a null view field; a layout
 * change that drops or retypes an id shows up when binding, not at first use.
 */
public final class FloatAppXlHelperBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnHuifuta;

  @NonNull
  public final TextView btnResolve;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clSmallContainer;

  @NonNull
  public final ImageView floatXlHeaderIvCopy;

  @NonNull
  public final TextView floatXlHeaderTvAnswer;

  /**
   * Same object as rootView: bind casts the passed root instead of searching for a child, so no
   * descendant of the layout backs this field.
   */
  @NonNull
  public final RelativeLayout floatXlRoot;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as the project's CircleImageView; bind assigns the lookup result to that type, so a
   * plain ImageView under this id fails there with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivSmallIcon;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final ImageView ivWindowSetting;

  @NonNull
  public final LinearLayout llNoNet;

  @NonNull
  public final LinearLayout llSearchText;

  @NonNull
  public final LinearLayout llSearchText2;

  @NonNull
  public final LinearLayout llSmallMoreMenu;

  @NonNull
  public final LinearLayout llSwitch;

  /**
   * Declared as ConstraintLayout despite its ll prefix, so only ConstraintLayout and its
   * supertypes' methods are reachable through it.
   */
  @NonNull
  public final ConstraintLayout llXiaolianAnswer;

  @NonNull
  public final SlidingTabCustomBgLayout slidingTabLayout;

  @NonNull
  public final TextView tvMoreGame;

  @NonNull
  public final TextView tvOpenFloat;

  @NonNull
  public final TextView tvPasteAndSearch;

  @NonNull
  public final TextView tvSearchText;

  @NonNull
  public final TextView tvSearchText2;

  @NonNull
  public final TextView tvSwitchInput;

  @NonNull
  public final RecyclerView xlSearchRecycle;

  private FloatAppXlHelperBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnHuifuta, @NonNull TextView btnResolve,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clContentContainer,
      @NonNull ConstraintLayout clSmallContainer, @NonNull ImageView floatXlHeaderIvCopy,
      @NonNull TextView floatXlHeaderTvAnswer, @NonNull RelativeLayout floatXlRoot,
      @NonNull ImageView ivLogo, @NonNull CircleImageView ivSmallIcon,
      @NonNull ImageView ivWindowClose, @NonNull ImageView ivWindowSetting,
      @NonNull LinearLayout llNoNet, @NonNull LinearLayout llSearchText,
      @NonNull LinearLayout llSearchText2, @NonNull LinearLayout llSmallMoreMenu,
      @NonNull LinearLayout llSwitch, @NonNull ConstraintLayout llXiaolianAnswer,
      @NonNull SlidingTabCustomBgLayout slidingTabLayout, @NonNull TextView tvMoreGame,
      @NonNull TextView tvOpenFloat, @NonNull TextView tvPasteAndSearch,
      @NonNull TextView tvSearchText, @NonNull TextView tvSearchText2,
      @NonNull TextView tvSwitchInput, @NonNull RecyclerView xlSearchRecycle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHuifuta = btnHuifuta;
    this.btnResolve = btnResolve;
    this.clContainer = clContainer;
    this.clContentContainer = clContentContainer;
    this.clSmallContainer = clSmallContainer;
    this.floatXlHeaderIvCopy = floatXlHeaderIvCopy;
    this.floatXlHeaderTvAnswer = floatXlHeaderTvAnswer;
    this.floatXlRoot = floatXlRoot;
    this.ivLogo = ivLogo;
    this.ivSmallIcon = ivSmallIcon;
    this.ivWindowClose = ivWindowClose;
    this.ivWindowSetting = ivWindowSetting;
    this.llNoNet = llNoNet;
    this.llSearchText = llSearchText;
    this.llSearchText2 = llSearchText2;
    this.llSmallMoreMenu = llSmallMoreMenu;
    this.llSwitch = llSwitch;
    this.llXiaolianAnswer = llXiaolianAnswer;
    this.slidingTabLayout = slidingTabLayout;
    this.tvMoreGame = tvMoreGame;
    this.tvOpenFloat = tvOpenFloat;
    this.tvPasteAndSearch = tvPasteAndSearch;
    this.tvSearchText = tvSearchText;
    this.tvSearchText2 = tvSearchText2;
    this.tvSwitchInput = tvSwitchInput;
    this.xlSearchRecycle = xlSearchRecycle;
  }

  /**
   * Returns the same RelativeLayout that was inflated or passed to bind, narrowing the View type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root's own layout_ attributes are not
   * turned into layout params and the caller must add the view somewhere itself.
   */
  @NonNull
  public static FloatAppXlHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching even when attachToParent is true, so the inflater returns the new
   * root rather than the parent, which is what bind needs; a given parent still supplies the
   * layout params.
   */
  @NonNull
  public static FloatAppXlHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_app_xl_helper, parent, false);
    // Attaching is done by hand here; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout, which must be a RelativeLayout or the casts below
   * throw ClassCastException. Children are checked in a fixed order and the first one not found
   * ends the search, so the error names only that id and fixing it can reveal the next missing
   * one.
   */
  @NonNull
  public static FloatAppXlHelperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_huifuta;
      TextView btnHuifuta = ViewBindings.findChildViewById(rootView, id);
      if (btnHuifuta == null) {
        break missingId;
      }

      id = R.id.btn_resolve;
      TextView btnResolve = ViewBindings.findChildViewById(rootView, id);
      if (btnResolve == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.cl_small_container;
      ConstraintLayout clSmallContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSmallContainer == null) {
        break missingId;
      }

      id = R.id.float_xl_header_iv_copy;
      ImageView floatXlHeaderIvCopy = ViewBindings.findChildViewById(rootView, id);
      if (floatXlHeaderIvCopy == null) {
        break missingId;
      }

      id = R.id.float_xl_header_tv_answer;
      TextView floatXlHeaderTvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (floatXlHeaderTvAnswer == null) {
        break missingId;
      }

      // No lookup here: the root stands in for floatXlRoot, and this cast runs only after the
      // eight earlier views are found, so with a wrong root type a missing earlier view is
      // reported first.
      RelativeLayout floatXlRoot = (RelativeLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSmallIcon;
      CircleImageView ivSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.iv_window_close;
      ImageView ivWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowClose == null) {
        break missingId;
      }

      id = R.id.iv_window_setting;
      ImageView ivWindowSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowSetting == null) {
        break missingId;
      }

      id = R.id.ll_no_net;
      LinearLayout llNoNet = ViewBindings.findChildViewById(rootView, id);
      if (llNoNet == null) {
        break missingId;
      }

      id = R.id.ll_search_text;
      LinearLayout llSearchText = ViewBindings.findChildViewById(rootView, id);
      if (llSearchText == null) {
        break missingId;
      }

      id = R.id.ll_search_text2;
      LinearLayout llSearchText2 = ViewBindings.findChildViewById(rootView, id);
      if (llSearchText2 == null) {
        break missingId;
      }

      id = R.id.ll_small_more_menu;
      LinearLayout llSmallMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSmallMoreMenu == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_xiaolian_answer;
      ConstraintLayout llXiaolianAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llXiaolianAnswer == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabCustomBgLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_game;
      TextView tvMoreGame = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreGame == null) {
        break missingId;
      }

      id = R.id.tv_open_float;
      TextView tvOpenFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFloat == null) {
        break missingId;
      }

      id = R.id.tv_paste_and_search;
      TextView tvPasteAndSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteAndSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = R.id.tv_search_text2;
      TextView tvSearchText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText2 == null) {
        break missingId;
      }

      id = R.id.tv_switch_input;
      TextView tvSwitchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchInput == null) {
        break missingId;
      }

      id = R.id.xl_search_recycle;
      RecyclerView xlSearchRecycle = ViewBindings.findChildViewById(rootView, id);
      if (xlSearchRecycle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast again for the root
      // field, so rootView and floatXlRoot end up as one object.
      return new FloatAppXlHelperBinding((RelativeLayout) rootView, btnBack, btnHuifuta, btnResolve,
          clContainer, clContentContainer, clSmallContainer, floatXlHeaderIvCopy,
          floatXlHeaderTvAnswer, floatXlRoot, ivLogo, ivSmallIcon, ivWindowClose, ivWindowSetting,
          llNoNet, llSearchText, llSearchText2, llSmallMoreMenu, llSwitch, llXiaolianAnswer,
          slidingTabLayout, tvMoreGame, tvOpenFloat, tvPasteAndSearch, tvSearchText, tvSearchText2,
          tvSwitchInput, xlSearchRecycle);
    }
    // Turns the numeric id left by the break into its full resource name; if btn_resolve were
    // absent, id would hold R.id.btn_resolve and the message would end in id/btn_resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block, and a broken
    // layout fails at binding time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
