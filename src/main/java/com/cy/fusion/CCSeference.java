/*
 * Wraps Seference for CY code; getInstance builds a new object on every call instead of keeping
 * one.
 */
package com.cy.fusion;

import android.content.Context;

import com.pellaro.utils.Seference;

public class CCSeference extends Seference {

    public CCSeference(Context context) {
        super(context);
    }

    public static CCSeference getInstance(Context context) {
        return new CCSeference(context);
    }
}
