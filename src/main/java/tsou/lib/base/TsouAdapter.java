/*
 * Base list adapter that holds a context, the item list, and a type pair set by setType.
 * Subclasses supply getView and may handle clicks by overriding onClick. Count and item come
 * straight from mData, and the position doubles as the item id.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter implements View.OnClickListener {
    protected Context mContext;
    protected List<T> mData;
    protected String mType;
    protected String mTypeID;

    public TsouAdapter(Context context) {
        // Starts with an empty list, so getCount returns 0 before setData is called.
        this(context, new ArrayList<T>());
    }

    public TsouAdapter(Context context, List<T> list) {
        mContext = context;
        mData = list;
    }

    /**
     * Returns this, so setType can be chained onto the constructor.
     */
    public TsouAdapter<T> setType(String type, String typeId) {
        mType = type;
        mTypeID = typeId;
        return this;
    }

    /** 列表页加载完成后设置数据 */
    public void setData(List<T> list) {
        // Keeps the caller's list reference rather than a copy. notifyDataSetChanged then makes
        // the attached list view query count and views again.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 子类把自己设为点击监听时覆盖此方法 */
    @Override
    public void onClick(View v) {
    }
}
