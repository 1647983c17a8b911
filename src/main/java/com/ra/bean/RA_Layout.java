/*
 * Describes a collage layout with up to nine photo slots. The full constructor inflates the given
 * layout resource and builds one RA_Slot per slot. Each slot gets the view ids imgN, frameN, menuN
 * and tvwN and the matching type_arr entry as its width divisor. The short constructor stores only
 * ids and counts, so its view, layout and slot list stay unset.
 */
package com.ra.bean;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ra.libgrid.R;

import java.util.ArrayList;
import java.util.List;

public class RA_Layout {
    private int id;
    /**
     * Nothing here assigns it, so getBgcaption_color returns 0.
     */
    private int bgcaption_color = 0;
    /**
     * Inflated layout resource; stays -1 when nothing was inflated.
     */
    private int ly = -1;
    private int ly_disp;
    private View contener;
    private int numSlot;
    private List<RA_Slot> list;

    public RA_Layout(int id, int ly_disp, int numSlot) {
        this.id = id;
        this.ly_disp = ly_disp;
        this.numSlot = numSlot;
    }

    /**
     * Default divisors, nine 2s. The full constructor replaces them before init runs.
     */
    private int[] type_arr = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2};

    /**
     * ly_disp is stored and layout is inflated. type_arr needs at least numSlot entries.
     */
    public RA_Layout(int id, Activity ctx, int layout, int ly_disp, int numSlot, int[] type_arr) {
        this.type_arr = type_arr;
        // type_arr is assigned before init, because init builds the slots from it.
        init(id, ctx, layout, ly_disp, numSlot);
    }

    private void init(int id, Activity mActivity, int layout, int ly_disp, int numSlot) {

        this.id = id;
        this.ly_disp = ly_disp;
        this.numSlot = numSlot;

        // A layout of -1 skips inflation, leaving contener and list null.
        if (layout != -1) {
            // Inflated with no parent, so the caller attaches contener itself.
            contener = ((LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    layout, null);
            this.ly = layout;
            list = getListSlot();

        }

    }

    public View getContener() {
        return contener;
    }


    public int getId() {
        return id;
    }

    public int getBgcaption_color() {
        return bgcaption_color;
    }

    public int getLayout() {
        return ly;
    }

    public int getLayout_display() {
        return ly_disp;
    }

    public List<RA_Slot> getList() {
        return list;
    }


    /**
     * Builds a new list on each call from the current contener, while getList returns the list
     * made in init. Slot i gets type_arr[i]. Counts past nine are capped: numSlot 12 gives nine
     * slots, and numSlot 0 gives an empty list.
     */
    public List<RA_Slot> getListSlot() {
        List<RA_Slot> ls = new ArrayList<RA_Slot>();
        if (numSlot >= 1) {
            ls.add(new RA_Slot(0, contener, R.id.img1, R.id.frame1,
                    R.id.menu1, R.id.tvw1, type_arr[0]));
        }
        if (numSlot >= 2) {
            ls.add(new RA_Slot(1, contener, R.id.img2, R.id.frame2,
                    R.id.menu2, R.id.tvw2, type_arr[1]));
        }
        if (numSlot >= 3) {
            ls.add(new RA_Slot(2, contener, R.id.img3, R.id.frame3,
                    R.id.menu3, R.id.tvw3, type_arr[2]));
        }
        if (numSlot >= 4) {
            ls.add(new RA_Slot(3, contener, R.id.img4, R.id.frame4,
                    R.id.menu4, R.id.tvw4, type_arr[3]));
        }
        if (numSlot >= 5) {
            ls.add(new RA_Slot(4, contener, R.id.img5, R.id.frame5,
                    R.id.menu5, R.id.tvw5, type_arr[4]));

        }
        if (numSlot >= 6) {
            ls.add(new RA_Slot(5, contener, R.id.img6, R.id.frame6,
                    R.id.menu6, R.id.tvw6, type_arr[5]));

        }
        if (numSlot >= 7) {
            ls.add(new RA_Slot(6, contener, R.id.img7, R.id.frame7,
                    R.id.menu7, R.id.tvw7, type_arr[6]));

        }
        if (numSlot >= 8) {
            ls.add(new RA_Slot(7, contener, R.id.img8, R.id.frame8,
                    R.id.menu8, R.id.tvw8, type_arr[7]));

        }
        if (numSlot >= 9) {
            ls.add(new RA_Slot(8, contener, R.id.img9, R.id.frame9,
                    R.id.menu9, R.id.tvw9, type_arr[8]));
        }
        return ls;
    }

    public int getNumSlot() {
        return numSlot;
    }
}
