/*
 * Gives InitListener a CY-side name without adding any member of its own.
 */
package com.cy.common;

import com.pellaro.common.InitListener;

public interface CyInitListener extends InitListener {
}
