// Stand-in for androidx.viewpager, which no registry here serves: the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	// Adds the page's view to container and returns the key object for it.
	public abstract Object instantiateItem(ViewGroup container, int position);

	/**
	 * Abstract here, like instantiateItem; androidx gives both methods bodies that throw unless
	 * overridden.
	 */
	public abstract void destroyItem(ViewGroup container, int position, Object object);
}
