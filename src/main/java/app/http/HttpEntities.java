package app.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.util.ByteArrayBuffer;

import com.google.common.base.Preconditions;

public abstract class HttpEntities {

    /**
     * Closes the content stream of a streaming entity without reading the rest of it. A null
     * entity, a non-streaming entity or null content does nothing.
     */
    public static void consumeQuietly(HttpEntity entity) throws IOException {
        if (entity != null && entity.isStreaming()) {
            InputStream input = entity.getContent();
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * Get byte array from the specified entity.
     *
     * @param entity The entity to convert into bytes.
     * @return Byte array of the specified entity. {@code null} will be returned if entity.getContent() is null.
     * @throws IOException If an error occurs reading the input stream.
     */
    public static byte[] readBytes(HttpEntity entity) throws IOException {
        InputStream input = entity.getContent();
        if (input == null) {
            return null;
        } else {
            try {
                // Lengths above Integer.MAX_VALUE are rejected before the int cast below. An
                // unknown length of -1 passes this check.
                Preconditions.checkArgument(entity.getContentLength() <= 2147483647L, "HTTP entity too large to be buffered in memory");
                int i = (int) entity.getContentLength();
                // A negative length means the length is unknown, so the buffer starts at 4096
                // bytes and grows as data is appended.
                if (i < 0) {
                    i = 4096;
                }
                ByteArrayBuffer buffer = new ByteArrayBuffer(i);
                byte[] tmp = new byte[4096];

                int l;
                while ((l = input.read(tmp)) != -1) {
                    buffer.append(tmp, 0, l);
                }

                return buffer.toByteArray();
            } finally {
                // The stream is closed even when the size check or a read throws.
                input.close();
            }
        }
    }
}
