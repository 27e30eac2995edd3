/*
 * Stand-in for the HuoUnion SDK (the CY channel's sign-in, pay and float-button SDK): the
 * results it reports back to the game.
 */
package com.huosdk.huounion.sdk;

public interface IHuoUnionSDKCallback {
    void initResult(boolean success, String msg);

    void loginResult(boolean success, String uid, String token);

    void logoutResult();

    void payResult(boolean paid, String msg);

    void exitResult(boolean confirmed);
}
