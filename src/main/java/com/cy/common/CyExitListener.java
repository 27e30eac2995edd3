/*
 * Adds nothing, so a CY exit listener also works as a plain ExitListener.
 */
package com.cy.common;

import com.pellaro.common.ExitListener;

public interface CyExitListener extends ExitListener {
}
