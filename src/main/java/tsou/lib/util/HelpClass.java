/*
 * Small static helpers: a string emptiness check and timestamp parsing.
 */
package tsou.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HelpClass {
    public static boolean isEmpty(String s) {
        // Only null and length zero count as empty; spaces are content.
        return s == null || s.length() == 0;
    }

    /** 解析 "yyyy-MM-dd HH:mm:ss"，格式不符时返回 null */
    public static Date getDateByString(String time) {
        try {
            // Creates a new formatter on every call because SimpleDateFormat is not thread-safe.
            // The text is read in the default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
