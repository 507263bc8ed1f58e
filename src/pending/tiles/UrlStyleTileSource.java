/*
 * Tile source whose URL layout is picked by urlStyle, using 256-pixel tiles in every constructor.
 */
package tiles;

import tilemath.TileIndex;
import tilepolicy.TileSourcePolicy;

public final class UrlStyleTileSource extends TileSource {
    public final int urlStyle;

    public UrlStyleTileSource(String name, int minZoom, int maxZoom, String imageExtension, String[] baseUrls) {
        super(name, minZoom, maxZoom, 256, imageExtension, baseUrls);
        // Style 2 is the default and falls to the zoom/x/y branch of buildTileUrl.
        urlStyle = 2;
    }

    public UrlStyleTileSource(String name, int minZoom, String[] baseUrls, TileSourcePolicy policy) {
        // This form fixes maxZoom at 19 and the extension at ".png" and keeps the given policy.
        super(name, minZoom, 19, 256, ".png", baseUrls, policy);
        urlStyle = 2;
    }

    public UrlStyleTileSource(String name, int minZoom, int maxZoom, String imageExtension, String[] baseUrls, int urlStyle) {
        // The trailing 0 selects the base constructor that builds a default TileSourcePolicy.
        super(name, minZoom, maxZoom, 256, imageExtension, baseUrls, 0);
        this.urlStyle = urlStyle;
    }

    @Override
    public final String buildTileUrl(long tile) {
        int zoom, tileX, tileY;
        String url;

        // Styles 0 and 1 build base + zoom/y/x with no extension; any other style builds base +
        // zoom/x/y + extension. For base "B", zoom 3, getX 4, y 2 and ".png", style 2 gives
        // "B3/4/2.png" and style 0 gives "B3/2/4".
        switch (urlStyle) {
            case 0:
                zoom = (int) (tile >> 58);
                tileY = (int) (tile % TileIndex.modulo);
                url = getRandomBaseUrl() + zoom + "/" + tileY + "/" + TileIndex.getX(tile);
                break;

            case 1:
                zoom = (int) (tile >> 58);
                tileY = (int) (tile % TileIndex.modulo);
                url = getRandomBaseUrl() + zoom + "/" + tileY + "/" + TileIndex.getX(tile);
                break;
            default:
                zoom = (int) (tile >> 58);
                tileX = TileIndex.getX(tile);
                tileY = (int) (tile % TileIndex.modulo);

                url = getRandomBaseUrl()
                    + zoom
                    + "/"
                    + tileX
                    + "/"
                    + tileY
                    + imageExtension;
                break;
        }

        return url;
    }

    @Override
    public final String toString() {
        return name;
    }
}
