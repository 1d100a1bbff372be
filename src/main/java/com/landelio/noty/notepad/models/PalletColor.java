/*
 * Note colors, each with an id, a swatch drawable and a color resource; PICK and DEFAULT carry
 * color 0. selected and rank are mutable fields on enum constants. Each constant is a single
 * shared instance, so a change made anywhere is seen by every user of that constant.
 */
package com.landelio.noty.notepad.models;

import com.landelio.noty.notepad.R;

public enum PalletColor {
    PICK(-1, R.drawable.pick, 0) , DEFAULT(0, R.drawable.ic_color_default, 0), BLACK(1, R.drawable.pallet_black, R.color.black), BLUE(2, R.drawable.pallet_blue, R.color.blue), YELLOW(3, R.drawable.pallet_yellow, R.color.yellow), MAGENTA(4, R.drawable.pallet_magenta, R.color.magenta),
    GREEN(5, R.drawable.pallet_green, R.color.green), ORANGE(6, R.drawable.pallet_orange, R.color.orange), RED(7, R.drawable.pallet_red, R.color.red);


    public int id;
    public boolean selected;
    public int res;
    public int color;
    public int rank;


    /**
     * rank and selected are not set here, so they start at 0 and false.
     */
    PalletColor(int id, int res, int color) {
        this.id = id;
        this.res = res;
        this.color = color;
    }


    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public int getRes() {
        return res;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
