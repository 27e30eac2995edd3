/*
 * Serializable settings for an agreement block: checkbox style and checked state, vertical offset,
 * text color and size, a second text color, a text string, and two custom entries. Each entry is
 * made of an id, a text and a link. The one constructor with arguments fills only the layout
 * values and the ids and links of both entries; everything else must be set through setters.
 */
package com.sdk.mobile.manager.login.views;

import java.io.Serializable;

public class Protocol implements Serializable {
    private int checkBoxStyle;  /*选中时的样式*/
    /**
     * check starts false and is changed only through setIsCheck.
     */
    private boolean check; /*是否选中*/
    private int offsetY; /*纵向偏移*/
    private int textColor; /*文字颜色*/
    private int textSize; /*文字大小*/
    /**
     * otherTextColor and text have no constructor argument, so they stay 0 and null until set.
     */
    private int otherTextColor;
    private String text;
    /**
     * Entries 1 and 2 are parallel. Each of their three strings is set on its own, so any one may
     * be null while the others are set.
     */
    private String customProtocol1_id;
    private String customProtocol1_text;
    private String customProtocol1_Link;
    private String customProtocol2_id;
    private String customProtocol2_text;
    private String customProtocol2_Link;

    public Protocol() {
    }

    /**
     * Leaves checkBoxStyle 0, check false, otherTextColor 0, and text and both entry texts null.
     * For example, Protocol(10, c, 12, "a", "l1", null, null) gives entry 1 an id and a link but
     * no text, and sets nothing for entry 2.
     */
    public Protocol(int offsetY, int textColor, int textSize, String customProtocol1_id, String customProtocol1_Link, String customProtocol2_id, String customProtocol2_Link) {
        this.offsetY = offsetY;
        this.textColor = textColor;
        this.textSize = textSize;
        this.customProtocol1_id = customProtocol1_id;
        this.customProtocol1_Link = customProtocol1_Link;
        this.customProtocol2_id = customProtocol2_id;
        this.customProtocol2_Link = customProtocol2_Link;
    }


    public int getCheckBoxStyle() {
        return checkBoxStyle;
    }

    public String getCustomProtocol1_Link() {
        return customProtocol1_Link;
    }

    public String getCustomProtocol1_id() {
        return customProtocol1_id;
    }

    public String getCustomProtocol1_text() {
        return customProtocol1_text;
    }

    public String getCustomProtocol2_Link() {
        return customProtocol2_Link;
    }

    public String getCustomProtocol2_id() {
        return customProtocol2_id;
    }

    public String getCustomProtocol2_text() {
        return customProtocol2_text;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOtherTextColor() {
        return otherTextColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheckBoxStyle(int checkBoxStyle) {
        this.checkBoxStyle = checkBoxStyle;
    }

    public void setCustomProtocol1_Link(String customProtocol1_Link) {
        this.customProtocol1_Link = customProtocol1_Link;
    }

    public void setCustomProtocol1_id(String customProtocol1_id) {
        this.customProtocol1_id = customProtocol1_id;
    }

    public void setCustomProtocol1_text(String customProtocol1_text) {
        this.customProtocol1_text = customProtocol1_text;
    }

    public void setCustomProtocol2_Link(String customProtocol2_Link) {
        this.customProtocol2_Link = customProtocol2_Link;
    }

    public void setCustomProtocol2_id(String customProtocol2_id) {
        this.customProtocol2_id = customProtocol2_id;
    }

    public void setCustomProtocol2_text(String customProtocol2_text) {
        this.customProtocol2_text = customProtocol2_text;
    }

    /**
     * The setter for check is named setIsCheck and pairs with isCheck.
     */
    public void setIsCheck(boolean check) {
        this.check = check;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOtherTextColor(int otherTextColor) {
        this.otherTextColor = otherTextColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
