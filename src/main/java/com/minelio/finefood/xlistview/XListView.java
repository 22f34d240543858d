/*
 * The header is inserted as a non-selectable row whose content height starts at 0. That height
 * grows with downward drags while the list is at its top. Releasing past readyHeight starts a
 * refresh and parks the header at that height until stopRefresh collapses it. The footer is added
 * on the first setAdapter; once setPullLoadEnable(true) has been called, a tap on it calls
 * onLoadMore. The refreshing and loading flags block repeated callbacks until stopRefresh or
 * stopLoadMore clears them, and neither callback fires without a listener.
 */
package com.minelio.finefood.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minelio.finefood.R;

/**
 * A ListView with a pull-down header that asks for a refresh and a footer, tapped or pulled up,
 * that asks for more rows.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Drag distance is divided by this rate, so a 90 px finger move grows the header by 50 px.
	 */
	private static final float DRAG_RATE = 1.8f;

	private IXListViewListener listener;
	private View headerContent;
	private TextView headerHint, headerTime, footerHint;
	private ProgressBar headerProgress, footerProgress;
	private View footer;
	private boolean footerAdded;
	private boolean pullRefresh = true, pullLoad, refreshing, loading;
	/**
	 * A value of -1 marks that no down event has been seen, and the first move after it then adds
	 * nothing.
	 */
	private float lastY = -1;
	/**
	 * This is 60 dp in pixels: at a density of 2.0 it is 120 px.
	 */
	private int readyHeight;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		addHeaderView(header, null, false);
		// The header starts closed; later only the content's layout height changes, while the
		// header row stays in the list.
		setVisibleHeight(0);
		footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		readyHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		// Hides the footer content until a caller turns loading more on.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// footerAdded keeps repeated setAdapter calls from adding the footer a second time.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		// Only the inner content is hidden, so the footer row stays in the list and a tap on it
		// still reaches startLoadMore, which returns at once while pullLoad is false.
		footer.findViewById(R.id.xlistview_footer_content).setVisibility(enable ? VISIBLE : GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		// Until this runs, refreshing stays true and every new pull is ignored.
		setVisibleHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(GONE);
		// Clears loading so that the next tap can call onLoadMore again.
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private int visibleHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// Negative heights are clamped to 0, so an upward drag closes the header and goes no
		// further.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// All three conditions must hold; a tap while a load runs, or with no listener set, is
		// ignored.
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footerProgress.setVisibility(VISIBLE);
			footerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is 0 when no down event was seen, so a move that starts mid-gesture makes no
			// jump.
			float dy = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Pulling is tracked only while the first row is at the top, and only when the header
			// is already open or the finger moves down; an open header also follows upward moves
			// so it can close.
			if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (visibleHeight() > 0 || dy > 0)) {
				setVisibleHeight(visibleHeight() + (int) (dy / DRAG_RATE));
				headerHint.setText(visibleHeight() > readyHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Returning true consumes the move, so the list does not scroll while the header
				// is being dragged.
				return true;
			}
			break;
		// Up, cancel and every other action end the gesture and decide whether a refresh starts.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && visibleHeight() > 0 && !refreshing) {
				// For example, a 150 px header against a 120 px ready height triggers onRefresh
				// and snaps back to 120 px; a shorter pull, or one with no listener, just closes
				// the header.
				if (visibleHeight() > readyHeight && listener != null) {
					refreshing = true;
					headerProgress.setVisibility(VISIBLE);
					headerHint.setText(R.string.xlistview_header_hint_loading);
					setVisibleHeight(readyHeight);
					listener.onRefresh();
				} else {
					setVisibleHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
