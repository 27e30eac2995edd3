/*
 * Serializable holder of three raw maps for view visibility, background resources and vertical
 * offsets. Each map is null until it is set, and each getter returns the stored map itself.
 */
package com.sdk.mobile.manager.login.manager;

import java.io.Serializable;
import java.util.Map;

public class ViewManager implements Serializable {
    /**
     * Serializing this holder also needs the stored maps, and their keys and values, to be
     * serializable.
     */
    private Map viewsVisibility;
    private Map viewsBackgroundResource;
    private Map viewsOffsetY;

    public ViewManager() {
    }

    public Map getViewsBackgroundResource() {
        return viewsBackgroundResource;
    }

    public Map getViewsVisibility() {
        return viewsVisibility;
    }

    public Map getViewsOffsetY() {
        return viewsOffsetY;
    }


    public void setViewsBackgroundResource(Map viewsBackgroundResource) {
        this.viewsBackgroundResource = viewsBackgroundResource;
    }

    public void setViewsVisibility(Map viewsVisibility) {
        this.viewsVisibility = viewsVisibility;
    }

    public void setViewsOffsetY(Map viewsOffsetY) {
        this.viewsOffsetY = viewsOffsetY;
    }
}
