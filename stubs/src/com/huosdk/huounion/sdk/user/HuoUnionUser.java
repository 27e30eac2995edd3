/*
 * Stand-in for the HuoUnion SDK's user part: the float button and role events, printed.
 */
package com.huosdk.huounion.sdk.user;

public class HuoUnionUser {
    private static final HuoUnionUser instance = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return instance;
    }

    public void showFloatButton() {
        System.out.println("[huounion] float button shown");
    }

    public void hideFloatButton() {
        System.out.println("[huounion] float button hidden");
    }

    public void submitRoleEvent(HuoUnionUserInfo info) {
        System.out.println("[huounion] role event " + info);
    }
}
