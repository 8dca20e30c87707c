/*
 * Start page: the base class records the screen width and adds the header bar, then an OtherView
 * built from this activity fills the content area.
 */
package tsou.activity.meiliqufu.ui;

import android.os.Bundle;

import tsou.lib.base.TsouProtocolActivity;
import tsou.view.OtherView;

/** 启动页：首页 */
public class MainActivity extends TsouProtocolActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new OtherView(this));
    }
}
