/*
 * Describes one image and, optionally, the image it was derived from (its parent), each with a
 * Uri, an edit type string and an added-date string. Instances are built from a MediaStore id, a
 * file path, a bare Uri or a stored ImageInfoEntity. getImageInfoUri works out the Uri from
 * whichever of these was given and caches it. toEntity turns the object back into an
 * ImageInfoEntity, and isExist checks that both the image and its parent can still be opened
 * through the ContentResolver.
 */
package com.pelsalin.photodit.data.helper;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelsalin.photodit.data.room.ImageInfoEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class ImageInfo {
    /**
     * Both edit types default to "original", so objects built without an entity still report a
     * type; the entity constructor overwrites them.
     */
    private String mImageInfoType = "original";
    private String mParentImageInfoType = "original";

    private String mImageName;
    private String mSize;
    private String mImagePath;
    private String id_;
    /**
     * Added dates hold epoch milliseconds as decimal strings, as produced by
     * String.valueOf(Date.getTime()); toEntity and getDetails parse them back with Long.parseLong.
     */
    private String mAddedDate;
    private String mParentAddedDate;

    private Uri mImageUri;
    private String mOrientation;
    private Uri mParentUri;

    public ImageInfo() {
    }

    public ImageInfo(Uri imageUri) {
        this.mImageUri = imageUri;
    }

    public ImageInfo(AlbumsRecyclerData imageData) {
        this.mImagePath = imageData.getFirstImagePath();
    }

    /**
     * The parent Uri is parsed only when present, so an entity without a parent leaves mParentUri
     * null, which toEntity checks to tell derived images from originals. getAdd_date and
     * getParent_add_date are dereferenced unconditionally, so both must be non-null in the entity.
     */
    public ImageInfo(ImageInfoEntity imageInfoEntity) {
        this.mImageUri = Uri.parse(imageInfoEntity.getImage_uri());
        this.mImageInfoType = imageInfoEntity.getImage_edity_type();
        this.mParentUri = imageInfoEntity.getImage_parent_uri() == null ? null : Uri.parse(imageInfoEntity.getImage_parent_uri());
        this.mParentImageInfoType = imageInfoEntity.getImage_parent_edit_type();
        this.mAddedDate = String.valueOf(imageInfoEntity.getAdd_date().getTime());
        this.mParentAddedDate = String.valueOf(imageInfoEntity.getParent_add_date().getTime());
        this.id_ = String.valueOf(imageInfoEntity.getId());
    }

    public ImageInfo(String path, String id, String added_date) {
        this.mImagePath = path;
        this.id_ = id;
        this.mAddedDate = added_date;
    }

    public ImageInfo(String image_path, String image_name,
                     String image_size, String image_orientaion) {
        mImagePath = image_path;
        mImageName = image_name;
        mSize = image_size;
        mOrientation = image_orientaion;
    }

    public String getId_() {
        return id_;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getImageSize() {
        return mSize;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public String getOrientaion() {
        return mOrientation;
    }

    public Uri getUri() {
        return mImageUri;
    }

    public Uri getParentUri() {
        return mParentUri;
    }

    public String getEditType() {
        return mImageInfoType;
    }

    public String getParentEditType() {
        return mParentImageInfoType;
    }

    public String getAddedDate() {
        return mAddedDate;
    }

    public String getParentAddedDate() {
        return mParentAddedDate;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public void setImageName(String imageName) {
        this.mImageName = imageName;
    }

    public void setImageSize(String size) {
        this.mSize = size;
    }

    public void setImagePath(String path) {
        this.mImagePath = path;
    }

    public void setImageUri(Uri uri) {
        this.mImageUri = uri;
    }

    public void setEditType(String editType) {
        this.mImageInfoType = editType;
    }

    public void setParentUri(Uri parentUri) {
        this.mParentUri = parentUri;
    }

    public void setParentEditType(String parentEditType) {
        this.mParentImageInfoType = parentEditType;
    }

    public void setAddedDate(String added_date) {
        this.mAddedDate = added_date;
    }

    public void setParentAddedDate(String parentAddedDate) {
        this.mParentAddedDate = parentAddedDate;
    }

    /**
     * Resolution order is a stored Uri first, then id_ parsed as a long into an external
     * MediaStore Files content Uri, then a file Uri from mImagePath. The result is cached in
     * mImageUri so later calls skip the lookup. Returns null if none of the three is set, and a
     * non-numeric id_ makes parseLong throw NumberFormatException.
     */
    public Uri getImageInfoUri() {
        if (mImageUri != null)
            return mImageUri;
        if (id_ != null) {
            mImageUri = MediaStore.Files.getContentUri("external", Long.parseLong(id_));
        } else if (mImagePath != null) {
            mImageUri = Uri.fromFile(new File(mImagePath));
        }
        return mImageUri;
    }

    /**
     * With a parent, the entity gets the parent's added date rather than this image's; without
     * one, it gets this image's own added date. The parent edit type is passed in both cases. The
     * chosen date string must parse as a long, and getImageInfoUri must not return null.
     */
    public ImageInfoEntity toEntity() {
        if (getParentUri() != null) {
            return new ImageInfoEntity(getImageInfoUri().toString(), getEditType(), getParentUri().toString(),
                    getParentEditType(), new Date(Long.parseLong(getParentAddedDate())));
        }
        return new ImageInfoEntity(getImageInfoUri().toString(), getEditType(), null,
                getParentEditType(), new Date(Long.parseLong(getAddedDate())));
    }

    /**
     * Both streams are opened in try-with-resources, so both are closed however the block ends. A
     * missing file is logged and yields false instead of throwing, and the result is true only
     * when the image and parent streams both open.
     */
    public boolean isExist(Context context) {
        boolean res = false;
        try (InputStream imageStream = context.getContentResolver().openInputStream(getImageInfoUri());
             InputStream parentStream = context.getContentResolver().openInputStream(getParentUri())) {
            if (imageStream != null && parentStream != null)
                res = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
}
