/*
 * Listener with an empty default, overridden to be told when the user logs out.
 */
package com.pellaro.common;

public class UserApiListenerInfo {
	public void onLogout(Object result) {
	}
}
