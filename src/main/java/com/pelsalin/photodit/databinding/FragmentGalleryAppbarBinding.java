/*
 * Holds the widgets of the gallery top bar layout in final fields so callers reach each one
 * without searching again. Both inflate methods build the view tree and pass it to bind. bind
 * checks each required child in turn and throws on the first one it cannot find, naming it. The
 * private constructor is reached only from bind, so every field it gets has passed a null check or
 * is the root itself.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The app bar for gallery layout
 * It has the back navigation button, drop down for albums and camera image
 * */

public final class FragmentGalleryAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraImageId;

  @NonNull
  public final TextInputLayout dropdownmenu;

  /**
   * Same object as rootView, cast a second time in bind rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final AutoCompleteTextView galleryALbumsDropdownMenuId;

  @NonNull
  public final ImageButton galleryBackNavigaitonButtonId;

  private FragmentGalleryAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraImageId, @NonNull TextInputLayout dropdownmenu,
      @NonNull ConstraintLayout frameLayout2,
      @NonNull AutoCompleteTextView galleryALbumsDropdownMenuId,
      @NonNull ImageButton galleryBackNavigaitonButtonId) {
    this.rootView = rootView;
    this.cameraImageId = cameraImageId;
    this.dropdownmenu = dropdownmenu;
    this.frameLayout2 = frameLayout2;
    this.galleryALbumsDropdownMenuId = galleryALbumsDropdownMenuId;
    this.galleryBackNavigaitonButtonId = galleryBackNavigaitonButtonId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below means parent only supplies layout parameters;
    // with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_gallery_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryAppbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the resource that was not found. For
    // example, if the camera image is found but the dropdown is not, id equals R.id.dropdownmenu
    // and the message names it.
    missingId: {
      id = R.id.camera_image_id;
      ImageView cameraImageId = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageId == null) {
        break missingId;
      }

      id = R.id.dropdownmenu;
      TextInputLayout dropdownmenu = ViewBindings.findChildViewById(rootView, id);
      if (dropdownmenu == null) {
        break missingId;
      }

      // The root is cast instead of searched, so there is no null check; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.galleryALbumsDropdownMenu_id;
      AutoCompleteTextView galleryALbumsDropdownMenuId = ViewBindings.findChildViewById(rootView, id);
      if (galleryALbumsDropdownMenuId == null) {
        break missingId;
      }

      id = R.id.gallery_back_navigaiton_button_id;
      ImageButton galleryBackNavigaitonButtonId = ViewBindings.findChildViewById(rootView, id);
      if (galleryBackNavigaitonButtonId == null) {
        break missingId;
      }

      return new FragmentGalleryAppbarBinding((ConstraintLayout) rootView, cameraImageId,
          dropdownmenu, frameLayout2, galleryALbumsDropdownMenuId, galleryBackNavigaitonButtonId);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
