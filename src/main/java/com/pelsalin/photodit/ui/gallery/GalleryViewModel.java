/*
 * Holds the gallery screen's shared state for the fragments of one activity: the selected album
 * and the latest gallery and album cursors. Queries run through DataCursorLoader on
 * ThreadPerTaskExecutor, and their cursors are published as LiveData for the fragments to observe.
 * delete removes a MediaStore row off the main thread and then requests a fresh gallery cursor.
 * Cursors still held when the ViewModel is cleared are closed.
 */
package com.pelsalin.photodit.ui.gallery;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.utils.DataCursorLoader;
import com.pelsalin.photodit.utils.ImageSaver;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;

public class GalleryViewModel extends AndroidViewModel {
    /**
     * Selected album, read by each gallery query.
     */
    private final MutableLiveData<AlbumsRecyclerData> mAlbums= new MutableLiveData<>();
    private final MutableLiveData<Cursor> mGalleryCursor= new MutableLiveData<>();
    private final MutableLiveData<Cursor> mAlbumCursor= new MutableLiveData<>();

    private final Application mApplication;
    private ThreadPerTaskExecutor mExecutor = new ThreadPerTaskExecutor();
    private final ImageSaver mImageSaver;
    private  DataCursorLoader mCursorLoader ;
    public GalleryViewModel(Application application) {
        super(application);
        mApplication =application;
        mImageSaver = new ImageSaver(application);
        mCursorLoader  =new DataCursorLoader();
    }
    /**
     * setValue must be called on the main thread, which holds for the dropdown click listener that
     * calls it.
     */
    public void setAlbum(AlbumsRecyclerData albumsRecyclerData){
        mAlbums.setValue(albumsRecyclerData);
    }
    public LiveData<AlbumsRecyclerData> getAlbum(){
        return mAlbums;
    }
    public void loadGalleryCursor(){
       mExecutor.execute(()->{
           // Runs on a worker thread, and the album is null until one is picked. Each cursor is set
           // on the main thread, so every one reaches the adapter, which closes the one before.
           Cursor cursor = mCursorLoader.getCursor(mAlbums.getValue(),mApplication, Constants.images_Columns_for_Image_Query);
           mApplication.getMainExecutor().execute(() -> mGalleryCursor.setValue(cursor));
       });
    }
    public LiveData<Cursor> getGalleryCursor(){
        return mGalleryCursor;
    }
    public void loadAlbumCursor(){
       mExecutor.execute(()->{
           Cursor cursor = mCursorLoader.getALbumCursor(mApplication,Constants.images_Columns_for_Image_Query);
           // postValue hands the cursor to the main thread; when two loads post before it runs,
           // observers get only the later cursor.
           mAlbumCursor.postValue(cursor);
       });
    }
    public LiveData<Cursor> getAlbumCursor(){
        return mAlbumCursor;
    }
    /**
     * Closes just the two cursors the LiveData currently hold, skipping either one if it was never
     * set.
     */
    public void closeCursors(){
        if (mGalleryCursor.getValue()!=null){
            mGalleryCursor.getValue().close();
        }
        if(mAlbumCursor.getValue()!=null){
            mAlbumCursor.getValue().close();
        }
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        closeCursors();
    }
    public void delete(ImageInfo imageInfo){
        // The delete runs off the main thread, and the reload starts only after the delete
        // returns, so the new cursor no longer lists the row.
        ThreadPerTaskExecutor executor = new ThreadPerTaskExecutor();
        executor.execute(()->{
            mApplication.getContentResolver().delete(imageInfo.getImageInfoUri(),null,null);
            loadGalleryCursor();
        });
    }
}
