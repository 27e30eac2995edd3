/*
 * Serializable settings for a title bar: a background, a back-button background, title text with
 * size, color and boldness, a line toggle and two window flags. Three constructors with arguments
 * each cover a different subset of these. CucWebViewActivity reads the two window flags to add
 * translucent-status or fullscreen flags to its window.
 */
package com.sdk.mobile.manager.login.views;

import java.io.Serializable;

public class NavigationBar implements Serializable {
    /**
     * Starts at -2, not 0. The no-arg constructor keeps -2, while every constructor with arguments
     * overwrites it with the caller's value.
     */
    private int backgroundColor = -2; //标题栏背景
    private int backButtonBackground; //后退按钮背影
    /**
     * textSize and textColor default to 0. In every constructor with arguments the size comes
     * before the color, so NavigationBar(bg, back, 18, color, true, false) sets textSize to 18.
     */
    private int textSize;
    private int textColor;  /*文字颜色*/
    private String text;
    private boolean bold;   //加粗
    private boolean showLine;
    /**
     * When true, CucWebViewActivity adds FLAG_TRANSLUCENT_STATUS, but only on API 19 and above.
     */
    private boolean systemBarTransparent = false;  /*设置透明状态栏,4.4以上系统生效*/
    /**
     * When true, CucWebViewActivity sets FLAG_FULLSCREEN on its window.
     */
    private boolean fullScreen = false; /*是否展示全屏*/

    public NavigationBar() {
    }

    /**
     * This is the only constructor that sets the title text; the other constructors with arguments
     * leave it null.
     */
    public NavigationBar(int backgroundColor, int backButtonBackground, int textSize, int textColor, String text, boolean bold, boolean showLine, boolean systemBarTransparent, boolean fullScreen) {
        this.backgroundColor = backgroundColor;
        this.backButtonBackground = backButtonBackground;
        this.textSize = textSize;
        this.textColor = textColor;
        this.text = text;
        this.bold = bold;
        this.showLine = showLine;
        this.systemBarTransparent = systemBarTransparent;
        this.fullScreen = fullScreen;
    }

    /**
     * Leaves text null and both window flags false, so a bar built this way changes no window
     * flags.
     */
    public NavigationBar(int backgroundColor, int backButtonBackground, int textSize, int textColor, boolean bold, boolean showLine) {
        this.backgroundColor = backgroundColor;
        this.backButtonBackground = backButtonBackground;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bold = bold;
        this.showLine = showLine;
    }

    /**
     * Same as the nine-argument form except that text is not set and stays null.
     */
    public NavigationBar(int backgroundColor, int backButtonBackground, int textSize, int textColor, boolean bold, boolean showLine, boolean systemBarTransparent, boolean fullScreen) {
        this.backgroundColor = backgroundColor;
        this.backButtonBackground = backButtonBackground;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bold = bold;
        this.showLine = showLine;
        this.systemBarTransparent = systemBarTransparent;
        this.fullScreen = fullScreen;
    }


    public int getBackButtonBackground() {
        return backButtonBackground;
    }

    public int getBackgroundColor() {
        return backgroundColor;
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

    public boolean isBold() {
        return bold;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public boolean isSystemBarTransparent() {
        return systemBarTransparent;
    }

    public void setBackButtonBackground(int backButtonBackground) {
        this.backButtonBackground = backButtonBackground;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setSystemBarTransparent(boolean systemBarTransparent) {
        this.systemBarTransparent = systemBarTransparent;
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
