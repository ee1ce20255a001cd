/*
 * Shows the asset images named in GridActivity.images in a ViewPager that opens at Utils.position,
 * and turns the page currently shown into a favourite file, a saved image, the wallpaper, a "set
 * as" request or a share intent. Each button handler reads viewpager.getCurrentItem() at click
 * time, opens that asset and decodes it to a Bitmap, then branches on SDK level. From Android 11
 * (R) it inserts a MediaStore row and writes JPEG through the content resolver. Below R it writes
 * a PNG under external storage, registers the path with MediaStore and then overwrites the file
 * with the asset's raw bytes. The fields bitmap, storagePath, imageFile, values and savedImageUri
 * are rewritten on every click, so they describe only the latest action.
 */
package com.velsario.hanumanwallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Full-screen pager over asset images, one page per entry of GridActivity.images, with buttons that
 * favourite, save, set as wallpaper, open "set as", share to WhatsApp or share the current page's
 * image. Back shows an interstitial when one is loaded.
 */
public class DetailActivity extends Activity implements View.OnClickListener {
	public static GridView grid;
	protected static Object[] listFile;
	ViewPager viewpager;
	Context context;
	CustomAdapter customAdapter;
	GridActivity gridActivity;
	/**
	 * imageView is reused as a scratch reference by the loop in onCreate. The other six are the
	 * button views, and onCreate routes all of them to onClick on this activity.
	 */
	ImageView imageView,fav_button,set_as_btn,whats,wallpaper_btn,save_btn,shar_btn;
	/**
	 * Loaded once in onCreate and consulted only in onBackPressed. Its dismissal callback is what
	 * moves the user back to the grid.
	 */
	private InterstitialAd interstitialAd;

	File storagePath;
	File imageFile;
	boolean success = false;
	File myDir;
	/**
	 * Log tag used by the ad listener callbacks.
	 */
	private final String TAG = " ";
	int randomNumber;
	Typeface face;
	private ScaleGestureDetector mScaleGestureDetector;
	private float mScaleFactor = 1.f;
	String applicationname;
	String str;
	ImageLoader imageloader;
	ContentValues values;
	Uri savedImageUri;
	Throwable lastThrowable;

	/**
	 * Shared decode target for the favourite, save and wallpaper handlers. Save and wallpaper
	 * reset it to null before decoding, so a failed asset open leaves it null. Favourite does not
	 * reset it, so a failed open there keeps whatever the previous click decoded.
	 */
	Bitmap bitmap=null;
	/**
	 * Set to the PNG output stream after a compress attempt in the pre-R branches of favourite and
	 * save.
	 */
	FileOutputStream fileOutput=null;
	/**
	 * Filled in onCreate with one FIT_XY ImageView per CustomAdapter count. The pager builds its
	 * own page views in ImagePagerAdapter.
	 */
	List<ImageView> images;
	ImageView delete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is added before setContentView so the first layout already has no
		// status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_detail);
		// The ad SDK is initialised before the InterstitialAd is created and loaded below.
		AudienceNetworkAds.initialize(this);

		InterstitialAdListener adListener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial ad displayed callback
				Log.e(TAG, "Interstitial ad displayed.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
				Log.e(TAG, "Interstitial ad dismissed.");
				// Dismissing the ad leads to the same result as pressing back with no ad loaded:
				// GridActivity is started and this activity finishes.
				Intent intent = new Intent ( getApplicationContext(), GridActivity.class );
				startActivity ( intent );
				finish ();
			}

