/*
 * Fills the static list of wallpaper asset paths on every create and binds it to the grid through
 * CustomAdapter's default constructor. On a tap, it hands the cell's position to DetailActivity
 * through the static Utils.position before starting it.
 */
package com.velsario.hanumanwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The launcher: a grid of every wallpaper shipped under assets/wallpapers. Tapping a cell opens
 * DetailActivity on that page.
 */
public class GridActivity extends Activity {
	// Asset paths such as "wallpapers/1.jpg", read by DetailActivity and CustomAdapter.
	public static ArrayList<String> images = new ArrayList<String>();
	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);

		// Filled afresh, since back from DetailActivity starts a new GridActivity.
		images.clear();
		try {
			// list gives bare file names, so the folder is put back in front to make each entry a
			// path from the assets root.
			for (String name : getAssets().list("wallpapers")) {
				images.add("wallpapers/" + name);
			}
		} catch (IOException e) {
			// On failure the list stays empty after the clear, so the grid shows no cells.
			e.printStackTrace();
		}

		grid = findViewById(R.id.grid);
		grid.setAdapter(new CustomAdapter(this));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// DetailActivity opens its pager on Utils.position.
				Utils.position = position;
				startActivity(new Intent(getApplicationContext(), DetailActivity.class));
			}
		});
	}
}
