/*
 * Gives UserApiListenerInfo a CY-side name; it adds no member of its own.
 */
package com.cy.common;

import com.pellaro.common.UserApiListenerInfo;

public class CyUserApiListenerInfo extends UserApiListenerInfo {
}
