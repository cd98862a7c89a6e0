/*
 * Holds the crop screen's shared state as LiveData, so the top bar, bottom bar and crop fragments,
 * which all get it from the activity, talk only through it. Several values act as one-shot
 * signals: a setter raises them and the consumer clears them back to false or null after acting.
 * Confirming leads the crop view to produce a CropResult, which is saved through ImageSaver on
 * mExecutor and published as a new ImageInfo describing the cropped file and its parent.
 */
package com.pelsalin.photodit.ui.edit.crop;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.utils.ImageSaver;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.Random;

public class CropViewModel extends AndroidViewModel {
    /**
     * Apart from the cropped result, these are written with setValue in this class, so their
     * setters must run on the main thread; only mCropped_imageInfo uses postValue.
     */
    private final MutableLiveData<Boolean> confirm_button;
    private final MutableLiveData<Boolean> reset_button;
    private final MutableLiveData<Integer[]> mAspectRatio;
    private final MutableLiveData<Boolean> mCropViewisClicked;
    private final MutableLiveData<ImageInfo> mCropped_imageInfo;
    private final Application mApplication;
    private final ImageSaver mImageSaver;
    private ThreadPerTaskExecutor mExecutor;
    private ImageInfo mParentImageInfo;
    private boolean mCropViewClickedStatus;
    public CropViewModel(Application application){
        super(application);
        mCropViewClickedStatus = false;
        confirm_button = new MutableLiveData<>();
        reset_button = new MutableLiveData<>();
        mAspectRatio = new MutableLiveData<Integer[]>();
        mCropViewisClicked = new MutableLiveData<>();
        mCropped_imageInfo = new MutableLiveData<>();
        mExecutor = new ThreadPerTaskExecutor();
        mApplication = application;
        mImageSaver = new ImageSaver(application);
    }


    /**==Set the confirm button ==*/
    public void confrirmCrop(){
        confirm_button.setValue(true);
    }

    public LiveData<Boolean> isCropActionConfirmed(){
        return confirm_button;
    }

    public void setConfirmCropInstantiated(){
        confirm_button.setValue(false);
    }
    /**==Set the confirm button ==*/

    /**==Set the aspect Ratio==*/
    public void setCropAspectRatio(int x, int y){
        // Each call makes a new two-element array, width then height; the observer treats {0,0} as
        // a free crop.
        mAspectRatio.setValue(new Integer[]{x,y});
    }

    public LiveData<Integer[]> getCropAspectRatio(){
        return mAspectRatio;
    }

    public void cropAspectRatioHasBeenSet() {
        // Clearing to null marks the ratio as consumed, and observers skip the null.
        mAspectRatio.setValue(null);
    }


    /**==Set the aspect Ratio==*/

    /**==Set the reset button ==*/
    public void setRestCropViewIsClicked(boolean check){
        reset_button.setValue(check);
    }

    public LiveData<Boolean> isClickedResetCropViewButton(){
        return reset_button;
    }


    /**==Set the reset button ==*/

    /**==Set the CropViewTouch ==*/
    public void setCropImageViewIsClicked(){
        // Toggles on every call, starting from false, and then signals the touch.
        mCropViewClickedStatus = !mCropViewClickedStatus;
        mCropViewisClicked.setValue(true);
    }

    public LiveData<Boolean> isClickedCropImageView(){
        return mCropViewisClicked;
    }

    public boolean getCropViewClickedStatus() {
        return mCropViewClickedStatus;
    }


    public void setCropImageViewClickedHasBeenSet() {
        mCropViewisClicked.setValue(false);
    }

    /**==Set the CropViewTouch ==*/

    public void setCropImageResult(CropImageView.CropResult result, ImageInfo imageInfo) {
        // A null result saves nothing and publishes nothing.
        if (result != null){
           saveCropImage(result,imageInfo);
        }
    }

    /** ==Crop set result== */
    public LiveData<ImageInfo> isCroppedImageInfoReady(){
        return mCropped_imageInfo;
    }

    public void setCroppedImageRecieved() {
        mCropped_imageInfo.setValue(null);
    }
    /** ==Crop set result== */

    /** ==Save Cropped Bitmap== */
    private void saveCropImage(CropImageView.CropResult result, ImageInfo imageInfo) {
        // The block runs through mExecutor rather than directly in the caller, so the result is
        // sent with postValue, which may be called from any thread.
        mExecutor.execute(()->{
            ImageInfo croppedImageInfo =
                    mImageSaver.saveImage(result.getBitmap(), "PhotoDit", "cropped");
            // The new record points back to its source through the parent fields, and its own date
            // is the current time in milliseconds as a string.
            croppedImageInfo.setEditType("cropped");
            croppedImageInfo.setParentUri(imageInfo.getImageInfoUri());
            croppedImageInfo.setParentEditType(imageInfo.getEditType());
            croppedImageInfo.setParentAddedDate(imageInfo.getAddedDate());
            croppedImageInfo.setAddedDate(String.valueOf(System.currentTimeMillis()));
            // The id is a random int turned into a string, so it may be negative, and nothing here
            // checks it for duplicates.
            croppedImageInfo.setId_(String.valueOf(new Random().nextInt()));
            mCropped_imageInfo.postValue(croppedImageInfo);
        });
    }
    /** ==Save Cropped bitmap==  */

}
