/*
 * Runs server requests off the main thread. Each task method builds a URL with ServersPort and
 * calls load. load fetches the body through Protocol inside an AsyncTask, parses it with Gson when
 * a list type is given, and passes status and result to the listener on the main thread.
 * taskInitAD and taskAddToShoppingCart wrap the caller's listener to first fill an ADLayout or
 * show a toast. The Context is used for Protocol and for toasts, and every result is tagged
 * LoadedFrom.NETWORK.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import tsou.lib.base.AppShareData;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;
import tsou.widget.ADLayout;

/** 后台加载任务，结果在主线程交给监听者 */
public class Async {
    /**
     * Single value; load passes it for every result.
     */
    public enum LoadedFrom {
        NETWORK
    }

    public interface TaskStatusListener<T> {
        void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
    }

    private Context mContext;

    public Async(Context context) {
        mContext = context;
    }

    /** 广告：调用者只传 null chid，即首页广告 */
    public void taskInitAD(final ADLayout adLayout, String chid, final TaskStatusListener<AsyncResult<ADBean>> listener) {
        // On success, ADLayout.setData runs before the caller's listener, so the layout already
        // shows page 0 when the listener is called. This listener must be non-null.
        load(ServersPort.getInstance().Ad_List(), new TypeToken<List<ADBean>>() {
        }.getType(), new TaskStatusListener<AsyncResult<ADBean>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {
                    adLayout.setData(result.list);
                }
                listener.onResult(status, result, loadedFrom);
            }
        });
    }

    /** 加入购物车，并提示结果 */
    public void taskAddToShoppingCart(String isGroup, String gid, final TaskStatusListener<AsyncResult<String>> listener) {
        // No list type is passed, so the reply stays as text in msg. Before login, userId is null
        // and String.valueOf turns it into the text "null" in the URL.
        load(ServersPort.getInstance().Cart_Add(AppShareData.userId, isGroup, gid), null, new TaskStatusListener<AsyncResult<String>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<String> result, LoadedFrom loadedFrom) {
                // The toast shows on the main thread before the optional listener is told.
                ToastShow.getInstance(mContext).show(status == AsyncResult.ResultType.SUCCESS ? "已加入购物车" : "加入购物车失败");
                if (listener != null) {
                    listener.onResult(status, result, loadedFrom);
                }
            }
        });
    }

    /** 首页栏目 */
    public void taskChannelList(TaskStatusListener<AsyncResult<ChannelBean>> listener) {
        load(ServersPort.getInstance().Channel_List(), new TypeToken<List<ChannelBean>>() {
        }.getType(), listener);
    }

    /** 栏目下的条目 */
    public void taskImageList(String chid, TaskStatusListener<AsyncResult<ImageListBean>> listener) {
        load(ServersPort.getInstance().Image_List(chid), new TypeToken<List<ImageListBean>>() {
        }.getType(), listener);
    }

    /** 登录，msg 为服务器返回的用户 id，用户名或密码错误时为空 */
    public void taskLogin(String user, String password, TaskStatusListener<AsyncResult<String>> listener) {
        // The whole reply is the user id, so nothing is parsed into a list.
        load(ServersPort.getInstance().Login(user, password), null, listener);
    }

    /** 在后台读取 url，msg 为服务器的回答，有 listType 时解析为 list */
    private <T> void load(final String url, final Type listType, final TaskStatusListener<AsyncResult<T>> listener) {
        new AsyncTask<Void, Void, AsyncResult<T>>() {
            // Written in doInBackground and read in onPostExecute; AsyncTask runs these in that
            // order. It stays FAILED unless both the fetch and the parse complete.
            AsyncResult.ResultType status = AsyncResult.ResultType.FAILED;

            @Override
            protected AsyncResult<T> doInBackground(Void... params) {
                AsyncResult<T> result = new AsyncResult<T>();
                try {
                    // Blocking network read on the worker thread, which is why Protocol is only
                    // called from here.
                    result.msg = Protocol.getInstance(mContext).getJsonData(url);
                    if (listType != null) {
                        // A malformed body makes Gson throw, which ends in the catch as FAILED
                        // with msg replaced by the error text. An empty body gives a null list
                        // while still counting as SUCCESS.
                        result.list = new Gson().fromJson(result.msg, listType);
                    }
                    // Reached only after the fetch and the optional parse both finished without
                    // throwing.
                    status = AsyncResult.ResultType.SUCCESS;
                } catch (Exception e) {
                    // Catches any exception, not only AppException, so parse errors and runtime
                    // errors also reach the listener as FAILED.
                    result.msg = e.getMessage();
                }
                return result;
            }

            @Override
            protected void onPostExecute(AsyncResult<T> result) {
                // Runs on the main thread, so listeners may update views directly. The listener
                // must be non-null here.
                listener.onResult(status, result, LoadedFrom.NETWORK);
            }
        }.execute();
    }
}
