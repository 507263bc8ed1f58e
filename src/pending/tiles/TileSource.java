/*
 * Base for map tile sources: holds a source's name, zoom range, tile size, file extension, base
 * URLs and request policy, and leaves building a tile's URL to subclasses. Shared helpers pick a
 * base URL at random, turn a packed long tile index into a relative file path, and decode an image
 * stream into a pooled bitmap. A fair semaphore is created only when the policy's maxConcurrent is
 * positive.
 */
package tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import bitmaps.BitmapPool;
import bitmaps.BitmapTile;

import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.Semaphore;

import tilemath.TileIndex;
import tilepolicy.TileSourcePolicy;

public abstract class TileSource implements CompletionCoroutine {

    public final Random random = new Random();

    //region Fields

    public final int tileSize;
    public final int minZoom;
    public final int maxZoom;
    public final String name;
    public final String[] baseUrls;
    public final String imageExtension;
    public final TileSourcePolicy policy;

    /**
     * Null when policy.maxConcurrent is 0 or less, so any code acquiring it needs a null check.
     */
    public final Semaphore semaphore;

    //endregion

    //region Constructors

    public TileSource(String name, int minZoom, int maxZoom, int tileSize, String imageExtension, String[] baseUrls){
        // Passes 0 for the int argument, so this source ends up with a default TileSourcePolicy.
        this(name, minZoom, maxZoom, tileSize, imageExtension, baseUrls, 0);
    }

    // The last argument is not used.
    public TileSource(String name, int minZoom, int maxZoom, int tileSize, String imageExtension, String[] baseUrls, int ignored){
        this(name, minZoom, maxZoom, tileSize, imageExtension, baseUrls, new TileSourcePolicy());
    }

    public TileSource(String name, int minZoom, int maxZoom, int tileSize, String imageExtension, String[] baseUrls, TileSourcePolicy policy){
        super();

        this.name = name;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSize = tileSize;
        this.imageExtension = imageExtension;
        this.baseUrls = baseUrls;
        this.policy = policy;

        if (policy.maxConcurrent > 0) {
            semaphore = new Semaphore(policy.maxConcurrent, true);
        } else {
            semaphore = null;
        }
    }

    //endregion

    //region Getters

    public String getName(){
        return name;
    }

    //endregion

    //region Methods
    public final String getRandomBaseUrl() {
        // An empty string comes back for a null or empty array; otherwise each entry is equally
        // likely on each call.
        if (baseUrls != null && baseUrls.length > 0) {
            return baseUrls[random.nextInt(baseUrls.length)];
        } else {
            return "";
        }
    }

    public final BitmapTile decodeBitmap(InputStream stream) throws BitmapLoadException {
        BitmapTile tile = null;
        try {
            int width = this.tileSize;

            // The mark lets the bounds pass be rewound; a reset after more than 1048576 bytes may
            // throw, and the generic catch then logs and returns null. Streams without mark
            // support skip the pass and use tileSize.
            if (stream.markSupported()) {
                stream.mark(1048576);

                // Read only the bounds first to find the real tile size.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(stream, null, options);

                // The pooled bitmap is requested square, with both sides taken from the bounds
                // pass's outHeight.
                width = options.outHeight;

                stream.reset();
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inBitmap asks the decoder to reuse a pooled bitmap, and inMutable is set because
            // Android only reuses mutable bitmaps.
            options.inBitmap = BitmapPool.instance.obtain(
                width,
                width
            );

            options.inSampleSize = 1;
            options.inMutable = true;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);

            if (bitmap != null) {
                tile = new BitmapTile(bitmap);
            }
        } catch (final OutOfMemoryError err) {
            Log.e("OsmDroid", "OutOfMemoryError loading bitmap");
            System.gc();
            throw new BitmapLoadException(err);
        } catch (final Exception ex) {
            Log.e("OsmDroid", "Error decoding bitmap for " + getName(), ex);
        }
        return tile;
    }

    public final String getTilePath(final long tile) {
        // The path is name/zoom/x/y plus extension, with zoom from bit 58 upward and y from tile %
        // modulo; for example zoom 3, getX 4 and y 2 with ".png" give name + "/3/4/2.png".
        return getName()
            + "/"
            + (int) (tile >> 58)
            + "/"
            + TileIndex.getX(tile)
            + "/"
            + (int) (tile % TileIndex.modulo)
            + imageExtension;
    }

    public abstract String buildTileUrl(final long tile);

    //endregion
}
