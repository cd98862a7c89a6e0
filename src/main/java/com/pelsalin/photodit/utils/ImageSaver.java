package com.pelsalin.photodit.utils;

import android.app.Application;
import android.graphics.Bitmap;

import com.pelsalin.photodit.data.helper.ImageInfo;

import java.util.UUID;

/**
 * Saves an edited bitmap as a new JPEG in the device's media store; callers set the edit type and
 * the parent fields of the returned info themselves.
 */
public class ImageSaver {
    private final Application mApplication;
    private final ImageSaverUtils mImageSaverUtils = new ImageSaverUtils();

    public ImageSaver(Application application) {
        mApplication = application;
    }

    // e.g. album "PhotoDit" and type "cropped" give "cropped_<random uuid>.jpg" in Pictures/PhotoDit
    public ImageInfo saveImage(Bitmap bitmap, String albumName, String editType) {
        String imageName = editType + "_" + UUID.randomUUID() + ".jpg";
        return mImageSaverUtils.insertImage(
                mApplication.getContentResolver(), bitmap, albumName, imageName, editType + " by PhotoDit");
    }
}
