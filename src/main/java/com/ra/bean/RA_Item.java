/*
 * Plain holder for one media item: an id, a file path, a folder id, a thumbnail string, a selected
 * flag and an optional preview view. The constructor always starts it unselected.
 */
package com.ra.bean;

import android.view.View;

public class RA_Item {
    private String ID;
    private String sdcardPath;
    private boolean isSeleted = false;
    private String idFolder;
    private String thumb;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSdcardPath() {
        return sdcardPath;
    }

    public void setSdcardPath(String sdcardPath) {
        this.sdcardPath = sdcardPath;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }


    public String getIdFolder() {
        return idFolder;
    }

    public void setIdFolder(String idFolder) {
        this.idFolder = idFolder;
    }

    /**
     * Preview view attached by the caller; null until setvPreview is called.
     */
    private View vPreview;

    public View getvPreview() {
        return vPreview;
    }

    public void setvPreview(View vPreview) {
        this.vPreview = vPreview;
    }

    public RA_Item(String ID, String sdcardPath, String idFolder, String thumb) {
        super();
        this.ID = ID;
        this.sdcardPath = sdcardPath;
        this.isSeleted = false;
        this.idFolder = idFolder;
        this.thumb = thumb;
    }
}
