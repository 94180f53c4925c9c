/*
 * Tabbed pager: a horizontal strip of text tabs sits above a ViewPager that takes the remaining
 * height. setDataSource pairs tab i with page i, and tapping a tab moves the pager to that tab's
 * index. Each page selection, plus the current page at setup, is reported to the
 * OnPageChangedListener.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.bean.ChannelBean;

public class MenuViewPager extends LinearLayout implements View.OnClickListener {
	public interface OnPageChangedListener {
		void onPageChanged(int position);
	}

	private LinearLayout mTabs;
	private ViewPager mViewPager;
	/**
	 * Number of tabs per screen width: at 480 px and 4 tabs, each tab is 120 px wide. Zero would
	 * divide by zero.
	 */
	private int mMaxVisibleItem = 4;
	private OnPageChangedListener mListener;

	public MenuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		HorizontalScrollView scrollView = new HorizontalScrollView(context);
		mTabs = new LinearLayout(context);
		scrollView.addView(mTabs);
		addView(scrollView);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void setMaxVisibleItem(int count) {
		mMaxVisibleItem = count;
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		mListener = listener;
	}

	public void setDataSource(List<ChannelBean> data, List<View> views) {
		int width = getResources().getDisplayMetrics().widthPixels / mMaxVisibleItem;
		mTabs.removeAllViews();
		// One tab is made per channel. views should have the same length, because the adapter
		// counts views and a tab's child index is used as its page index.
		for (int i = 0; i < data.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(data.get(i).getTitle());
			tab.setOnClickListener(this);
			mTabs.addView(tab, width, LayoutParams.WRAP_CONTENT);
		}
		mViewPager.setAdapter(new ViewsAdapter(views));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// Reports the current page once right away, so the listener does not wait for a swipe or a
		// tap.
		select(mViewPager.getCurrentItem());
	}

	@Override
	public void onClick(View tab) {
		mViewPager.setCurrentItem(mTabs.indexOfChild(tab));
	}

	private void select(int position) {
		if (mListener != null) {
			mListener.onPageChanged(position);
		}
	}

	/**
	 * The pages are a fixed list of ready views, also used by ADLayout. Each page object is its
	 * own view, so identity decides isViewFromObject; a view is added on instantiate and removed
	 * on destroy.
	 */
	static class ViewsAdapter extends PagerAdapter {
		private List<View> mViews;

		ViewsAdapter(List<View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
