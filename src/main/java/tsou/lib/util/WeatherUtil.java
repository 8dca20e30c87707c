/*
 * Fetches the weather endpoint in the background through Protocol, parses the reply with Gson into
 * WeatherJsonBean, and hands the result to the callback on the main thread.
 */
package tsou.lib.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import luki.base.AppException;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.protocol.Protocol;

/** 天气信息 */
public class WeatherUtil {
    public interface CallBack {
        void back(WeatherJsonBean weatherjson);
    }

    /** 在后台加载，成功后在主线程回调；失败时不回调 */
    public static void loadNewWeatherInfo(final Context context, final CallBack callBack) {
        new AsyncTask<Void, Void, WeatherJsonBean>() {
            @Override
            protected WeatherJsonBean doInBackground(Void... params) {
                try {
                    // Blocking read on the worker thread, using the same shared Protocol instance
                    // as Async.
                    String data = Protocol.getInstance(context).getJsonData(ServersPort.getInstance().Weather());
                    return new Gson().fromJson(data, WeatherJsonBean.class);
                } catch (AppException e) {
                    e.printStackTrace();
                    // null marks failure. onPostExecute then skips the callback, so the caller
                    // receives nothing at all on error.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(WeatherJsonBean result) {
                // An empty reply also parses to null and is treated the same way as a failure.
                if (result != null) {
                    callBack.back(result);
                }
            }
        }.execute();
    }
}
