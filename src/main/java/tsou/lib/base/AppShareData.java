/*
 * Static state shared across the process between activities; currently only the logged-in user id.
 */
package tsou.lib.base;

public class AppShareData {
    /** 登录用户的 id，未登录时为空 */
    public static String userId;
}
