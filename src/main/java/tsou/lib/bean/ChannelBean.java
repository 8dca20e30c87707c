/*
 * Channel from the channel list. Its id selects the channel's items through Image_List, and its
 * type and typeid go to the list adapter.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** 栏目 */
public class ChannelBean extends TsouBean {
    private String id;
    private String type;
    private String typeid;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypeid() {
        return typeid;
    }
}
