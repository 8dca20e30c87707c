/*
 * Robolectric tests of the home screen MainActivity, first with the stub server and then with no
 * server. The first test waits until the news, the weather and the second grid have arrived. It
 * then checks the weather text, the ad points, the menu grids and a loaded image, and follows taps
 * to the list, a detail screen, the content screen and the scanner. The second test points the
 * server URL at a closed port and checks that the parts stay empty. It then feeds nine channels
 * straight into OtherView's onDataAttached.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import tsou.activity.meiliqufu.ui.*;
import tsou.lib.activity.ContentActivity;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.*;
import tsou.zxing.MipcaActivityCapture;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * ll1 and ll2 each hold one inflated child, and the GridView is found inside it as gv_normal.
     */
    private static GridView grid(android.app.Activity home, int id) {
        return (GridView) ((ViewGroup) home.findViewById(id)).getChildAt(0).findViewById(R.id.gv_normal);
    }

    @Test
    public void homeShowsTheServersDataAndLeadsOn() throws Exception {
        StubServer.start();
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView news = home.findViewById(R.id.list);
        // The three parts load in the background, so the looper runs until the news grid has three
        // children, the weather block is shown and ll2 has its grid.
        StubServer.await(() -> news.getChildCount() == 3 && home.findViewById(R.id.wll).isShown()
                && ((ViewGroup) home.findViewById(R.id.ll2)).getChildCount() == 1);
        assertEquals("-3℃~8℃\n北京", ((TextView) home.findViewById(R.id.wtxt)).getText().toString());
        ViewGroup points = (ViewGroup) ((ADLayout) home.findViewById(R.id.ad_lay)).getADPointLayout();
        assertEquals(2, points.getChildCount());
        // The gravity of the ad point layout must come from TsouConfig.AD_POINTS_POSITION.
        assertEquals(TsouConfig.AD_POINTS_POSITION, ((FrameLayout.LayoutParams) points.getLayoutParams()).gravity);
        assertEquals(8, grid(home, R.id.ll1).getCount());
        assertEquals(5, grid(home, R.id.ll2).getNumColumns());
        assertEquals(5, grid(home, R.id.ll2).getCount());
        assertEquals(4, ((GridView) home.findViewById(R.id.gallary2)).getCount());
        View tile = grid(home, R.id.ll1).getChildAt(0);
        // Images load separately from the grid data, so this waits again until the first tile has
        // a drawable.
        StubServer.await(() -> ((XImageView) tile.findViewById(R.id.item_image)).getDrawable() != null);
        assertNotNull(((XImageView) tile.findViewById(R.id.item_image)).getDrawable());

        // Tapping the first tile starts a list screen whose Channel extra is the channel with id
        // 101.
        tile.performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals("101", ((ChannelBean) list.getSerializableExtra("Channel")).getId());
        ((GridView) home.findViewById(R.id.gallary1)).getChildAt(1).performClick();
        assertEquals("古城客栈", ((tsou.lib.base.TsouBean) shadowOf(home).getNextStartedActivity().getSerializableExtra("Bean")).getTitle());
        news.getChildAt(0).performClick();
        Intent content = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        // The started intent is fed to a new ContentActivity to check the title and time it shows.
        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class, content).setup().get();
        assertEquals("春季庙会开幕", ((TextView) screen.findViewById(R.id.item_title)).getText().toString());
        assertEquals("2026-03-01 09:00:00", ((TextView) screen.findViewById(R.id.info)).getText().toString());
        home.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // The scanner intent must carry ExtraHasBack as true.
        assertTrue(scan.getBooleanExtra("ExtraHasBack", false));
    }

    @Test
    public void serverDownLeavesThePartsEmpty() throws Exception {
        // No stub server listens on this local port, so every load fails.
        TsouConfig.SERVER_URL = "http://127.0.0.1:9/";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A condition that never holds makes await run the looper for all 500 rounds, giving each
        // failed load time to report back.
        StubServer.await(() -> false);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll1)).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.wll).getVisibility());
        assertEquals(0, ((GridView) home.findViewById(R.id.gallary1)).getCount());

        tsou.view.OtherView view = new tsou.view.OtherView(home);
        home.setContentView(view);
        tsou.lib.bean.AsyncResult<ChannelBean> nine = new tsou.lib.bean.AsyncResult<>();
        // Nine channels with empty fields are passed in directly, without the network; the
        // assertion below expects ll2's grid to hold one item.
        nine.list = java.util.Collections.nCopies(9, new ChannelBean());
        // The method is looked up with getDeclaredMethod and its parameter type, then made
        // accessible before the call.
        java.lang.reflect.Method attach = view.getClass().getDeclaredMethod("onDataAttached", nine.getClass());
        attach.setAccessible(true);
        attach.invoke(view, nine);
        assertEquals(1, grid(home, R.id.ll2).getCount());
        // OtherView's scan button must still start an activity when its data came in without a
        // server.
        view.findViewById(R.id.scan).performClick();
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }
}
