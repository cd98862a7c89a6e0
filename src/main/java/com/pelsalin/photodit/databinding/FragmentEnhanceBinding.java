/*
 * Binds the enhance screen layout, whose ConstraintLayout root contains a PhotoView and an
 * ExtendedFloatingActionButton, exposing each as a final field. Both inflate overloads end in
 * bind, which looks the two children up in order and aborts with a NullPointerException naming the
 * first one it cannot find.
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
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentEnhanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView enhanceImageId;

  /**
   * Same object as rootView: the root view carries this id, so bind reuses it through a cast
   * instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout enhnaceLayoutId;

  @NonNull
  public final ExtendedFloatingActionButton switchPhotoId;

  private FragmentEnhanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView enhanceImageId, @NonNull ConstraintLayout enhnaceLayoutId,
      @NonNull ExtendedFloatingActionButton switchPhotoId) {
    this.rootView = rootView;
    this.enhanceImageId = enhanceImageId;
    this.enhnaceLayoutId = enhnaceLayoutId;
    this.switchPhotoId = switchPhotoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root's layout_ attributes produce no LayoutParams and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnhanceBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up; it is assigned before each findChildViewById so a
    // break reports the right view.
    int id;
    missingId: {
      id = R.id.enhance_image_id;
      PhotoView enhanceImageId = ViewBindings.findChildViewById(rootView, id);
      if (enhanceImageId == null) {
        break missingId;
      }
      ConstraintLayout enhnaceLayoutId = (ConstraintLayout) rootView;

      // Trace: if enhance_image_id resolves but this lookup returns null, id is now
      // R.id.switch_photo_id and the thrown message names switch_photo_id, not the image view.
      id = R.id.switch_photo_id;
      ExtendedFloatingActionButton switchPhotoId = ViewBindings.findChildViewById(rootView, id);
      if (switchPhotoId == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here and above, so binding a view of another type
      // fails with ClassCastException rather than the missing-view error.
      return new FragmentEnhanceBinding((ConstraintLayout) rootView, enhanceImageId,
          enhnaceLayoutId, switchPhotoId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
