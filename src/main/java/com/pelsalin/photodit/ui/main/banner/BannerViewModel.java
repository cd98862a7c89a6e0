/*
 * Holds state that banner pages share through the activity: the chosen ImageInfo, a click flag and
 * the repository's list of all images. setImageInfo records the image and also asks the repository
 * whether its URI is the parent of another entry. deleteImageInfo uses that answer to decide
 * whether the stored file goes too.
 */
package com.pelsalin.photodit.ui.main.banner;

import android.app.Application;
import android.content.ContentResolver;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;
import com.pelsalin.photodit.data.room.ImageInfoEntity;

import java.util.List;

public class BannerViewModel extends AndroidViewModel {
    private final ImageInfoRepository mImageInfoRepository;
    private LiveData<List<ImageInfoEntity>> mALlImageInfo;
    private MutableLiveData<Boolean> mBannerItemCLicked = new MutableLiveData<>();
    private MutableLiveData<ImageInfo> mImageInfo= new MutableLiveData<>();
    private LiveData<Boolean> mChildExistAsParent;
    private final Application mApplication;

    public BannerViewModel(@NonNull Application application) {
        super(application);
        mImageInfoRepository = new ImageInfoRepository(application);
        mALlImageInfo = mImageInfoRepository.getAllImages();
        mApplication = application;
    }
    public void setImageInfo(ImageInfo imageInfo){
        // Dereferences the info, so null is not accepted; each call replaces the parent check with
        // a new query for the new URI.
        mChildExistAsParent = mImageInfoRepository.checkIfExitAsParent(imageInfo.getImageInfoUri().toString());
        mImageInfo.setValue(imageInfo);
    }
    public ImageInfo getImageInfo(){
        return mImageInfo.getValue();
    }
    public LiveData<List<ImageInfoEntity>> getAllImages(){return mALlImageInfo;}

    public void deleteImageInfo(){
        if (mImageInfo.getValue() != null) {
            mImageInfoRepository.delete(mImageInfo.getValue().toEntity());
            // The database row is always removed, but the file itself is deleted through the
            // ContentResolver only when no other entry uses it as a parent.
            if (!mChildExistAsParent.getValue()) {
                ContentResolver contentResolver = mApplication.getContentResolver();
                contentResolver.delete(mImageInfo.getValue().getUri(), null, null);
                mImageInfoRepository.resetVar();
            } else {
                Log.i("DELETE", "item is parent of another item");
            }
            mImageInfoRepository.refreshDatabase();
            Log.i("DELETE", "delete image info");

        }
    }

    public void setBannerItemClicked(){
        mBannerItemCLicked.setValue(true);
    }
    public LiveData<Boolean> isBannerItemCLicked(){
        return mBannerItemCLicked;
    }

    /**
     * LiveData hands its last value to new observers, so resetting to false after handling keeps
     * an old click from being acted on again.
     */
    public void bannerItemRequestInitiated(){
        mBannerItemCLicked.setValue(false);
    }
}
