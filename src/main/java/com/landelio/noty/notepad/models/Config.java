/*
 * Holds the app's settings as plain fields with getters and setters. Several getters fill in a
 * default when their field is null and store it, so theme, view type and default order never read
 * back as null. The constructor turns status bar and auto sync on and sets the theme to "DEFAULT".
 * isRated links two flags: it reports true whenever mustRate is false, so the stored rated value
 * only counts once mustRate is set.
 */
package com.landelio.noty.notepad.models;

public class Config {
    private String email, pin, theme, profile, viewType, pinEmail;
    private long lastSync, lastSyncID;
    private boolean autoSync;
    private boolean premium, rated, mustRate;
    private int openN;
    private boolean maskPreview, lockMode, statusBar;
    private OrderBy defOrder;

    /**
     * Fields not set here keep Java defaults: premium, rated, mustRate, lockMode and maskPreview
     * start false, openN and both sync values start at 0, and the strings start null.
     */
    public Config() {
        statusBar = true;
        theme = "DEFAULT";
        autoSync = true;
    }

    /**
     * A null defOrder, whether never set or cleared with setDefOrder(null), becomes UPDATED_DATE
     * and is stored, so later calls return the same value.
     */
    public OrderBy getDefOrder() {
        if (defOrder == null) {
            defOrder = OrderBy.UPDATED_DATE;
        }
        return defOrder;
    }


    public String getEmail() {
        return email;
    }

    public long getLastSync() {
        return lastSync;
    }

    public long getLastSyncID() {
        return lastSyncID;
    }


    public int getOpenN() {
        return openN;
    }

    public String getPin() {
        return pin;
    }

    public String getPinEmail() {
        return pinEmail;
    }

    public String getProfile() {
        return profile;
    }


    /**
     * This getter uses the same lazy default, so a null theme becomes "DEFAULT" even after
     * setTheme(null).
     */
    public String getTheme() {
        if (theme == null) {
            theme = "DEFAULT";
        }
        return theme;
    }


    /**
     * A null view type becomes "G" and is stored on first read.
     */
    public String getViewType() {
        if (viewType == null) {
            viewType = "G";
        }
        return viewType;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    public boolean isLockMode() {
        return lockMode;
    }

    public boolean isMaskPreview() {
        return maskPreview;
    }

    public boolean isMustRate() {
        return mustRate;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * With mustRate false and rated false this returns true. With mustRate true and rated false it
     * returns false, so only then does rated decide the result.
     */
    public boolean isRated() {
        if (!mustRate)
            return true;
        return rated;
    }

    public boolean isStatusBar() {
        return statusBar;
    }


    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public void setDefOrder(OrderBy defOrder) {
        this.defOrder = defOrder;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public void setLastSyncID(long lastSyncID) {
        this.lastSyncID = lastSyncID;
    }

    public void setLockMode(boolean lockMode) {
        this.lockMode = lockMode;
    }

    public void setMaskPreview(boolean maskPreview) {
        this.maskPreview = maskPreview;
    }

    public void setMustRate(boolean mustRate) {
        this.mustRate = mustRate;
    }


    public void setOpenN(int openN) {
        this.openN = openN;
    }


    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPinEmail(String pinEmail) {
        this.pinEmail = pinEmail;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }


    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public void setStatusBar(boolean statusBar) {
        this.statusBar = statusBar;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
