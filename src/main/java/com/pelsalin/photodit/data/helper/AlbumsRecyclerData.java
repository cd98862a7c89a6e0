/*
 * Holds one album's id and name plus the path and id of one representative image, and a mutable
 * position. The four-argument constructor fills everything except position, which stays 0 until
 * setImagePosition is called. ImageInfo can be built from it, and that constructor copies only the
 * first image path.
 */
package com.pelsalin.photodit.data.helper;

public class AlbumsRecyclerData {
    private String AlbumName, Albums_ID;
    private String firstImagePath;
    private String firstImageId;
    private int position;

    public String getAlbumID() {
        return Albums_ID;
    }

    public String getALbumName() {
        return AlbumName;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public String getFirstImageId() {
        return firstImageId;
    }

    public int getImagePosition() {
        return position;
    }

    public void setAlbumID(String albums_ID) {
        Albums_ID = albums_ID;
    }

    public void setALbumName(String albumName) {
        AlbumName = albumName;
    }

    public void setFirstImagePath(String path) {
        firstImagePath = path;
    }

    public void setFirstImageId(String id) {
        firstImageId = id;
    }

    public void setImagePosition(int pos) {
        position = pos;
    }

    /**
     * Both ids are kept as strings, so callers that need a number must parse them.
     */
    public AlbumsRecyclerData(String albums_ID, String albumName, String path, String id) {
        Albums_ID = albums_ID;
        AlbumName = albumName;
        firstImagePath = path;
        firstImageId = id;
    }
}
