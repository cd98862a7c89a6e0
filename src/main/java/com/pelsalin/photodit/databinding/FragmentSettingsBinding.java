/*
 * Holds typed references to the fragment_settings layout, whose root is a ScrollView containing
 * eighteen required child views: ConstraintLayout sections with their TextViews and ImageViews,
 * plus a SwitchMaterial. inflate creates the tree and passes it to bind. bind searches the
 * children in a fixed order, stops at the first one missing and throws a NullPointerException
 * naming it; otherwise it hands all eighteen to the private constructor. No view is optional, and
 * getRoot returns the ScrollView typed as such.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns it without a cast at the call site; bind performs the
   * cast once.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout aboutLayoutId;

  @NonNull
  public final TextView aboutTitleId;

  @NonNull
  public final ImageView emailImageviewId;

  @NonNull
  public final TextView emailTextviewId;

  @NonNull
  public final ImageView instagramImageviewId;

  @NonNull
  public final TextView instagramTextId;

  @NonNull
  public final ImageView navigationBackIamgeviewId;

  @NonNull
  public final ImageView rateImageviewId;

  @NonNull
  public final TextView rateTextId;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final ConstraintLayout uppbarLayout;

  @NonNull
  public final TextView versionname;

  @NonNull
  public final ConstraintLayout viewModeLayoutId;

  @NonNull
  public final TextView viewModeTitleId;

  @NonNull
  public final ImageView viewmodeImageviewId;

  /**
   * The one interactive control bound here. SwitchMaterial is a CompoundButton, so its checked
   * state and change listener are reached through this field.
   */
  @NonNull
  public final SwitchMaterial viewmodeSwitchId;

  @NonNull
  public final TextView viewmodeTextviewId;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument;
   * the parameter order must match the call at the end of bind.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout aboutLayoutId, @NonNull TextView aboutTitleId,
      @NonNull ImageView emailImageviewId, @NonNull TextView emailTextviewId,
      @NonNull ImageView instagramImageviewId, @NonNull TextView instagramTextId,
      @NonNull ImageView navigationBackIamgeviewId, @NonNull ImageView rateImageviewId,
      @NonNull TextView rateTextId, @NonNull ConstraintLayout settingsLayout,
      @NonNull TextView settingsTitle, @NonNull ConstraintLayout uppbarLayout,
      @NonNull TextView versionname, @NonNull ConstraintLayout viewModeLayoutId,
      @NonNull TextView viewModeTitleId, @NonNull ImageView viewmodeImageviewId,
      @NonNull SwitchMaterial viewmodeSwitchId, @NonNull TextView viewmodeTextviewId) {
    this.rootView = rootView;
    this.aboutLayoutId = aboutLayoutId;
    this.aboutTitleId = aboutTitleId;
    this.emailImageviewId = emailImageviewId;
    this.emailTextviewId = emailTextviewId;
    this.instagramImageviewId = instagramImageviewId;
    this.instagramTextId = instagramTextId;
    this.navigationBackIamgeviewId = navigationBackIamgeviewId;
    this.rateImageviewId = rateImageviewId;
    this.rateTextId = rateTextId;
    this.settingsLayout = settingsLayout;
    this.settingsTitle = settingsTitle;
    this.uppbarLayout = uppbarLayout;
    this.versionname = versionname;
    this.viewModeLayoutId = viewModeLayoutId;
    this.viewModeTitleId = viewModeTitleId;
    this.viewmodeImageviewId = viewmodeImageviewId;
    this.viewmodeSwitchId = viewmodeSwitchId;
    this.viewmodeTextviewId = viewmodeTextviewId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView attaches the root and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView inflated from fragment_settings. The children may sit at any
   * depth under it, since each lookup searches beneath the root's children.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups follow the field order, so when several views are missing only the first in this
    // sequence is reported. For example, if rate_text_id and versionname are both missing, the
    // message names rate_text_id and the later lookups never run.
    missingId: {
      id = R.id.about_layout_id;
      ConstraintLayout aboutLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayoutId == null) {
        break missingId;
      }

      id = R.id.about_title_id;
      TextView aboutTitleId = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleId == null) {
        break missingId;
      }

      id = R.id.email_imageview_id;
      ImageView emailImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (emailImageviewId == null) {
        break missingId;
      }

      id = R.id.email_textview_id;
      TextView emailTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (emailTextviewId == null) {
        break missingId;
      }

      id = R.id.instagram_imageview_id;
      ImageView instagramImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (instagramImageviewId == null) {
        break missingId;
      }

      id = R.id.instagram_text_id;
      TextView instagramTextId = ViewBindings.findChildViewById(rootView, id);
      if (instagramTextId == null) {
        break missingId;
      }

      id = R.id.navigation_back_iamgeview_id;
      ImageView navigationBackIamgeviewId = ViewBindings.findChildViewById(rootView, id);
      if (navigationBackIamgeviewId == null) {
        break missingId;
      }

      id = R.id.rate_imageview_id;
      ImageView rateImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (rateImageviewId == null) {
        break missingId;
      }

      id = R.id.rate_text_id;
      TextView rateTextId = ViewBindings.findChildViewById(rootView, id);
      if (rateTextId == null) {
        break missingId;
      }

      // settings_layout is searched like any other child rather than taken from the root, because
      // the root here is the ScrollView, not this ConstraintLayout.
      id = R.id.settings_layout;
      ConstraintLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.uppbar_layout;
      ConstraintLayout uppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (uppbarLayout == null) {
        break missingId;
      }

      id = R.id.versionname;
      TextView versionname = ViewBindings.findChildViewById(rootView, id);
      if (versionname == null) {
        break missingId;
      }

      id = R.id.view_mode_layout_id;
      ConstraintLayout viewModeLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (viewModeLayoutId == null) {
        break missingId;
      }

      id = R.id.view_mode_title_id;
      TextView viewModeTitleId = ViewBindings.findChildViewById(rootView, id);
      if (viewModeTitleId == null) {
        break missingId;
      }

      id = R.id.viewmode_imageview_id;
      ImageView viewmodeImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (viewmodeImageviewId == null) {
        break missingId;
      }

      // The lookup result is assigned straight to a SwitchMaterial. A view of another class under
      // this id fails with ClassCastException here rather than reaching the missing-view error.
      id = R.id.viewmode_switch_id;
      SwitchMaterial viewmodeSwitchId = ViewBindings.findChildViewById(rootView, id);
      if (viewmodeSwitchId == null) {
        break missingId;
      }

      id = R.id.viewmode_textview_id;
      TextView viewmodeTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (viewmodeTextviewId == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the layout's root is another type; it
      // runs only after all eighteen lookups have succeeded.
      return new FragmentSettingsBinding((ScrollView) rootView, aboutLayoutId, aboutTitleId,
          emailImageviewId, emailTextviewId, instagramImageviewId, instagramTextId,
          navigationBackIamgeviewId, rateImageviewId, rateTextId, settingsLayout, settingsTitle,
          uppbarLayout, versionname, viewModeLayoutId, viewModeTitleId, viewmodeImageviewId,
          viewmodeSwitchId, viewmodeTextviewId);
    }
    // getResourceName maps the failing id to its package:id/name form. For example, a missing
    // viewmode_switch_id gives a message ending in id/viewmode_switch_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
