/*
 * Describes one entry of a menu or tool list: a name, an icon resource, a type code and, depending
 * on the type, a list of photos, strings or messages plus an optional click listener. Each
 * constructor fixes the type. Getters expose the data, and selectIndex tracks the chosen item.
 * isActive is mirrored into Pref under the key name + "stick".
 */
package com.ra.bean;

import android.content.Context;
import android.view.View;

import com.ra.funtion.Pref;

import java.util.List;

public class RA_HL {
    /**
     * Type codes returned by getType; -1 means no type was set.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_STRING = 1;
    public static final int TYPE_SMS = 2;
    public static final int TYPE_Rate = 3;
    public static final int TYPE_MORE = 4;
    public static final int TYPE_ADDPHOTO = 5;
    public static final int TYPE_LISTENER = 6;
    public static final int TYPE_FREELIST = 7;
    public static final int TYPE_OVERLAY = 8;
    public static final int TYPE_SEPARATOR = 9;
    public static final int TYPE_PHOTOSTRING = 10;
    public static final int TYPE_GRIDFRAMES = 11;
    public static final int TYPE_FREELISTPHOTO = 12;
    private String name;
    private int icon;
    private List<RA_Photo> listPhoto = null;//type 0
    private List<String> listStr = null;//type 1
    private List<RA_Mess> listSms = null; //type 2
    private ReadyListener readyListener;
    /**
     * Index of the chosen item in this entry's list; starts at 0 with no range check.
     */
    private int selectIndex = 0;
    private int type = -1;
    private boolean isActive = true;

    /**
     * The type follows the last non-null list checked, so sms beats strings, which beats photos.
     * Example: non-null photo and sms lists give TYPE_SMS, and three null lists leave the type at
     * -1.
     */
    public RA_HL(String name, int icon, List<RA_Photo> listPhoto, List<String> listStr, List<RA_Mess> listSms) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.listStr = listStr;
        this.listSms = listSms;
        if (listPhoto != null) {
            this.type = TYPE_PHOTO;
        }
        if (listStr != null) {
            this.type = TYPE_STRING;
        }
        if (listSms != null) {
            this.type = TYPE_SMS;
        }


    }

    public RA_HL(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = null;
        this.listStr = null;
        this.listSms = null;
        this.type = type;
    }

    /**
     * Separator entry with no name, so a Pref key built from it by setActive reads "nullstick".
     */
    public RA_HL(int icon) {
        this.name = null;
        this.icon = icon;
        this.listPhoto = null;
        this.listStr = null;
        this.listSms = null;
        this.type = TYPE_SEPARATOR;
    }

    public RA_HL(String name, int icon, ReadyListener readyLis) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = null;
        this.listStr = null;
        this.listSms = null;
        this.readyListener = readyLis;
        this.type = TYPE_LISTENER;
    }


    /**
     * Overlay entry: keeps both the photo list and the listener.
     */
    public RA_HL(String name, int icon, List<RA_Photo> listPhoto, ReadyListener readyLis, int extra) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.listStr = null;
        this.listSms = null;
        this.readyListener = readyLis;
        this.type = TYPE_OVERLAY;
    }

    /**
     * Free-list entry: messages plus a listener, typed TYPE_FREELIST rather than TYPE_SMS.
     */
    public RA_HL(String name, int icon, List<RA_Mess> listSms, ReadyListener readyLis) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = null;
        this.listStr = null;
        this.listSms = listSms;
        this.readyListener = readyLis;
        this.type = TYPE_FREELIST;
    }

    /**
     * Photo list with a caller-chosen type, such as TYPE_GRIDFRAMES or TYPE_FREELISTPHOTO.
     */
    public RA_HL(String name, int icon, List<RA_Photo> listPhoto, int type) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.listStr = null;
        this.listSms = null;
        this.type = type;
    }

    /**
     * Reads the active flag from pref, with the isActive argument as the default; pref must not be
     * null.
     */
    public RA_HL(String name, int icon, List<RA_Photo> listPhoto, int type, Pref pref, boolean isActive) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.listStr = null;
        this.listSms = null;
        this.type = type;

        // stored state overrides the default
        this.isActive = pref.getBoolean(name + "stick", isActive);


    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public List<RA_Photo> getListPhoto() {
        return listPhoto;
    }

    public List<String> getListStr() {
        return listStr;
    }

    public List<RA_Mess> getListSms() {
        return listSms;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public ReadyListener getReadyListener() {
        return this.readyListener;
    }

    public interface ReadyListener {
        public void onClick(View v);

        public void onItemClick(View v, int position);
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Updates the field and writes it to a new Pref under name + "stick". This is the same key the
     * Pref constructor reads, so later instances pick the value up.
     */
    public void setActive(Context context, boolean is) {
        this.isActive = is;
        Pref pref = new Pref(context);
        pref.set(name + "stick", is);
    }
}
