/*
 * Binds the face-retouch app-bar layout, a CoordinatorLayout root containing a single
 * MaterialToolbar, and holds both as final fields. Either inflate overload reaches bind, which
 * finds the toolbar by id, casts the root, and throws a NullPointerException naming
 * face_retouch_appbar_id when the toolbar is absent.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFaceRetouchAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar faceRetouchAppbarId;

  /**
   * Refers to the root itself; bind assigns the same cast rootView to this field and to rootView.
   */
  @NonNull
  public final CoordinatorLayout fragmentFaceRetouchAppbarId;

  private FragmentFaceRetouchAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar faceRetouchAppbarId,
      @NonNull CoordinatorLayout fragmentFaceRetouchAppbarId) {
    this.rootView = rootView;
    this.faceRetouchAppbarId = faceRetouchAppbarId;
    this.fragmentFaceRetouchAppbarId = fragmentFaceRetouchAppbarId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceRetouchAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called directly; with
   * a null parent and false the root is returned detached.
   */
  @NonNull
  public static FragmentFaceRetouchAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_retouch_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceRetouchAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.face_retouch_appbar_id;
      // findChildViewById is generic, so its result is cast on assignment and a non-toolbar view
      // under this id throws ClassCastException.
      MaterialToolbar faceRetouchAppbarId = ViewBindings.findChildViewById(rootView, id);
      if (faceRetouchAppbarId == null) {
        break missingId;
      }
      CoordinatorLayout fragmentFaceRetouchAppbarId = (CoordinatorLayout) rootView;

      return new FragmentFaceRetouchAppbarBinding((CoordinatorLayout) rootView, faceRetouchAppbarId,
          fragmentFaceRetouchAppbarId);
    }
    // Only one lookup can fail, so reaching here means id is R.id.face_retouch_appbar_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
