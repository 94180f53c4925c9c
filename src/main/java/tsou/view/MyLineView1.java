/*
 * Inflates a second row layout and binds channels in order to its XImageView children. Each bound
 * child loads its channel's logo, is tagged with the channel, and sends clicks to this view.
 */
package tsou.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import tsou.activity.changshagou.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class MyLineView1 extends BaseView {
	private LinearLayout mMetroContainer;

	public MyLineView1(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.line_item1, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		List<ChannelBean> list = sArray(result.list);
		// The container is looked up only when the list does not hold exactly two items. Otherwise
		// binding happens only if an earlier call already set the field.
		if(list.size()!=2){
			mMetroContainer = (LinearLayout) mContainer.findViewById(R.id.container);
			
		}

		if (mMetroContainer != null) {
			ViewGroup vg = mMetroContainer;
			// j advances only on a bound XImageView, so other children use up no channel. Once the
			// list runs out, the remaining children keep their layout image and have no tag.
			for (int i = 0, j=0; i < vg.getChildCount(); i++) {
				ImageView imageView = (ImageView) vg.getChildAt(i);
				if (imageView instanceof XImageView && j < list.size()) {
					((XImageView) imageView).setImageURL(list.get(j).getLogo(), true);
					imageView.setTag(list.get(j));
					imageView.setOnClickListener(this);
					j++;
				}
			}
		
		}
	}

	

}
