/*
 * Saves a bitmap as a JPEG into a named album under the public Pictures directory and registers it
 * with MediaStore. insertImage first gets the target file from createFile, which also creates the
 * album directory. It then inserts a MediaStore row and writes the JPEG. On Android Q and later it
 * writes through the resolver stream of the new row, placed by RELATIVE_PATH. On older versions it
 * writes directly into the file recorded in DATA. On a handled failure the row is deleted and the
 * returned ImageInfo has a null uri.
 */
package com.pelsalin.photodit.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Helper class to manage saves to photos.
 *
 */

public class ImageSaverUtils {
  // insert an image into device storage; the returned info has a null uri on failure
  public ImageInfo insertImage(
      ContentResolver cr, Bitmap source, String albumName, String ImageName, String description) {
    OutputStream imageOutStream;
    Uri uri = null;
    // The file and its directory are prepared on every version, though only the pre-Q branch
    // writes to this path.
    File file = createFile(ImageName, albumName);
    String path = file.getAbsolutePath();
    ContentValues values = new ContentValues();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      values.put(
          MediaStore.Video.Media.RELATIVE_PATH, getRelativePath() + "/" + albumName);
      values.put(MediaStore.Video.Media.TITLE, ImageName);
      values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
      values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
      // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so a clock value of 5000
      // ms is stored here as 5.
      values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
      // The bucket id is the hash of the lowercased full file path.
      values.put(
          MediaStore.Images.ImageColumns.BUCKET_ID,
          file.toString().toLowerCase(Locale.US).hashCode());
      values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, albumName);

      try {
        uri = cr.insert(Constants.EXTERNAL_CONTENT_URI, values);

        if (source != null) {

          imageOutStream = cr.openOutputStream(uri);
          try {
            source.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
          } finally {
            // The stream is flushed and closed even if compression throws. That exception then
            // reaches the catch below, which deletes the row.
            imageOutStream.flush();
            imageOutStream.close();
          }

        } else {
          cr.delete(uri, null, null);
          Log.e("Error Bitmap", "Bitmap input is null");
          uri = null;
        }
      } catch (Exception e) {
        // Any exception, including a failed stream open, removes the inserted row so that
        // MediaStore keeps no entry without image data.
        if (uri != null) {
          cr.delete(uri, null, null);
          uri = null;
        }
      }

    } else {
      values.put(MediaStore.Video.Media.TITLE, ImageName);
      values.put(MediaStore.Images.Media.DISPLAY_NAME, ImageName);
      values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, albumName);
      // The description argument is stored only on this pre-Q path.
      values.put(MediaStore.Images.Media.DESCRIPTION, description);
      values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
      values.put(MediaStore.Images.ImageColumns.DATA, path);
      values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
      values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

      try {
        uri = cr.insert(Constants.EXTERNAL_CONTENT_URI, values);
        if (source != null) {
          // Writes straight to the file named in DATA.
          imageOutStream = new FileOutputStream(path);
          try {
            source.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
          } finally {
            imageOutStream.flush();
            imageOutStream.close();
          }

        } else {
          // Removes the row just inserted, as on Q and later.
          if (uri != null) {
            cr.delete(uri, null, null);
          }
          Log.e("Error Bitmap", "Bitmap input is null");
          uri = null;
        }
      } catch (IOException e) {
        e.printStackTrace();
        // Only IOException is caught on this path; the inserted row is removed as on Q and later.
        if (uri != null) {
          cr.delete(uri, null, null);
        }
        uri = null;
      }

    }
    return new ImageInfo(uri);
  }

  /**
   * Scales source to the requested width and height and registers the result as a MediaStore
   * thumbnail of the image with the given id. Returns the scaled bitmap, or null if writing it
   * fails.
   */
  private Bitmap storeThumbnail(
      ContentResolver cr,
      Bitmap source,
      long id,
      float width,
      float height,
      int kind) {

    // create the matrix to scale it
    Matrix matrix = new Matrix();

    // Each axis is scaled separately. A 1920x1080 source with width 96 and height 54 gives 0.05 on
    // both axes; other targets may stretch the image.
    float scaleX = width / source.getWidth();
    float scaleY = height / source.getHeight();

    matrix.setScale(scaleX, scaleY);

    Bitmap thumb = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    ContentValues values = new ContentValues(4);

    values.put(MediaStore.Images.Thumbnails.KIND, kind);
    values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);
    values.put(MediaStore.Images.Thumbnails.HEIGHT, thumb.getHeight());
    values.put(MediaStore.Images.Thumbnails.WIDTH, thumb.getWidth());

    Uri uri = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);

    try {
      OutputStream thumbOut = cr.openOutputStream(uri);

      thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
      thumbOut.close();
      return thumb;
    } catch (IOException ex) {
      return null;
    }
  }

  /**
   * If mkdirs fails, the error is only logged, and the returned File still points into the missing
   * directory.
   */
  private File createFile(String fileName, String album_name) {
    File file = getAlbumStorageDir(album_name);
    // Create the storage directory if it does not exist
    if (!file.exists() && !file.mkdirs()) {
      Log.e("ImageSaver", "Error creating directory " + file);
    }
    return new File(file, fileName);
  }

  private File getAlbumStorageDir(String albumName) {

    // Resolves to the public Pictures directory plus albumName, the same folder that RELATIVE_PATH
    // names on Q and later.
    return new File(Environment.getExternalStoragePublicDirectory(getRelativePath()), albumName);
  }

  private String getRelativePath() {
    return Environment.DIRECTORY_PICTURES;
  }
}
