/*
 * Robolectric tests of TsouListActivity and its GroupAdapter against the stub server, plus helpers
 * that BuyTest reuses. open starts the stub server, builds the activity with a ChannelBean parsed
 * from lenient JSON, and waits until the list shows a row; row and text read the rows shown and
 * their texts. The tests check the group list's countdown states, colors and prices and the
 * content screen it opens. They also check a non-group type that places two items to a row and
 * shows no price, and a countdown that switches from start to end when the start time passes.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import tsou.lib.R;
import tsou.lib.activity.*;
import tsou.lib.adapter.GroupAdapter;
import tsou.lib.bean.*;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    /**
     * The JSON uses single quotes and bare keys, which Gson.fromJson accepts because it parses
     * leniently.
     */
    static TsouListActivity open(String channelJson) throws Exception {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TsouListActivity.class)
                .putExtra("Channel", new Gson().fromJson(channelJson, ChannelBean.class));
        final TsouListActivity list = Robolectric.buildActivity(TsouListActivity.class, intent).setup().get();
        // Rows come from a background load, so the looper runs until the ListView has at least one
        // child.
        StubServer.await(() -> ((ListView) list.findViewById(R.id.list)).getChildCount() > 0);
        return list;
    }

    /**
     * getChildAt counts only rows that are laid out, so i must be a visible row, not an adapter
     * position off screen.
     */
    static View row(TsouListActivity list, int i) {
        return ((ListView) list.findViewById(R.id.list)).getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void groupListCountsDownEachStateAndOpensTheContent() throws Exception {
        TsouListActivity list = open("{id:'101',type:'group',typeid:'1',title:'团购'}");
        // The group channel gives four rows: row 0 has not started, row 1 is running and row 3 has
        // ended.
        assertEquals(4, ((ListView) list.findViewById(R.id.list)).getCount());
        TextView notStarted = row(list, 0).findViewById(R.id.tvTime);
        assertTrue(notStarted.getText().toString().startsWith("距开始"));
        // Gray marks a countdown to the start and red marks a countdown to the end.
        assertEquals(Color.GRAY, notStarted.getCurrentTextColor());
        TextView running = row(list, 1).findViewById(R.id.tvTime);
        assertTrue(running.getText().toString().startsWith("距结束"));
        assertEquals(Color.RED, running.getCurrentTextColor());
        assertEquals("已结束", text(row(list, 3), R.id.tvTime));
        assertEquals("58.0", text(row(list, 1), R.id.groupPriceNow));
        assertEquals("128.0", text(row(list, 1), R.id.groupPriceOld));

        row(list, 1).performClick();
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The content title appends the state in parentheses, and info shows the current price
        // after a yuan sign.
        assertEquals("双人套餐(进行中)", text(content.getWindow().getDecorView(), R.id.item_title));
        assertEquals("￥58.0", text(content.getWindow().getDecorView(), R.id.info));
    }

    @Test
    public void otherTypeShowsTwoItemsARowAndNoQuote() throws Exception {
        TsouListActivity list = open("{id:'102',type:'product',typeid:'0',title:'特产'}");
        // Items are laid two to a row here; the second row shows only its left item, and the
        // parent of its right item is INVISIBLE.
        assertEquals(2, ((ListView) list.findViewById(R.id.list)).getCount());
        assertEquals("煎饼礼盒", text(row(list, 0), R.id.textViewList));
        assertEquals("暂无报价", text(row(list, 0), R.id.price1));
        assertEquals("红枣", text(row(list, 1), R.id.textViewList));
        assertEquals(View.INVISIBLE, ((View) row(list, 1).findViewById(R.id.textViewList1).getParent()).getVisibility());
        // Tapping an image starts the content screen with that item's bean, here the one with iid
        // 313.
        row(list, 1).findViewById(R.id.imageViewList).performClick();
        Intent content = shadowOf(list).getNextStartedActivity();
        assertEquals("313", ((ImageListBean) content.getSerializableExtra("Bean")).getIid());
        GroupAdapter adapter = (GroupAdapter) ((ListView) list.findViewById(R.id.list)).getAdapter();
        // An item with no fields, drawn into the reused view of row 0, must hide the price view
        // instead of keeping the old one.
        adapter.setData(Arrays.asList(new ImageListBean()));
        assertEquals(View.INVISIBLE, adapter.getView(0, row(list, 0), null).findViewById(R.id.price).getVisibility());
    }

    @Test
    public void countdownToTheStartSwitchesToTheEndAtZero() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The start time lies three seconds ahead, written in the same pattern as the times in the
        // JSON.
        String soon = format.format(new Date(System.currentTimeMillis() + 3000));
        GroupAdapter adapter = new GroupAdapter(RuntimeEnvironment.getApplication());
        // The same type and typeid as the group channel in the first test.
        adapter.setType("group", "1");
        adapter.setData(Arrays.asList(new Gson().fromJson("{regtime:'" + soon + "',endtime:'2099-01-01 00:00:00'}", ImageListBean.class)));
        TextView time = adapter.getView(0, null, null).findViewById(R.id.tvTime);
        assertEquals(Color.GRAY, time.getCurrentTextColor());
        // Real time must pass the start; idling the main looper for one second then lets the
        // countdown's next tick switch to the end countdown.
        Thread.sleep(3100);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(time.getText().toString().startsWith("距结束"));
        assertEquals(Color.RED, time.getCurrentTextColor());
    }
}
