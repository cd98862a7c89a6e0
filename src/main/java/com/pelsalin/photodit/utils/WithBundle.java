/*
 * Converts album data, image info, crop rectangles and image uri pairs to and from Bundles using
 * string keys. Each put method has a matching read method that must use the same keys. Some keys
 * are private constants and some are inline literals. Renaming a key on one side only loses that
 * value, since a missing string reads as null and a missing int as 0.
 */
package com.pelsalin.photodit.utils;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;
import com.pelsalin.photodit.data.helper.ImageInfo;

public final class WithBundle {
  private static final String CROP_LEFT_RECT = "crop_left";

  private static final String CROP_RIGHT_RECT = "crop_right";

  private static final String CROP_BOTTOM_RECT = "crop_bottom";

  private static final String CROP_TOP_RECT = "crop_top";

  private static final String IMAGE_PARENT_URI_WITHBUNDLE = "image parent uri";

  private static final String IMAGE_PARENT_EDIT_WITHBUNDLE = "image parent edit type";

  private static final String IMAGE_PARENT_DATE_WITHBUNDLE = "image parent added date";

  private static final String IMAGE_DATE_WITHBUNDLE = "added date";

  private static final String IMAGE_EDIT_WITHBUNDLE = "image edit type";

  private static String IMAGE_INFO_ID = "image info id";

  /**
   * Put the {@link AlbumsRecyclerData} object into a {@link Bundle}.
   *
   */
  public static Bundle putAlbumInBundle(AlbumsRecyclerData aLbumsRecyclerData) {
    Bundle bundle = new Bundle();

    // These inline keys must match the literals read in getALbumFromBundle. The album is
    // dereferenced here, so it must not be null.
    bundle.putString("album id", aLbumsRecyclerData.getAlbumID());
    bundle.putString("album name", aLbumsRecyclerData.getALbumName());
    bundle.putString("image id", aLbumsRecyclerData.getFirstImageId());
    bundle.putString("image path", aLbumsRecyclerData.getFirstImagePath());
    bundle.putInt("image position in album", aLbumsRecyclerData.getImagePosition());
    return bundle;

  }


  /**
   * Read the {@link AlbumsRecyclerData} object from a {@link Bundle}.
   *
   */
  public static AlbumsRecyclerData getALbumFromBundle(Bundle bundle) {
    String alBumName = bundle.getString("album name");
    String alBumID = bundle.getString("album id");
    String imageID = bundle.getString("image id");
    String imagePath = bundle.getString("image path");
    // A bundle without the position key yields 0.
    int imagePosition = bundle.getInt("image position in album");
    AlbumsRecyclerData aLbumsRecyclerData1 =
        new AlbumsRecyclerData(alBumID, alBumName, imagePath, imageID);
    aLbumsRecyclerData1.setImagePosition(imagePosition);
    return aLbumsRecyclerData1;
  }

  /**
   * Put the {@link ImageInfo} object to a {@link Bundle} object.
   *
   */
  public static Bundle putImageInfoInBundle(ImageInfo imageInfo) {

    Bundle bunlde = new Bundle();
    // A null ImageInfo gives back an empty bundle after logging, not null.
    if (imageInfo != null) {
      bunlde.putString(IMAGE_INFO_ID, imageInfo.getId_());
      bunlde.putString("image name", imageInfo.getImageName());
      bunlde.putString("image path", imageInfo.getImagePath());
      bunlde.putString("image size", imageInfo.getImageSize());
      bunlde.putString(IMAGE_DATE_WITHBUNDLE, imageInfo.getAddedDate());
      // The image uri must be non-null, since toString is called on it without a check.
      bunlde.putString("image uri of edit fragment", imageInfo.getImageInfoUri().toString());
      bunlde.putString(IMAGE_EDIT_WITHBUNDLE, imageInfo.getEditType());
      bunlde.putString(IMAGE_PARENT_EDIT_WITHBUNDLE, imageInfo.getParentEditType());
      bunlde.putString(IMAGE_PARENT_DATE_WITHBUNDLE, imageInfo.getParentAddedDate());
      // The parent uri is optional. Its key is written only when present, and the reader checks
      // containsKey before parsing it.
      if (imageInfo.getParentUri() != null) {
        bunlde.putString(IMAGE_PARENT_URI_WITHBUNDLE, imageInfo.getParentUri().toString());
      }
    } else {
      Log.e("IMAGE_INFO", "cannot put null object to bundle");
    }
    return bunlde;
  }
  /**
   * Read the {@link ImageInfo} object from a {@link Bundle}.
   */
  public static ImageInfo putBundleIntoImageInfo(Bundle bundle) {

    ImageInfo imageInfo = new ImageInfo();

    // A null bundle returns a new ImageInfo with no fields set rather than null.
    if (bundle != null) {

      imageInfo.setId_(bundle.getString(IMAGE_INFO_ID));
      // The key "image uri of edit fragment" differs from the "image uri" key used by the entity
      // methods, so bundles from the two put methods are not interchangeable.
      imageInfo.setImageUri(Uri.parse(bundle.getString("image uri of edit fragment")));
      imageInfo.setAddedDate(bundle.getString(IMAGE_DATE_WITHBUNDLE));
      imageInfo.setImagePath(bundle.getString("image path"));
      imageInfo.setImageName(bundle.getString("image name"));
      imageInfo.setImageSize(bundle.getString("image size"));
      imageInfo.setParentEditType(bundle.getString(IMAGE_PARENT_EDIT_WITHBUNDLE));
      imageInfo.setParentAddedDate(bundle.getString(IMAGE_PARENT_DATE_WITHBUNDLE));
      imageInfo.setEditType(bundle.getString(IMAGE_EDIT_WITHBUNDLE));
      if (bundle.containsKey(IMAGE_PARENT_URI_WITHBUNDLE)) {

        imageInfo.setParentUri(Uri.parse(bundle.getString(IMAGE_PARENT_URI_WITHBUNDLE)));
      }

    }

    return imageInfo;
  }

