/*
 * Holds a thumbnail path and a full-size path and turns them into URLs. Asset photos return the
 * stored paths unchanged. Other photos are prefixed with one of two base addresses and the folder;
 * with the second base, the "~original" marker is removed. Calling either AT getter switches the
 * photo to the second base for all later calls.
 */
package com.ra.bean;

public class  RA_Photo {
    private String urlThuml;
    private String urlFull;
    private int verCode = 0;
    private String folder = "";
    private String photobucket = "http://media.example/albums/frames/";
    private String atsoftware = "http://cdn.example/Frames/";
    private String original = "~original";

    /**
     * Example: thumbnail "a~original.png" in folder "x/" gives first base + "x/a~original.png", or
     * second base + "x/a.png" once isS2 is set.
     */
    public String getUrlThuml() {
        return (!isAsset) ? ((!isS2) ? (photobucket + folder + urlThuml) : (atsoftware
                + folder + urlThuml.replace(original, ""))) : urlThuml;

    }

    public String getUrlFull() {
        return (!isAsset) ? ((!isS2) ? (photobucket + folder + urlFull)
                : (atsoftware + folder + urlFull.replace(original, ""))) : urlFull;

    }

    /**
     * Sets isS2 as a side effect, so for non-asset photos getUrlThuml and getUrlFull also use the
     * second base afterwards.
     */
    public String getUrlThumlAT() {
        isS2 = true;
        return (atsoftware + folder + urlThuml.replace(original, ""));
    }

    public String getUrlFullAT() {
        isS2 = true;
        return (atsoftware + folder + urlFull.replace(original, ""));

    }

    /**
     * Returns the stored full path, with no base or folder added.
     */
    public String getUrl() {
        return urlFull;
    }

    public int getVerCode() {
        return verCode;
    }


    boolean isAsset = false;
    boolean isS2 = false;

    public boolean isAsset() {
        return isAsset;
    }

    public void setAsset(boolean isAsset) {
        this.isAsset = isAsset;
    }


    /**
     * Single-path asset photo: both URLs are the same path, returned as is.
     */
    public RA_Photo(String url) {
        this.urlThuml = url;
        this.urlFull = url;
        this.isAsset = true;

    }


    public RA_Photo(String url, String folder) {
        this.urlThuml = url;
        this.urlFull = url;
        this.folder = folder;

    }

    public RA_Photo(String urlThuml, String urlFull, Boolean asset) {
        this.urlThuml = urlThuml;
        this.urlFull = urlFull;
        this.isAsset = true;
    }

    public RA_Photo(int verCode, String urlThuml, String urlFull, String folder) {
        this.urlThuml = urlThuml;
        this.urlFull = urlFull;
        this.verCode = verCode;
        this.folder = folder;

    }

    public RA_Photo(String urlThuml, String urlFull, String folder) {
        this.urlThuml = urlThuml;
        this.urlFull = urlFull;
        this.folder = folder;

    }


}
