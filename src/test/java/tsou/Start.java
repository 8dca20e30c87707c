/*
 * Renders one activity under Robolectric with native graphics, so its screen can be viewed without
 * a device. The test builds the chosen activity and runs the main looper for about three seconds
 * so that background loads can post their results. It then draws the decor view into a bitmap
 * saved as a PNG, and walks the view tree printing each visible, non-empty text.
 */
package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tsou.activity.meiliqufu.ui.MainActivity;

/**
 * The start: launches an activity (MainActivity, or -Dscreen=class) against the server at
 * TsouConfig.SERVER_URL, lets its loads finish, saves target/screen.png and prints the texts shown.
 * Run as: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h2300dp")
public class Start {
    @Test
    public void start() throws Exception {
        // The screen property must name a class that extends Activity, or asSubclass throws a
        // ClassCastException.
        Class<?> screen = Class.forName(System.getProperty("screen", MainActivity.class.getName()));
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        // 300 rounds of idling plus a 10 ms sleep give the loads about three seconds, without
        // waiting on any condition.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        // The root's size follows the w640dp-h2300dp qualifiers in @Config, so a tall page fits
        // into one image.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
