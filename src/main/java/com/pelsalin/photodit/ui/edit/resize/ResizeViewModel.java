/*
 * Holds the state shared by the three resize fragments: the current slider percentage, a computed
 * auto-resize percentage, one-shot Boolean flags for save, reset, slider reinit and auto-resize,
 * and the ImageInfo of a saved result. Each flag is set true by one fragment and set back to
 * false, or to null for the auto value, by the fragment that handles it. A replayed LiveData value
 * therefore does nothing. Saving writes the bitmap through ImageSaver and records the source image
 * as its parent.
 */
package com.pelsalin.photodit.ui.edit.resize;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.utils.ImageSaver;

public class ResizeViewModel extends AndroidViewModel {

    //LiveDAtas
    private final MutableLiveData<Float> mSliderValue = new MutableLiveData<>();
    //Auto resize value
    private final MutableLiveData<Float> mAutoSliderValue = new MutableLiveData<>();
    //Click action on save item
    private final MutableLiveData<Boolean> mSaveItemClicked = new MutableLiveData<>();
    //Click action on reset item
    private final MutableLiveData<Boolean> mResetItemClicked = new MutableLiveData<>();
    //Reinitialize slider value to 100
    private final MutableLiveData<Boolean> mReinitSlider = new MutableLiveData<>();
    //Listen to autoresize event
    private final MutableLiveData<Boolean> mAutoResize = new MutableLiveData<>();
    //Resized ImageInfo
    private final MutableLiveData<ImageInfo> mSavedImageInfo = new MutableLiveData<>();

    //Save action
    private final ImageSaver mImageSaver;


    /**
     * The ImageSaver is built from the Application rather than from a fragment or activity
     * context.
     */
    public ResizeViewModel(@NonNull Application application) {
        super(application);

        //Saver
        mImageSaver = new ImageSaver(application);
    }


    //Slider Value
    public void setSliderValue(float value){
        mSliderValue.setValue(value);
    }

    public LiveData<Float> getSliderValue(){
        return mSliderValue;
    }

    //Save item Action
    public void setSaveItemClicked(){
        mSaveItemClicked.setValue(true);
    }

    public LiveData<Boolean> isSaveItemClicked(){
        return mSaveItemClicked;
    }

    public void saveItemActionInstantiated(){
        mSaveItemClicked.setValue(false);
    }

    //Reset item Action
    public void setRestItemClicked(){
        mResetItemClicked.setValue(true);
    }

    public LiveData<Boolean> isResetItemClicked(){
        return mResetItemClicked;
    }

    public void restItemActionInstantiated(){
        mResetItemClicked.setValue(false);
    }

    //Save image
    public void saveImage(Bitmap resizedBitmap, ImageInfo inputImageInfo){
        // A null bitmap saves nothing and posts nothing.
        if(resizedBitmap != null){
            Log.i("RETOUCH", "saving resized Image");
            ImageInfo imageInfo = mImageSaver.saveImage(resizedBitmap, "PhotoDit", "resized");
            // The saved ImageInfo is tagged with the "resized" edit type, the current time in
            // milliseconds as its added date, and the input image's uri, edit type and added date
            // as its parent fields.
            imageInfo.setEditType("resized");
            imageInfo.setAddedDate(String.valueOf(System.currentTimeMillis()));
            //Set this image Uri as the Parent Uri for the new imageInfo
            imageInfo.setParentUri(inputImageInfo.getImageInfoUri());
            imageInfo.setParentEditType(inputImageInfo.getEditType());
            imageInfo.setParentAddedDate(inputImageInfo.getAddedDate());
            // postValue, unlike setValue, may be called from a background thread; the value
            // reaches observers on the main thread.
            mSavedImageInfo.postValue(imageInfo);
        }
    }

    public LiveData<ImageInfo> isResizedImageInfoReady(){
        return mSavedImageInfo;
    }

    public void setResizedImageRecieved(){
        mSavedImageInfo.setValue(null);
    }

    //Reinitialize the Slider to 100
    public void reinitSlider(){
        mReinitSlider.setValue(true);
    }

    public LiveData<Boolean> isReinitSlider(){
        return mReinitSlider;
    }

    public void reinitSliderActionInstantiated(){
        mReinitSlider.setValue(false);
    }

    //AutoResize action Clicked
    public void setAutoResizeCLicked(){
        mAutoResize.setValue(true);
    }

    public LiveData<Boolean> isAutoResizeClicked(){
        return mAutoResize;
    }

    public void setAutoResizeActionInstantiated(){
        mAutoResize.setValue(false);
    }

    //Auto sliderValue
    public void setAutoSliderValue(float value){
        mAutoSliderValue.setValue(value);
    }

    public LiveData<Float> isAutoResizeValue(){
        return mAutoSliderValue;
    }

    public void setAutoResizeValueInstantiated(){
        mAutoSliderValue.setValue(null);
    }

}
