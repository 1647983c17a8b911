/*
 * Binds one collage slot to views inside a shared container. It keeps view ids, looks each view up
 * on the first getter call and caches it afterwards. It also carries per-slot display settings: a
 * scale type, a scale factor, and a width divisor that RA_Layout fills from its type array.
 */
package com.ra.bean;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class RA_Slot {
    private int index;
    private View contener;
    private int imgID;
    private View frame;
    private int frameID;
    private ImageViewTouch img;
    private Button menu;
    private int menuID;
    private TextView tvw;
    private int tvwID;

    /**
     * Defaults: FIT_START scaling at factor 1.
     */
    private ScaleType sy = ScaleType.FIT_START;
    private float scale = 1f;
    /**
     * Set from RA_Layout's type_arr entry, which is 2 in its default array.
     */
    private int widthDivisor = 1;

    public RA_Slot(int index, View contener, int imgID, int frameID, int menuID,
                   int tvwID, int widthDivisor) {
        super();
        this.index = index;
        this.contener = contener;
        this.imgID = imgID;
        this.frameID = frameID;
        this.menuID = menuID;
        this.tvwID = tvwID;
        this.widthDivisor = widthDivisor;
    }

    public View getContener() {
        return contener;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The lookup runs only while the cached view is null, so contener must be non-null by then.
     * The id must point to an ImageViewTouch, or the cast throws. A view passed to setImg replaces
     * the cache and skips the lookup.
     */
    public ImageViewTouch getImg() {
        if (img == null) {
            this.img = (ImageViewTouch) contener.findViewById(imgID);
        }
        return img;
    }

    public void setImg(ImageViewTouch img) {
        this.img = img;
    }

    public View getFrame() {
        if (frame == null) {
            this.frame = contener.findViewById(frameID);
        }
        return frame;
    }

    public Button getMenu() {
        if (menu == null) {
            this.menu = (Button) contener.findViewById(menuID);
        }
        return menu;
    }

    public TextView getTextView() {
        if (tvw == null) {
            this.tvw = (TextView) contener.findViewById(tvwID);
        }
        return tvw;
    }

    public ScaleType getSy() {
        return sy;
    }

    public void setSy(ScaleType sy) {
        this.sy = sy;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getWidthDivisor() {
        return widthDivisor;
    }

    public void setWidthDivisor(int widthDivisor) {
        this.widthDivisor = widthDivisor;
    }

}
