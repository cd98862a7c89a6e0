/*
 * Wraps the dropdown-item layout, exposing its root, an image and a text view as typed final
 * fields. Both inflate overloads inflate the layout and call bind, which finds both children and
 * builds the binding only when neither is missing. The root is also stored under its own public
 * field.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInDropdownmanuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView: bind fills it with the root itself, not with a child.
   */
  @NonNull
  public final ConstraintLayout SpinnerItemId;

  @NonNull
  public final ShapeableImageView menuItemImageId;

  @NonNull
  public final TextView spinnerItemTextViewId;

  private ItemInDropdownmanuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout SpinnerItemId, @NonNull ShapeableImageView menuItemImageId,
      @NonNull TextView spinnerItemTextViewId) {
    this.rootView = rootView;
    this.SpinnerItemId = SpinnerItemId;
    this.menuItemImageId = menuItemImageId;
    this.spinnerItemTextViewId = spinnerItemTextViewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInDropdownmanuBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no container to derive its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInDropdownmanuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_in_dropdownmanu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInDropdownmanuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout SpinnerItemId = (ConstraintLayout) rootView;

      // Image first, then text: if both are missing, the error names menu_item_image_id.
      id = R.id.menu_item_image_id;
      ShapeableImageView menuItemImageId = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImageId == null) {
        break missingId;
      }

      id = R.id.spinner_item_text_view_id;
      TextView spinnerItemTextViewId = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemTextViewId == null) {
        break missingId;
      }

      return new ItemInDropdownmanuBinding((ConstraintLayout) rootView, SpinnerItemId,
          menuItemImageId, spinnerItemTextViewId);
    }
    // id still holds the failed lookup, which getResourceName turns into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
