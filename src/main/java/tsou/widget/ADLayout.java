package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ChannelBean;

/** A strip of ad images; gone while there are none. */
public class ADLayout extends ViewPager {
	private ViewPager mPager;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	/** While the strip is touched, this outer pager does not take the swipe. */
	public void setPager(ViewPager pager) {
		mPager = pager;
	}

	public void setData(List<ChannelBean> ads) {
		List<View> images = new ArrayList<View>();
		for (ChannelBean ad : ads) {
			XImageView image = new XImageView(getContext(), null);
			image.setImageURL(ad.getLogo(), true);
			images.add(image);
		}
		setAdapter(new MenuViewPager.ViewsAdapter(images));
		setVisibility(VISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mPager != null) {
			mPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
