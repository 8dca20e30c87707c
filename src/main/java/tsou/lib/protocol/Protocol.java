/*
 * Blocking HTTP GET that returns the response body as UTF-8 text. A single shared instance is
 * created lazily under synchronization and holds no per-request state.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;

/** 从内容服务器读取数据(阻塞，不可在主线程调用) */
public class Protocol {
    private static Protocol sInstance;

    public static synchronized Protocol getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Protocol();
        }
        return sInstance;
    }

    public String getJsonData(String url) throws AppException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows ten seconds each for connecting and reading. A timeout is an IOException and
            // is wrapped in AppException below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new AppException("HTTP " + conn.getResponseCode() + ": " + url);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;) {
                    out.write(buf, 0, n);
                }
                // The bytes are collected in full before decoding, so a multi-byte character split
                // across two reads still decodes correctly.
                return out.toString("UTF-8");
            } finally {
                // Runs both after a successful read and after the non-200 throw.
                conn.disconnect();
            }
        } catch (IOException e) {
            // AppException is not an IOException, so the one thrown above passes through without
            // being wrapped twice.
            throw new AppException(e);
        }
    }
}
