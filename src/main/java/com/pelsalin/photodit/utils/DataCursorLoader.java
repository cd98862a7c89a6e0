/*
 * Builds MediaStore image queries over Constants.EXTERNAL_CONTENT_URI and hands the cursors to the
 * caller, who must close them; a cursor may be null. getCursor limits results to one album folder
 * by matching the DATA path, newest first. getALbumCursor lists every image ordered by bucket
 * name.
 */
package com.pelsalin.photodit.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;

/**
 * class to handle data cursor loaders
 *
 */

public class DataCursorLoader {
  /**
   * get the images available in the device, limited to the given album unless it is
   * missing or named "All"
   * @param aLbumsRecyclerData can be null
   */
  public Cursor getCursor(AlbumsRecyclerData aLbumsRecyclerData, Context mContext, String[] imageCulumns) {
    // A null album, a null album id and the album name "All" all run the same unfiltered query
    // over every image.
    if (aLbumsRecyclerData == null) {
      return mContext
          .getContentResolver()
          .query(
              Constants.EXTERNAL_CONTENT_URI,
              imageCulumns,
              null,
              null,
              MediaStore.Images.Media.DATE_ADDED + " DESC");
    } else if ((aLbumsRecyclerData.getAlbumID()) == null) {

      return mContext
          .getContentResolver()
          .query(
              Constants.EXTERNAL_CONTENT_URI,
              imageCulumns,
              null,
              null,
              MediaStore.Images.Media.DATE_ADDED + " DESC");

    } else if (aLbumsRecyclerData.getALbumName().equals("All")) {

      return mContext
          .getContentResolver()
          .query(
              Constants.EXTERNAL_CONTENT_URI,
              imageCulumns,
              null,
              null,
              MediaStore.Images.Media.DATE_ADDED + " DESC");

    } else {

      String alBumName = aLbumsRecyclerData.getALbumName();
      String path = aLbumsRecyclerData.getFirstImagePath();
      // Rebuilds the album folder from the first image path. For /x/Pictures/Trips/a.jpg and the
      // name Trips, it cuts before the last "Trips/" and appends it again, giving
      // /x/Pictures/Trips/. The path must contain the name followed by a slash, or lastIndexOf
      // returns -1 and substring throws.
      String realPath = path.substring(0, path.lastIndexOf(alBumName + "/")) + alBumName + "/";
      // The LIKE pattern has % on both sides, so images in subfolders, or under any path
      // containing this folder, also match.
      return mContext
          .getContentResolver()
          .query(
              Constants.EXTERNAL_CONTENT_URI,
              imageCulumns,
              MediaStore.Images.Media.DATA + " like ? ",
              new String[] {"%" + realPath + "%"},
              MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
  }

  /**
   * get a cursor over all images sorted by album name
   *
   */
  public Cursor getALbumCursor(Context mContext, String[] imageCulumns) {
    return mContext
        .getContentResolver()
        .query(
            Constants.EXTERNAL_CONTENT_URI,
            imageCulumns,
            null,
            null,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC");
  }
}
