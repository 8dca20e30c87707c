/*
 * Shows a customer-service page with the shared header hidden. It sizes a background and a call
 * button from a 640-pixel-wide design to the real screen width. Tapping the call button asks for
 * confirmation in a dialog, and confirming opens the phone dialer with the service number filled
 * in. The activity's own onClick finishes the page when the clicked view has the id main_left_img.
 */
package tsou.lib.activitynew;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.StaticConstant;
import tsou.widget.XListView;

/**
 * 咨询
 */
@SuppressLint({ "DefaultLocale", "InflateParams" })
public class Service extends TsouProtocolActivity implements View.OnClickListener{
	int mPageNum = 0;
	String mKeyword = "";
	String mLat = "";
	String mLng = "";
	int mRadius = 1;
	XListView listView;
	boolean isLoading = false;
	List<Result> shopBeans;
	BaiduResultBean apiResult;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service);
		mHeaderView.setVisibility(View.GONE);
		
		// The background is stretched to 640x760 design units. setParams scales every dimension
		// above 1 through lengthConvert.
		setParams(640, 760, findViewById(R.id.bg));
		View call = findViewById(R.id.call);
		setParams(640, 84, call);
		// The cast needs the call view's parent to be a RelativeLayout. On a 1080-wide screen the
		// margin of 592 design units becomes 592*1080/640 = 999 pixels.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) call.getLayoutParams();
		lp.topMargin = lengthConvert(592);
		call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// AlertDialog.Builder 使用
		    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Service.this);
		    	alertDialogBuilder.setTitle("拨打电话");
		    	alertDialogBuilder.setMessage("确认要拨打客服热线吗");
		    	alertDialogBuilder.setCancelable(true);
		    	// 确认键打开拨号界面
		    	alertDialogBuilder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
		    		@Override
					public void onClick(DialogInterface dialog, int which) {
		    			// ACTION_DIAL only opens the dialer with the number entered; the user
		    			// still has to press call.
		    			Intent intent = new Intent(Intent.ACTION_DIAL);
		    			intent.setData(Uri.parse("tel:4000000000"));
		    			startActivity(intent);
						
					}
				});
		    	// A null listener on the negative button just dismisses the dialog.
		    	alertDialogBuilder.setNegativeButton("取消", null);
		    	AlertDialog alertDialog = alertDialogBuilder.create();
		    	alertDialog.show();
			}
		});
	}
	
	/**
	 * 换算比例
	 * @param length
	 * @return
	 */
	private int lengthConvert(int length){
		// Multiplying before dividing keeps integer precision. For example, with sWidth 720 a
		// length of 84 gives 60480/640 = 94 after truncation.
		return length * StaticConstant.sWidth / 640;
	}
	
	/**
	 * 比例拉伸
	 * @param view
	 * @param width
	 * @param height
	 */
	private void setParams(View view,int width,int height){
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Values of 1 or less are copied unscaled. This lets MATCH_PARENT (-1) and WRAP_CONTENT
		// (-2) pass through unchanged.
		if(width > 1){
			lp.width = lengthConvert(width);
		}else {
			lp.width = width;
		}
		if(height > 1){
			lp.height = lengthConvert(height);
		}else {
			lp.height = height;
		}
		view.setLayoutParams(lp);
	}
	/**
	 * 多个view设置相同大小
	 * @param width
	 * @param height
	 * @param views
	 */
	private void setParams(int width, int height, View... views) {
		// Every view passed in gets the same scaled width and height, using the same rule as the
		// single-view overload.
		for (View view : views) {
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (width > 1) {
				lp.width = lengthConvert(width);
			} else {
				lp.width = width;
			}
			if (height > 1) {
				lp.height = lengthConvert(height);
			} else {
				lp.height = height;
			}
			view.setLayoutParams(lp);
		}
	}
		
	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored.
		if(v.getId() == R.id.main_left_img){
			finish();
		}
		
	}
	
	
}
