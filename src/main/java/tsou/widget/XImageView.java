/*
 * Image view that downloads its picture on a background task. setImageURL shows a cached bitmap or
 * clears the view at once, then fetches and decodes the URL. It stores the result in a shared LRU
 * cache of 32 entries when asked, and applies it only if it still matches the view's latest URL.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** 从网络加载图片的 ImageView */
public class XImageView extends ImageView {
    /** 小的内存缓存，按张数计 */
    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(32);
    /**
     * The latest requested URL, checked in onPostExecute to discard stale results.
     */
    private String mUrl;

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        setImageURL(url, false);
    }

    /** 在后台加载 url 的图片；cache 为 true 时先查、后存内存缓存 */
    public void setImageURL(final String url, final boolean cache) {
        mUrl = url;
        // The cache is read only when cache is true and the URL is non-null.
        Bitmap cached = cache && url != null ? sCache.get(url) : null;
        // On a miss this sets null, clearing the old picture so a reused view does not show it
        // while the new one loads.
        setImageBitmap(cached);
        // A null URL leaves the view empty and starts no request.
        if (cached != null || url == null) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The stream is closed by try-with-resources. Any error, and any body that cannot
                // be decoded, yields null.
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed load leaves the view blank and caches nothing, so a later call tries
                // again.
                if (bitmap == null) {
                    return;
                }
                if (cache) {
                    // Cached even if this view has since moved on, so another view asking for the
                    // same URL gets it from memory.
                    sCache.put(url, bitmap);
                }
                // 视图被复用后只显示最后一次请求的图片
                if (url.equals(mUrl)) {
                    setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
