/*
 * Builds endpoint URLs as SERVER_URL plus an endpoint name and an encoded query string. Each
 * public method fixes the endpoint name and the names of its parameters, and all share the single
 * instance.
 */
package tsou.lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tsou.lib.config.TsouConfig;

/** 服务器接口地址 */
public class ServersPort {
    private static final ServersPort sInstance = new ServersPort();

    public static ServersPort getInstance() {
        return sInstance;
    }

    public String Company_List(String chid, int size) {
        // size is turned into text before encoding. For example, chid "7" and size 10 give
        // SERVER_URL + "company?chid=7&size=10".
        return url("company", "chid", chid, "size", String.valueOf(size));
    }

    public String News_List(String chid, int size) {
        return url("news", "chid", chid, "size", String.valueOf(size));
    }

    public String Channel_List() {
        return url("channel");
    }

    public String Ad_List() {
        return url("ad");
    }

    public String Image_List(String chid) {
        return url("image", "chid", chid);
    }

    public String Weather() {
        return url("weather");
    }

    public String Login(String user, String password) {
        // Credentials travel in the query string as encoded text.
        return url("login", "user", user, "password", password);
    }

    public String Cart_Add(String uid, String isGroup, String gid) {
        return url("cart", "uid", uid, "isgroup", isGroup, "gid", gid);
    }

    /** 接口名加上编码后的参数对 */
    private String url(String name, String... params) {
        StringBuilder sb = new StringBuilder(TsouConfig.SERVER_URL).append(name);
        try {
            // params alternate name and value; an odd count makes params[i + 1] run past the end.
            // With no params, the URL is just the base plus the name, with no '?'.
            for (int i = 0; i < params.length; i += 2) {
                // Only values are encoded; names are written as given. A null value becomes the
                // text "null", and a space in a value becomes '+'.
                sb.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
