/*
 * Binds the face-retouch tools bar layout: a ConstraintLayout root holding three
 * FloatingActionButtons, three TextViews and a material Slider, all exposed as final fields. The
 * inflate overloads feed bind, which resolves the seven children one by one in a fixed order,
 * takes the root itself as retouchToolsLayoutId, and throws a NullPointerException naming the
 * first id that cannot be found. Nothing is cached between instances, so each inflate or bind call
 * builds a fresh set of references.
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
import com.google.android.material.slider.Slider;

public final class FragmentFaceRetouchToolsBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton maskEraseFabId;

  @NonNull
  public final TextView maskEraseFabLabelId;

  @NonNull
  public final FloatingActionButton maskFabId;

  @NonNull
  public final TextView maskFabLabelId;

  /**
   * Typed as the material Slider, so the view with id retouch_mask_slider must be that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Slider retouchMaskSlider;

  /**
   * Is the root view itself; bind casts rootView into this field rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout retouchToolsLayoutId;

  @NonNull
  public final FloatingActionButton zoomFabId;

  @NonNull
  public final TextView zoomFabLabelId;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already checked for null.
   */
  private FragmentFaceRetouchToolsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton maskEraseFabId, @NonNull TextView maskEraseFabLabelId,
      @NonNull FloatingActionButton maskFabId, @NonNull TextView maskFabLabelId,
      @NonNull Slider retouchMaskSlider, @NonNull ConstraintLayout retouchToolsLayoutId,
      @NonNull FloatingActionButton zoomFabId, @NonNull TextView zoomFabLabelId) {
    this.rootView = rootView;
    this.maskEraseFabId = maskEraseFabId;
    this.maskEraseFabLabelId = maskEraseFabLabelId;
    this.maskFabId = maskFabId;
    this.maskFabLabelId = maskFabLabelId;
    this.retouchMaskSlider = retouchMaskSlider;
    this.retouchToolsLayoutId = retouchToolsLayoutId;
    this.zoomFabId = zoomFabId;
    this.zoomFabLabelId = zoomFabLabelId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceRetouchToolsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, attaches by hand when asked, then binds;
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentFaceRetouchToolsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_retouch_tools_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceRetouchToolsBarBinding bind(@NonNull View rootView) {
    // Reassigned before each of the seven lookups, so at any break it holds the id that just
    // returned null.
    int id;
    missingId: {
      id = R.id.mask_erase_fab_id;
      FloatingActionButton maskEraseFabId = ViewBindings.findChildViewById(rootView, id);
      if (maskEraseFabId == null) {
        break missingId;
      }

      id = R.id.mask_erase_fab_label_id;
      TextView maskEraseFabLabelId = ViewBindings.findChildViewById(rootView, id);
      if (maskEraseFabLabelId == null) {
        break missingId;
      }

      id = R.id.mask_fab_id;
      FloatingActionButton maskFabId = ViewBindings.findChildViewById(rootView, id);
      if (maskFabId == null) {
        break missingId;
      }

      id = R.id.mask_fab_label_id;
      TextView maskFabLabelId = ViewBindings.findChildViewById(rootView, id);
      if (maskFabLabelId == null) {
        break missingId;
      }

      // Lookups run in field order: if mask_fab_label_id is absent as well, the error names that
      // earlier id, because the first failing break wins.
      id = R.id.retouch_mask_slider;
      Slider retouchMaskSlider = ViewBindings.findChildViewById(rootView, id);
      if (retouchMaskSlider == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type surfaces as ClassCastException
      // only after the five lookups above succeed.
      ConstraintLayout retouchToolsLayoutId = (ConstraintLayout) rootView;

      id = R.id.zoom_fab_id;
      FloatingActionButton zoomFabId = ViewBindings.findChildViewById(rootView, id);
      if (zoomFabId == null) {
        break missingId;
      }

      id = R.id.zoom_fab_label_id;
      TextView zoomFabLabelId = ViewBindings.findChildViewById(rootView, id);
      if (zoomFabLabelId == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the first argument and
      // retouchToolsLayoutId are the same root object.
      return new FragmentFaceRetouchToolsBarBinding((ConstraintLayout) rootView, maskEraseFabId,
          maskEraseFabLabelId, maskFabId, maskFabLabelId, retouchMaskSlider, retouchToolsLayoutId,
          zoomFabId, zoomFabLabelId);
    }
    // Trace: with all others found and zoom_fab_label_id missing, id is R.id.zoom_fab_label_id and
    // the message is 'Missing required view with ID: ' followed by
    // '<package>:id/zoom_fab_label_id'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
