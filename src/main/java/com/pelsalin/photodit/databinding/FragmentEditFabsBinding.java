/*
 * Binds fragment_edit_fabs: a ConstraintLayout root holding five floating action buttons and five
 * text views. inflate builds the tree and passes the root to bind. bind looks up the text and
 * button ids in a fixed order and takes the root as editFabsList partway through. It throws on the
 * first absent id, or returns one object holding all ten views plus the root. getRoot and
 * editFabsList return the same view.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEditFabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cropTextId;

  @NonNull
  public final ConstraintLayout editFabsList;

  @NonNull
  public final TextView enhanceTextId;

  @NonNull
  public final FloatingActionButton fabCropId;

  @NonNull
  public final FloatingActionButton fabEnhanceId;

  @NonNull
  public final FloatingActionButton fabOtherId;

  @NonNull
  public final FloatingActionButton fabResizeId;

  @NonNull
  public final FloatingActionButton fabRetouchId;

  @NonNull
  public final TextView otherTextId;

  @NonNull
  public final TextView resizeTextId;

  @NonNull
  public final TextView retouchTextId;

  private FragmentEditFabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cropTextId, @NonNull ConstraintLayout editFabsList,
      @NonNull TextView enhanceTextId, @NonNull FloatingActionButton fabCropId,
      @NonNull FloatingActionButton fabEnhanceId, @NonNull FloatingActionButton fabOtherId,
      @NonNull FloatingActionButton fabResizeId, @NonNull FloatingActionButton fabRetouchId,
      @NonNull TextView otherTextId, @NonNull TextView resizeTextId, @NonNull TextView retouchTextId) {
    this.rootView = rootView;
    this.cropTextId = cropTextId;
    this.editFabsList = editFabsList;
    this.enhanceTextId = enhanceTextId;
    this.fabCropId = fabCropId;
    this.fabEnhanceId = fabEnhanceId;
    this.fabOtherId = fabOtherId;
    this.fabResizeId = fabResizeId;
    this.fabRetouchId = fabRetouchId;
    this.otherTextId = otherTextId;
    this.resizeTextId = resizeTextId;
    this.retouchTextId = retouchTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_fabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFabsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // crop_text_id is checked first, so a layout missing every view reports crop_text_id alone.
      TextView cropTextId = ViewBindings.findChildViewById(rootView, R.id.crop_text_id);
      if (cropTextId == null) {
        id = R.id.crop_text_id;
        break missingId;
      }

      // The root cast sits between lookups. A root of the wrong type is reported as a
      // ClassCastException only after crop_text_id has been found; a missing crop_text_id is
      // reported first.
      ConstraintLayout editFabsList = (ConstraintLayout) rootView;

      TextView enhanceTextId = ViewBindings.findChildViewById(rootView, R.id.enhance_text_id);
      if (enhanceTextId == null) {
        id = R.id.enhance_text_id;
        break missingId;
      }

      // The R.id constants carry the layout's exact mixed-case names, such as fab_Crop_id beside
      // fab_enhance_id, so renaming an id in the layout means changing the matching reference here
      // too.
      FloatingActionButton fabCropId = ViewBindings.findChildViewById(rootView, R.id.fab_Crop_id);
      if (fabCropId == null) {
        id = R.id.fab_Crop_id;
        break missingId;
      }

      FloatingActionButton fabEnhanceId = ViewBindings.findChildViewById(rootView, R.id.fab_enhance_id);
      if (fabEnhanceId == null) {
        id = R.id.fab_enhance_id;
        break missingId;
      }

      FloatingActionButton fabOtherId = ViewBindings.findChildViewById(rootView, R.id.fab_other_id);
      if (fabOtherId == null) {
        id = R.id.fab_other_id;
        break missingId;
      }

      FloatingActionButton fabResizeId = ViewBindings.findChildViewById(rootView, R.id.fab_Resize_id);
      if (fabResizeId == null) {
        id = R.id.fab_Resize_id;
        break missingId;
      }

      // Order example: if fab_Retouch_id and other_text_id are both absent, the break here fires
      // first, so only fab_Retouch_id is named.
      FloatingActionButton fabRetouchId = ViewBindings.findChildViewById(rootView, R.id.fab_Retouch_id);
      if (fabRetouchId == null) {
        id = R.id.fab_Retouch_id;
        break missingId;
      }

      TextView otherTextId = ViewBindings.findChildViewById(rootView, R.id.other_text_id);
      if (otherTextId == null) {
        id = R.id.other_text_id;
        break missingId;
      }

      TextView resizeTextId = ViewBindings.findChildViewById(rootView, R.id.resize_text_id);
      if (resizeTextId == null) {
        id = R.id.resize_text_id;
        break missingId;
      }

      // This is the last check. Passing it means all ten child views were found below the root.
      TextView retouchTextId = ViewBindings.findChildViewById(rootView, R.id.retouch_text_id);
      if (retouchTextId == null) {
        id = R.id.retouch_text_id;
        break missingId;
      }

      // rootView is cast again for the private root field, so that field and editFabsList hold the
      // same object.
      return new FragmentEditFabsBinding((ConstraintLayout) rootView, cropTextId, editFabsList,
          enhanceTextId, fabCropId, fabEnhanceId, fabOtherId, fabResizeId, fabRetouchId, otherTextId,
          resizeTextId, retouchTextId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the id set before the
    // break, such as one ending in id/fab_other_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
