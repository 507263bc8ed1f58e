/*
 * Stores images as AES/CBC encrypted files under a fixed images folder in the app's external files
 * directory, and decrypts them into plaintext copies in an images folder of the cache directory.
 * getImagePath is the single place that maps an image name to its stored path, so the encrypt,
 * decrypt, delete and existence methods all agree on locations. The encrypt methods name new files
 * with a random UUID, and callers pass that name back as the image name. Other helpers compress
 * bitmaps to JPEG, render QR codes, decode content URIs with downsampling and EXIF rotation, and
 * keep a static per-key counter.
 */
package app.calendar;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.StringUtils;
import app.common.NotificationHelper;
import app.util2.AppUtils;
import app.util2.SingleLiveEvent;
import ai.myfamily.android.core.utils.FileUtils;

public abstract class ImageHelper {
    /**
     * Shared count per key, changed only by incrementCounter; a key is absent until its first
     * increment.
     */
    public static final HashMap counters = new HashMap();

    /**
     * A null bitmap yields an empty array rather than null; otherwise the image is JPEG-encoded at
     * quality 70 into memory.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            return stream.toByteArray();
        }
    }

    public static Bitmap generateQrCode(String content) throws WriterException {
        BitMatrix matrix;
        // Only an IllegalArgumentException from the encoder becomes a null result; a
        // WriterException is left to the declared throws clause.
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 450, 450);
        } catch (IllegalArgumentException e) {
            return null;
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are row-major ARGB, so the module at (x, y) lands at index y * width + x.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; ++y) {
            int offset = y * width;

            for (int x = 0; x < width; ++x) {
                int color;
                if (matrix.get(x, y)) {
                    color = Color.BLACK;
                } else {
                    // -1 is 0xFFFFFFFF, opaque white, used for unset modules.
                    color = -1;
                }

                pixels[offset + x] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // The stride is fixed at 450, which equals the row width only because encode was asked for
        // a 450 by 450 matrix; change both together.
        bitmap.setPixels(pixels, 0, 450, 0, 0, width, height);
        return bitmap;
    }

    /**
     * The rotation comes from the EXIF data of the given file while the pixels come from the URI,
     * so both should refer to the same image; returns null when decoding fails.
     */
    public static Bitmap decodeImageFromUri(Context context, Uri uri, File file, int targetSize) {
        try {
            Bitmap bitmap = decodeScaledBitmap(context, uri, targetSize, getExifRotation(context, uri, file));
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            NotificationHelper.logWarning("ImageHelper", e);
        }
        return null;
    }

    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int targetSize, int rotation) {
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            // The first pass reads only the dimensions and consumes the stream, so the second pass
            // opens the URI again.
            try (InputStream boundsStream = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
            }
            int width = boundsOptions.outWidth;
            int height = boundsOptions.outHeight;

            // Halve the sample size while both sides stay at or above the target size
            int sampleSize = 1;
            // With targetSize 1000, a 4000 by 3000 image halves once to 2000 by 1500 (sample size
            // 2) and stops because 750 is below 1000, so both sides stay at or above the target.
            // If the bounds could not be read the dimensions are -1 and the sample size stays 1.
            while (width / 2 >= targetSize && height / 2 >= targetSize) {
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            Bitmap decoded;
            try (InputStream decodeStream = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
            }
            Matrix matrix = new Matrix();
            matrix.postRotate((float) rotation);
            // The decoded bitmap is rotated with filtering; if decoding returned null, getWidth
            // throws and the catch below returns null.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        } catch (Exception e) {
            NotificationHelper.logWarning("ImageHelper", e);
            return null;
        }
    }

    /**
     * Removes the encrypted stored file, not any decrypted copy in the cache; the delete result is
     * ignored.
     */
    public static void deleteImageFile(Context context, String imageName) {
        (new File(getImagePath(context, imageName))).delete();
    }

    /**
     * Decrypts to a cache file named after the image with a .jpeg extension, reusing an existing
     * cached copy.
     */
    public static File getImageFile(Context context, String imageName, String key) {
        return decryptImageToCache(context, imageName, key, StringUtils.concatPair(imageName, ".jpeg"), false);
    }

    /**
     * Synchronized on the class so two callers cannot write the same cache file at once. Returns
     * null for a null or empty name, a missing stored file or a cipher failure.
     */
    public static synchronized File decryptImageToCache(Context context, String imageName, String key, String fileName, boolean overwrite) {
        NotificationHelper.log(Log.DEBUG, "ImageHelper", "downloadImageFile: " + imageName + ", " + fileName);
        if (imageName == null || imageName.isEmpty()) {
            return null;
        }

        if (fileName == null || fileName.isEmpty()) {
            fileName = imageName.concat(".jpeg");
        }

        // 46 is the '.' character: a name with no dot, such as photo, becomes photo.jpeg, while
        // photo.png is kept.
        if (fileName.lastIndexOf(46) < 0) {
            fileName = fileName.concat(".jpeg");
        }

        File sourceFile = new File(getImagePath(context, imageName));
        if (!sourceFile.exists()) {
            return null;
        }

        File cacheDir = new File(context.getCacheDir(), "images");
        cacheDir.mkdirs();
        File cacheFile = new File(cacheDir, fileName);
        // An existing decrypted copy is returned as is unless overwrite is set; it is not compared
        // with the stored file.
        if (cacheFile.exists() && !overwrite) {
            return cacheFile;
        }

        try (InputStream inputStream = new FileInputStream(sourceFile);
             OutputStream outputStream = new FileOutputStream(cacheFile)) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = AppUtils.createAesKey(key);
            // Mode 2 is Cipher.DECRYPT_MODE; the key and the IV built from the key bytes must be
            // derived exactly as in the encrypt methods below, or decryption fails.
            cipher.init(2, keySpec, new IvParameterSpec(keySpec.getEncoded()));
            CipherInputStream cipherStream = new CipherInputStream(inputStream, cipher);
            byte[] buffer = new byte[131072];

            while (true) {
                int read = cipherStream.read(buffer);
                // read returns -1 at end of stream; a zero-length read also ends the loop.
                if (read <= 0) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return cacheFile;
        } catch (IOException e) {
            // Discard whatever was written to the cache file
            NotificationHelper.logWarning("ImageHelper", e);
            // The cache file length logged here shows how much plaintext had been written before
            // the failure.
            NotificationHelper.log(Log.DEBUG, "ImageHelper", "downloadImageFile: return not decrypted file (: " + imageName + ", " + cacheFile.length());
            cacheFile.delete();
            return null;
        } catch (InvalidAlgorithmParameterException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            NotificationHelper.logWarning("ImageHelper", e);
            return null;
        }
    }

    /**
     * Encrypts an existing file into a new UUID-named file in the images folder and returns it, or
     * null on any failure; that UUID name is what the decrypt and delete methods take as the image
     * name.
     */
    public static File encryptFileToTemp(ChatActivity activity, File file, String key) {
        File targetFile = new File(getImagePath(activity, UUID.randomUUID().toString()));

        try (InputStream inputStream = new FileInputStream(file);
             OutputStream outputStream = new FileOutputStream(targetFile)) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = AppUtils.createAesKey(key);
            // Mode 1 is Cipher.ENCRYPT_MODE; CipherInputStream encrypts as it is read and adds the
            // PKCS5 padding at end of stream, so a 100-byte file becomes 112 bytes.
            cipher.init(1, keySpec, new IvParameterSpec(keySpec.getEncoded()));
            CipherInputStream cipherStream = new CipherInputStream(inputStream, cipher);
            byte[] buffer = new byte[131072];

            while (true) {
                int read = cipherStream.read(buffer);
                if (read <= 0) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return targetFile;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IOException e) {
            NotificationHelper.logWarning("ImageHelper", e);
            return null;
        }
    }

    /**
     * Encrypts the whole array in one doFinal call, so the data and its ciphertext are both held
     * in memory; returns the UUID-named file, or null on failure.
     */
    public static File encryptBytesToFile(Context context, byte[] data, String key) {
        File targetFile = new File(getImagePath(context, UUID.randomUUID().toString()));

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = AppUtils.createAesKey(key);
            cipher.init(1, keySpec, new IvParameterSpec(keySpec.getEncoded()));
            try (FileOutputStream stream = new FileOutputStream(targetFile)) {
                stream.write(cipher.doFinal(data));
                stream.flush();
                stream.close();
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | IOException e) {
            NotificationHelper.logWarning("ImageHelper", e);
            return null;
        }

        return targetFile;
    }

    /**
     * Returns an empty string when external storage is unavailable; otherwise creates the images
     * folder if needed, as a side effect, and appends the name after a slash.
     */
    public static String getImagePath(Context context, String imageName) {
        File externalFilesDir = context.getExternalFilesDir((String) null);
        if (externalFilesDir == null) {
            return "";
        } else {
            String path = externalFilesDir.getPath();
            File imagesDir = new File(StringUtils.concatPair(path, "/FamilyGo/Images"));
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }

            return imagesDir.getAbsolutePath() + "/" + imageName;
        }
    }

    /**
     * Returns true for a null or empty name without touching the disk; otherwise checks the stored
     * encrypted file.
     */
    public static boolean isImageFileExist(Context context, String imageName) {
        if (imageName != null) {
            if (!imageName.isEmpty()) {
                String path = getImagePath(context, imageName);
                boolean exists = (new File(path)).exists();
                NotificationHelper.log(Log.DEBUG, "TAG", "isFileExist: " + imageName + " " + exists);
                return exists;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Values 3, 6 and 8 are the EXIF orientations for 180, 90 and 270 degree turns; a missing tag
     * defaults to 1 and, like mirrored values, gives 0. Any failure also gives 0.
     */
    public static int getExifRotation(Context context, Uri uri, File file) {
        int rotation = 0;

        try {
            context.getContentResolver().notifyChange(uri, null);
            int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
            }

            NotificationHelper.log(Log.INFO, "RotateImage", "Exif orientation: " + orientation);
            NotificationHelper.log(Log.INFO, "RotateImage", "Rotate value: " + rotation);
        } catch (Exception e) {
            NotificationHelper.logWarning("ImageHelper", e);
        }

        return rotation;
    }

    /**
     * Posts an empty string for a null file; otherwise copies the file and posts the new name.
     */
    public static SingleLiveEvent copyToFileResult(File file, String path) {
        SingleLiveEvent result = new SingleLiveEvent();
        if (file == null) {
            result.postValue("");
            return result;
        } else {
            // path is the new file's name; the copy lies next to the source, in the images folder.
            FileUtils.copyFile(file, new File(file.getParent(), path).getPath());
            result.postValue(path);
            return result;
        }
    }

    /**
     * An absent key counts as 0, so the first call stores 1 and the next stores 2.
     */
    public static void incrementCounter(String key) {
        HashMap map = counters;
        Integer current = (Integer) map.get(key);
        Integer value = current;
        if (current == null) {
            value = 0;
        }

        map.put(key, value + 1);
    }
}
