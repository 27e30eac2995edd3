/*
 * Stand-in for the JqGame channel SDK: a result listener.
 */
package com.kingcheergame.jqgamesdk.result;

public interface OnExitListener {
    void onExit();
}
