/*
 * Holds the state the main screen's fragments share through the activity: one-shot request flags,
 * a selected library image, and the settings and image lists read from the repositories. Each
 * request follows the same order: a sender calls a set method that posts true, and the observer
 * acts on it and then calls the matching reset method to post false. Because LiveData delivers its
 * latest value to each new observer, skipping the reset would replay the request, for example
 * after a view is recreated.
 */
package com.pelsalin.photodit.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;
import com.pelsalin.photodit.data.repository.SettingsRepository;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.data.room.SettingsEntity;

import java.util.List;

public class MainViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> mSkipClicked;
    private final MutableLiveData<Boolean> mHomeClicked;
    private final MutableLiveData<Boolean> mLibraryClicked;
    private final MutableLiveData<ImageInfo> mLibraryImageInfo;

    private final MutableLiveData<Boolean> mSettingsItemClicked;
    private final MutableLiveData<Boolean> mRemoveBtnAppbar;
    private final Application mApplication;
    private ImageInfoRepository mImageInfoRepository;
    private LiveData<List<ImageInfoEntity>> mALlImageInfo;
    private final SettingsRepository mSettingsRepository;
    private final LiveData<SettingsEntity> mSettings;

    /**
     * Both repositories are created from the application and their LiveData is fetched once here,
     * so every caller of getAllImages and getSettings receives the same instance.
     */
    public MainViewModel(@NonNull Application application) {
        super(application);
        mSkipClicked =new MutableLiveData<>();
        mHomeClicked = new MutableLiveData<>();
        mLibraryClicked = new MutableLiveData<>();
        mSettingsItemClicked = new MutableLiveData<>();
        mRemoveBtnAppbar = new MutableLiveData<>();
        mLibraryImageInfo = new MutableLiveData<>();
        mApplication = application;
        mImageInfoRepository = new ImageInfoRepository(mApplication);
        mALlImageInfo = mImageInfoRepository.getAllImages();
        mSettingsRepository = new SettingsRepository(application);
        mSettings = mSettingsRepository.getSettings();
    }

    public LiveData<SettingsEntity> getSettings() {
        return mSettings;
    }

    /**
     * Writes go through SettingsRepository, and the result reaches observers only through
     * getSettings.
     */
    public void setRateUsStatus(boolean rate_us_status){
        mSettingsRepository.setRateUsStatus(rate_us_status);
    }

    public void setNightMode(boolean enable_night_mode) {
        mSettingsRepository.setNightModel(enable_night_mode);
    }

    public LiveData<List<ImageInfoEntity>> getAllImages(){
        return mALlImageInfo;
    }

    public void setStartLibraryFragment(){
        // Like every flag setter here, this uses setValue, which must run on the main thread.
        mLibraryClicked.setValue(true);
    }

    public LiveData<Boolean> isStartLibraryRequested(){return mLibraryClicked;}

    public void startLibraryActionHasBeenSet(){
        mLibraryClicked.setValue(false);
    }

    public void setStartHomeFragment(){
        mHomeClicked.setValue(true);
    }

    public LiveData<Boolean> isStartHomeRequested(){return  mHomeClicked;}

    public void startHomeActionHasBeenSet(){
        mHomeClicked.setValue(false);
    }

    public void setItemImageInfo(ImageInfo imageInfo){
        mLibraryImageInfo.setValue(imageInfo);
    }

    public LiveData<ImageInfo> getItemImageInfo(){return mLibraryImageInfo;}

    /**
     * Setting null is the reset for the selected image, so observers of getItemImageInfo must
     * ignore null.
     */
    public void viewItemFragmentCalled(){
        mLibraryImageInfo.setValue(null);
    }

    public void setSkipButtonClicked(){
        mSkipClicked.setValue(true);
    }

    public LiveData<Boolean> isSkipButtonCLicked(){ return mSkipClicked;}

    public void skipButtonClickedActionInstantiated(){
        mSkipClicked.setValue(false);
    }

    public void setShowSettings(){
        mSettingsItemClicked.setValue(true);
    }

    public LiveData<Boolean> isShowSettings(){
        return mSettingsItemClicked;
    }

    public void showSettingsInstantiated(){
        mSettingsItemClicked.setValue(false);
    }

    public void removeBottomAppbar(){
        mRemoveBtnAppbar.setValue(true);
    }

    public LiveData<Boolean> isRemoveBottomBar(){
        return mRemoveBtnAppbar;
    }

    /**
     * Resets the flag raised by removeBottomAppbar, keeping the same set-then-reset order as the
     * other requests.
     */
    public void setRemoveBtnAppbarActionInstantiaited(){
        mRemoveBtnAppbar.setValue(false);
    }
}