			// A load error leaves the ad unloaded, so onBackPressed takes its direct path to the
			// grid.
			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
				Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
				Log.d(TAG, "Interstitial ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
				Log.d(TAG, "Interstitial ad impression logged!");
			}
		};
		// Create an InterstitialAd instance
		interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstial_ad_unit_id));

		// Create the load config
		InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
				.withAdListener(adListener)
				.build();
		// Load the ad
		interstitialAd.loadAd(loadAdConfig);

		// The view ids do not match the button roles: R.id.fb is the wallpaper button and
		// R.id.insta is the "set as" button, as the cases in onClick show.
		fav_button = findViewById(R.id.fav_button);
		save_btn = findViewById(R.id.save_btn);
		wallpaper_btn = findViewById(R.id.fb);
		set_as_btn = findViewById(R.id.insta);
		whats = findViewById(R.id.whats);
		shar_btn = findViewById(R.id.shar_btn);




		// All six buttons share this activity as listener, and onClick tells them apart by view
		// id.
		fav_button.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		wallpaper_btn.setOnClickListener(this);
		set_as_btn.setOnClickListener(this);
		whats.setOnClickListener(this);
		shar_btn.setOnClickListener(this);

		context = this;

		// Path built from the external storage root plus the app_name string resource.
		myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ getResources().getString(R.string.app_name));

		// Memory and disc caching become the default display options. ImageLoader is a singleton,
		// so init must run before getInstance is used on the next line.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build()).build();
		ImageLoader.getInstance().init(config);

		imageloader = ImageLoader.getInstance();

		// This local variable hides the field of the same name. Only its getCount is used, to size
		// the images list.
		CustomAdapter customAdapter = new CustomAdapter(context);



		images = new ArrayList<ImageView>();
		for (int i = 0; i < customAdapter.getCount(); i++) {
			imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			images.add(imageView);

			// The same resource string is assigned on every pass. If the count is zero,
			// applicationname stays null.
			applicationname =getResources().getString(R.string.app_name);
		}


		ImagePagerAdapter adapter = new ImagePagerAdapter();
		viewpager = findViewById(R.id.pager);

		viewpager.setAdapter(adapter);

		// The current item is set after setAdapter because the pager has no pages to move to
		// before that. ViewPager clamps an out-of-range position to the nearest valid page.
		viewpager.setCurrentItem(Utils.position);
		// The callbacks are empty because the buttons query getCurrentItem when clicked instead of
		// tracking page changes.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
			}
		});
	}


	/**
	 * Creates a new ImageView for each page the pager asks for and loads it asynchronously with
	 * Picasso. The view itself is the key object the pager tracks.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Page positions index straight into GridActivity.images. Every button reads the same entry
			// through viewpager.getCurrentItem(), so the pager and the buttons always agree on the
			// image.
			return GridActivity.images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view as the page key, so identity comparison is enough
			// here.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(getApplicationContext());
			// The asset name is appended to Picasso's android_asset file scheme. mask_3 shows
			// while the image loads, and the launcher icon shows on error. fit() waits until the
			// view has been measured and then resizes the image to its bounds.
			Picasso.with(getApplicationContext()).load("file:///android_asset/"+GridActivity.images.get(position)).placeholder(R.drawable.mask_3).error(R.mipmap.ic_launcher).fit().into(imageView);

			// ViewPager also instantiates neighbouring pages, so this tag holds the last position
			// created, not necessarily the page on screen.
			container.setTag(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes exactly the view that instantiateItem added for this page.
			container.removeView((View) object);
		}
	}


	/**
	 * Reads the stream line by line through a 4096-character buffer and joins the lines with no
	 * separators. For example, input "a\nb\n" returns "ab".
	 */
	public String iStreamToString(InputStream is) throws IOException{
		BufferedReader rd = new BufferedReader( new InputStreamReader(is), 4096);
		String line;
		StringBuilder sb = new StringBuilder();
		while (true) {
			try {
				while((line =rd.readLine()) != null){
					sb.append(line);
				}
			} catch (IOException e) {
				// a failed read is reported and reading is retried
				e.printStackTrace();
				continue;
			}
			// Reached only after readLine returns null, so the reader is closed once, at end of
			// stream.
			rd.close();
			return sb.toString();
		}
	}


	@Override
	public void onClick(View v) {

        switch (v.getId()){

            // Favourite: decodes the current asset into the shared bitmap, writes it out by one of
            // two SDK paths, then opens FavouriteActivity.
            case R.id.fav_button:
				try {
					// get input stream
					InputStream ims = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));

					BitmapFactory.Options options = new BitmapFactory.Options();
					bitmap = BitmapFactory.decodeStream(ims, null, options);
					ims.close();

				} catch(IOException ex) {
					ex.printStackTrace();
				}

				// Build.VERSION_CODES.R is API 30. At or above it, writes go through MediaStore
				// rather than direct file paths on external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					// Folder Pictures/Favourites_APPN is created if missing before the PNG is
					// written into it further down.
					storagePath = new File(
							Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES).getAbsolutePath()
									+ "/Favourites_APPN");

					if(!storagePath.exists()){
						storagePath.mkdirs();
					}
					FileOutputStream fos = null;

					ContentResolver resolver = getContentResolver();
					ContentValues contentValues = new ContentValues();
					// The display name carries the page index; for page 3 it is "image_3.jpg". No
					// RELATIVE_PATH is set here, so the provider places the row in its default
					// folder.
					contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_"+viewpager.getCurrentItem()+".jpg");
					contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
					// insert returns the content Uri whose output stream receives the JPEG next.
					Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
					try {
						fos = (FileOutputStream) resolver.openOutputStream(imageUri);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// JPEG at quality 100 is written to the MediaStore entry, then the stream is
					// closed.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					try { fos.close(); } catch (IOException e) { e.printStackTrace(); }


					fileOutput = null;

					randomNumber = new Random().nextInt(1000);
					// The file name depends only on the page index, e.g. page 3 gives
					// Images_3.png. Favouriting the same page again reuses the name, and the
					// delete and create below start it as an empty file.
					imageFile = new File(storagePath, String.format("%s_%d.png", "Images", viewpager.getCurrentItem()));
					if (imageFile.exists()) {
						if(imageFile.delete()) {
							try {
								imageFile.createNewFile();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}

					try {
						// Inner try writes the PNG. If compress or close throws, the catch
						// registers the file path with MediaStore instead, and any other Throwable
						// is kept in lastThrowable and rethrown to the outer catch.
						FileOutputStream imageOutput = new FileOutputStream(imageFile);
						try {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutput);
							imageOutput.close();
							fileOutput = imageOutput;
						} catch (Exception err) {
							fileOutput = imageOutput;
							values = new ContentValues(3);
							values.put("title", "Images");
							values.put("mime_type", "image/*");
							values.put("_data", imageFile.getAbsolutePath());
							savedImageUri =  FileProvider.getUriForFile(this, getPackageName() +".fileprovider", imageFile);
							ContentResolver cr = getContentResolver();
							cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						} catch (Throwable th) {
							lastThrowable = th;
							fileOutput = imageOutput;
							throw th;
						}
					} catch (Exception err) {
						values = new ContentValues(3);
						values.put("title", "Images");
						values.put("mime_type", "image/*");
						values.put("_data", imageFile.getAbsolutePath());
						savedImageUri =  FileProvider.getUriForFile(this, getPackageName() +".fileprovider", imageFile);
						ContentResolver cr = getContentResolver();
						cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} catch (Throwable th) {
						lastThrowable = th;
					}
					// The row values and the FileProvider Uri are rebuilt after the write. In this
					// R branch they are stored in fields but not inserted.
					values = new ContentValues(3);
					values.put("title", "Images");
					values.put("mime_type", "image/*");
					values.put("_data", imageFile.getAbsolutePath());
					savedImageUri =  FileProvider.getUriForFile(this, getPackageName() +".fileprovider", imageFile);

					// FavouriteActivity is opened after the files are written, whatever the write
					// outcome.
					Intent sendIntent = new Intent(getApplicationContext(), FavouriteActivity.class);
					startActivity(sendIntent);





				} else {


					// Before R the favourite goes to a Favourites folder directly under the
					// external storage root.
					storagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Favourites");

					if(!storagePath.exists()){
						storagePath.mkdirs();
					}

					fileOutput = null;

					randomNumber = new Random().nextInt(1000);
					imageFile = new File(storagePath, String.format("%s_%d.png", "Images", viewpager.getCurrentItem()));
					if (imageFile.exists()) {
						if(imageFile.delete()) {
							try {
								imageFile.createNewFile();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}

					try {
						FileOutputStream imageOutput = new FileOutputStream(imageFile);
						try {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutput);
							imageOutput.close();
							fileOutput = imageOutput;
						} catch (Exception err) {
							fileOutput = imageOutput;
							values = new ContentValues(3);
							values.put("title", "Images");
							values.put("mime_type", "image/*");
							values.put("_data", imageFile.getAbsolutePath());
							savedImageUri =  FileProvider.getUriForFile(this, getPackageName() +".fileprovider", imageFile);
							ContentResolver cr = getContentResolver();
							cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						} catch (Throwable th) {
							lastThrowable = th;
							fileOutput = imageOutput;
							throw th;
						}
					} catch (Exception err) {
						values = new ContentValues(3);
						values.put("title", "Images");
						values.put("mime_type", "image/*");
						values.put("_data", imageFile.getAbsolutePath());
						savedImageUri =  FileProvider.getUriForFile(this, getPackageName() +".fileprovider", imageFile);
						ContentResolver cr = getContentResolver();
						cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} catch (Throwable th) {
						lastThrowable = th;
					}
					values = new ContentValues(3);
					values.put("title", "Images");
					values.put("mime_type", "image/*");
					values.put("_data", imageFile.getAbsolutePath());
					savedImageUri =  FileProvider.getUriForFile(this, getPackageName() +".fileprovider", imageFile);


					ContentResolver cr = getContentResolver();
					// Registers the file through the legacy _data column so the media scanner
					// index points at this path.
					cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


					// Copies the asset's original bytes over the PNG in 512000-byte chunks (1024 *
					// 500), so the file ends up holding the asset's own encoding and not the
					// re-encoded bitmap.
					try {
						byte[] buffer = new byte[1024 * 500];

						InputStream fIn = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
						FileOutputStream fOut = new FileOutputStream(imageFile);
						int size = fIn.read(buffer);
						while (size != -1) {
							fOut.write(buffer, 0, size);
							size = fIn.read(buffer);
						}
						fOut.close();
						fIn.close();
					} catch (IOException e) {
					}

					System.out.println("===sharing file==" + imageFile);


					Intent sendIntent = new Intent(getApplicationContext(), FavouriteActivity.class);
					startActivity(sendIntent);



				}


				break;


            // Save: resets bitmap so a failed asset open leaves it null, instead of keeping the
            // previous click's image.
            case R.id.save_btn:
                bitmap = null;
                try {
					InputStream ims = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
					BitmapFactory.Options options = new BitmapFactory.Options();
					bitmap = BitmapFactory.decodeStream(ims, null, options);
					ims.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

					FileOutputStream fos = null;
					// storagePath is set to Documents/<app name> here. The actual write goes to
					// the MediaStore row inserted below.
					storagePath = new File(
							Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DOCUMENTS)
									+ "/" + getResources().getString(R.string.app_name));

					ContentResolver resolver = getContentResolver();
					ContentValues contentValues = new ContentValues();
					contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_"+viewpager.getCurrentItem()+".jpg");
					contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
					// RELATIVE_PATH puts the image under Pictures in a folder named after the
					// app_name resource.
					contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+File.separator+"/"+getResources().getString(R.string.app_name));
					Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
					try {
						fos = (FileOutputStream) resolver.openOutputStream(imageUri);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
					// The toast appears once the stream close has run, even if that close printed
					// an exception.
					Toast.makeText(getApplicationContext(), "image saved", Toast.LENGTH_SHORT).show();



				} else {

					// Before R the image goes into a folder named after the app at the external
					// storage root, created on first use.
					storagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getResources().getString(R.string.app_name));

					if (!storagePath.exists()) {
						storagePath.mkdirs();
					}

					randomNumber = new Random().nextInt(1000);
					// Same index-based name as favourite, e.g. Images_3.png, but in the app
					// folder, so save and favourite of one page produce separate files.
					imageFile = new File(storagePath, String.format("%s_%d.png", "Images", viewpager.getCurrentItem()));
					if (imageFile.exists()) {
						if (imageFile.delete()) {
							try {
								imageFile.createNewFile();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}

					try {
						FileOutputStream imageOutput = new FileOutputStream(imageFile);
						try {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutput);
							imageOutput.close();
							fileOutput = imageOutput;
						} catch (Exception err) {
							fileOutput = imageOutput;
							values = new ContentValues(3);
							values.put("title", "Images");
							values.put("mime_type", "image/*");
							values.put("_data", imageFile.getAbsolutePath());
							savedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
							ContentResolver cr = getContentResolver();
							cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						} catch (Throwable th) {
							lastThrowable = th;
							fileOutput = imageOutput;
							throw th;
						}
					} catch (Exception err) {
						values = new ContentValues(3);
						values.put("title", "Images");
						values.put("mime_type", "image/*");
						values.put("_data", imageFile.getAbsolutePath());
						savedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
						ContentResolver cr = getContentResolver();
						cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} catch (Throwable th) {
						lastThrowable = th;
					}

					values = new ContentValues(3);
					values.put("title", "Images");
					values.put("mime_type", "image/*");
					values.put("_data", imageFile.getAbsolutePath());
					savedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
					ContentResolver cr = getContentResolver();
					// The path is registered with MediaStore before the raw asset bytes are copied
					// over the PNG below.
					cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


					try {
						byte[] buffer = new byte[1024 * 500];

						InputStream fIn = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
						FileOutputStream fOut = new FileOutputStream(imageFile);
						int size = fIn.read(buffer);
						while (size != -1) {
							fOut.write(buffer, 0, size);
							size = fIn.read(buffer);
						}
						fOut.close();
						fIn.close();
					} catch (IOException e) {
						Toast.makeText(getApplicationContext(), "image not saved", Toast.LENGTH_SHORT).show();
						// break leaves the switch early, so a failed copy shows only "image not
						// saved" and skips the success toast.
						break;
					}

					System.out.println("===sharing file==" + imageFile);

					Toast.makeText(getApplicationContext(), "Image saved succesfully in gallery", Toast.LENGTH_SHORT).show();

				}

            break;



            // Wallpaper: decodes the current asset and hands the full bitmap to WallpaperManager.
            case R.id.fb:

                  bitmap = null;

				try {
					// get input stream
					InputStream ims = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));

					BitmapFactory.Options options = new BitmapFactory.Options();
					bitmap = BitmapFactory.decodeStream(ims, null, options);
					ims.close();

				} catch(IOException ex) {
					ex.printStackTrace();
				}

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try {
                // A null bitmap from a failed decode skips setBitmap, so nothing happens and no
                // toast is shown.
                if(bitmap != null) {
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(getApplicationContext(),"set wallpaper ",Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // setBitmap reports failure through IOException, which is shown to the user as a
                // toast.
                Toast.makeText(getApplicationContext(),"error occured ",Toast.LENGTH_SHORT).show();
            }

            break;


            // The braces give this case its own scope, so this local bitmap hides the field and
            // leaves the shared one untouched.
            case R.id.insta: {
                Bitmap bitmap = null;
				try {
					// get input stream
					InputStream ims = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
					BitmapFactory.Options options = new BitmapFactory.Options();
					bitmap = BitmapFactory.decodeStream(ims, null, options);
					ims.close();

				} catch(IOException ex) {
					ex.printStackTrace();
				}

                try {
                    // One fixed file name in the external cache dir, so each "set as" overwrites
                    // the previous temporary image.
                    File file = new File(this.getExternalCacheDir(),"tempimg.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // The file is made readable by all users, on top of the Uri grant added below.
                    file.setReadable(true, false);

                    // The authority is the package name plus ".fileprovider". FileProvider throws
                    // IllegalArgumentException when no provider with that authority covers the
                    // file, and that is caught at the end of this case.
                    Uri tempuri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);

                    // ACTION_ATTACH_DATA with an image type is the platform's "use as" request,
                    // letting the chosen app apply the image as wallpaper or contact photo, for
                    // example.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(tempuri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent,"set as"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }




            case R.id.whats:
                // Sharing runs only when isInternetOn returns true. Otherwise that method has
                // already toasted if a connection type was DISCONNECTED.
                if (isInternetOn()) {
                    shareImageWhatsApp("com.whatsapp","Whatsapp");
                }
                break;

            // Share: decodes the current asset, stores it by one of the two SDK paths, then opens
            // a general ACTION_SEND chooser with the image and a text pointing to the app's store
            // page.
            case R.id.shar_btn:

				Bitmap desiredBitmap = null;
				try {
					// get input stream
					InputStream ims = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
					BitmapFactory.Options options = new BitmapFactory.Options();
					// createBitmap is given the decoded bitmap directly, so a null decode throws
					// NullPointerException, which the IOException catch below does not handle.
					desiredBitmap = Bitmap.createBitmap(BitmapFactory.decodeStream(ims, null, options));
					ims.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

					FileOutputStream fos = null;
					// imagesDir is computed, but the write below goes through the MediaStore row
					// and not through this folder.
					File imagesDir = new File(
							Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DOCUMENTS)
									+ "/" + getResources().getString(R.string.app_name));

					ContentResolver resolver = getContentResolver();
					ContentValues contentValues = new ContentValues();
					contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_"+viewpager.getCurrentItem()+".jpg");
					contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
					contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+File.separator+"/"+getResources().getString(R.string.app_name));
					// The shared Uri is the MediaStore content Uri. FLAG_GRANT_READ_URI_PERMISSION
					// lets the receiving app read it.
					Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
					try {
						fos = (FileOutputStream) resolver.openOutputStream(imageUri);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					desiredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					try { fos.close(); } catch (IOException e) { e.printStackTrace(); }

					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					sharingIntent.setType("image/*");
					sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
					// The text is the store listing for this package, for example
					// "…details?id=com.velsario.hanumanwallpapers".
					String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
					// The subject and text travel with the image, and receivers that accept text
					// may show them alongside it.
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Our APP for Amazing WallPapers");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent, "Share Image Using..."));

				} else {
					File myFile = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/"
									+ getResources()
									.getString(R.string.app_name));

					if (!myFile.exists()) {

						myFile.mkdirs();

					}

					// This local imageFile hides the field, so the field keeps its value from an
					// earlier favourite or save click.
					File imageFile = new File(myFile, String.format("%s_%d.png", "Images", viewpager.getCurrentItem()));
					if (imageFile.exists()) {
						if (imageFile.delete()) {
							try {
								imageFile.createNewFile();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}

					try {
						FileOutputStream imageOutput = new FileOutputStream(imageFile);
						try {
							desiredBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutput);
							imageOutput.close();
						} catch (Exception err) {
							ContentValues values = new ContentValues(3);
							values.put("title", "Images");
							values.put("mime_type", "image/*");
							values.put("_data", imageFile.getAbsolutePath());
							ContentResolver cr = getContentResolver();
							cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
					} catch (Exception err) {
						ContentValues values = new ContentValues(3);
						values.put("title", "Images");
						values.put("mime_type", "image/*");
						values.put("_data", imageFile.getAbsolutePath());
						ContentResolver cr = getContentResolver();
						cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} catch (Throwable th) {
					}
					ContentValues values = new ContentValues(3);
					values.put("title", "Images");
					values.put("mime_type", "image/*");
					values.put("_data", imageFile.getAbsolutePath());
					ContentResolver cr = getContentResolver();
					// The path is registered in MediaStore before the raw asset bytes replace the
					// PNG contents.
					cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

					try {
						byte[] buffer = new byte[1024 * 500];

						InputStream fIn = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
						FileOutputStream fOut = new FileOutputStream(imageFile);
						int size = fIn.read(buffer);
						while (size != -1) {
							fOut.write(buffer, 0, size);
							size = fIn.read(buffer);
						}
						fOut.close();
						fIn.close();
					} catch (IOException e) {
					}

					System.out.println("===sharing file==" + imageFile);

					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");

					String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
					share.putExtra(Intent.EXTRA_SUBJECT, "Download Our APP for Amazing WallPapers");
					share.putExtra(Intent.EXTRA_TEXT, shareBody);
					// The file path is turned into a content Uri through the same FileProvider
					// authority that the set-as case uses.
					Uri link = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);

					System.out.println("===URIURIURIURIURIURIURIsharing file==" + link);
					share.putExtra(Intent.EXTRA_STREAM, link);
					startActivity(Intent.createChooser(share, "Share Emoji"));

				}

				break;
        }

	}



    /**
     * Same storage and share steps as the share button, but the intent is restricted to
     * packageName, and appname is only used in the "Please Install" toast. The R branch writes the
     * MediaStore row before checking the package, so the image is saved even when the target app
     * is missing.
     */
    public void shareImageWhatsApp(String packageName,String appname) {
		Bitmap desiredBitmap = null;
		try {
			// get input stream
			InputStream ims = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
			BitmapFactory.Options options = new BitmapFactory.Options();
			desiredBitmap = Bitmap.createBitmap(BitmapFactory.decodeStream(ims, null, options));
			ims.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// From R the image goes to Pictures/<app name> through MediaStore. The folder created just
		// below is a plain directory on the public Pictures path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

			File myFile = new File(
					Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES)
							.getAbsolutePath()
							+ "/"
							+ getResources()
							.getString(R.string.app_name));

			if (!myFile.exists()) {

				myFile.mkdirs();

			}

			FileOutputStream fos = null;


			ContentResolver resolver = getContentResolver();
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_"+viewpager.getCurrentItem()+".jpg");
			contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
			contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+File.separator+"/"+getResources().getString(R.string.app_name));
			Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			try {
				fos = (FileOutputStream) resolver.openOutputStream(imageUri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			desiredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			try { fos.close(); } catch (IOException e) { e.printStackTrace(); }


			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sharingIntent.setType("image/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Our APP for Amazing WallPapers");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);


			// setPackage is applied only after the package is found, so with the package absent
			// nothing is launched and the user gets a toast instead.
			if (isPackageInstalled(packageName, this )) {
				sharingIntent.setPackage(packageName);
				startActivity(Intent.createChooser(sharingIntent, "Share Emoji"));
			} else {
				Toast.makeText(getApplicationContext(),"Please Install "+appname,Toast.LENGTH_LONG).show();
			}

		} else {
			File myFile = new File(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/"
							+ getResources()
							.getString(R.string.app_name));

			if (!myFile.exists()) {

				myFile.mkdirs();

			}
			// nextInt(1000) yields 0 to 999; for example 42 gives Images_42.png. Unlike the share
			// button, each send usually gets a new file, and only a repeated number overwrites an
			// earlier one.
			int randomNumber = new Random().nextInt(1000);

			File imageFile = new File(myFile, String.format("%s_%d.png", "Images", randomNumber));
			if (imageFile.exists()) {
				if (imageFile.delete()) {
					try {
						imageFile.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}

			try {
				FileOutputStream imageOutput = new FileOutputStream(imageFile);
				try {
					desiredBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutput);
					imageOutput.close();
				} catch (Exception err) {
					ContentValues values = new ContentValues(3);
					values.put("title", "Images");
					values.put("mime_type", "image/*");
					values.put("_data", imageFile.getAbsolutePath());
					ContentResolver cr = getContentResolver();
					cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
			} catch (Exception err) {
				ContentValues values = new ContentValues(3);
				values.put("title", "Images");
				values.put("mime_type", "image/*");
				values.put("_data", imageFile.getAbsolutePath());
				ContentResolver cr = getContentResolver();
				cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (Throwable th) {
			}
			ContentValues values = new ContentValues(3);
			values.put("title", "Images");
			values.put("mime_type", "image/*");
			values.put("_data", imageFile.getAbsolutePath());
			ContentResolver cr = getContentResolver();
			cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


			try {
				byte[] buffer = new byte[1024 * 500];

				InputStream fIn = getAssets().open(GridActivity.images.get(viewpager.getCurrentItem()));
				FileOutputStream fOut = new FileOutputStream(imageFile);
				int size = fIn.read(buffer);
				while (size != -1) {
					fOut.write(buffer, 0, size);
					size = fIn.read(buffer);
				}
				fOut.close();
				fIn.close();
			} catch (IOException e) {
			}

			System.out.println("===sharing file==" + imageFile);

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
			share.putExtra(Intent.EXTRA_SUBJECT, "Download Our APP for Amazing WallPapers");
			share.putExtra(Intent.EXTRA_TEXT, shareBody);
			// The Uri comes from the same FileProvider authority as the other share paths, and the
			// asset bytes were copied into the file just above.
			Uri link = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);

			System.out.println("===URIURIURIURIURIURIURIsharing file==" + link);
			share.putExtra(Intent.EXTRA_STREAM, link);


			if (isPackageInstalled(packageName, this )) {
				share.setPackage(packageName);
				startActivity(Intent.createChooser(share, "Share Emoji"));
			} else {
				Toast.makeText(getApplicationContext(),"Please Install "+appname,Toast.LENGTH_LONG).show();
			}
		}
    }

    /**
     * Returns true when getPackageInfo finds the package with no extra flags, and false on
     * NameNotFoundException. From Android 11, only packages visible to this app can be found.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * CONNECTING counts as online. The toast shows only when TYPE_MOBILE or TYPE_WIFI is
     * DISCONNECTED, and any other state returns false silently. A missing type counts as
     * DISCONNECTED.
     */
    public final boolean isInternetOn() {


        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null for a network type the device does not have. The next two
        // lines map that null to DISCONNECTED, so a phone with no mobile radio but wifi CONNECTED
        // still returns true.
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.DISCONNECTED : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.DISCONNECTED : wifi.getState();

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTED) {

            // if connected with internet

            return true;

        } else if (mobileState == NetworkInfo.State.DISCONNECTED ||
                wifiState == NetworkInfo.State.DISCONNECTED) {

            // Example: mobile missing (DISCONNECTED) and wifi SUSPENDED, so neither is CONNECTED
            // or CONNECTING and this branch toasts.
            Toast.makeText(this, " Not Connected ", Toast.LENGTH_LONG).show();

            return false;
        }
        // Example: mobile SUSPENDED and wifi UNKNOWN matches neither branch above.
        return false;
    }




	/**
	 * Back shows the ad only when it has finished loading, and the ad's dismissal callback then
	 * opens the grid and finishes. Without a loaded ad it goes straight to GridActivity.
	 */
	@Override
	public void onBackPressed() {
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		} else {
			// A new GridActivity is started before finish(), so back always lands on the grid,
			// whatever was on the back stack.
			startActivity(new Intent(getApplicationContext(), GridActivity.class));
			finish();
		}

	}

}
