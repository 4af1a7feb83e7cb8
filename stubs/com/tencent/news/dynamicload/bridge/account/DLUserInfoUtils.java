// Stand-in for the host's sign-in service: signed out unless a test signs in with setSignedInUser.
package com.tencent.news.dynamicload.bridge.account;

import java.util.UUID;

public class DLUserInfoUtils {
    private static volatile String loginQQ;
    private static volatile String lskey = "";

    /** The signed-in user's uin, or null when signed out. */
    public static String getLoginQQ() {
        return loginQQ;
    }

    /** The session key of the signed-in user, empty when signed out. */
    public static String getLskey() {
        return lskey;
    }

    /** For tests only: signs the given uin in with a new session key, or signs out with null. */
    public static void setSignedInUser(String uin) {
        loginQQ = uin;
        lskey = uin == null ? "" : UUID.randomUUID().toString();
    }
}
