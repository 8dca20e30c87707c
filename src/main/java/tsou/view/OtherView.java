/*
 * Builds a screen that shows a weather strip, an ad banner, two grids of channel icons, two
 * company grids and a news list. The constructor starts the CompanyInfo task, whose background
 * step fills list0, list1 and list2 through getInfo0/1/2 from JSON fetched with Protocol; its
 * onPostExecute then attaches adapters to the layout's grids on the UI thread. In parallel, a
 * weather request fills the weather views through a callback. When channel data arrives,
 * onDataAttached starts the ad banner and splits the channel list into a 4-column grid and a
 * 5-column grid. Sizes are given in units of a 640-wide design and scaled to the screen by
 * lengthConvert.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.meiliqufu.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

@SuppressLint("SimpleDateFormat")
public class OtherView extends BaseView {
    /**
     * Weather views filled by the loadNewWeatherInfo callback; mWeatherText and mWeatherImage are
     * looked up in initView.
     */
    TextView mWeatherText;
    ImageView mWeatherImage;
    TextView mWeatherDate;
    private ADLayout adLayout;

    // 分类标签数据
    private List<ChannelBean> channelBeans;

    private String type;
    /**
     * Created empty in initView, filled on the background thread by getInfo0, getInfo1 and
     * getInfo2, then read in CompanyInfo.onPostExecute.
     */
    private List<NewsListBean> list0;
    private List<ImageListBean> list1;
    private List<ImageListBean> list2;
    ImageView tab1, tab2;
    LinearLayout llItem2_1;

    /**
     * Starts the company/news fetch and the weather request; both finish asynchronously and touch
     * views found in initView.
     */
    public OtherView(Context context) {
        super(context);
        new CompanyInfo().execute();
        loadNewWeatherInfo();
    }

    // 加载天气信息
    private void loadNewWeatherInfo() {
        // The callback writes the weather views and reveals the weather container, which stays in
        // whatever visibility the layout gives it until a result arrives.
        WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {

            @Override
            public void back(WeatherJsonBean weatherjson) {
                mWeatherText.setText(weatherjson.getWeather0().getStatus());
                SimpleDateFormat sdate = new SimpleDateFormat("yyyy/MM/dd");
                // The logo string is looked up as a resource name of type "raw" in this package;
                // getIdentifier returns 0 when no such resource exists.
                int resID = mContext.getResources().getIdentifier(weatherjson.getWeather0().getLogo(), "raw", mContext.getPackageName());
                Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resID);
                mWeatherImage.setImageURI(uri);
                mWeatherImage.invalidate();
                // For example a lowest of 5 and a highest of 12 give "5℃~12℃" followed by a line
                // break and the city name.
                mWeatherText.setText(weatherjson.getWeather0().getLowest() + "℃~" + weatherjson.getWeather0().getHighest() + "℃\n"
                        + weatherjson.getCity().getCity()
                );
                mContainer.findViewById(R.id.wll).setVisibility(VISIBLE);
            }
        });

    }

    @Override
    protected void initView() {
        mContainer = inflate(R.layout.other_layout, null);
        adLayout = (ADLayout) mContainer.findViewById(R.id.ad_lay);
        list1 = new ArrayList<ImageListBean>();
        list2 = new ArrayList<ImageListBean>();
        list0 = new ArrayList<NewsListBean>();

        mWeatherText = (TextView) mContainer.findViewById(R.id.wtxt);
        mWeatherImage = (ImageView) mContainer.findViewById(R.id.wimg);
    }

    private void initData() {
    }

    /**
     * Asks the shared async helper to load ads into adLayout and returns adLayout at once, before
     * the load finishes; styling is applied only when the result status is SUCCESS.
     */
    public View typeAD() throws Exception {
        mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {

            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {
                    // The title, points, navigator and point-gravity options are applied only when
                    // AD_COMPATIBLE is on; auto scroll is checked on its own below.
                    if (TsouConfig.AD_COMPATIBLE) {
                        if (!TsouConfig.AD_HAS_TITLE) {
                            adLayout.hideTitle();
                        }
                        if (!TsouConfig.AD_HAS_POINTS) {
                            adLayout.hidePoint();
                        }
                        if (TsouConfig.AD_NAV_ABLE) {
                            adLayout.openNavigator();
                        }
                        // The points row's FrameLayout params are changed in place, so the points
                        // layout must sit inside a FrameLayout or the cast fails.
                        FrameLayout.LayoutParams mPointsLayoutParams = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
                        mPointsLayoutParams.gravity = TsouConfig.AD_POINTS_POSITION;

                    }
                    if (TsouConfig.AD_AUTO_SCROLL) {
                        adLayout.openAutoScroll();
                    }
                }
            }
        });
        return adLayout;
    }

    /**
     *
     * @param columns
     *            列数
     * @param start
     *            起始下标
     * @param end
     *            结束下标(不含)
     */
    private View getview(int columns, int start, int end, AsyncResult<? extends TsouBean> result, int width, int height, List channels) {
        View rootView = View.inflate(mContext, R.layout.multi_recommend_item0, null);
        MyGridView mGridView = (MyGridView) rootView.findViewById(R.id.gv_normal);
        LinearLayout ll_mygrid = (LinearLayout) rootView.findViewById(R.id.ll_mygrid);
        XImageView image0 = (XImageView) rootView.findViewById(R.id.image0);
        // An empty BitmapDrawable as the selector draws nothing, so tapped cells show no
        // highlight.
        mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
        mGridView.setNumColumns(columns);
        image0.setVisibility(View.INVISIBLE);
        // A shorter channel list fills fewer cells. The adapter is given sizes already converted
        // to pixels, in (height, width) order.
        mGridView.setAdapter(new GridAdapter(getContext(), channels.subList(Math.min(start, channels.size()), Math.min(end, channels.size())), lengthConvert(height), lengthConvert(width)).setType(result.msg, ""));
        // The grid width is columns times the cell width in design units, converted by setParams;
        // 4 × 160 = 640 spans the full design width.
        setParams(mGridView, columns * width, LinearLayout.LayoutParams.WRAP_CONTENT);
        return rootView;
    }

    /**
     * Scales a length from a 640-unit-wide design to the screen width, multiplying before the
     * integer division: with sWidth 1080, 160 becomes 1080 × 160 / 640 = 270.
     */
    private int lengthConvert(int src) {
        return StaticConstant.sWidth * src / 640;
    }

    /**
     * Positive sizes are scaled; zero and negative values such as WRAP_CONTENT (-2) or
     * MATCH_PARENT (-1) are written unchanged.
     */
    private void setParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width > 0 ? lengthConvert(width) : width;
        lp.height = height > 0 ? lengthConvert(height) : height;
        view.setLayoutParams(lp);
    }

    /**
     * Applies the same width and height to each view, with the same rule for non-positive values
     * as the single-view form.
     */
    private void setParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = width > 0 ? lengthConvert(width) : width;
            lp.height = height > 0 ? lengthConvert(height) : height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Writes the scaled margins into the view's existing LinearLayout params in place; the parent
     * must be a LinearLayout or the cast throws ClassCastException.
     */
    private void setLLMargins(View view, int top, int bottom, int left, int right) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
    }

    /**
     * Same as setLLMargins but for views whose parent is a RelativeLayout.
     */
    private void setRLMargins(View view, int top, int bottom, int left, int right) {
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
    }

    /**
     * Arguments come in top, bottom, left, right order and are reordered to the left, top, right,
     * bottom order View.setPadding takes.
     */
    private void setPadding(View view, int top, int bottom, int left, int right) {
        view.setPadding(lengthConvert(left), lengthConvert(top), lengthConvert(right), lengthConvert(bottom));
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        // The result list is cast unchecked to ChannelBean, so every entry must be a ChannelBean
        // for the grid adapters' casts to succeed.
        type = result.msg;
        channelBeans = (List<ChannelBean>) result.list;

        typeAD();

        LinearLayout ll1 = (LinearLayout) findViewById(tsou.lib.R.id.ll1);
        LinearLayout ll2 = (LinearLayout) findViewById(tsou.lib.R.id.ll2);
        // ll1 is 640 wide, matching 4 columns of 160; ll2 is 1125 wide, matching 5 columns of 225,
        // which is wider than the 640 design width.
        setParams(ll1, 640, 292);
        setParams(ll2, 1125, 159);
        setParams(640, 77, findViewById(R.id.title1), findViewById(R.id.title2), findViewById(R.id.title3));

        // The first 8 channels fill a 4-column grid and channels 8 to 12 fill a 5-column grid.
        ll1.addView(getview(4, 0, 8, result, 160, 146, channelBeans));
        // getview clamps both indices to the list size: with 10 channels this grid gets channels 8
        // and 9, and with 8 or fewer it is empty.
        ll2.addView(getview(5, 8, 13, result, 225, 159, channelBeans));

        // The scan button opens the capture activity and passes ExtraHasBack set to true.
        findViewById(R.id.scan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentsao = new Intent(mContext, MipcaActivityCapture.class);
                intentsao.putExtra("ExtraHasBack", true);
                startActivity(intentsao);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Relies on the clicked view's tag being a ChannelBean; a tag of any other type throws
        // ClassCastException.
        ChannelBean channelBean = (ChannelBean) v.getTag();
        new Skip(mContext).skipToListActivity(channelBean);
    }

    // 遍历类型数据
    public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
        /**
         * Pixel sizes for each cell image, already converted by the caller, so getView applies
         * them without scaling.
         */
        private int width;
        private int height;
        private LayoutInflater inflater;

        /**
         * Takes height before width, in the order getview passes them.
         */
        public GridAdapter(Context context, List<T> list, int height, int width) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.height = height;
            this.width = width;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holderView.imageView = (XImageView) convertView.findViewById(R.id.item_image);
                // The image size is set only when a cell is first inflated; recycled cells keep it
                // through the HolderView tag.
                ViewGroup.LayoutParams lp = holderView.imageView.getLayoutParams();
                lp.height = height;
                lp.width = width;
                holderView.imageView.setLayoutParams(lp);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
            // The listener is replaced on every bind so that a recycled cell opens the channel at
            // its current position.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelBean channelBean = (ChannelBean) getItem(position);
                    new Skip(mContext).skipToListActivity(channelBean);

                }
            });

            return convertView;
        }

    }

    /**
     * Shared row holder for GridAdapter, CompanyGridAdapter, NewGridAdapter and NewGridAdapter2;
     * each adapter fills only the fields its layout has.
     */
    class HolderView {
        XImageView imageView;
        LinearLayout bg_box;
        TextView tvView1, tvView2;
    }

    /**
     * Runs on the CompanyInfo background thread because getJsonData blocks until the data arrives.
     */
    public void getInfo1() {
        try {
            int pageSize = 4;
            String data = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Company_List("75072", pageSize));


            // A null, empty or "[]" response leaves list1 unchanged; otherwise its contents are
            // replaced, not appended to.
            if (data != null && !data.equals("") && !data.equals("[]")) {
                Type type = new TypeToken<ArrayList<ImageListBean>>() {
                }.getType();
                Gson json = new Gson();
                list1.clear();
                list1.addAll((List<ImageListBean>) json.fromJson(data, type));

            }

        } catch (AppException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getInfo1 with a different id, filling list2.
     */
    public void getInfo2() {
        try {
            int pageSize = 4;
            String data = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Company_List("75067", pageSize));


            if (data != null && !data.equals("") && !data.equals("[]")) {
                Type type = new TypeToken<ArrayList<ImageListBean>>() {
                }.getType();
                Gson json = new Gson();
                list2.clear();
                list2.addAll((List<ImageListBean>) json.fromJson(data, type));

            }

        } catch (AppException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as getInfo1 but fetches a news list with a page size of 3 into list0 as
     * NewsListBean objects.
     */
    public void getInfo0() {
        try {
            int pageSize = 3;
            String data = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().News_List("75063", pageSize));


            if (data != null && !data.equals("") && !data.equals("[]")) {
                Type type = new TypeToken<ArrayList<NewsListBean>>() {
                }.getType();
                Gson json = new Gson();
                list0.clear();
                list0.addAll((List<NewsListBean>) json.fromJson(data, type));

            }

        } catch (AppException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getview, only end is clamped; a start greater than beans.size() makes subList throw
     * IndexOutOfBoundsException.
     */
    private View getview2(int columns, int start, int end, int width, int height, List<? extends TsouBean> beans) {
        View rootView = View.inflate(mContext, R.layout.multi_recommend_item0, null);
        MyGridView mGridView = (MyGridView) rootView.findViewById(R.id.gv_normal);
        LinearLayout ll_mygrid = (LinearLayout) rootView.findViewById(R.id.ll_mygrid);
        XImageView image0 = (XImageView) rootView.findViewById(R.id.image0);
        mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
        mGridView.setNumColumns(columns);
        image0.setVisibility(View.INVISIBLE);
        // 数据不足时只取到列表末尾
        int last = end > beans.size() ? beans.size() : end;
        // The adapter receives pixel sizes in (height, width) order.
        mGridView.setAdapter(new CompanyGridAdapter(getContext(), beans.subList(start, last), lengthConvert(height), lengthConvert(width)).setType(null, ""));
        return rootView;
    }

    public class CompanyGridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
        private int width;
        private int height;
        private LayoutInflater inflater;

        public CompanyGridAdapter(Context context, List<T> list, int height, int width) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.height = height;
            this.width = width;
        }

        /**
         * Inflates multi_item0 and sizes the image once per new cell from the pixel sizes given to
         * the constructor.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item0, null);
                holderView.imageView = (XImageView) convertView.findViewById(R.id.item_image);
                ViewGroup.LayoutParams lp = holderView.imageView.getLayoutParams();
                lp.height = height;
                lp.width = width;
                holderView.imageView.setLayoutParams(lp);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.imageView.setImageURL(((ImageListBean) getItem(position)).getLogo());
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String chid = list1.get(position).getIid();
                    new Skip(mContext).skipToProductContentActivity(chid, TypeConstant.PRODUCT, "0", "", list1.get(position), list1.get(position));
                }
            });

            return convertView;
        }

    }

    public class CompanyInfo extends AsyncTask<Void, Void, Void> {

        /**
         * Fetches news, then both company lists, one after another on the background thread;
         * onPostExecute runs after all three and sees their writes to the lists.
         */
        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... params) {
            getInfo0();
            getInfo1();
            getInfo2();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // An empty list leaves its grid without an adapter, so that section shows nothing.
            if (list1.size() > 0) {
                MyGridView grid = (MyGridView) findViewById(R.id.gallary1);
                grid.setAdapter(new NewGridAdapter(mContext, list1, 0, 0));
            }
            if (list2.size() > 0) {
                MyGridView grid = (MyGridView) findViewById(R.id.gallary2);
                grid.setAdapter(new NewGridAdapter(mContext, list2, 0, 0));
            }
            if (list0.size() > 0) {
                MyGridView grid = (MyGridView) findViewById(R.id.list);
                // Clears the layout's padding on the news grid before attaching the news adapter.
                grid.setPadding(0, 0, 0, 0);
                grid.setAdapter(new NewGridAdapter2(mContext, list0, 0, 0));
            }
        }

    }

    /**
     * Adapter for the two company grids; the height and width passed in are stored, but getView
     * sizes every image at a fixed 290 × 217 design units.
     */
    public class NewGridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
        private int width;
        private int height;
        private LayoutInflater inflater;

        public NewGridAdapter(Context context, List<T> list, int height, int width) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.height = height;
            this.width = width;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = View.inflate(mContext, R.layout.grid_item, null);
                holderView.imageView = (XImageView) convertView.findViewById(R.id.item_image);
                holderView.tvView1 = (TextView) convertView.findViewById(R.id.item_title);

                // At a screen width of 720 this gives 720 × 217 / 640 = 244 px high and 720 × 290
                // / 640 = 326 px wide.
                ViewGroup.LayoutParams lp = holderView.imageView.getLayoutParams();
                lp.height = lengthConvert(217);
                lp.width = lengthConvert(290);
                holderView.imageView.setLayoutParams(lp);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.imageView.setImageURL(((ImageListBean) getItem(position)).getLogo());
            holderView.tvView1.setText(((ImageListBean) getItem(position)).getTitle());
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageListBean data = (ImageListBean) getItem(position);

                    // Opens the company's detail screen, passing the bean's chid and the bean
                    // itself twice.
                    new Skip(mContext).skipToCompanyContentActivity(data.getChid(), TypeConstant.COMPANY, "0", "", data, data);

                }
            });

            return convertView;
        }

    }

    /**
     * Product-style cell showing an image, title, price and sales count; unlike the other adapters
     * it resets the image size on every bind.
     */
    public class GridAdapter8<T extends ImageListBean> extends TsouAdapter<T> {
        private int width;
        private int height;
        private LayoutInflater inflater;

        /**
         * Takes width before height, the reverse of the other adapters' constructors.
         */
        public GridAdapter8(Context context, List<T> list, int width, int height) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.height = height;
            this.width = width;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView1 holderView = null;

            if (convertView == null) {
                holderView = new HolderView1();
                convertView = View.inflate(mContext, R.layout.special_item, null);
                holderView.imageView = (XImageView) convertView.findViewById(R.id.item_image);
                holderView.title = (TextView) convertView.findViewById(R.id.item_title);
                holderView.price = (TextView) convertView.findViewById(R.id.item_pirce);
                holderView.sales = (TextView) convertView.findViewById(R.id.item_count);
                holderView.rl = (RelativeLayout) convertView.findViewById(R.id.llItem);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView1) convertView.getTag();
            }
            // Cell data is read from list1 by position, so position must be within list1's size.
            String url = list1.get(position).getLogo();
            ViewGroup.LayoutParams lp = holderView.imageView.getLayoutParams();
            lp.height = height;
            lp.width = width;
            holderView.imageView.setLayoutParams(lp);
            holderView.imageView.setImageURL(url);
            holderView.title.setText(list1.get(position).getTitle());

            // Price gets a "￥" prefix and the sales count a "人购买" suffix: a count of 12 shows
            // "12人购买".
            holderView.price.setText("￥" + list1.get(position).getPrice2());
            holderView.sales.setText(list1.get(position).getNumsale() + "人购买");

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String chid = list1.get(position).getIid();
                    new Skip(mContext).skipToProductContentActivity(chid, TypeConstant.PRODUCT, "0", "", list1.get(position), list1.get(position));
                }
            });

            return convertView;
        }

    }

    /**
     * Row holder for GridAdapter8; imageViewUp is never assigned in the shown code.
     */
    class HolderView1 {
        XImageView imageView, imageViewUp;
        TextView title, price, sales;
        RelativeLayout rl;
    }

    /**
     * News list adapter: each row shows an image, title and time from a NewsListBean and opens
     * that news item's detail screen on click.
     */
    public class NewGridAdapter2<T extends NewsListBean> extends TsouAdapter<T> {
        private int width;
        private int height;
        private LayoutInflater inflater;

        public NewGridAdapter2(Context context, List<T> list, int height, int width) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.height = height;
            this.width = width;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = View.inflate(mContext, R.layout.news_item, null);
                holderView.imageView = (XImageView) convertView.findViewById(R.id.img);
                // The title view id comes from another library's R class, while the image and time
                // ids come from the app's R.
                holderView.tvView1 = (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);
                holderView.tvView2 = (TextView) convertView.findViewById(R.id.time);

                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            holderView.imageView.setImageURL(((NewsListBean) getItem(position)).getLogo());
            holderView.tvView1.setText(((NewsListBean) getItem(position)).getTitle());
            holderView.tvView2.setText(((NewsListBean) getItem(position)).getRegtime());

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsListBean data = (NewsListBean) getItem(position);

                    new Skip(mContext).skipToNewsContentActivity(data.getChid(), TypeConstant.NEWS, "0", "", data);
                }
            });

            return convertView;
        }

    }
}
