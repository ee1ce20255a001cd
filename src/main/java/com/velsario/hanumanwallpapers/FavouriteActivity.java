package com.velsario.hanumanwallpapers;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows every image in the folder that DetailActivity's fav_button writes to. A missing or empty
 * folder gives an empty grid.
 */
public class FavouriteActivity extends Activity {
	GridView grid;
	ArrayList<String> favourites = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);

		// The same folders as the two branches of fav_button.
		File storagePath;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			storagePath = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Favourites_APPN");
		} else {
			storagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Favourites");
		}

		File[] files = storagePath.listFiles();
		if (files != null) {
			// File compares whole paths as strings, so Images_1 comes before Images_3, but
			// Images_10 comes before Images_2.
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					favourites.add(file.getAbsolutePath());
				}
			}
		}

		grid = findViewById(R.id.grid);
		grid.setAdapter(new CustomAdapter(this, favourites, "file://"));
	}
}
