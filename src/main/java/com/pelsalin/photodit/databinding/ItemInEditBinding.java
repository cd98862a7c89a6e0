/*
 * Wraps the edit-item layout, exposing its root plus one image view and one text view as typed
 * final fields. Both inflate overloads inflate the layout and pass it to bind, which returns a
 * binding only when both children are found.
 */
package com.pelsalin.photodit.databinding;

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

import com.pelsalin.photodit.R;

public final class ItemInEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editItemImageview;

  @NonNull
  public final TextView editItemTextview;

  private ItemInEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editItemImageview, @NonNull TextView editItemTextview) {
    this.rootView = rootView;
    this.editItemImageview = editItemImageview;
    this.editItemTextview = editItemTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; addView below attaches it, needing a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_in_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The image is checked before the text, so when both are absent the error names
      // edit_item_imageview.
      id = R.id.edit_item_imageview;
      ImageView editItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (editItemImageview == null) {
        break missingId;
      }

      id = R.id.edit_item_textview;
      TextView editItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (editItemTextview == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a root that is not a ConstraintLayout throws
      // ClassCastException only here.
      return new ItemInEditBinding((ConstraintLayout) rootView, editItemImageview,
          editItemTextview);
    }
    // Only a break reaches this line, so id identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
