/*
 * Declares the SQL that Room runs against image_info_table: insert, partial update, two deletes, a
 * newest-first LiveData list and a parent-existence check.
 */
package com.pelsalin.photodit.data.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

@Dao
public interface ImageInfoDao {

    /**
     * ABORT makes a conflicting insert fail instead of replacing the row; the returned long is the
     * new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(ImageInfoEntity imageInfoEntity);

    /**
     * The parent columns are not in the SET list, so an update never changes them.
     */
    @Query("UPDATE image_info_table SET image_uri = :image_uri, image_edity_type = :image_edity_type,add_date= :add_date WHERE id =:id")
    void update(int id, String image_uri, String image_edity_type, Date add_date);

    @Query("DELETE FROM image_info_table WHERE image_uri = :current_child_uri AND image_parent_uri = :image_parent_uri")
    void delete(String current_child_uri, String image_parent_uri);

    @Query("DELETE FROM image_info_table")
    void deleteAllImages();

    @Query("Select * FROM image_info_table ORDER BY add_date DESC")
    LiveData<List<ImageInfoEntity>> getAllImages();

    /**
     * True when at least one row names the given uri as its parent.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM image_info_table WHERE image_parent_uri = :current_image_uri)")
    boolean existsAsParent(String current_image_uri);


}
