/*
 * Robolectric tests for buying from the group list and for the login screen, both run against the
 * stub server. The buy test opens the list through ListTest.open and presses the buy button in
 * rows in different states, with and without AppShareData.userId. It checks the login intent, the
 * toasts and the cart line that the server prints. The login test presses the login button with
 * empty, wrong and right credentials, waiting on the main looper for each reply.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.R;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    @Test
    public void buyAsksForLoginThenSendsTheCartAddition() throws Exception {
        TsouListActivity list = ListTest.open("{id:'101',type:'group',typeid:'1',title:'团购'}");
        // With no user id, pressing buy must start the login screen instead of sending anything.
        AppShareData.userId = null;
        ListTest.row(list, 1).findViewById(R.id.btnQiang).performClick();
        Intent login = shadowOf(list).getNextStartedActivity();
        assertEquals(LoadOrRegister.class.getName(), login.getComponent().getClassName());
        assertEquals(LoadOrRegister.TASK_FINISH, login.getIntExtra("Extra", 0));
        assertTrue(login.getBooleanExtra("ExtraHasBack", false));

        // From here a user id is set, so each button acts on its row's state: row 2 has no price,
        // row 0 has not started, and row 3 has ended and gets no listener.
        AppShareData.userId = "1001";
        ListTest.row(list, 2).findViewById(R.id.btnQiang).performClick();
        assertEquals("暂无报价，不能购买，敬请期待！", ShadowToast.getTextOfLatestToast());
        ListTest.row(list, 0).findViewById(R.id.btnQiang).performClick();
        assertEquals("抢购还未开始，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertFalse(ListTest.row(list, 3).findViewById(R.id.btnQiang).hasOnClickListeners());
        ListTest.row(list, 1).findViewById(R.id.btnQiang).performClick();
        // The cart request runs in the background, so the toast appears only after the looper has
        // run its result.
        StubServer.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // nextLine reads the line the stub server printed for the request, carrying the user id,
        // the group flag and the item id of row 1.
        assertEquals("cart: {\"uid\": \"1001\", \"isgroup\": \"1\", \"gid\": \"g302\"}", StubServer.nextLine());
    }

    @Test
    public void loginChecksThePairAndCloses() throws Exception {
        StubServer.start();
        AppShareData.userId = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_FINISH);
        LoadOrRegister login = Robolectric.buildActivity(LoadOrRegister.class, intent).setup().get();
        View button = login.findViewById(R.id.login);
        button.performClick();
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.user)).setText("test");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        button.performClick();
        // The first toast came from the empty-field check, so a count of two marks the server's
        // reply.
        StubServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        button.performClick();
        // Finishing is the sign that the right pair was accepted, after which the user id is
        // stored in AppShareData.
        StubServer.await(login::isFinishing);
        assertEquals("1001", AppShareData.userId);
    }
}
