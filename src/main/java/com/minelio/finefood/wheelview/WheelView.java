/*
 * Draws visibleItems rows from a NumericWheelAdapter, centred on currentItem, with the middle row
 * in black and the others in grey, and turns vertical drags into item changes. Drag distance
 * builds up in offset, and each whole item height moves currentItem one step; dragging down goes
 * to lower indexes. In cyclic mode the indexes wrap around the count, and otherwise they clamp to
 * the ends. Listeners get onScrollingStarted on the first move of a gesture and
 * onScrollingFinished on release or cancel.
 */
package com.minelio.finefood.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minelio.finefood.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items that the user drags up and down; the middle row is the current item. Its
 * scrolling listeners hear when a drag starts and when it ends on an item.
 */
public class WheelView extends View {

	private NumericWheelAdapter adapter;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean cyclic;
	private int visibleItems = 5;
	private int currentItem;
	private float lastY;
	private float offset;
	private boolean scrolling;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// Re-applies the stored index so that it is wrapped or clamped against the new adapter's
		// count.
		setCurrentItem(currentItem);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no adapter or no items the call is ignored, and currentItem keeps its old value.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// The double modulo keeps negative indexes in range: index -1 with count 12 gives ((-1
			// % 12) + 12) % 12 = 11.
			index = ((index % count) + count) % count;
		} else {
			// Example: with count 12, index 15 clamps to 11 and index -2 clamps to 0.
			index = Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		invalidate();
	}

	private float itemHeight() {
		// Before layout the height is 0, so 150 is used instead; with 5 visible items, each row is
		// then 30 px.
		int h = getHeight() > 0 ? getHeight() : 150;
		return (float) h / visibleItems;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true on the down event claims the gesture, so the later move and up events
			// arrive here.
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			offset += event.getY() - lastY;
			lastY = event.getY();
			// The cast truncates toward zero. With a height of 300 and 5 items a row is 60 px, so
			// an offset of 130 gives 2 steps and leaves 10, and -70 gives -1 step and leaves -10.
			int steps = (int) (offset / itemHeight());
			if (steps != 0) {
				offset -= steps * itemHeight();
				// A positive offset is a downward drag and moves to earlier items; at a non-cyclic
				// end the index stays clamped, while offset is still reduced.
				setCurrentItem(currentItem - steps);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Any leftover part of a row is dropped, so the wheel snaps back onto currentItem.
			offset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		float h = itemHeight();
		// This uses integer division: 5 visible items draw rows -2 through 2, and an even count
		// such as 4 also draws -2 through 2, which is five rows.
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			paint.setColor(i == 0 ? 0xff000000 : 0xff999999);
			// Row i sits i row heights from the centre, shifted by the live drag offset; adding a
			// third of the text size moves the baseline so the text sits near the row's middle.
			float y = getHeight() / 2f + i * h + offset + paint.getTextSize() / 3;
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
		}
	}
}
