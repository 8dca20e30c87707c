/*
 * Starts pages from a stored Context. A channel opens TsouListActivity. The four content methods
 * differ only in name and all forward just the bean to ContentActivity. Both intents set
 * ExtraHasBack, which makes TsouProtocolActivity show the back button.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

/** 页面跳转 */
public class Skip {
    private Context mContext;

    public Skip(Context context) {
        mContext = context;
    }

    public void skipToListActivity(ChannelBean channel) {
        // The extra key "Channel" must match the key TsouListActivity reads, and the bean must be
        // Serializable, as TsouBean is.
        mContext.startActivity(new Intent(mContext, TsouListActivity.class).putExtra("Channel", channel)
                .putExtra("ExtraHasBack", true));
    }

    public void skipToProductContentActivity(String chid, String type, String typeId, String title, TsouBean bean, TsouBean data) {
        skipToContentActivity(bean);
    }

    public void skipToCompanyContentActivity(String chid, String type, String typeId, String title, TsouBean bean, TsouBean data) {
        skipToContentActivity(bean);
    }

    public void skipToGroupContentActivity(String chid, String type, String typeId, String title, TsouBean bean, TsouBean data) {
        skipToContentActivity(bean);
    }

    public void skipToNewsContentActivity(String chid, String type, String typeId, String title, TsouBean bean) {
        skipToContentActivity(bean);
    }

    /** 各类详情共用一个页面，显示传入的数据 */
    private void skipToContentActivity(TsouBean bean) {
        // The "Bean" key must match ContentActivity's getSerializableExtra. The bean is serialized
        // into the intent, so the page receives its own copy.
        mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("Bean", bean)
                .putExtra("ExtraHasBack", true));
    }
}
