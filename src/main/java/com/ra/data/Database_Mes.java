/*
 * Builds a fixed, ordered catalogue of RA_Mess entries, each made from two drawable resource ids
 * from the R class of com.ra.libcollage and one Android Color int. The single static method is the
 * only entry point: it creates a fresh list on every call, adds the entries in a hard-coded order
 * and returns it, so nothing is shared between calls. Callers that store a position in this list
 * depend on that order staying as written.
 */
package com.ra.data;

import android.graphics.Color;

import com.ra.bean.RA_Mess;
import com.ra.libcollage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state and no fields; the list is built from constants on each request, so there is
 * nothing to set up or reset before calling it.
 */
public class Database_Mes {

    /**
     * Returns a new ArrayList of 78 entries, one per add call below; entry i is built by the add
     * call i places after the first one. Since each call allocates its own list, a caller may
     * sort, remove or append without changing what the next caller gets. Building 78 objects per
     * call also means repeated calls repeat the work, so callers needing the list often may keep
     * the result themselves.
     */
    public static List<RA_Mess> listMessage() {
        // Uses the default ArrayList capacity, so the list grows as the 78 entries are added; the
        // result is a plain mutable list, not a read-only view.
        List<RA_Mess> listItem = new ArrayList<RA_Mess>();
        // Index 0 is the only entry that differs in kind: it pairs no_sms_text with none and
        // passes Color.WHITE, while every later entry passes Color.BLACK. Code that treats
        // position 0 as a special choice relies on this entry staying first.
        listItem.add(new RA_Mess(R.drawable.no_sms_text, R.drawable.none, Color.WHITE));
        // From here on each entry pairs chatN with chatNp in that argument order, so the first and
        // second constructor arguments always come from the same N.
        listItem.add(new RA_Mess(R.drawable.chat2, R.drawable.chat2p,Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat3, R.drawable.chat3p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat4, R.drawable.chat4p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat5, R.drawable.chat5p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat6, R.drawable.chat6p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat7, R.drawable.chat7p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat8, R.drawable.chat8p,Color.BLACK));
        // The chat1 pair is placed after chat8 rather than before chat2, so it sits at index 8; an
        // index does not equal the number in the resource name. For example, index 1 is chat2 and
        // index 9 is chat9.
        listItem.add(new RA_Mess(R.drawable.chat1, R.drawable.chat1p,Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat9, R.drawable.chat9p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat10, R.drawable.chat10p,Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat11, R.drawable.chat11p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat12, R.drawable.chat12p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat13, R.drawable.chat13p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat14, R.drawable.chat14p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat15, R.drawable.chat15p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat16, R.drawable.chat16p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat17, R.drawable.chat17p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat18, R.drawable.chat18p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat19, R.drawable.chat19p, Color.BLACK));
        // After chat19 the sequence continues with chat21, so from this line on index i holds
        // chat(i+1); for example, index 19 is chat21 and index 77 is chat78.
        listItem.add(new RA_Mess(R.drawable.chat21, R.drawable.chat21p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat22, R.drawable.chat22p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat23, R.drawable.chat23p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat24, R.drawable.chat24p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat25, R.drawable.chat25p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat26, R.drawable.chat26p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat27, R.drawable.chat27p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat28, R.drawable.chat28p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat29, R.drawable.chat29p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat30, R.drawable.chat30p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat31, R.drawable.chat31p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat32, R.drawable.chat32p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat33, R.drawable.chat33p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat34, R.drawable.chat34p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat35, R.drawable.chat35p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat36, R.drawable.chat36p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat37, R.drawable.chat37p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat38, R.drawable.chat38p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat39, R.drawable.chat39p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat40, R.drawable.chat40p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat41, R.drawable.chat41p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat42, R.drawable.chat42p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat43, R.drawable.chat43p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat44, R.drawable.chat44p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat45, R.drawable.chat45p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat46, R.drawable.chat46p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat47, R.drawable.chat47p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat48, R.drawable.chat48p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat49, R.drawable.chat49p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat50, R.drawable.chat50p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat51, R.drawable.chat51p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat52, R.drawable.chat52p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat53, R.drawable.chat53p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat54, R.drawable.chat54p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat55, R.drawable.chat55p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat56, R.drawable.chat56p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat57, R.drawable.chat57p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat58, R.drawable.chat58p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat59, R.drawable.chat59p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat60, R.drawable.chat60p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat61, R.drawable.chat61p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat62, R.drawable.chat62p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat63, R.drawable.chat63p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat64, R.drawable.chat64p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat65, R.drawable.chat65p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat66, R.drawable.chat66p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat67, R.drawable.chat67p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat68, R.drawable.chat68p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat69, R.drawable.chat69p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat70, R.drawable.chat70p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat71, R.drawable.chat71p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat72, R.drawable.chat72p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat73, R.drawable.chat73p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat74, R.drawable.chat74p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat75, R.drawable.chat75p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat76, R.drawable.chat76p, Color.BLACK));
        listItem.add(new RA_Mess(R.drawable.chat77, R.drawable.chat77p, Color.BLACK));
        // Last entry, at index 77; adding or removing any line above shifts the index of every
        // entry after it.
        listItem.add(new RA_Mess(R.drawable.chat78, R.drawable.chat78p, Color.BLACK));

        // The size is 78, so valid indices run from 0 to 77; reading index 78 or beyond throws
        // IndexOutOfBoundsException.
        return listItem;
    }
}
