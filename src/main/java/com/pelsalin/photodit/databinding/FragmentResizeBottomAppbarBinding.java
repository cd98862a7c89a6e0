/*
 * Gives typed access to the fragment_resize_bottom_appbar layout: a MaterialButton and a Material
 * Slider placed in a ConstraintLayout root. inflate creates the tree and delegates to bind, which
 * looks up the button, then the slider, and throws a NullPointerException naming the first one
 * absent. The root object fills both getRoot and resizeBootmAppbarId.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class FragmentResizeBottomAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton autoResizeButtonId;

  @NonNull
  public final Slider reiszeSliderId;

  /**
   * Not a separate child: bind stores the root here, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout resizeBootmAppbarId;

  private FragmentResizeBottomAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton autoResizeButtonId, @NonNull Slider reiszeSliderId,
      @NonNull ConstraintLayout resizeBootmAppbarId) {
    this.rootView = rootView;
    this.autoResizeButtonId = autoResizeButtonId;
    this.reiszeSliderId = reiszeSliderId;
    this.resizeBootmAppbarId = resizeBootmAppbarId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResizeBottomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResizeBottomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView performs the attach and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_resize_bottom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResizeBottomAppbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.auto_resize_button_id;
      MaterialButton autoResizeButtonId = ViewBindings.findChildViewById(rootView, id);
      if (autoResizeButtonId == null) {
        break missingId;
      }

      // Searched only after the button was found, so if both are missing the message names
      // auto_resize_button_id.
      id = R.id.reisze_slider_id;
      Slider reiszeSliderId = ViewBindings.findChildViewById(rootView, id);
      if (reiszeSliderId == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it never breaks out; the cast fails with
      // ClassCastException for a root of another type.
      ConstraintLayout resizeBootmAppbarId = (ConstraintLayout) rootView;

      return new FragmentResizeBottomAppbarBinding((ConstraintLayout) rootView,
          autoResizeButtonId, reiszeSliderId, resizeBootmAppbarId);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
