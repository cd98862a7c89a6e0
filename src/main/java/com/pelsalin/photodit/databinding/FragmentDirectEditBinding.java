/*
 * Binds fragment_direct_edit, a ConstraintLayout root that holds two sub-layouts with their text
 * views and four guidelines. inflate builds the tree and passes its root to bind. bind casts the
 * root first, then looks up each remaining id in order and throws on the first one that is absent.
 * When all are present it returns one object holding them. directEditLayout is the root itself, so
 * it and getRoot return the same view.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

public final class FragmentDirectEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout directEditLayout;

  @NonNull
  public final ConstraintLayout enhanceDirectEditLayoutId;

  @NonNull
  public final TextView enhanceTextId;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ConstraintLayout retouchDirectEditLayoutId;

  @NonNull
  public final TextView retouchTextId;

  private FragmentDirectEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout directEditLayout,
      @NonNull ConstraintLayout enhanceDirectEditLayoutId, @NonNull TextView enhanceTextId,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ConstraintLayout retouchDirectEditLayoutId,
      @NonNull TextView retouchTextId) {
    this.rootView = rootView;
    this.directEditLayout = directEditLayout;
    this.enhanceDirectEditLayoutId = enhanceDirectEditLayoutId;
    this.enhanceTextId = enhanceTextId;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.retouchDirectEditLayoutId = retouchDirectEditLayoutId;
    this.retouchTextId = retouchTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params suited to that parent. The
    // optional addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.fragment_direct_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with a
      // ClassCastException before any missing-view check runs.
      ConstraintLayout directEditLayout = (ConstraintLayout) rootView;

      ConstraintLayout enhanceDirectEditLayoutId = ViewBindings.findChildViewById(rootView, R.id.enhance_direct_edit_layout_id);
      if (enhanceDirectEditLayoutId == null) {
        id = R.id.enhance_direct_edit_layout_id;
        break missingId;
      }

      TextView enhanceTextId = ViewBindings.findChildViewById(rootView, R.id.enhance_text_id);
      if (enhanceTextId == null) {
        id = R.id.enhance_text_id;
        break missingId;
      }

      // Guidelines are child views of the ConstraintLayout and are found by id like any other. All
      // four are required, so a layout that drops one makes bind throw.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);
      if (guideline1 == null) {
        id = R.id.guideline1;
        break missingId;
      }

      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        id = R.id.guideline2;
        break missingId;
      }

      Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guideline3);
      if (guideline3 == null) {
        id = R.id.guideline3;
        break missingId;
      }

      Guideline guideline4 = ViewBindings.findChildViewById(rootView, R.id.guideline4);
      if (guideline4 == null) {
        id = R.id.guideline4;
        break missingId;
      }

      // Order example: if guideline4 and retouch_text_id are both absent, the guideline4 check
      // breaks out first, so only guideline4 appears in the message.
      ConstraintLayout retouchDirectEditLayoutId = ViewBindings.findChildViewById(rootView, R.id.retouch_direct_edit_layout_id);
      if (retouchDirectEditLayoutId == null) {
        id = R.id.retouch_direct_edit_layout_id;
        break missingId;
      }

      TextView retouchTextId = ViewBindings.findChildViewById(rootView, R.id.retouch_text_id);
      if (retouchTextId == null) {
        id = R.id.retouch_text_id;
        break missingId;
      }

      // rootView is cast again for the root field, so directEditLayout and the root field hold the
      // same object.
      return new FragmentDirectEditBinding((ConstraintLayout) rootView, directEditLayout,
          enhanceDirectEditLayoutId, enhanceTextId, guideline1, guideline2, guideline3, guideline4,
          retouchDirectEditLayoutId, retouchTextId);
    }
    // The id was set just before the break, so this resolves the name of the first absent view in
    // check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
