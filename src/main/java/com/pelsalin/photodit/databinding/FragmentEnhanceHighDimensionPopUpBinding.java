/*
 * Binds the high-dimension pop-up layout: a ConstraintLayout root with two FloatingActionButtons
 * and a TextView, each exposed as a final field. Inflation ends in bind, which looks the three
 * children up one after another and stops at the first absent one, throwing a NullPointerException
 * whose message carries that view's resource name. The root is also published as frameLayout4, so
 * both fields refer to one object.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEnhanceHighDimensionPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton cropImagegeviewId;

  /**
   * Is the root view itself, cast in bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout frameLayout4;

  @NonNull
  public final FloatingActionButton resizeImageviewId;

  @NonNull
  public final TextView warnningTextId;

  private FragmentEnhanceHighDimensionPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton cropImagegeviewId, @NonNull ConstraintLayout frameLayout4,
      @NonNull FloatingActionButton resizeImageviewId, @NonNull TextView warnningTextId) {
    this.rootView = rootView;
    this.cropImagegeviewId = cropImagegeviewId;
    this.frameLayout4 = frameLayout4;
    this.resizeImageviewId = resizeImageviewId;
    this.warnningTextId = warnningTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnhanceHighDimensionPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnhanceHighDimensionPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout_ attributes resolve against it;
    // attaching is done by hand below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_enhance_high_dimension_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnhanceHighDimensionPopUpBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can name the failing view.
    int id;
    missingId: {
      id = R.id.crop_imagegeview_id;
      FloatingActionButton cropImagegeviewId = ViewBindings.findChildViewById(rootView, id);
      if (cropImagegeviewId == null) {
        break missingId;
      }
      ConstraintLayout frameLayout4 = (ConstraintLayout) rootView;

      // Checked only after crop_imagegeview_id was found; if both buttons are absent the message
      // names crop_imagegeview_id, since the first break wins.
      id = R.id.resize_imageview_id;
      FloatingActionButton resizeImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (resizeImageviewId == null) {
        break missingId;
      }

      id = R.id.warnning_text_id;
      TextView warnningTextId = ViewBindings.findChildViewById(rootView, id);
      if (warnningTextId == null) {
        break missingId;
      }

      return new FragmentEnhanceHighDimensionPopUpBinding((ConstraintLayout) rootView,
          cropImagegeviewId, frameLayout4, resizeImageviewId, warnningTextId);
    }
    // Trace: with both buttons present but warnning_text_id missing, id equals
    // R.id.warnning_text_id and getResourceName yields '<package>:id/warnning_text_id' for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
