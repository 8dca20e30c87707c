/*
 * Drives MipcaActivityCapture with synthetic NV21 frames through Robolectric's camera shadow. It
 * reads the activity's camera by reflection, then feeds a blank frame and a frame carrying a QR
 * code drawn at the preview size. It checks the result text, that the preview stops after a
 * decode, and that pausing releases the camera.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import tsou.lib.R;
import tsou.zxing.MipcaActivityCapture;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    @Test
    public void aFrameWithAQrCodeShowsItsTextAndStopsThePreview() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class).putExtra("ExtraHasBack", true);
        ActivityController<MipcaActivityCapture> controller = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup();
        MipcaActivityCapture capture = controller.get();
        // mCamera is private, so it is read by reflection; it exists only because setup ran
        // onResume.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        ShadowCamera lens = shadowOf(camera);
        TextView result = capture.findViewById(R.id.result);
        String hint = result.getText().toString();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width*height luminance bytes plus half as many chroma bytes, so a 640x480
        // preview needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // An all-white frame holds no code, so the decode fails and the hint text must stay.
        Arrays.fill(frame, (byte) 0xFF);
        lens.invokePreviewCallback(frame);
        assertEquals(hint, result.getText().toString());

        // The code is encoded at the full preview size, so each matrix cell maps to one luminance
        // byte.
        BitMatrix code = new QRCodeWriter().encode("shop:302", BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is written, with dark modules as 0 and light ones as
                // 0xFF; the chroma bytes keep the 0xFF fill.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        lens.invokePreviewCallback(frame);
        assertEquals("shop:302", result.getText().toString());
        assertFalse(lens.isPreviewing());

        // pause runs onPause, which releases the camera.
        controller.pause();
        assertTrue(lens.isReleased());
        capture.findViewById(R.id.header_back).performClick();
        assertTrue(capture.isFinishing());
    }
}
