/*
 * Inflates a row of image views and, when channel data arrives, sizes each child of the container
 * to half the usable screen width at a 290:146 aspect. It then binds the channels in order to the
 * XImageView children, tagging each child with its channel and making this view the click
 * listener.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.changshagou.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class MyLineView extends BaseView {
	private LinearLayout mMetroContainer;

	public MyLineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.line_item, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		List<ChannelBean> list = sArray(result.list);
		// The container is looked up only when the list does not hold exactly one item. Otherwise
		// the block below runs only if an earlier call already set the field.
		if(list.size()!=1){
			mMetroContainer = (LinearLayout) mContainer.findViewById(R.id.container);
			
		}

		if (mMetroContainer != null) {
			ViewGroup vg = mMetroContainer;
			List<View> imageViews= new ArrayList<View>();
			for (int i = 0; i < vg.getChildCount(); i++) {
				// Every child of the container must be an ImageView, or this cast throws.
				ImageView imageView = (ImageView) vg.getChildAt(i);
				// Integer arithmetic: with sWidth 720, container padding 10 and 10, and no image
				// padding, the width is (720-20)/2 = 350 and the height is 350*146/290 = 176.
				imageView.getLayoutParams().width=	(StaticConstant.sWidth-((LinearLayout)imageView.getParent()).getPaddingLeft()-
						((LinearLayout)imageView.getParent()).getPaddingRight()-
						imageView.getPaddingLeft()-imageView.getPaddingRight())/2;
				imageView.getLayoutParams().height=imageView.getLayoutParams().width*146/290;
				imageViews.add(imageView);
			}
			
		
			// i visits every child but j advances only when a channel is bound. Children that are
			// not XImageView are skipped without using up a channel, and children beyond the list
			// stay untagged.
			for (int i = 0, j = 0; i < imageViews.size(); i++) {
				if (imageViews.get(i) instanceof XImageView && j < list.size()) {
					imageViews.get(i).setTag(list.get(j));
					imageViews.get(i).setOnClickListener(this);
					j++;
				}
				
			}
		
		}
	}

	

}
