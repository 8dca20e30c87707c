/*
 * A plain ListView subclass whose one constructor passes the context to ListView.
 */
package tsou.widget;

import android.content.Context;
import android.widget.ListView;

/** 列表(Service 只声明了一个) */
public class XListView extends ListView {
    public XListView(Context context) {
        super(context);
    }
}
