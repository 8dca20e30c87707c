/*
 * Scans camera preview frames for a QR code and shows the first decoded text. The camera is opened
 * in onResume and released in onPause, while the surface holder comes and goes through the
 * SurfaceHolder callbacks. Preview starts from whichever of onResume or surfaceCreated runs
 * second, because it needs both the camera and the holder. Each frame reaches onPreviewFrame,
 * which decodes the luminance plane; on success it removes the callback and stops the preview, so
 * no later frame is decoded.
 */
package tsou.zxing;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;

/** 扫一扫：逐帧解码相机预览，识别到二维码后停止预览并显示其内容 */
public class MipcaActivityCapture extends TsouProtocolActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between onResume and onPause; surfaceCreated checks it before starting the
     * preview.
     */
    private Camera mCamera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume checks it before starting
     * the preview.
     */
    private SurfaceHolder mHolder;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        mResult = (TextView) findViewById(R.id.result);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = Camera.open();
        // The callback is registered before any preview starts, so the first frames already reach
        // onPreviewFrame.
        mCamera.setPreviewCallback(this);
        if (mHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before release so that no frame is delivered for a released
        // camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        // Nulling it keeps surfaceCreated from starting a preview on a released camera.
        mCamera = null;
    }

    private void startPreview() {
        try {
            // An IOException here is only printed, and startPreview is then never called.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
    }

    /** 预览帧为 NV21，前 width*height 字节即亮度 */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame, with left and top 0, the full preview size and no
        // mirroring. For a 640x480 preview only the first 307200 bytes, the luminance plane, are
        // read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            // HybridBinarizer turns the luminance into black and white. decode throws a
            // ReaderException when the frame holds no readable code.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Clearing the callback before showing the text means no later frame can replace the
            // first result.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            mResult.setText(text);
        } catch (ReaderException e) {
            // 此帧没有二维码，等下一帧
        }
    }
}
