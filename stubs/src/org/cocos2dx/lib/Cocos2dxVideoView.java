/*
 * Stand-in for the Cocos2d-x video view: it keeps and prints the texts and flags the game sets.
 */
package org.cocos2dx.lib;

/**
 * Each static setter stores its String and prints it with a [video] prefix.
 */
public class Cocos2dxVideoView {
    private static String isLoop;
    private static String isShowDialog;
    private static String alertTitle;
    private static String cancelText;
    private static String okText;

    public static void setIsLoop(String loop) {
        isLoop = loop;
        System.out.println("[video] loop " + isLoop);
    }

    public static void setIsShowDialog(String show) {
        isShowDialog = show;
        System.out.println("[video] show dialog " + isShowDialog);
    }

    public static void setAlertTitleStr(String title) {
        alertTitle = title;
        System.out.println("[video] title " + alertTitle);
    }

    public static void setCancelStr(String cancel) {
        cancelText = cancel;
        System.out.println("[video] cancel " + cancelText);
    }

    public static void setOkStr(String ok) {
        okText = ok;
        System.out.println("[video] ok " + okText);
    }
}
