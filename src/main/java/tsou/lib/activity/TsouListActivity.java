/*
 * Channel page. It reads the ChannelBean passed as "Channel", uses it to title the header, and
 * fills a list with the channel's items that Async.taskImageList loads by channel id.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.widget.ListView;

import tsou.lib.R;
import tsou.lib.adapter.GroupAdapter;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;

/** 栏目列表：栏目的条目由 GroupAdapter 显示 */
public class TsouListActivity extends TsouProtocolActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("Channel");
        // setTitle must come before setContentView, because the base class copies the title into
        // the header only while it builds the header.
        setTitle(channel.getTitle());
        setContentView(R.layout.list);
        final GroupAdapter adapter = new GroupAdapter(this);
        // The channel's type and typeid are handed to the adapter before any data arrives. The
        // list shows nothing until the load succeeds.
        adapter.setType(channel.getType(), channel.getTypeid());
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        new Async(this).taskImageList(channel.getId(), new Async.TaskStatusListener<AsyncResult<ImageListBean>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ImageListBean> result, Async.LoadedFrom loadedFrom) {
                // On failure the list stays empty and no message is shown.
                if (status == AsyncResult.ResultType.SUCCESS) {
                    adapter.setData(result.list);
                }
            }
        });
    }
}
