/*
 * Holds typed references to the views of the activity_about_us layout, so callers need not look
 * them up by id. Both inflate overloads lead into bind. bind resolves each required child in a
 * fixed order and either returns a fully populated binding or throws on the first id it cannot
 * find, so no field is ever null. The root ConstraintLayout is exposed both through getRoot and as
 * main.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final TextView ipc;

  @NonNull
  public final ImageFilterView logo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView tvAppName;

  @NonNull
  public final AppCompatTextView tvCollectedPersonalInfo;

  @NonNull
  public final AppCompatTextView tvPrivacyAgreement;

  @NonNull
  public final AppCompatTextView tvThirdPartySharingList;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvUserProtocol;

  @NonNull
  public final TextView versionTv;

  /**
   * Private, so instances come only from bind, which passes each view only after finding it.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar commonTitleBar, @NonNull TextView ipc, @NonNull ImageFilterView logo,
      @NonNull ConstraintLayout main, @NonNull ImageView tvAppName,
      @NonNull AppCompatTextView tvCollectedPersonalInfo,
      @NonNull AppCompatTextView tvPrivacyAgreement,
      @NonNull AppCompatTextView tvThirdPartySharingList, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvUserProtocol, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ipc = ipc;
    this.logo = logo;
    this.main = main;
    this.tvAppName = tvAppName;
    this.tvCollectedPersonalInfo = tvCollectedPersonalInfo;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvThirdPartySharingList = tvThirdPartySharingList;
    this.tvTip = tvTip;
    this.tvUserProtocol = tvUserProtocol;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself;
    // inflating with true would hand back the parent, and bind would then look in the wrong place.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.common_titleBar;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when the id is absent.
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.ipc;
      TextView ipc = ViewBindings.findChildViewById(rootView, id);
      if (ipc == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageFilterView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Not a lookup: main is the root itself, so it cannot be missing, but the cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_app_name;
      ImageView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_collected_personal_info;
      AppCompatTextView tvCollectedPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectedPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      AppCompatTextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_third_party_sharing_list;
      AppCompatTextView tvThirdPartySharingList = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartySharingList == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      AppCompatTextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the same root object goes into both rootView
      // and main.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, commonTitleBar, ipc, logo,
          main, tvAppName, tvCollectedPersonalInfo, tvPrivacyAgreement, tvThirdPartySharingList,
          tvTip, tvUserProtocol, versionTv);
    }
    // id still holds the id of the lookup that failed, since each lookup assigns it before
    // searching; for example, if logo is absent the message carries the resource name of R.id.logo
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
