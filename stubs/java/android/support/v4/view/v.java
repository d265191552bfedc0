/* Stand-in for the support library's PagerAdapter under the obfuscated names this project
 * calls; no published jar has them. */
package android.support.v4.view;

import android.view.View;

public abstract class v {
	/** instantiateItem: adds the page of position to the container and returns its key. */
	public abstract Object a(View container, int position);

	/** isViewFromObject */
	public abstract boolean a(View view, Object object);

	/** getItemPosition: -1 keeps the page where it is. */
	public int b(Object object) {
		return -1;
	}

	/** destroyItem */
	public void b(View container, int position) {
	}

	/** getCount */
	public abstract int c();
}
