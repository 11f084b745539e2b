package com.fenlanix.BelowFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.fenlanix.upxueche.R;

/**
 * 加载更多的ListView: when the list is scrolled to its last row and comes to rest, the footer
 * (a progress bar) appears and the listener's onLoad is called. loadComplete hides the footer
 * and allows the next load.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	private View footer;
	private int totalItemCount;
	private int lastVisibleItem;
	private boolean isLoading = false;
	private ILoadListener iLoadListener;

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		footer = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
		footer.findViewById(R.id.footer_layout).setVisibility(View.GONE);
		// Not selectable, so a tap on it reaches no item click listener.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// totalItemCount counts the footer, so the last row is visible when the footer is.
		if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
			if (!isLoading) {
				isLoading = true;
				footer.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);
				if (iLoadListener != null) {
					iLoadListener.onLoad();
				}
			}
		}
	}

	public void setinterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	/**
	 * 加载完毕: hides the footer.
	 */
	public void loadComplete() {
		isLoading = false;
		footer.findViewById(R.id.footer_layout).setVisibility(View.GONE);
	}

	public interface ILoadListener {
		void onLoad();
	}
}
