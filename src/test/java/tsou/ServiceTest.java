/*
 * Robolectric test of the Service screen. Its background and call bar are sized from the screen
 * width on a 640-wide design, the call bar asks in a dialog before dialing, and the left header
 * image finishes the activity.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import tsou.lib.R;
import tsou.lib.activitynew.Service;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @Test
    public void callBarAsksThenDialsAndBackCloses() {
        Service service = Robolectric.buildActivity(Service.class).setup().get();
        int width = service.getResources().getDisplayMetrics().widthPixels;
        View call = service.findViewById(R.id.call);
        // Sizes scale from a 640-wide design with integer division: on a 1080-pixel screen the
        // background is 760*1080/640 = 1282 pixels.
        assertEquals(760 * width / 640, service.findViewById(R.id.bg).getLayoutParams().height);
        assertEquals(84 * width / 640, call.getLayoutParams().height);
        assertEquals(592 * width / 640, ((RelativeLayout.LayoutParams) call.getLayoutParams()).topMargin);

        call.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话", shadowOf(dialog).getTitle().toString());
        // The negative button must close the dialog and start nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(service).getNextStartedActivity());
        call.performClick();
        // The positive button starts ACTION_DIAL with the service number, which opens the dialer
        // instead of calling.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        service.findViewById(R.id.main_left_img).performClick();
        assertTrue(service.isFinishing());
    }
}
