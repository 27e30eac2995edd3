/*
 * Empty serializable type with no fields or methods.
 */
package com.sdk.mobile.manager.login.views;

import java.io.Serializable;

public class Brand implements Serializable {
}
