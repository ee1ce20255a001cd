/*
 * Holds shared global state as mutable static fields with no methods: bitmaps, URIs, positions,
 * counters, flags, and lists of paths and URIs that any class in the package can read or
 * overwrite.
 */
package com.velsario.hanumanwallpapers;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.net.Uri;

import java.util.ArrayList;

public class Utils {

	public static Float den;
	public static int w,j;

	public static Path mPath;
	public static Bitmap bitImg;
	public static int h,h1,totalimg;
	public static String cameraa;
	public static int position1,ii,positiomn1;
	public static Uri image;


	public static int position;
	public static int i,AllP,noofImage;

	public static boolean gallery;
	public static  boolean camera;
	protected static Bitmap bits;
	/**
	 * The explicit 0 matches Java's default for static int fields, so every int here, including
	 * positions, starts at 0.
	 */
	public static int view_id = 0;

	public static int imagePo;
	public static Uri selectphoto1;
	/**
	 * Both lists are created once at class initialization and shared by all callers, so they are
	 * never null but can be empty.
	 */
	public static ArrayList<String> path = new ArrayList<String>();

	public static ArrayList<Uri> uri = new ArrayList<Uri>();
	public static String[] buckname;
	public static int[] buckedid;
	public static String buckname1,cam;
	public static Bitmap bm;
	public static boolean isMultiSelect,isMinSelect,isMaxSelect;
	public static int[] imgPo;
	public static int selected;


	public static Uri selectedPh,selectedImageUri;
	public static final String TEMP_FILE_NAME = null;
	public static String imgPath,SelectedTattooName,SelectedbBackgrname;

	public static int positions = 0;
	public static Bitmap result;

	public static ArrayList<Integer> seekbar_progress = new ArrayList<Integer>();
	public static  int g,s,se;
	public static int counter;
	public static byte[] byst ;
	public static Bitmap savebits;
	public static String pth;
	public static Bitmap finalbitmap;
	static{
		SelectedTattooName = "";
		SelectedbBackgrname = "";
	}
}
