/*
 * Adds nothing, so any CY listener is accepted wherever an ApiListenerInfo is expected.
 */
package com.cy.common;

import com.pellaro.common.ApiListenerInfo;

public class CyApiListenerInfo extends ApiListenerInfo {
}
