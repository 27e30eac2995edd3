/*
 * Callback told whether requested permissions were granted or refused.
 */
package com.pellaro.permissions;

public interface QYIPermissionsResult {
	void passPermissons();

	void forbitPermissons();
}
