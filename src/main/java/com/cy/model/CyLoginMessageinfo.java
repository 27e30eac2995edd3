/*
 * Gives LoginMessageinfo a CY-side name; CYFusion fills one for each SDK login result.
 */
package com.cy.model;

import com.pellaro.model.LoginMessageinfo;

public class CyLoginMessageinfo extends LoginMessageinfo {
}
