// Stand-in for androidx.core's FileProvider, which no registry here serves. It hands out
// content://<authority>/<name>/<path> URIs for files under the roots of its paths XML (the
// external-path tag alone, the one res/xml/provider_paths.xml uses) and opens them read-only.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
	private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

	public static Uri getUriForFile(Context context, String authority, File file) {
		try {
			String path = file.getCanonicalPath();
			// Takes the first root in XML order that holds the file, where androidx picks the root
			// with the longest matching path.
			for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
				String rootPath = root.getValue().getPath();
				if (path.startsWith(rootPath + "/")) {
					return new Uri.Builder().scheme("content").authority(authority)
							.path(root.getKey() + path.substring(rootPath.length())).build();
				}
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException("No root of " + authority + " holds " + file);
	}

	// The provider's roots by name, each a canonical folder.
	private static Map<String, File> roots(Context context, String authority) throws IOException {
		PackageManager packageManager = context.getPackageManager();
		ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
		if (info == null) {
			throw new IllegalArgumentException("No provider with authority " + authority);
		}
		Map<String, File> roots = new LinkedHashMap<String, File>();
		XmlResourceParser parser = info.loadXmlMetaData(packageManager, META_DATA_FILE_PROVIDER_PATHS);
		try {
			for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && "external-path".equals(parser.getName())) {
					roots.put(parser.getAttributeValue(null, "name"), new File(
							Environment.getExternalStorageDirectory(), parser.getAttributeValue(null, "path")).getCanonicalFile());
				}
			}
		} catch (XmlPullParserException e) {
			throw new IllegalArgumentException(e);
		}
		return roots;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String name = uri.getPathSegments().get(0);
		File root;
		try {
			root = roots(getContext(), uri.getAuthority()).get(name);
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
		if (root == null) {
			throw new FileNotFoundException("No root for " + uri);
		}
		File file = new File(root, uri.getPath().substring(name.length() + 1));
		// mode is ignored and no check keeps the path under its root; androidx honours mode and
		// throws SecurityException for a file outside the root.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		// Null here, where androidx gives the MIME type that matches the file extension.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
