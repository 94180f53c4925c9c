/*
 * Draws a background image scaled to the screen width and treats seven rectangles on it, defined
 * on a 640 by 914 grid, as tap targets for the channels in AppShareData.channelList. init derives
 * the scale and height, initData scales the rectangles, onMeasure reports the scaled size, and
 * onTouchEvent opens the list for the channel whose index matches the rectangle the touch began
 * in.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.MathUtils;
import tsou.lib.util.Skip;

@SuppressLint("ClickableViewAccessibility")
public class MyRectView extends ViewGroup {

	private int mWidth;
	private float mScale;
	private int mOriginalW = 640;
	private int mOriginalH = 914;
	private int mHeight;
	private Skip skip;
	private List<Rect> rectList;

	private List<ChannelBean> mData;
	private int size;

	public MyRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MyRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyRectView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mWidth = StaticConstant.sWidth;
		// h / w 是固定的 (914/640)
		mScale = mWidth * 1.0f / mOriginalW;
		mHeight = (int) (mScale * mOriginalH);
		initData();
	}

	private void initData() {
		mData = AppShareData.channelList;
		// The channel count is read once, when the view is built, so later changes to channelList
		// are not seen here.
		size = mData.size();

		skip = new Skip(getContext());
		rectList = new ArrayList<Rect>();
		setBackgroundResource(R.drawable.home_other);
		// 下面分别是 ((    左,    上,     右,        下   ))
		rectList.add(new Rect(0, 0, 640, 170));
		rectList.add(new Rect(0, 170, 640, 380));
		rectList.add(new Rect(0, 380, 640, 640));
		rectList.add(new Rect(0, 644, 162, 914));
		rectList.add(new Rect(162, 644, 320, 914));
		rectList.add(new Rect(320, 644, 480, 914));
		rectList.add(new Rect(480, 644, 640, 914));
		// Each edge is truncated after scaling. At scale 1.125, (0,170,640,380) becomes
		// (0,191,720,427).
		for (Rect rect : rectList) {
			rect.left = (int) (rect.left * mScale);
			rect.top = (int) (rect.top * mScale);
			rect.right = (int) (rect.right * mScale);
			rect.bottom = (int) (rect.bottom * mScale);
		}
	}

	/**
	 * Children are never positioned; the view relies on its background and its touch areas.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// The size is fixed from the screen width whatever the parent offers.
		setMeasuredDimension(mWidth, mHeight);
	}

	private PointF downPoint = new PointF();

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The down position is stored and tested when the finger lifts, so a tap counts for the
		// rectangle where it began, even if it ends elsewhere.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// only as many channels as there are touch areas
			for (int i = 0; i < size && i < rectList.size(); i++) {
				// Rectangles are checked in order and the first hit opens its channel. Returning
				// true for every event keeps this view receiving the rest of the gesture.
				if (MathUtils.pointInPolygon(rectList.get(i), downPoint)) {
					ChannelBean bean = mData.get(i);
					skip.skipToListActivity(bean);
					return true;
				}
			}
		}
		return true;
	}
}
