/*
 * Goods, shop or group-buy item, filled by Gson from the server's JSON and read-only afterwards.
 * ContentActivity shows price2 with a yuan sign. The id and time fields are exposed only through
 * getters.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** 商品、商家、团购条目 */
public class ImageListBean extends TsouBean {
    private String iid;
    private String chid;
    private String gid;
    /**
     * Prices are kept as strings and displayed exactly as the server sent them; they are never
     * parsed as numbers.
     */
    private String price1;
    private String price2;
    private String regtime;
    private String endtime;
    private String numsale;

    public String getIid() {
        return iid;
    }

    public String getChid() {
        return chid;
    }

    public String getGid() {
        return gid;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getNumsale() {
        return numsale;
    }
}
