/*
 * Gives QYTXRhPymentInfo a CY-side name for CYFusion's payment requests.
 */
package com.cy.model;

import com.pellaro.fusion.QYTXRhPymentInfo;

public class CyPaymentInfo extends QYTXRhPymentInfo {
}
