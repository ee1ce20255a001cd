/*
 * Turns a list of image paths into grid cells: getView reuses or creates a fixed-height,
 * center-cropped ImageView and has Picasso load prefix plus the path into it. The list is held by
 * reference, so when GridActivity refills its static list, the default adapter shows the new
 * entries.
 */
package com.velsario.hanumanwallpapers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One grid cell per image, loaded through Picasso. By default the images are the wallpapers of
 * GridActivity.images, read from the assets.
 */
public class CustomAdapter extends BaseAdapter {
	Context context;
	List<String> images;
	String prefix;

	public CustomAdapter(Context context) {
		this(context, GridActivity.images, "file:///android_asset/");
	}

	// prefix turns an entry of images into the URI that Picasso loads.
	public CustomAdapter(Context context, List<String> images, String prefix) {
		this.context = context;
		this.images = images;
		this.prefix = prefix;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// Only a new cell gets its size and scale type, since a recycled one keeps them; a 1080 px
		// wide screen gives 1080 * 8 / 9 = 960 px tall.
		if (imageView == null) {
			imageView = new ImageView(context);
			// Two columns of portrait cells: half the screen wide, 16:9 tall.
			imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
					context.getResources().getDisplayMetrics().widthPixels * 8 / 9));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// fit() waits until the cell is measured and scales the image to it; mask_3 shows while
		// loading, and the launcher icon shows if loading fails.
		Picasso.with(context).load(prefix + images.get(position)).placeholder(R.drawable.mask_3).error(R.mipmap.ic_launcher).fit().into(imageView);
		return imageView;
	}
}
