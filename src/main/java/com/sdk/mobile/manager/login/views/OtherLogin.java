/*
 * Serializable settings for a text entry: its wording, color, boldness, visibility and a
 * horizontal offset.
 */
package com.sdk.mobile.manager.login.views;

import java.io.Serializable;

public class OtherLogin implements Serializable {
    /**
     * Unlike the zero defaults in the other element classes, show starts true and offsetX starts
     * at 250, so an OtherLogin built with no arguments is visible at offset 250.
     */
    private boolean show = true;
    private int offsetX =250;
    /**
     * With the no-arg constructor, text stays null and color stays 0.
     */
    private String text;
    private int color;
    private boolean bold;

    public OtherLogin() {
    }

    /**
     * Keeps offsetX at 250; only the five-argument form or setOffsetX changes it.
     */
    public OtherLogin(String text, int color, boolean bold, boolean show) {
        this.text = text;
        this.color = color;
        this.bold = bold;
        this.show = show;
    }

    public OtherLogin(String text, int color, boolean bold, boolean show,int offsetX) {
        this.text = text;
        this.color = color;
        this.bold = bold;
        this.show = show;
        this.offsetX = offsetX;
    }


    public int getColor() {
        return color;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public String getText() {
        return text;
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

    public void setColor(int color) {
        this.color = color;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setText(String text) {
        this.text = text;
    }
}
