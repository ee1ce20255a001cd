/*
 * Checks the launcher screen in Robolectric: GridActivity's static image list must match the
 * wallpaper files in the source assets and feed a CustomAdapter, and tapping a cell must start
 * DetailActivity with its pager on that cell.
 */
package com.velsario.hanumanwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app as the launcher does: this class is also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

	@Test
	public void launcherListsEveryShippedWallpaperInTheGrid() {
		GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();

		// The path is relative, so the run must start in the module folder; it is the folder
		// shipped as the app's assets.
		String[] shipped = new File("src/main/assets/wallpapers").list();
		// The match below is order-sensitive, so GridActivity.images must list the names in sorted
		// order too.
		Arrays.sort(shipped);
		List<String> expected = new ArrayList<String>();
		for (String name : shipped) {
			expected.add("wallpapers/" + name);
		}
		assertTrue(expected.size() >= 2);
		assertEquals(expected, GridActivity.images);

		GridView grid = activity.findViewById(R.id.grid);
		assertTrue(grid.getAdapter() instanceof CustomAdapter);
		assertEquals(expected.size(), grid.getAdapter().getCount());
		// Cells exist only once the grid has been laid out and getView has run.
		assertTrue(grid.getChildCount() > 0);
	}

	@Test
	public void tapOnACellOpensDetailOnThatPage() {
		GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.grid);

		grid.performItemClick(grid.getChildAt(2), 2, 2);

		assertEquals(2, Utils.position);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started).setup().get();
		// The page reaches the pager only through Utils.position, since the Intent carries no
		// extra.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
	}
}
