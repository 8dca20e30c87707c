/*
 * Shows the details of one item passed as the Serializable "Bean" extra. Every bean shows its
 * title and image. An ImageListBean also shows its price2 after a yuan sign, and a NewsListBean
 * shows its regtime string.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.widget.XImageView;

/** 详情：显示传入的数据 */
public class ContentActivity extends TsouProtocolActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        // Requires the "Bean" extra that Skip.skipToContentActivity puts. The bean is cast to
        // TsouBean without a check.
        TsouBean bean = (TsouBean) getIntent().getSerializableExtra("Bean");
        ((TextView) findViewById(R.id.item_title)).setText(bean.getTitle());
        ((XImageView) findViewById(R.id.item_image)).setImageURL(bean.getLogo());
        TextView info = (TextView) findViewById(R.id.info);
        // Any other TsouBean subclass leaves the info text as the layout defines it.
        if (bean instanceof ImageListBean) {
            info.setText("￥" + ((ImageListBean) bean).getPrice2());
        } else if (bean instanceof NewsListBean) {
            info.setText(((NewsListBean) bean).getRegtime());
        }
    }
}
