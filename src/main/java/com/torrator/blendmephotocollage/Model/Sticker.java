/*
 * Holds one int sticker value behind a plain getter and setter.
 */
package com.torrator.blendmephotocollage.Model;

public class Sticker {
    int sticker;

    public int getSticker() {
        return sticker;
    }

    public void setSticker(int sticker) {
        this.sticker = sticker;
    }
}
