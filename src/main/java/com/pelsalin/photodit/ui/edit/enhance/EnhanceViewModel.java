/*
 * Holds the enhance screen's shared state as LiveData and runs a model on the input bitmap at a
 * scale chosen from its pixel count. Most flags are one-shot events: a set method stores true, an
 * observer reacts, and a paired method stores false so the event is not handled again.
 * initEnhanceModelThread must run before startEnhancing, which submits the task it prepared; the
 * task posts the result to the output bitmap. saveEnhancedImageInfo writes that bitmap through
 * ImageSaver and the repository and reports the saved ImageInfo, reading parent fields from the
 * item set by setParentImageInfo. onCleared stops the pool, then frees the model and bitmaps.
 */
package com.pelsalin.photodit.ui.edit.enhance;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;
import com.pelsalin.photodit.net.EnhanceNet;
import com.pelsalin.photodit.net.NetUtils;
import com.pelsalin.photodit.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class EnhanceViewModel extends AndroidViewModel {

    /**
     * Start request event: true asks the UI to begin, and startEnhancingHasBeenInitiated consumes
     * it.
     */
    private final MutableLiveData<Boolean> mEnhanceStart = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mEnhanceProgressBar = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mEnhanceFinish = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mBack = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mSaveItemVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowBottomFragments = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mRemovePopUp = new MutableLiveData<>();


    /**
     * Set from saveEnhancedImage with postValue, and cleared by enhancedImageInfoHasBeenReiceived.
     */
    private final MutableLiveData<ImageInfo> mSavedImageInfo = new MutableLiveData<>();
    private final MutableLiveData<Bitmap> mOutputBitmap = new MutableLiveData<>();

    /**
     * Holds the list reference passed to saveBitmaps, so clearData can recycle those bitmaps
     * later.
     */
    private final MutableLiveData<List<Bitmap>> mBitmaps = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mShowWarnningsPopUP = new MutableLiveData<>();

    private final MutableLiveData<String> mWarnningsPopUPText = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mProgressBarWarnning = new MutableLiveData<>();

    private final ImageSaver mImageSaver;
    private final ImageInfoRepository mImageInfoRepository;
    private final Application mApplication;
    private ImageInfo mParentImageInfo;
    private EnhanceNet mEnhanceNet = null;
    private Runnable mModelRunnable;
    /**
     * Inference runs on these four threads, off the main thread; onCleared shuts the pool down.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(4) ;

    public EnhanceViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
        this.mImageSaver = new ImageSaver(application);
        this.mImageInfoRepository = new ImageInfoRepository(application);
        mEnhanceNet = new EnhanceNet(application);
    }

    /**
     * Uses setValue, so it must run on the main thread. Recycled bitmaps can no longer be drawn. A
     * null list is skipped and an empty one loops zero times; the list is emptied after recycling,
     * so a second call finds nothing to recycle.
     */
    public void clearData(){
        if(mOutputBitmap.getValue() != null){
            mOutputBitmap.getValue().recycle();
            mOutputBitmap.setValue(null);
        }

        if(getSavedBitmaps() != null){
            for(int i = 0 ; i<getSavedBitmaps().size(); i++){
                getSavedBitmaps().get(i).recycle();
            }
            getSavedBitmaps().clear();

        }
        Log.i("ENHANCEVIEWMODEL", "clear bitmaps");
    }


    /**
     * Clears any earlier output so observers do not see a result from the previous image.
     * saveEnhancedImage later reads the parent stored here.
     */
    public void setParentImageInfo(ImageInfo item){
        mOutputBitmap.setValue(null);
        mParentImageInfo = item;
    }

    //set to true to request enhancing the input image
    public void setStartEnhancing(){
        mEnhanceStart.setValue(true);
    }

    public LiveData<Boolean> isStartEnhancingRequested(){
        return mEnhanceStart;
    }
    //consume the start enhancing
    public void startEnhancingHasBeenInitiated(){
        mEnhanceStart.setValue(false);
    }

    //set to true if you want to start the display of the progress bar
    public void setStartProgressBar(){
        mEnhanceProgressBar.setValue(true);
    }
    public LiveData<Boolean> isStartProgressBarRequested(){
        return mEnhanceProgressBar;
    }

    public void startProgressBarHasBeenInitiated(){
        mEnhanceProgressBar.setValue(false);
    }

    public void setEnhanceFinished(){
        mEnhanceFinish.setValue(true);
    }

    public LiveData<Boolean> isEnhanceFinished(){
        return mEnhanceFinish;
    }


    public void setEnhanceFinishedinstantiated(){
        mEnhanceFinish.setValue(false);
    }

    //loads the model matching the image size and prepares the inference task
    public void initEnhanceModelThread(Bitmap inBitmap){
        int w = inBitmap.getWidth();
        int h = inBitmap.getHeight();
        int scale = 3;
        // The checks run in order, and the first threshold the pixel count is below picks the
        // scale; a count at or above both gets 1. For example, a 1000 x 800 image gives 800,000
        // pixels, which is tested first against the x3 threshold and then against the x2
        // threshold.
        int size = w*h;
        if (size < Constants.ENHANCE_X3_PIXELS_THRESHOLD){//x3
            // Each model is loaded only once and then reused. Loading happens synchronously on the
            // calling thread, before any task is built.
            if (!mEnhanceNet.isX3_loaded()){
                mEnhanceNet.loadModel_X3();
            }
            scale = 3;
        }
        else if (size < Constants.ENHANCE_X2_PIXELS_THRESHOLD){//x2
            if (!mEnhanceNet.isX2_loaded()){
                mEnhanceNet.loadModel_X2();
            }
            scale = 2;
        }
        else {//x1

            if (!mEnhanceNet.isX1_loaded()){
                mEnhanceNet.loadModel_X1();
            }
            scale = 1;
        }

        // The lambda can only capture an effectively final local, and scale is reassigned above.
        int finalScale = scale;
        // The task is only built here; startEnhancing submits it. It runs on a pool thread, so the
        // result must go out with postValue and reaches observers on the main thread.
        mModelRunnable = () -> {
            long time1 = SystemClock.elapsedRealtime();
            Bitmap result = mEnhanceNet.run(NetUtils.processInputImage(inBitmap, finalScale));
            mOutputBitmap.postValue(result);
            long time2 = SystemClock.elapsedRealtime();

            Log.i("ENHANCE", "-----------------------inference time (ms): "+ (time2-time1));
        };


    }

    /**
     * Submits the task most recently built by initEnhanceModelThread. If none was ever built, the
     * field is null and submit throws NullPointerException.
     */
    public void startEnhancing(){
        Log.i("ENHANCE", "start enhanced thread");
        mExecutorService.submit((mModelRunnable));

    }

    public void closeModel(){
        mEnhanceNet.destroyModel();
    }




    public LiveData<Bitmap> isEnhancedImageReady(){
        return mOutputBitmap;
    }


    /**
     * Does nothing until inference has posted a bitmap, so a call made too early saves nothing.
     */
    public void saveEnhancedImageInfo(){
        if (mOutputBitmap.getValue() != null){
            saveEnhancedImage();
        }
    }

    public LiveData<ImageInfo> getEnhancedImageInfo(){
        return mSavedImageInfo;
    }

    /**
     * Consumes the save result. Clearing the output as well stops a later saveEnhancedImageInfo
     * from saving the same bitmap again. That bitmap is not recycled here.
     */
    public void enhancedImageInfoHasBeenReiceived(){
        mSavedImageInfo.setValue(null);
        mOutputBitmap.setValue(null);
    }



    /**
     * Saving and the repository insert run on the calling thread. The parent link always points
     * past earlier enhancements: if original A gives enhanced B, enhancing B gives C whose parent
     * fields are A's, copied from B's parent fields. mParentImageInfo must have been set, or
     * reading it throws.
     */
    private void saveEnhancedImage(){
        if(mOutputBitmap.getValue()!=null){
            Log.i("ENHANCE", "saving enhanced Image");
            final ImageInfo imageInfo = mImageSaver.saveImage(mOutputBitmap.getValue(), "PhotoDit", "enhanced");
            imageInfo.setEditType("enhanced");
            // The added date is the current epoch time in milliseconds, stored as a string.
            imageInfo.setAddedDate(String.valueOf(System.currentTimeMillis()));
            if ("enhanced".equals(mParentImageInfo.getEditType())){
                imageInfo.setParentUri(mParentImageInfo.getParentUri());
                imageInfo.setParentEditType(mParentImageInfo.getParentEditType());
                imageInfo.setParentAddedDate(mParentImageInfo.getParentAddedDate());
            }else{
                imageInfo.setParentUri(mParentImageInfo.getImageInfoUri());
                imageInfo.setParentEditType(mParentImageInfo.getEditType());
                imageInfo.setParentAddedDate(mParentImageInfo.getAddedDate());
            }
            mImageInfoRepository.insert(imageInfo.toEntity());
            mSavedImageInfo.postValue(imageInfo);
        }
    }

    //exit fragment functionalities
    public void setExitFragment(){
        mBack.setValue(true);
    }

    public LiveData<Boolean> isExitFragment(){
        return mBack;
    }

    public void setExitFragmentInstantiated(){
        mBack.setValue(false);
    }


    //bottom fragments show and hide functinality
    public void showBottomFragment(){
        mShowBottomFragments.setValue(true);
    }

    public void hideBottomFragment(){
        mShowBottomFragments.setValue(false);
    }

    public LiveData<Boolean> getBottomFragmentStatus(){
        return mShowBottomFragments;
    }

    public void saveBitmaps(ArrayList<Bitmap> arrayList){
        mBitmaps.setValue(arrayList);
    }

    public List<Bitmap> getSavedBitmaps(){
        return mBitmaps.getValue();
    }

    //save item visibility trigger
    public void setSaveItemVisible(){
        mSaveItemVisible.setValue(true);
    }

    public LiveData<Boolean> isSetSaveItemVisible(){
        return mSaveItemVisible;
    }

    public void setSaveItemInvisible(){
        mSaveItemVisible.setValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The pool takes no new inference, and one still running keeps the model and its bitmaps:
        // they are freed on the main thread once it has ended.
        mExecutorService.shutdown();
        // awaitTermination blocks, so the wait runs on its own thread and onCleared returns at
        // once. If the wait is interrupted, the cleanup still runs.
        new Thread(() -> {
            try {
                mExecutorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // clearData calls setValue, which must run on the main thread, so the cleanup is
            // handed back there.
            mApplication.getMainExecutor().execute(() -> {
                closeModel();
                clearData();
            });
        }).start();
        Log.i("ENHANCE_VIEWMODEL", "enhance view model is cleared");
    }


    public LiveData<Boolean> isshowPopUpWarnning(){
        return mShowWarnningsPopUP;
    }

    public void showPopUpWarnning(){
        mShowWarnningsPopUP.setValue(true);
    }

    public void showPopUpWarnningInstantiated(){
        mShowWarnningsPopUP.setValue(false);
    }

    /**
     * The pop-up fragment shows this text through getWarnningMessage.
     */
    public void setWarnningText(String text){
        mWarnningsPopUPText.setValue(text);
    }

    public LiveData<String> getWarnningMessage(){
        return mWarnningsPopUPText;
    }

    /**
     * A one-shot event: setPopUPRemoved consumes it so the pop-up is not removed a second time.
     */
    public void removePopUP(){
        mRemovePopUp.setValue(true);
    }

    public LiveData<Boolean> isremovePopUP(){
        return mRemovePopUp;
    }

    public void setPopUPRemoved(){
        mRemovePopUp.setValue(false);
    }


    /**
     * Another one-shot flag, with setProgressBtnWarnningInstantiated as its consumer.
     */
    public void setProgressBtnWarnning(){
        mProgressBarWarnning.setValue(true);
    }

    public LiveData<Boolean> isProgressBtnWarnning(){
        return mProgressBarWarnning;
    }
    public void setProgressBtnWarnningInstantiated(){
        mProgressBarWarnning.setValue(false);
    }
}
