/*
 * Inflates or wraps the activity_edit layout and exposes its five FrameLayout containers as
 * fields, so callers never look them up by id. Both inflate overloads end in bind, which finds
 * each container below the root and then either builds the instance or throws an exception naming
 * the first missing id. The root and all five fields are set once in the private constructor and
 * never change.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

/**
 * Binds the views of activity_edit: the five containers EditActivity fills with fragments.
 */
public final class ActivityEditBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to ConstraintLayout, so a layout whose root has another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout editAppbarContainerId;

  @NonNull
  public final FrameLayout editBottomAppbarContainerId;

  @NonNull
  public final FrameLayout editFabsContainerId;

  @NonNull
  public final FrameLayout editPictureContainerId;

  @NonNull
  public final FrameLayout editUpperBottomAppbarContainerId;

  /**
   * Private, so an instance exists only after bind has found every container; none of the fields
   * can be null.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout editAppbarContainerId, @NonNull FrameLayout editBottomAppbarContainerId, @NonNull FrameLayout editFabsContainerId, @NonNull FrameLayout editPictureContainerId, @NonNull FrameLayout editUpperBottomAppbarContainerId) {
    this.rootView = rootView;
    this.editAppbarContainerId = editAppbarContainerId;
    this.editBottomAppbarContainerId = editBottomAppbarContainerId;
    this.editFabsContainerId = editFabsContainerId;
    this.editPictureContainerId = editPictureContainerId;
    this.editUpperBottomAppbarContainerId = editUpperBottomAppbarContainerId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no parent layout params and stays detached, which is what a
    // caller handing it to setContentView needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching always
    // happens through the explicit addView below, and attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself. The lookups run
      // in field order, so when several views are missing, the error names the first one: with the
      // appbar and fabs containers both absent, it reports edit_appbar_container_id.
      FrameLayout editAppbarContainerId = ViewBindings.findChildViewById(rootView, R.id.edit_appbar_container_id);
      if (editAppbarContainerId == null) {
        id = R.id.edit_appbar_container_id;
        break missingId;
      }

      FrameLayout editBottomAppbarContainerId = ViewBindings.findChildViewById(rootView, R.id.edit_bottom_appbar_container_id);
      if (editBottomAppbarContainerId == null) {
        id = R.id.edit_bottom_appbar_container_id;
        break missingId;
      }

      FrameLayout editFabsContainerId = ViewBindings.findChildViewById(rootView, R.id.edit_fabs_container_id);
      if (editFabsContainerId == null) {
        id = R.id.edit_fabs_container_id;
        break missingId;
      }

      FrameLayout editPictureContainerId = ViewBindings.findChildViewById(rootView, R.id.edit_picture_container_id);
      if (editPictureContainerId == null) {
        id = R.id.edit_picture_container_id;
        break missingId;
      }

      FrameLayout editUpperBottomAppbarContainerId = ViewBindings.findChildViewById(rootView, R.id.edit_upper_bottom_appbar_container_id);
      if (editUpperBottomAppbarContainerId == null) {
        id = R.id.edit_upper_bottom_appbar_container_id;
        break missingId;
      }

      return new ActivityEditBinding((ConstraintLayout) rootView, editAppbarContainerId, editBottomAppbarContainerId, editFabsContainerId, editPictureContainerId, editUpperBottomAppbarContainerId);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
