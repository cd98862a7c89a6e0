/*
 * Wraps the progress button layout, whose FrameLayout root holds a ConstraintLayout, a ProgressBar
 * and a TextView, each exposed as a final field. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first missing id, so a constructed binding never holds a null
 * view.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout enhanceStartBtnConstraintId;

  @NonNull
  public final ProgressBar enhanceStartBtnProgressbarId;

  @NonNull
  public final TextView enhanceStartBtnTextId;

  private ProgressButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout enhanceStartBtnConstraintId,
      @NonNull ProgressBar enhanceStartBtnProgressbarId, @NonNull TextView enhanceStartBtnTextId) {
    this.rootView = rootView;
    this.enhanceStartBtnConstraintId = enhanceStartBtnConstraintId;
    this.enhanceStartBtnProgressbarId = enhanceStartBtnProgressbarId;
    this.enhanceStartBtnTextId = enhanceStartBtnTextId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps root as the layout's own
    // FrameLayout, which bind needs; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.progress_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below, with id still
    // set to the view that was absent. Reaching the return means all three children were found.
    missingId: {
      id = R.id.enhance_start_btn_constraint_id;
      ConstraintLayout enhanceStartBtnConstraintId = ViewBindings.findChildViewById(rootView, id);
      if (enhanceStartBtnConstraintId == null) {
        break missingId;
      }

      id = R.id.enhance_start_btn_progressbar_id;
      ProgressBar enhanceStartBtnProgressbarId = ViewBindings.findChildViewById(rootView, id);
      if (enhanceStartBtnProgressbarId == null) {
        break missingId;
      }

      id = R.id.enhance_start_btn_text_id;
      TextView enhanceStartBtnTextId = ViewBindings.findChildViewById(rootView, id);
      if (enhanceStartBtnTextId == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; a root of any other type throws ClassCastException.
      return new ProgressButtonBinding((FrameLayout) rootView, enhanceStartBtnConstraintId,
          enhanceStartBtnProgressbarId, enhanceStartBtnTextId);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
