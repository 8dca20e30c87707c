/*
 * Binds a list of ImageListBean items in one of two layouts, chosen by the inherited mTypeID. When
 * mTypeID equals TypeConstant.ID_1, each row is one group-buy item with a logo, prices and a
 * countdown that switches a buy button between states. Otherwise each row shows two items side by
 * side. Both layouts store the item's index in a view tag, and onClick reads it back to open that
 * item's detail screen through Skip. An active buy button calls addToShoppingCart, which checks
 * login and price before sending the request through a reused Async instance.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import tsou.lib.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class GroupAdapter extends TsouAdapter<ImageListBean>{
	private Async mCommonAsyncTask;

	public GroupAdapter(Context c) {
		super(c);
	}

	@Override
	public int getCount() {
		// In the paired layout the row count rounds up. With 5 items, 5%2 is 1, so 5/2+1 gives 3
		// rows; with 4 items it gives 2 rows.
		return TypeConstant.ID_1.equals(mTypeID) ? mData.size() : mData.size()
				% 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return TypeConstant.ID_1.equals(mTypeID) ? getView1(position,
				convertView, parent) : getView0(position, convertView, parent);
	}
	
	private int lengthConvert(int length){
		return length * StaticConstant.sWidth / 640;
	}
	
	private void setParams(View view,int width,int height){
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Only positive sizes are scaled. Zero and negative layout constants pass through
		// unchanged.
		if(width > 0){
			lp.width = lengthConvert(width);
		}else {
			lp.width = width;
		}
		if(height > 0){
			lp.height = lengthConvert(height);
		}else {
			lp.height = height;
		}
		view.setLayoutParams(lp);
	}
	/**
	 * Recycled rows keep their HolderView0 in the plain tag, so the views are looked up only once
	 * per inflated row.
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView0 holder;
		if (convertView == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.group_0_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView0) convertView.getTag();
		}
		// The row index becomes the index of the row's left item. Row 2 shows items 4 and 5.
		position = position * 2;

		// A recycled row may have had a cell hidden for a missing item, so both cells are made
		// visible again before binding.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

		// If reading or binding the left item throws, the left cell's parent is hidden instead of
		// showing stale data.
		try {
			// 该应用在标题位置显示价格
			if (TsouConfig.APP_CID == "827") {
				String TitlePrice = mData.get(position).getPrice2();
				if (TitlePrice != null && !TitlePrice.equals(null)) {
					if ("0.0".equals(TitlePrice)) {
						holder.textViewList.setText("暂无报价");
					} else {
						holder.textViewList.setText("￥" + TitlePrice);
					}
				} else {
					holder.textViewList.setText("暂无报价");
				}
				holder.textViewList.setTextColor(Color.RED);
			} else {
				holder.textViewList
						.setText(mData.get(position).getTitle());
			}
			String image_url = mData.get(position).getLogo();
			String Price = mData.get(position).getPrice2();
			// INVISIBLE keeps the price label's space, so the two cells stay aligned when one item
			// has no price.
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);
				if("0.0".equals(Price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥" + Price);	
				}
			} else {
				holder.price.setVisibility(View.INVISIBLE);
			}
			holder.imageViewList.setImageURL(image_url, true);
			// The absolute item index goes in the plain tag, which onClick reads for the paired
			// layout.
			holder.imageViewList.setTag(position);
			holder.imageViewList.setOnClickListener(this);
			this.setParams(holder.imageViewList, 290, 216);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		
		
		// On the last row of an odd-length list, mData.get(position + 1) throws
		// IndexOutOfBoundsException. The catch then hides the right cell's container. With 5
		// items, row 2 asks for index 5 and its right cell is hidden.
		try {
			if (TsouConfig.APP_CID == "827") {
				String TitlePrice1 = mData.get(position + 1).getPrice2();
				if (TitlePrice1 != null && !TitlePrice1.equals(null)) {
					if ("0.0".equals(TitlePrice1)) {
						holder.textViewList1.setText("暂无报价");
					} else {
						holder.textViewList1.setText("￥" + TitlePrice1);
					}
				} else {
					holder.textViewList1.setText("暂无报价");
				}
				holder.textViewList1.setTextColor(Color.RED);
			} else {
				holder.textViewList1.setText(mData.get(position + 1).getTitle());
			}
			String Price1 = mData.get(position + 1).getPrice2();
			if (Price1 != null && !Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥" + Price1);
				}
			} else {
				holder.price1.setVisibility(View.INVISIBLE);
			}
			String image_url1 = mData.get(position + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1, true);
			holder.imageViewList1.setTag(position + 1);
			holder.imageViewList1.setOnClickListener(this);
			this.setParams(holder.imageViewList1, 290, 216);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		if (TypeConstant.ID_1.equals(mTypeID)
				&& TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}

	public View getView1(int position, View convertView, ViewGroup parent) {

		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.group_1_item, null);
			holder.groupLogo = (XImageView) convertView
					.findViewById(R.id.groupLogo);
			holder.groupTitle = (TextView) convertView
					.findViewById(R.id.groupTitle);
			holder.groupPriceNow = (TextView) convertView
					.findViewById(R.id.groupPriceNow);
			holder.groupPriceOld = (TextView) convertView
					.findViewById(R.id.groupPriceOld);
			holder.groupPriceOldTag = (TextView) convertView
					.findViewById(R.id.groupPriceOldTag);
			holder.tvTime = (TimeView) convertView.findViewById(R.id.tvTime);
			holder.btnQiang = (Button) convertView.findViewById(R.id.btnQiang);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// The index is stored under the key R.id.groupLogo because the plain tag already holds the
		// HolderView1.
		convertView.setOnClickListener(this);
		convertView.setTag(R.id.groupLogo, position);

		final ImageListBean bean = mData.get(position);
		holder.groupLogo.setImageURL(bean.getLogo(), true);
		holder.groupTitle.setText(bean.getTitle());
		holder.groupPriceNow.setText(bean.getPrice2());
		holder.groupPriceOld.setText(bean.getPrice1());
		// setFlags replaces all paint flags with strike-through plus anti-alias. The old price and
		// its label are both drawn crossed out.
		TextPaint tp = holder.groupPriceOld.getPaint();
		tp.setAntiAlias(true);
		tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		tp = holder.groupPriceOldTag.getPaint();
		tp.setAntiAlias(true);
		tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// The bean is stored on the button so the listener from startQiang can read it back from
		// the clicked view.
		holder.btnQiang.setTag(mData.get(position));

		// There are three states. Before regtime, a gray countdown runs to the start and the
		// button only shows a toast. Between start and end, a red countdown runs to endtime with
		// an active button. After endtime, the button is set to the ended state.
		if (isOver(bean.getRegtime())) { // 是否开始,当前时间是否在开始时间之后
			if (isOver(bean.getEndtime())) { // 是否结束，当前时间是否在结束时间之后
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				endQiang(holder.btnQiang);
			} else {
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				startQiang(holder.btnQiang);
				final HolderView1 view = holder;
				TimeView.OnTimeOverListener listener = new TimeView.OnTimeOverListener() {
					@Override
					public void over() {
						endQiang(view.btnQiang);
					}
				};
				holder.tvTime.setOverListener(listener);
				holder.tvTime.setTextColor(Color.RED);
			}
		} else {
			holder.tvTime.setTextColor(Color.GRAY);
			holder.tvTime.setSeed(bean.getRegtime(), 1);
			holder.btnQiang.setBackgroundResource(R.drawable.qiang_not);
			holder.btnQiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastShow.getInstance(mContext).show(
							"抢购还未开始，敬请期待！");
				}
			});
			// When the start countdown finishes, the same TimeView is reseeded to endtime. A
			// second listener is installed so the button is deactivated when that countdown also
			// ends.
			final HolderView1 view = holder;
			TimeView.OnTimeOverListener listener = new TimeView.OnTimeOverListener() {
				@Override
				public void over() {
					view.tvTime.setSeed(bean.getEndtime(), 2);
					startQiang(view.btnQiang);
					TimeView.OnTimeOverListener listener2 = new TimeView.OnTimeOverListener() {
						@Override
						public void over() {
							endQiang(view.btnQiang);
						}
					};
					view.tvTime.setOverListener(listener2);
					view.tvTime.setTextColor(Color.RED);
				}
			};
			holder.tvTime.setOverListener(listener);
		}

		holder.btnQiang.setVisibility(View.GONE);

		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		int position;
		String chid;
		// The lookup must match how each layout tagged its views: a keyed tag in the single
		// layout, the plain tag in the paired layout.
		if (TypeConstant.ID_1.equals(mTypeID)) {
			position = (Integer) v.getTag(R.id.groupLogo);
		} else {
			position = (Integer) v.getTag();
		}
		final ImageListBean bean = mData.get(position);
		chid = bean.getIid();
		new Skip(mContext).skipToGroupContentActivity(chid, mType, mTypeID, "",
				bean, bean);
	}
	class HolderView0 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price;
		public TextView price1;

		public LinearLayout llFather;
		public LinearLayout llFather1;
	}

	class HolderView1 {
		public XImageView groupLogo;
		public TextView groupTitle;
		public TextView groupPriceNow;
		public TextView groupPriceOld;
		public TextView groupPriceOldTag;
		public TimeView tvTime;
		public Button btnQiang;
	}
	
	/**
	 * A user who is not logged in is sent to LoadOrRegister, and nothing is added to the cart.
	 * Otherwise the request sends "1" when mType equals TypeConstant.GROUP and "0" otherwise,
	 * together with the item's gid.
	 */
	private void addToShoppingCart(ImageListBean bean) {

		if (!isUserLogin()) {
			mContext.startActivity(new Intent(mContext, LoadOrRegister.class)
					.putExtra("Extra", LoadOrRegister.TASK_FINISH)
					.putExtra("ExtraHasBack", true));
		} else {
			// A price of "0.0" (shown as 暂无报价) blocks purchase. The toast is created on first use
			// and reused after that.
			if(bean.getPrice2().equals("0.0")){
				if (mToastShow == null) {
					mToastShow = new ToastShow(mContext);
				}
				mToastShow.show("暂无报价，不能购买，敬请期待！");
			}else {
			int isGroup = 0;
			if(TypeConstant.GROUP.equals(mType)){
				isGroup = 1;
			}
			// One Async instance is created lazily and reused for later cart requests from this
			// adapter.
			if (mCommonAsyncTask == null) {
				mCommonAsyncTask = new Async(mContext);
			}
			mCommonAsyncTask.taskAddToShoppingCart(String.valueOf(isGroup),
						String.valueOf(bean.getGid()), null);
			}
		}
	}
	
	/**
	 * A user counts as logged in when AppShareData.userId is not empty according to
	 * HelpClass.isEmpty.
	 */
	protected boolean isUserLogin() {
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	private ToastShow mToastShow;
	/**
	 * Returns true when the parsed time is at or before the current time in milliseconds. A time
	 * exactly equal to now already counts as reached.
	 */
	private boolean isOver(String time) {
		Date date = HelpClass.getDateByString(time);
		Calendar c = Calendar.getInstance();// 当前时间
		long currentM = c.getTimeInMillis();
		c.setTime(date);
		long m = c.getTimeInMillis();
		if (m <= currentM) { // 若设定时间不晚于当前时间
			return true;
		}
		return false;
	}

	/** 结束抢购 */
	private void endQiang(Button button) {
		// Removing the listener makes the button inert once the sale has ended; only its
		// background signals the state.
		button.setOnClickListener(null);
		button.setBackgroundResource(R.drawable.qiang_not);
	}

	/** 开始抢购 */
	private void startQiang(Button button) {
		// The click handler reads the bean from the button's tag, which getView1 set before any
		// state change.
		button.setBackgroundResource(R.drawable.qiang);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ImageListBean bean = (ImageListBean) v.getTag();
				addToShoppingCart(bean);
			}
		});
	}
}
