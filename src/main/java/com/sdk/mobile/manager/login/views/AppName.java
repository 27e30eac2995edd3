/*
 * Serializable settings for an app-name text: visibility, boldness, color, size and vertical
 * offset, filled in by one of four constructors or by the setters.
 */
package com.sdk.mobile.manager.login.views;

import java.io.Serializable;

public class AppName implements Serializable {

    /**
     * show starts false, so an AppName built with no arguments stays hidden until setShow(true) is
     * called.
     */
    private boolean show;
    private boolean bold;
    private int textColor;
    private int textSize;
    private int offsetY;

    public AppName() {
    }

    public AppName(boolean show) {
        this.show = show;
    }

    /**
     * With this form textSize stays 0 and bold stays false.
     */
    public AppName(boolean show, int textColor, int offsetY) {
        this.show = show;
        this.textColor = textColor;
        this.offsetY = offsetY;
    }


    /**
     * The offset argument comes before the size, so AppName(true, c, 20, 14, false) gives offsetY
     * 20 and textSize 14.
     */
    public AppName(boolean show, int textColor, int offsetY, int textSize, boolean bold) {
        this.show = show;
        this.textColor = textColor;
        this.offsetY = offsetY;
        this.textSize = textSize;
        this.bold = bold;
    }

    public int getOffsetY() {
        return offsetY;
    }


    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isShow() {
        return show;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
