/*
 * Serializable style for a text element: color, size, boldness and vertical offset, set through
 * constructors or setters.
 */
package com.sdk.mobile.manager.login.views;

import java.io.Serializable;

public class LocalMobile implements Serializable {
    private int textColor;
    private boolean bold;
    private int textSize;
    private int offsetY;

    public LocalMobile() {
    }

    /**
     * textSize stays 0 and bold stays false here. Argument order differs between forms:
     * LocalMobile(c, 30) sets offsetY to 30, while LocalMobile(c, 30, 0) sets textSize to 30 and
     * offsetY to 0.
     */
    public LocalMobile(int textColor, int offsetY) {
        this.textColor = textColor;
        this.offsetY = offsetY;
    }

    public LocalMobile(int textColor, int textSize, int offsetY) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.offsetY = offsetY;
    }

    /**
     * Only this constructor sets bold; the other forms leave it false.
     */
    public LocalMobile(int textColor, int textSize, int offsetY, boolean bold) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.offsetY = offsetY;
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

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
