/*
 * Serializable class with no members.
 */
package com.sdk.mobile.manager.login.views;

import java.io.Serializable;

public class Logo implements Serializable {
}