  /**
   * Put the Cropped {@link Rect} object to a {@link Bundle} object.
   *
   */
  public static Bundle putRectIntoBundle(Rect rectCropedArea) {

    Bundle bundle = new Bundle();

    // Each value has its own key, so the order of these puts does not matter; Rect(10, 20, 110,
    // 220) comes back with the same left, top, right and bottom.
    bundle.putInt(CROP_LEFT_RECT, rectCropedArea.left);
    bundle.putInt(CROP_RIGHT_RECT, rectCropedArea.right);
    bundle.putInt(CROP_BOTTOM_RECT, rectCropedArea.bottom);
    bundle.putInt(CROP_TOP_RECT, rectCropedArea.top);
    return bundle;
  }

  /**
   * Read the Cropped {@link Rect} from a {@link Bundle}.
   */
  public static Rect putBundleIntoRect(Bundle bundle) {
    Rect rectCropedArea = new Rect();
    // Rect.set takes left, top, right, bottom in that order, so top is passed second even though
    // it is stored last.
    rectCropedArea.set(
        bundle.getInt(CROP_LEFT_RECT),
        bundle.getInt(CROP_TOP_RECT),
        bundle.getInt(CROP_RIGHT_RECT),
        bundle.getInt(CROP_BOTTOM_RECT));

    return rectCropedArea;
  }

  /**
   * Put the uris and edit types of an {@link ImageInfo} object to a {@link Bundle} object.
   *
   */
  public static Bundle putImageInfoEntityInBundle(ImageInfo imageInfoEntity) {
    Bundle bundle = new Bundle();
    bundle.putString("image uri", imageInfoEntity.getImageInfoUri().toString());
    // Unlike putImageInfoInBundle, this requires a parent uri. Both uris are dereferenced without
    // null checks.
    bundle.putString(IMAGE_PARENT_URI_WITHBUNDLE, imageInfoEntity.getParentUri().toString());
    bundle.putString(IMAGE_EDIT_WITHBUNDLE, imageInfoEntity.getEditType());
    bundle.putString(IMAGE_PARENT_EDIT_WITHBUNDLE, imageInfoEntity.getParentEditType());

    return bundle;
  }
  /**
   * Read the uris and edit types of an {@link ImageInfo} object from a {@link Bundle}.
   *
   */
  public static ImageInfo putBundleIntoImageInfoEntity(Bundle bundle) {

    ImageInfo imageInfo = new ImageInfo();
    // Both uri keys are parsed without containsKey checks, so the bundle must hold them, as
    // putImageInfoEntityInBundle always writes them.
    imageInfo.setImageUri(Uri.parse(bundle.getString("image uri")));
    imageInfo.setEditType(bundle.getString(IMAGE_EDIT_WITHBUNDLE));
    imageInfo.setParentUri(Uri.parse(bundle.getString(IMAGE_PARENT_URI_WITHBUNDLE)));
    imageInfo.setParentEditType(bundle.getString(IMAGE_PARENT_EDIT_WITHBUNDLE));
    return imageInfo;
  }
}
