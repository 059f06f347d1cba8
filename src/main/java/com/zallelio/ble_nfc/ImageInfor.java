/*
 * Immutable holder for one card row: a drawable resource id plus the name and number strings that
 * CardPackageAdapter binds into the row's image and two text views.
 */
package com.zallelio.ble_nfc;

// One card row: its background image, name and number.
public class ImageInfor {
    private final int imageId;
    private final String tcardname;
    private final String tcardnumber;

    public ImageInfor(int imageId, String tcardname, String tcardnumber) {
        this.imageId = imageId;
        this.tcardname = tcardname;
        this.tcardnumber = tcardnumber;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTcardname() {
        return tcardname;
    }

    public String getTcardnumber() {
        return tcardnumber;
    }
}
