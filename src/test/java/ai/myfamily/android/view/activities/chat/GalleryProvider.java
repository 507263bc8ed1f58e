package ai.myfamily.android.view.activities.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What a gallery or file manager answers a picker result from: a content Uri with a display name,
 * a size and a type, whose bytes can be read.
 */
public class GalleryProvider extends ContentProvider {
    static final String AUTHORITY = "test.gallery";
    private static final Map<String, Object[]> items = new HashMap<>();

    /** Offers these bytes under a name; size is what the provider reports (a large file need not exist). */
    static Uri offer(String name, String type, byte[] bytes, long size) {
        Robolectric.setupContentProvider(GalleryProvider.class, AUTHORITY);
        items.put(name, new Object[] {type, size});
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
        // the host's ParcelFileDescriptor streams need reflection Java 17 refuses: the bytes are handed out directly
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[] {uri.getLastPathSegment(), items.get(uri.getLastPathSegment())[1]});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return (String) items.get(uri.getLastPathSegment())[0];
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
