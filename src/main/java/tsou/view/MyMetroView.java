/*
 * Fills a metro grid of UserDefined tiles with channels. A list of exactly six channels uses
 * container1 and hides container; any other count does the reverse. traverseView walks the chosen
 * container depth-first, and initChildView gives each tile, in visit order, the next channel, a
 * drawable named classify plus a number, a size, and click handling. The shared index field links
 * the two methods: it counts channels handed out so far.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tsou.activity.changshagou.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.UserDefined;
import tsou.widget.XImageView;

public class MyMetroView extends BaseView {
	private ViewGroup mMetroContainer;
	/**
	 * Next channel to assign; it rises only when a tile gets a channel and is never reset within
	 * this class.
	 */
	int index=0;
	private List<ChannelBean> channels;

	public MyMetroView(Context context) {
		super(context);

	}

	@Override
	protected void onInitData(Bundle extra) {
		super.onInitData(extra);

	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.metro, null);
		mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		// Unchecked cast: the list is assumed to hold ChannelBean items.
		channels = (List<ChannelBean>) result.list;
		if(channels.size()==6){
			mMetroContainer = (ViewGroup) mContainer.findViewById(R.id.container1);
			mContainer.findViewById(R.id.container).setVisibility(View.GONE);
		}else{
			mMetroContainer = (ViewGroup) mContainer.findViewById(R.id.container);
			mContainer.findViewById(R.id.container1).setVisibility(View.GONE);
		}
		traverseView(mMetroContainer);
	}

	private void traverseView(ViewGroup vg) {
	
			for (int i = 0; i < vg.getChildCount(); i++) {
				// A UserDefined tile is bound and not descended into. Any other ViewGroup is
				// searched recursively, so tiles are numbered in depth-first child order.
				if (vg.getChildAt(i) instanceof UserDefined){
					UserDefined grandChild = (UserDefined) vg.getChildAt(i);
					// The tile's tag is the index before binding. The image and text inside it are
					// tagged later with the channel itself.
					grandChild.setTag(index);
					initChildView(grandChild);
				}else if(vg.getChildAt(i) instanceof ViewGroup){
				traverseView((ViewGroup)vg.getChildAt(i));}
			}	
	}
	
	

	private void initChildView(UserDefined grandChild) {
		grandChild.setBackgroundColor(Color.TRANSPARENT);
		XImageView iv = (XImageView) grandChild.findViewById(R.id.user_defined_iv);
		TextView tv = (TextView) grandChild.findViewById(R.id.user_defined_tv);
		if (!TsouConfig.METRO_HAS_TEXT_SHOW){
			tv.setVisibility(View.GONE);
		}
		// Tiles visited after the channels run out keep their layout content and get no listener.
		boolean hasChannel = index < channels.size();
		if (hasChannel) {
			ChannelBean bean = channels.get(index);
			tv.setText(bean.getTitle());
			// With six channels the drawable number is offset by two. Index 0 loads classify2 and
			// is sized 280 by 176, index 1 loads classify3 at 588 by 172, and indexes 4 and 5
			// (classify6 and classify7) get 588 by 202.
			if(channels.size()==6){
				int	id = mContext.getResources().getIdentifier("classify"+(index+2), "drawable", mContext.getPackageName());
				iv.setImageResource(id);
				if(index+2==2||index+2==4||index+2==5){
					UIResize.setFrameResizeUI1(iv, 280, 176);
				}
				if(index+2==3){
					UIResize.setFrameResizeUI1(iv, 588, 172);
				}
				if(index+2==6||index+2==7){
					UIResize.setFrameResizeUI1(iv, 588, 202);
				}	
			}else{
				// Otherwise the offset is one. Index 2 loads classify3 at 588 by 172, and any
				// number past 7 loads its drawable without a resize call.
				int	id = mContext.getResources().getIdentifier("classify"+(index+1), "drawable", mContext.getPackageName());
				iv.setImageResource(id);
				if(index+1==1||index+1==2||index+1==4||index+1==5){
					UIResize.setFrameResizeUI1(iv, 280, 176);
				}
				if(index+1==3){
					UIResize.setFrameResizeUI1(iv, 588, 172);
				}
				if(index+1==6||index+1==7){
					UIResize.setFrameResizeUI1(iv, 588, 202);
				}	
			}
			
			((FrameLayout.LayoutParams) iv.getLayoutParams()).gravity = Gravity.CENTER;
			iv.setBackgroundColor(Color.TRANSPARENT);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setOnClickListener(this);
			tv.setOnClickListener(this);
			iv.setTag(bean);
			tv.setTag(bean);
			index++;
		}
	}
}
