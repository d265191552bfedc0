/* Stand-in for the support library's ViewPager under the obfuscated names this project calls
 * (no published jar has them); it shadows support-v4's own ViewPager. It shows one page of its
 * adapter at a time, and a horizontal fling moves one page. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
	private v adapter;
	private ar listener;
	private Object[] pages = {};
	private int current;
	private final GestureDetector detector;

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				if (Math.abs(vx) <= Math.abs(vy)) {
					return false;
				}
				a(current + (vx < 0 ? 1 : -1));
				return true;
			}
		});
	}

	/** setAdapter: lays out every page and shows the first. */
	public void a(v adapter) {
		removeAllViews();
		this.adapter = adapter;
		pages = new Object[adapter.c()];
		// The adapters add their page at index 0: adding the last first keeps the pages in order.
		for (int i = pages.length - 1; i >= 0; i--) {
			pages[i] = adapter.a(this, i);
		}
		a(0);
	}

	/** setOnPageChangeListener */
	public void a(ar listener) {
		this.listener = listener;
	}

	/** setCurrentItem: a page outside the adapter's count is ignored. */
	public void a(int item) {
		if (item < 0 || item >= pages.length) {
			return;
		}
		current = item;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(adapter.a(getChildAt(i), pages[item]) ? VISIBLE : GONE);
		}
		if (listener != null) {
			listener.a(item);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
