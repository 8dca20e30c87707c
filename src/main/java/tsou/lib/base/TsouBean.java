/*
 * Serializable base for all items, so any subclass can travel as an Intent extra. Gson fills the
 * private fields from the JSON keys.
 */
package tsou.lib.base;

import java.io.Serializable;

/** 所有数据的基类：标题与图片 */
public class TsouBean implements Serializable {
    private String title;
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
