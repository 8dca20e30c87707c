/*
 * Base activity for the pages shown. onCreate stores the screen width in StaticConstant.sWidth.
 * Both setContentView overloads place the given content under a header layout that carries the
 * activity title. The header's back button is shown, and finishes the page, only when the intent
 * carries ExtraHasBack set to true, as Skip sets it.
 */
package tsou.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.config.StaticConstant;

/**
 * 页面基类：记下屏幕宽度，并在内容上方加标题栏 mHeaderView(ExtraHasBack 时带返回键)
 */
public class TsouProtocolActivity extends Activity {
    protected View mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent so that the other overload can attach the view under the header.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = (LinearLayout) View.inflate(this, R.layout.header, null);
        mHeaderView = root.findViewById(R.id.header);
        ((TextView) root.findViewById(R.id.header_title)).setText(getTitle());
        if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
            View back = root.findViewById(R.id.header_back);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The content fills the space below the header. The root of the header layout must be a
        // LinearLayout for the cast above to succeed.
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
    }
}
