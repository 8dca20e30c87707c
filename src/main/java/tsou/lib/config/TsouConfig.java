/*
 * Static settings: the base URL that ServersPort puts in front of every endpoint, an app id, and
 * fixed flags for the ad bar. SERVER_URL is not final, so it can be reassigned before URLs are
 * built.
 */
package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {
    /** 内容服务器地址，测试时指向本机 */
    public static String SERVER_URL = "http://127.0.0.1:8080/";
    public static final String APP_CID = "1";

    // 广告栏
    public static final boolean AD_COMPATIBLE = true;
    public static final boolean AD_HAS_TITLE = true;
    public static final boolean AD_HAS_POINTS = true;
    public static final boolean AD_NAV_ABLE = true;
    /**
     * Combined gravity flags: bottom edge, right side.
     */
    public static final int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
    public static final boolean AD_AUTO_SCROLL = true;
}
