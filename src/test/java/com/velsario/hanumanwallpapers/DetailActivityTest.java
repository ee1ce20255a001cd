/*
 * Drives DetailActivity end to end under Robolectric: each test launches GridActivity, taps a cell
 * to reach DetailActivity on that page, and presses one of its buttons. It then checks the
 * resulting files, MediaStore rows, toasts, wallpaper or started Intent. Images are compared with
 * the asset of the same page, read back through GridActivity.images. The storage and MIME settings
 * of setUp must be in place before any save, and network and installed packages are faked per test
 * through shadows.
 */
package com.velsario.hanumanwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import libcore.content.type.MimeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	@Before
	public void setUp() {
		// As on a phone, the public folders lie under the external storage root.
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		// A phone's MediaStore keeps the name "image_<page>.jpg" for the MIME type "image/jpg" that
		// the app gives; Robolectric's refuses a type its MIME map lacks, so the map gets it.
		MimeMap mimeMap = MimeMap.getDefault().buildUpon().addMimeMapping("image/jpg", List.of("jpg")).build();
		MimeMap.setDefaultSupplier(() -> mimeMap);
	}

	/** Launches the app and taps the grid cell of the page, as a user does. */
	private DetailActivity open(int page) {
		GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
		GridView view = grid.findViewById(R.id.grid);
		// The listener reads only the position, so no cell view is needed; position and id are
		// both the page.
		view.performItemClick(null, page, page);
		// The Intent that GridActivity started is replayed into a fresh DetailActivity; the page
		// itself comes from Utils.position, which the tap set.
		return Robolectric.buildActivity(DetailActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
	}

	private Bitmap wallpaper(DetailActivity detail, int page) throws Exception {
		return BitmapFactory.decodeStream(detail.getAssets().open(GridActivity.images.get(page)));
	}

	private static void assertSameImage(Bitmap expected, Bitmap actual) {
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getHeight(), actual.getHeight());
		// Equal size plus one equal pixel at (10, 10) counts as the same image, so both images
		// must be at least 11 px in each direction.
		assertEquals(expected.getPixel(10, 10), actual.getPixel(10, 10));
	}

	/** The RELATIVE_PATH of the MediaStore row with that name, or null when there is none. */
	private String mediaRow(Context context, String name) {
		try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.MediaColumns.RELATIVE_PATH}, MediaStore.MediaColumns.DISPLAY_NAME + "=?",
				new String[] {name}, null)) {
			// String.valueOf turns a null column into "null", so null is returned only when no row
			// has that name.
			return cursor.moveToFirst() ? String.valueOf(cursor.getString(0)) : null;
		}
	}

	private static Intent chosen(Intent chooser, String title) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private static void swipe(ViewPager pager, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// The stub pager acts on DOWN and UP alone: 300 to 50 gives dx = -250, past the paging
		// slop, so one page forward; 50 to 300 goes one page back.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private void installWhatsApp(Context context) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.whatsapp";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = "com.whatsapp";
		// Registers a package named com.whatsapp, so a package manager lookup of that name now
		// succeeds.
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void swipesMoveBetweenPagesThroughTheAdapter() {
		DetailActivity detail = open(1);
		ViewPager pager = detail.findViewById(R.id.pager);

		// From page 1, one forward swipe gives 2; the pager's tag must follow, and the old page's
		// view must be gone, leaving one child.
		swipe(pager, 300, 50);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, pager.getTag());
		assertEquals(1, pager.getChildCount());

		swipe(pager, 50, 300);
		swipe(pager, 50, 300);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, pager.getTag());
		assertEquals(1, pager.getChildCount());
	}

	@Test
	public void favouriteStoresThePageAndOpensFavourites() throws Exception {
		DetailActivity detail = open(2);

		detail.findViewById(R.id.fav_button).performClick();

		assertTrue(mediaRow(detail, "image_2.jpg") != null);
		// On the SDK these tests run on, R or later, the PNG goes to the Favourites_APPN folder
		// under public Pictures, which setUp placed under external storage.
		File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Favourites_APPN/Images_2.png");
		assertSameImage(wallpaper(detail, 2), BitmapFactory.decodeFile(png.getPath()));
		assertEquals(FavouriteActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favouritesShowEveryFavouritedImage() {
		open(1).findViewById(R.id.fav_button).performClick();
		DetailActivity detail = open(3);
		detail.findViewById(R.id.fav_button).performClick();

		// FavouriteActivity is built from the Intent that the second click started, so it lists
		// both files saved so far.
		FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();

		GridView view = favourites.findViewById(R.id.grid);
		assertEquals(2, view.getAdapter().getCount());
		// Only the tail of each path is checked; sorting puts Images_1 before Images_3.
		assertTrue(((String) view.getAdapter().getItem(0)).endsWith("/Favourites_APPN/Images_1.png"));
		assertTrue(((String) view.getAdapter().getItem(1)).endsWith("/Favourites_APPN/Images_3.png"));
	}

	@Test
	public void saveWritesAJpegUnderTheAppFolder() throws Exception {
		DetailActivity detail = open(2);

		detail.findViewById(R.id.save_btn).performClick();

		assertEquals("image saved", ShadowToast.getTextOfLatestToast());
		// Finding the row by image_2.jpg relies on the MIME mapping from setUp; the expected
		// folder is matched character for character, doubled slash included.
		assertEquals("Pictures//Hanuman Wallpapers", mediaRow(detail, "image_2.jpg"));
	}

	@Test
	public void setWallpaperUsesTheCurrentImage() throws Exception {
		DetailActivity detail = open(2);

		detail.findViewById(R.id.fb).performClick();

		// Robolectric's WallpaperManager shadow keeps the bitmap set for each flag, read back here
		// for the system wallpaper.
		Bitmap set = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertSameImage(wallpaper(detail, 2), set);
		assertEquals("set wallpaper ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsHandsOutTheCachedImageThroughTheFileProvider() throws Exception {
		DetailActivity detail = open(2);

		detail.findViewById(R.id.insta).performClick();

		// The file must lie under external storage, since the FileProvider stub resolves only
		// external-path roots, and the external cache folder lies there.
		File file = new File(detail.getExternalCacheDir(), "tempimg.png");
		assertSameImage(wallpaper(detail, 2), BitmapFactory.decodeFile(file.getPath()));
		Intent attach = chosen(shadowOf(detail).getNextStartedActivity(), "set as");
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("content", attach.getData().getScheme());
		assertEquals("com.velsario.hanumanwallpapers.fileprovider", attach.getData().getAuthority());
		assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Opening through the resolver reaches FileProvider.openFile, so equal bytes show that the
		// URI maps back to the cache file.
		try (InputStream in = detail.getContentResolver().openInputStream(attach.getData())) {
			assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
		}
	}

	private static void setNetwork(Context context, int type, NetworkInfo.State state) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null state leaves no info for that type; otherwise DetailedState is taken by name,
		// e.g. CONNECTED or DISCONNECTED, and the info is marked available.
		shadowOf(connectivity).setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
	}

	@Test
	public void whatsAppShareGoesToWhatsAppOnly() {
		DetailActivity detail = open(2);
		installWhatsApp(detail);
		// A wifi-only tablet has no mobile network.
		setNetwork(detail, ConnectivityManager.TYPE_MOBILE, null);
		setNetwork(detail, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);

		detail.findViewById(R.id.whats).performClick();

		Intent send = chosen(shadowOf(detail).getNextStartedActivity(), "Share Emoji");
		assertEquals("com.whatsapp", send.getPackage());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The WhatsApp share goes through a MediaStore row rather than through the FileProvider
		// that set-as uses.
		assertEquals(MediaStore.AUTHORITY, stream.getAuthority());
	}

	@Test
	public void whatsAppShareWithoutWhatsAppOrNetworkStartsNothing() {
		DetailActivity detail = open(2);
		// No package is installed yet, so this click must stop at the install toast and start
		// nothing.
		detail.findViewById(R.id.whats).performClick();
		assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());

		installWhatsApp(detail);
		// Both networks now exist but are disconnected, unlike the null mobile entry in the test
		// above.
		setNetwork(detail, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		setNetwork(detail, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		detail.findViewById(R.id.whats).performClick();
		assertEquals(" Not Connected ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void shareSendsTheStoredImageWithTheStoreLink() {
		DetailActivity detail = open(2);

		detail.findViewById(R.id.shar_btn).performClick();

		Intent send = chosen(shadowOf(detail).getNextStartedActivity(), "Share Image Using...");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(MediaStore.AUTHORITY, stream.getAuthority());
		assertEquals("Pictures//Hanuman Wallpapers", mediaRow(detail, "image_2.jpg"));
		assertEquals("Download Our APP for Amazing WallPapers", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.velsario.hanumanwallpapers"));
	}

	@Test
	public void backBeforeTheAdLoadsGoesStraightToTheGrid() {
		DetailActivity detail = open(1);

		// Less than a second after launch the stub ad has not loaded, so back leads to the grid at
		// once.
		detail.onBackPressed();

		assertEquals(GridActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void backAfterTheAdLoadsGoesToTheGridOnDismiss() {
		DetailActivity detail = open(1);
		// Two seconds is past the stub's one-second load, so back shows the ad, whose immediate
		// dismissal leads to the grid.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		detail.onBackPressed();

		assertEquals(GridActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void streamToStringDropsLineBreaks() throws Exception {
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).get();

		assertEquals("ab", detail.iStreamToString(new ByteArrayInputStream("a\nb".getBytes(StandardCharsets.UTF_8))));
	}
}
