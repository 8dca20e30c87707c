/*
 * News item. ContentActivity shows its regtime string unchanged as the info line.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** 新闻 */
public class NewsListBean extends TsouBean {
    private String chid;
    private String regtime;

    public String getChid() {
        return chid;
    }

    public String getRegtime() {
        return regtime;
    }
}
