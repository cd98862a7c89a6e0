/*
 * Holds one row of image_info_table: a database-assigned id, the URI and edit type string of an
 * image, the URI and edit type of its parent, and two dates. The constructor fills everything
 * except id and add_date. add_date is set through setAdd_date, and id is filled by Room when rows
 * are read.
 */
package com.pelsalin.photodit.data.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "image_info_table")
public class ImageInfoEntity {
    /**
     * add_date is not set here, so it stays null and is stored as NULL unless setAdd_date is
     * called before the insert. Any of these strings may be null because only id is NOT NULL.
     */
    public ImageInfoEntity(String image_uri, String image_edity_type, String image_parent_uri, String image_parent_edit_type, Date parent_add_date) {
        this.image_uri = image_uri;
        this.image_edity_type = image_edity_type;
        this.image_parent_uri = image_parent_uri;
        this.image_parent_edit_type = image_parent_edit_type;
        this.parent_add_date = parent_add_date;
    }
    /**
     * An id of 0 counts as unset for autoGenerate, so an entity inserted with 0 gets the next
     * number from SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "image_uri")
    private String image_uri;
    @ColumnInfo(name = "image_edity_type")
    private String image_edity_type;
    @ColumnInfo(name = "image_parent_uri")
    private String image_parent_uri;
    @ColumnInfo(name = "image_parent_edit_type")
    private String image_parent_edit_type;
    /**
     * Both Date fields sit in INTEGER columns, so Room needs a type converter to map each Date to
     * and from a number.
     */
    @ColumnInfo(name = "add_date")
    private Date add_date;
    @ColumnInfo(name = "parent_add_date")
    private Date parent_add_date;

    public void setId(int id) { this.id = id; }
    public void setAdd_date(Date add_date) {
        this.add_date = add_date;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getImage_edity_type() {
        return image_edity_type;
    }

    public String getImage_parent_uri() {
        return image_parent_uri;
    }

    public String getImage_parent_edit_type() {
        return image_parent_edit_type;
    }

    public Date getAdd_date() {
        return add_date;
    }

    public Date getParent_add_date() {
        return parent_add_date;
    }
}
