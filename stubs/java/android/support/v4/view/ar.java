/* Stand-in for the support library's page listener (ViewPager.OnPageChangeListener) under the
 * obfuscated name this project calls; no published jar has it. */
package android.support.v4.view;

public interface ar {
	/** A page became the selected one. */
	void a(int position);

	/** The scroll state changed. */
	void b(int state);
}
