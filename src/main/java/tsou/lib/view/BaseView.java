/*
 * Base for home-screen views. The constructor runs the subclass's initView, adds mContainer as the
 * only child, and starts loading the channel list. On success, the result goes to onDataAttached,
 * and any exception it throws is printed and dropped. A failed load causes no call at all.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;

/**
 * 首页视图的基类：initView 建立 mContainer，栏目加载成功后交给 onDataAttached
 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {
    protected Context mContext;
    protected View mContainer;
    protected Async mCommonAsyncTask;

    public BaseView(Context context) {
        super(context);
        mContext = context;
        // Created before initView so that subclasses can already use it there.
        mCommonAsyncTask = new Async(context);
        // Runs inside the superclass constructor, before the subclass's own field initializers. It
        // may therefore rely only on the fields declared here, and it must set mContainer.
        initView();
        // addView rejects a null child, so a subclass that leaves mContainer unset fails here.
        addView(mContainer);
        mCommonAsyncTask.taskChannelList(new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {
                    try {
                        // Called on the main thread when the load finishes, which may be after the
                        // view has been detached.
                        onDataAttached(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected abstract void initView();

    protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

    /**
     * When root is non-null, the inflated layout is attached to it and root is returned instead of
     * the new view.
     */
    protected View inflate(int resource, ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(resource, root);
    }

    /**
     * Delegates to the context, so subclasses can start pages the way an activity does.
     */
    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }
}
