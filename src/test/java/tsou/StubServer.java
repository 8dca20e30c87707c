package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import tsou.lib.config.TsouConfig;

/** Starts stubs/server.py on a free port for a test class and points TsouConfig.SERVER_URL at it. */
public class StubServer {
    private static Process sProcess;
    private static BufferedReader sOutput;
    private static String sUrl;

    public static synchronized void start() throws Exception {
        if (sProcess == null) {
            sProcess = new ProcessBuilder("python3", "stubs/server.py", "0").redirectErrorStream(true).start();
            sOutput = new BufferedReader(new InputStreamReader(sProcess.getInputStream()));
            String line = sOutput.readLine();
            sUrl = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1) + "/";
            Runtime.getRuntime().addShutdownHook(new Thread(sProcess::destroy));
        }
        TsouConfig.SERVER_URL = sUrl;
    }

    /** The next line that the server printed (a cart addition). */
    public static String nextLine() throws Exception {
        return sOutput.readLine();
    }

    /** Runs the main looper until the condition holds (background loads post their results to it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
