/*
 * Binds the face-retouch screen layout: a ConstraintLayout root holding a DrawableImageVIew, a
 * FloatingActionButton and an ExtendedFloatingActionButton, exposed as final fields alongside the
 * root. Both inflate overloads end in bind, which resolves the three children in a fixed order,
 * casts the root to fill faceRetouchLayoutId, and on the first null lookup throws a
 * NullPointerException naming that id. The fields are final, so a binding stays tied to the view
 * tree it was built from.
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
import com.pelsalin.photodit.ui.other.costum_views.DrawableImageVIew;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentFaceRetouchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DrawableImageVIew, so the view with this id must be that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final DrawableImageVIew faceRetouchImageview;

  @NonNull
  public final ConstraintLayout faceRetouchLayoutId;

  @NonNull
  public final FloatingActionButton maskSize;

  @NonNull
  public final ExtendedFloatingActionButton switchPhotoId;

  private FragmentFaceRetouchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableImageVIew faceRetouchImageview,
      @NonNull ConstraintLayout faceRetouchLayoutId, @NonNull FloatingActionButton maskSize,
      @NonNull ExtendedFloatingActionButton switchPhotoId) {
    this.rootView = rootView;
    this.faceRetouchImageview = faceRetouchImageview;
    this.faceRetouchLayoutId = faceRetouchLayoutId;
    this.maskSize = maskSize;
    this.switchPhotoId = switchPhotoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceRetouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceRetouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_face_retouch against parent for layout params but attaches only on
    // request; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_face_retouch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceRetouchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.face_retouch_imageview;
      DrawableImageVIew faceRetouchImageview = ViewBindings.findChildViewById(rootView, id);
      if (faceRetouchImageview == null) {
        break missingId;
      }
      // Not looked up: the root carries this id, so the root itself is cast and stored.
      ConstraintLayout faceRetouchLayoutId = (ConstraintLayout) rootView;

      id = R.id.mask_size;
      FloatingActionButton maskSize = ViewBindings.findChildViewById(rootView, id);
      if (maskSize == null) {
        break missingId;
      }

      // The enhance binding uses the same R.id.switch_photo_id; each binding searches only under
      // its own rootView, so one does not pick up the other's button.
      id = R.id.switch_photo_id;
      ExtendedFloatingActionButton switchPhotoId = ViewBindings.findChildViewById(rootView, id);
      if (switchPhotoId == null) {
        break missingId;
      }

      return new FragmentFaceRetouchBinding((ConstraintLayout) rootView, faceRetouchImageview,
          faceRetouchLayoutId, maskSize, switchPhotoId);
    }
    // Trace: image view and mask_size found, switch button absent, so id is R.id.switch_photo_id
    // and the message ends with ':id/switch_photo_id'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
