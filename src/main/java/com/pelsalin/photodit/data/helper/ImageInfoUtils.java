/*
 * Static helpers that load images from content Uris and describe them. Full decodes go through
 * getBitmap, which rotates the result by its EXIF orientation using the file path found by
 * getAbsoluteImagePath. getPreBitmap decodes without rotation, and getThumbnail decodes a
 * subsampled copy sized against Constants.THUMBNAIL_SIZE. getDetails and getParentDetails build
 * six display strings for an image or its parent from these helpers. Open and decode failures
 * caught here are logged and turn into null, "" or 0 results instead of exceptions.
 */
package com.pelsalin.photodit.data.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.pelsalin.photodit.constants.Constants;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.Locale;

public class ImageInfoUtils {

    /**
     * Goes through ImageInfo.getImageInfoUri, so the Uri may come from the stored Uri, the
     * MediaStore id or the path.
     */
    public static Bitmap ToBitmap(ImageInfo imageInfo, Context context) {
        return getBitmap(imageInfo.getImageInfoUri(), context);
    }

    /**
     * Uses the parent Uri as stored, with no fallback, so an image without a parent passes null to
     * getBitmap.
     */
    public static Bitmap parentToBitmap(ImageInfo imageInfo, Context context) {
        return getBitmap(imageInfo.getParentUri(), context);
    }

    public static Bitmap ToThumbnail(ImageInfo imageInfo, Context context) {
        return getThumbnail(imageInfo.getImageInfoUri(), context);
    }

    /**
     * Decodes the whole stream at full resolution in ARGB_8888, then hands the bitmap to
     * setImageToOriginalOrientation. That returns null both when decoding failed and when the EXIF
     * lookup throws, so a null result does not say which step failed.
     */
    public static Bitmap getBitmap(Uri uri, Context context) {
        InputStream is = null;
        Bitmap scaledBitmap = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            scaledBitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return setImageToOriginalOrientation(context, scaledBitmap, uri);
    }

