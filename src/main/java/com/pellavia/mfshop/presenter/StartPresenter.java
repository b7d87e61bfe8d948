/*
 * Runs the start screen: on a first run it shows a pager of guide images whose last page carries a
 * button that stores the join flag in SystemConfig and opens the main screen, and on later runs it
 * opens the main screen after a fixed delay posted on a Handler. Both paths end in the view's
 * startMain.
 */
package com.pellavia.mfshop.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.constant.Constant;
import com.pellavia.mfshop.contract.StartContract;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.lorvevio.xicheng.R;

/**
 * 
 * @Description 启动页
 */
public class StartPresenter extends BasePresenter<BaseModel, StartContract.View> implements StartContract.Presenter{

	private Handler handler = new Handler();

	public StartPresenter(StartContract.View view) {
		super(view);
	}

	@Override
	public void onDestroy() {
		// A start screen closed within the delay does not open the main screen any more.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void initAdapter(Context context) {
		// This flag is set to true by the guide's button, so the guide is shown until that button
		// has been pressed once.
		boolean isJoin = SystemConfig.getInstance().isJoin();
		if (!isJoin) {
			ImageAdapter adapter = new ImageAdapter(context, Constant.GUIDE_IMAGES);
			mRootView.setAdapter(adapter);
		} else {
			// Opens the main screen 2900 ms after this call.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mRootView.startMain();
				}
			}, 2900);
		}
	}

	/**
	 * One page per image resource id in images.
	 */
	public class ImageAdapter extends StaticPagerAdapter {

		private Context context;
		private int[] images;
		private View.OnClickListener mOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemConfig.getInstance().setJoin(true);
				mRootView.startMain();
			}
		};

		private FrescoImageLoader loader;

		public ImageAdapter(Context context, int[] items) {
			this.context = context;
			this.images = items;
			loader = new FrescoImageLoader();
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(ViewGroup container, int position) {
			// Inflated without a parent, so the layout's root parameters are not applied.
			View view = LayoutInflater.from(context).inflate(R.layout.item_splash, null);
			// The image view is looked up with an id from the cn.lemon.multi resource class, not
			// the app's own.
			SimpleDraweeView image = (SimpleDraweeView) view.findViewById(cn.lemon.multi.R.id.image);
			TextView join = (TextView) view.findViewById(R.id.start_inport);
			join.setOnClickListener(mOnClickListener);
			// The int resource id is appended to Fresco's resource scheme prefix to form the image
			// address.
			loader.dispalyImage(FrescoImageLoader.FRESCOSCHEME.RES_RESOURCES + images[position], image);
			// Only the last page shows the join button; with 3 images that is position 2.
			if (position == getCount() - 1) {
				join.setVisibility(View.VISIBLE);
			} else {
				join.setVisibility(View.GONE);
			}
			return view;
		}

		@Override
		public int getCount() {
			return images.length;
		}

	}

}
