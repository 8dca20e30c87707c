/*
 * String constants naming channel types and an id. They are Strings, so they must be compared with
 * equals, not ==.
 */
package tsou.lib.config;

/** 栏目类型 */
public class TypeConstant {
    public static final String ID_1 = "1";
    public static final String IMAGE = "image";
    public static final String GROUP = "group";
    public static final String PRODUCT = "product";
    public static final String COMPANY = "company";
    public static final String NEWS = "news";
}