    /**
     * Same decode as getBitmap but returns the pixels as stored, without EXIF rotation; getDetails
     * and getParentDetails use it for edit types containing "PRE_".
     */
    public static Bitmap getPreBitmap(Uri uri, Context context) {
        InputStream is = null;
        Bitmap scaledBitmap = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            scaledBitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * Works in two passes: the first decode sets inJustDecodeBounds, so it only reads the
     * dimensions, and the second decodes pixels with a power-of-two inSampleSize. outWidth and
     * outHeight stay -1 when the first pass cannot read the image, and then null is returned
     * without a second open.
     */
    private static Bitmap getThumbnail(Uri uri, Context context) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, bitmapOptions);
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmapOptions.outWidth != -1 && bitmapOptions.outHeight != -1) {
            final int originalSize = Math.max(bitmapOptions.outHeight, bitmapOptions.outWidth);
            // The ratio is the longer side divided by THUMBNAIL_SIZE, or 1.0 when the image
            // already fits, so small images are decoded at full size.
            double ratio = (originalSize > Constants.THUMBNAIL_SIZE ) ? (originalSize / (double) Constants.THUMBNAIL_SIZE ) : 1.0;
            BitmapFactory.Options bitmapOptionsCache = new BitmapFactory.Options();
            bitmapOptionsCache.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
            bitmapOptionsCache.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                InputStream is=  context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(is, null, bitmapOptionsCache);
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Rounds the ratio down to a power of two: 15.625 floors to 15, and highestOneBit gives 8, so
     * each side is decoded at one eighth and the thumbnail can stay larger than THUMBNAIL_SIZE. A
     * ratio below 1 floors to 0 and maps to 1, though getThumbnail never passes less than 1.0.
     */
    private static int getPowerOfTwoForSampleRatio(double ratio){
        int k = Integer.highestOneBit((int)Math.floor(ratio));
        if(k==0) return 1;
        else return k;
    }

    /**
     * Measures size by decoding and recompressing to JPEG at quality 100 in memory rather than
     * reading the file's byte count, so the result can differ from the file on disk. Bytes are
     * divided by 1024*1024; for example 3,145,728 bytes gives 3.0. Returns 0 if the stream cannot
     * be opened or decoded.
     */
    public static float getImageSize(Context context, Uri uri) {
        Bitmap bitmap = null;
        float size = 0;
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                size = stream.size() / (float) (1024 * 1024);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Takes the last element of the MediaStore DATA path; when getAbsoluteImagePath returns "",
     * the name is "" as well.
     */
    public static String getImageName(Context context, Uri uri) {
        return Paths.get(getAbsoluteImagePath(context, uri)).getFileName().toString();
    }

    /**
     * Cuts the file name off the full path and keeps the trailing separator, so "/x/y/a.jpg" gives
     * "/x/y/". lastIndexOf matches the final occurrence, so an earlier folder with the same name
     * does not shorten the result.
     */
    public static String getImagePath(Context context, Uri uri) {
        String fullPath = getAbsoluteImagePath(context, uri);
        String imageName = Paths.get(fullPath).getFileName().toString();
        return fullPath.substring(0, fullPath.lastIndexOf(imageName));
    }

    /**
     * Reads the MediaStore DATA column from the first row, so the projection must include DATA.
     * Returns "" when the query gives no cursor or no row.
     */
    public static String getAbsoluteImagePath(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, Constants.images_Columns_for_Image_Query, null, null, null);
        if (cursor == null) {
            return "";
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String imagePath = cursor.moveToFirst() ? cursor.getString(column_index) : "";
        cursor.close();
        return imagePath;
    }

    /**
     * Fills the array in order: [0] edit type, [1] added date, [2] file name, [3] folder, [4]
     * "widthxheight", [5] size with two decimals plus " MB". The date uses the default locale with
     * a medium date and a short time, and [1] stays null when there is no added date. The bitmap
     * used for the dimensions is recycled right after its width and height are read.
     */
    public static String[] getDetails(Context context, ImageInfo imageinfo) {
        String[] details = new String[6];
        details[0] = imageinfo.getEditType();
        if (imageinfo.getAddedDate() != null) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.SHORT);
            Long added_date= Long.parseLong(imageinfo.getAddedDate());
            details[1] = df.format(added_date);
        }

        String fullPath = getAbsoluteImagePath(context, imageinfo.getImageInfoUri());
        String imageName = Paths.get(fullPath).getFileName().toString();
        String path = fullPath.substring(0, fullPath.lastIndexOf(imageName));
        details[2] = imageName;
        details[3] = path;

        Bitmap bitmap;
        // "PRE_" edit types are decoded without EXIF rotation, so the reported width and height
        // are those of the stored pixels. Other types report the rotated size, where a 90 or 270
        // degree turn swaps them, so 4000x3000 becomes 3000x4000.
        if(imageinfo.getEditType().contains("PRE_"))
            bitmap = getPreBitmap(imageinfo.getImageInfoUri(),context);
        else
            bitmap = ToBitmap(imageinfo,context);
        String size = "";
        if (bitmap != null) {
            size = bitmap.getWidth() + "x" + bitmap.getHeight();
            bitmap.recycle();
        }
        details[4] = size;
        // getImageSize decodes the image again. The "%.02f" format rounds to two decimals in the
        // default locale, so 2.456 prints as "2.46" or "2,46".
        details[5] = String.format(Locale.getDefault(), "%.02f", getImageSize(context, imageinfo.getImageInfoUri())) + " MB";
        return details;
    }

    /**
     * Mirrors getDetails for the parent, reading the parent edit type, parent date and parent Uri.
     * The parent Uri and parent edit type must both be non-null, because the path lookup and the
     * contains check use them directly.
     */
    public static String[] getParentDetails(Context context, ImageInfo imageinfo) {
        String[] details = new String[6];
        details[0] = imageinfo.getParentEditType();
        if (imageinfo.getParentAddedDate() != null) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            Long added_date = Long.parseLong(imageinfo.getParentAddedDate());
            details[1] = df.format(added_date);
        }
        String fullPath = getAbsoluteImagePath(context, imageinfo.getParentUri());
        String imageName = Paths.get(fullPath).getFileName().toString();
        String path = fullPath.substring(0, fullPath.lastIndexOf(imageName));
        details[2] = imageName;
        details[3] = path;
        Bitmap bitmap;
        // The decoder is chosen by the parent's edit type, as getDetails does by the image's.
        if(imageinfo.getParentEditType().contains("PRE_"))
            bitmap = getPreBitmap(imageinfo.getParentUri(),context);
        else
            bitmap = parentToBitmap(imageinfo, context);
        String size = "";
        if (bitmap != null) {
            size = bitmap.getWidth() + "x" + bitmap.getHeight();
            bitmap.recycle();
        }
        details[4] = size;
        details[5] = String.format(Locale.getDefault(), "%.02f", getImageSize(context, imageinfo.getParentUri())) + " MB";
        return details;
    }

    /**
     * Reads the EXIF orientation from the file path behind the Uri and rotates by 90, 180 or 270
     * degrees. Any other tag value, including the mirrored ones, leaves the matrix as identity, so
     * the bitmap goes through createBitmap unrotated. Any exception, such as an unreadable path,
     * gives null and drops the decoded bitmap.
     */
    public static Bitmap setImageToOriginalOrientation(Context context, Bitmap bitmap, Uri uri) {
        if (bitmap != null) {
            try {
                ExifInterface ei = new ExifInterface(getAbsoluteImagePath(context,uri));
                int  orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                }
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                }
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            catch (Exception  e) {
                Log.e("ROTATE", "rotation exeption");
                return null;
            }
        } else
            return null;
    }

    /**
     * Returns true only when a stream can be opened for a non-null Uri. The stream is closed at
     * once, and an open failure is logged and gives false.
     */
    public static boolean isExist(Context context, Uri uri) {
        InputStream inputStream = null;
        if(uri==null)
            return false;
        boolean res = false;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null)
                res = true;
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
}
