package com.landelio.noty.notepad.models;

/**
 * Each constant carries id, res and color. PICK alone has id -1, and PICK and DEFAULT both have
 * color 0.
 */
public enum PalletColor {
    PICK(-1, 2131231435, 0) , DEFAULT(0, 2131231276, 0), BLACK(1, 2131231426, 2131099729), BLUE(2, 2131231427, 2131099730), YELLOW(3, 2131231433, 2131100804), MAGENTA(4, 2131231430, 2131100459),
    GREEN(5, 2131231429, 2131099928), ORANGE(6, 2131231431, 2131100684), RED(7, 2131231432, 2131100740);


    public int id;
    /**
     * selected lives on a shared enum constant, so setting it changes it for every holder of that
     * constant.
     */
    public boolean selected;
    public int res;
    public int color;
    public int rank;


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
