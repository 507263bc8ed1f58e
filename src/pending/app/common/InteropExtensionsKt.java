/*
 * Interop helpers: integer bounds of a rotated Rect, a test for getsockname-failure errors,
 * surrounding-text extras for an EditorInfo, and adapters from sockets and input streams to the rh
 * source and sink types. The socket adapters pair each raw stream with a k0_2 built from the same
 * socket. The buffered helpers wrap a given source or sink in a new object.
 */
package app.common;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Logger;

import rh.a0_2;
import rh.e0_2;
import rh.f0_2;
import rh.j0_2;
import rh.k0_2;
import rh.l0_2;
import rh.o0_2;

public abstract class InteropExtensionsKt {
    // Writes the bounds of rect's corners, turned by the given angle around the pivot, into out (or a new Rect).
    public static final void rotateRect(Rect rect, int pivotX, int pivotY, float degrees, Rect out) {
        if (out == null) {
            out = new Rect();
        }
        // Degrees to radians via π/180.
        double radians = degrees * 0.017453292519943295;
        // Sine and cosine are negated and later subtracted, which yields x' = px + dx·cos − dy·sin
        // and y' = py + dx·sin + dy·cos. At 0 degrees each corner maps to itself, so the top-left
        // stays at (rect.left, rect.top).
        double sin = -Math.sin(radians);
        double cos = -Math.cos(radians);
        double leftOffset = rect.left - pivotX;
        double topOffset = rect.top - pivotY;
        double centerX = pivotX;
        double leftX = centerX - leftOffset * cos;
        double topSin = topOffset * sin;
        double topLeftX = topSin + leftX;
        double centerY = pivotY;
        double leftY = centerY - leftOffset * sin;
        double topCos = topOffset * cos;
        double topLeftY = leftY - topCos;
        double rightOffset = rect.right - pivotX;
        double rightX = centerX - rightOffset * cos;
        double topRightX = topSin + rightX;
        double rightY = centerY - rightOffset * sin;
        double topRightY = rightY - topCos;
        double bottomOffset = rect.bottom - pivotY;
        double bottomSin = sin * bottomOffset;
        double bottomLeftX = bottomSin + leftX;
        double bottomCos = bottomOffset * cos;
        double bottomRightX = bottomSin + rightX;
        double bottomRightY = rightY - bottomCos;
        // Minimums are floored and maximums ceiled, so the integer bounds always contain all four
        // rotated corners.
        out.left = ve.a_2.c(Math.floor(Math.min(Math.min(topLeftX, topRightX), Math.min(bottomLeftX, bottomRightX))));
        double topMin = Math.min(topLeftY, topRightY);
        double bottomLeftY = leftY - bottomCos;
        out.top = ve.a_2.c(Math.floor(Math.min(topMin, Math.min(bottomLeftY, bottomRightY))));
        out.right = ve.a_2.c(Math.ceil(Math.max(Math.max(topLeftX, topRightX), Math.max(bottomLeftX, bottomRightX))));
        out.bottom = ve.a_2.c(Math.ceil(Math.max(Math.max(topLeftY, topRightY), Math.max(bottomLeftY, bottomRightY))));
    }

    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        Logger logger = a0_2.a;
        // A null cause answers false whatever the message says.
        if (assertionError.getCause() == null) {
            return false;
        }
        String message = assertionError.getMessage();
        return message != null ? ih.i_2.h(message, "getsockname failed") : false;
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionHead, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // Text is copied into a SpannableStringBuilder and null is stored as null. An existing
        // extras bundle is kept, and only these three entries are overwritten.
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text != null ? new SpannableStringBuilder(text) : null);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    public static final j0_2 socketSink(Socket socket) throws IOException {
        Logger logger = a0_2.a;
        ag.c_2.g(socket, "<this>");
        // One k0_2 instance is passed into the stream adapter and then wraps it via sink, so both
        // share an object bound to this socket.
        rh.d_2 socketTimeout = new k0_2(socket);
        OutputStream outputStream = socket.getOutputStream();
        ag.c_2.f(outputStream, "getOutputStream()");
        return socketTimeout.sink(new rh.b_2(outputStream, socketTimeout));
    }

    public static final l0_2 socketSource(Socket socket) throws IOException {
        Logger logger = a0_2.a;
        ag.c_2.g(socket, "<this>");
        // Same pairing as socketSink, on the input side through source.
        rh.d_2 socketTimeout = new k0_2(socket);
        InputStream inputStream = socket.getInputStream();
        ag.c_2.f(inputStream, "getInputStream()");
        return socketTimeout.source(new rh.c_2(inputStream, socketTimeout));
    }

    public static final f0_2 asBufferedSource(l0_2 source) {
        ag.c_2.g(source, "<this>");
        // Each call builds a new wrapper, so wrapping the same source twice gives two separate
        // objects.
        return new f0_2(source);
    }

    public static final e0_2 asBufferedSink(j0_2 sink) {
        ag.c_2.g(sink, "<this>");
        return new e0_2(sink);
    }

    public static final rh.c_2 inputStreamSource(InputStream inputStream) {
        Logger logger = a0_2.a;
        ag.c_2.g(inputStream, "<this>");
        // Uses a fresh o0_2 here rather than an object built from a socket.
        return new rh.c_2(inputStream, new o0_2());
    }
}
