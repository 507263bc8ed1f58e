/*
 * Stores images as AES-encrypted files in an images folder under the app's external files
 * directory and decrypts them on demand into an images folder in the cache directory, next to
 * bitmap downsampling and JPEG helpers. Encryption writes to a random UUID name built by
 * getImageFilePath, and decryption finds its source through the same method. Both directions
 * derive the key from a string through Utils.createAesKey, so the same string must be given to
 * read a file back.
 */
package ai.myfamily.android.core.helpers;

import ai.myfamily.android.core.utils.SingleLiveEvent;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.core.utils.logging.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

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

import net.ixvilix.android.core.utils.file.FileUtils;

public class ImageHelper {

    /**
     * A shared static map updated by incrementCounter; a key that is absent has never been
     * counted.
     */
    public static final HashMap<String, Integer> counters = new HashMap<>();

    /**
     * A null bitmap gives an empty array instead of failing; otherwise the bitmap is compressed as
     * JPEG at quality 70.
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        if (bitmap == null)
            return new byte[0];
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, blob);
        return blob.toByteArray();
    }

    /**
     * Reads the image twice from the content resolver: first for its bounds only, then for its
     * pixels at a reduced sample size, and then rotates the result. Any exception, including a
     * null decode result reaching getWidth, is logged and becomes a null return.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri selectedImageUri, int reqSize, int rotation) {
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream boundsStream = context.getContentResolver().openInputStream(selectedImageUri)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }

            // Calculate inSampleSize
            int scaleFactor = 1;
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // Picks the largest power of two that keeps both sides at or above reqSize. For
            // example, 4000x3000 with reqSize 1000 halves once to 2000x1500 and stops because 750
            // is below 1000, giving scaleFactor 2.
            while (outWidth / 2 >= reqSize && outHeight / 2 >= reqSize) {
                outHeight = outHeight / 2;
                outWidth = outWidth / 2;
                scaleFactor *= 2;
            }

            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options finalOptions = new BitmapFactory.Options();
            finalOptions.inSampleSize = scaleFactor;

            Bitmap bitmap;
            // A fresh stream is needed because the bounds pass already consumed the first one.
            try (InputStream bitmapStream = context.getContentResolver().openInputStream(selectedImageUri)) {
                bitmap = BitmapFactory.decodeStream(bitmapStream, null, finalOptions);
            }

            //rotate image
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            Log.error(e);
        }
        return null;
    }

    /**
     * Uses sourceFilename plus .jpeg as the cache name with reload false, so a cached copy from an
     * earlier call is returned without decrypting again.
     */
    public static File getDecryptedImageFile(Context context, String sourceFilename, String key) {
        return decryptToCacheFile(context, sourceFilename, key, sourceFilename + ".jpeg", false);
    }

    /**
     * Synchronized on the class, so two callers never write the same cache file at once. Returns
     * null for a blank source, a missing source file or a crypto setup failure; otherwise returns
     * the decrypted file in the cache images folder.
     */
    public static synchronized File decryptToCacheFile(Context context, String sourceFilename, String key, String targetFilename, boolean reload) {
        if (sourceFilename == null || sourceFilename.isEmpty()) {
            return null;
        }
        if (targetFilename == null || targetFilename.isEmpty()) {
            targetFilename = sourceFilename + ".jpeg";
        }
        // Ensures an extension: photo becomes photo.jpeg, while a.png is left unchanged.
        if (targetFilename.lastIndexOf('.') < 0) {
            targetFilename = targetFilename + ".jpeg";
        }
        // If external storage is unavailable, getImageFilePath returns an empty path, which does
        // not exist, so this returns null.
        File sourceFile = new File(getImageFilePath(context, sourceFilename));
        if (!sourceFile.exists())
            return null;
        File targetDir = new File(context.getCacheDir(), "images");
        targetDir.mkdirs();
        File targetFile = new File(targetDir, targetFilename);
        if (targetFile.exists() && !reload)
            return targetFile;

        try (InputStream inputStream = new FileInputStream(sourceFile)) {
            try (OutputStream outputStream = new FileOutputStream(targetFile)) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                SecretKeySpec sk = Utils.createAesKey(key);
                cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(sk.getEncoded()));
                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
                byte[] bytes = new byte[128 * 1024];
                int readOut = 0;
                // Streams in 128 KB chunks, so a large image is never held in memory whole.
                while ((readOut = cipherInputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, readOut);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }
            return targetFile;
        } catch (IOException e) {
            Log.error(e);
            targetFile.delete();
        } catch (InvalidAlgorithmParameterException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            Log.error(e);
            return null;
        }

        long size = targetFile.length();

        // Only reached after an I/O failure; a missing or empty file reports length 0 and yields
        // null.
        return (size > 0) ? targetFile : null;
    }


    /**
     * Шифруем файл в бинарный файл изображения
     */
    public static File encryptFileToImageFile(Context context, File sourceFile, String encryptionKey) {
        // A random UUID name means each call writes a new file and never overwrites an earlier
        // one; the caller learns the name from the returned File.
        File encryptedImageFile = new File(getImageFilePath(context, UUID.randomUUID().toString()));
        try (InputStream inputStream = new FileInputStream(sourceFile)) {
            try (OutputStream outputStream = new FileOutputStream(encryptedImageFile)) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                SecretKeySpec sk = Utils.createAesKey(encryptionKey);
                cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(sk.getEncoded()));
                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
                byte[] bytes = new byte[128 * 1024];
                int readOut = 0;
                while ((readOut = cipherInputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, readOut);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IOException e) {
            Log.error(e);
            return null;
        }

        return encryptedImageFile;
    }


    /**
     * Шифруем массив байт в бинарный файл изображения
     */
    public static File encryptBytesToImageFile(Context context, byte[] bytes, String encryptionKey) {
        File targetFile = new File(getImageFilePath(context, UUID.randomUUID().toString()));
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec sk = Utils.createAesKey(encryptionKey);
            cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(sk.getEncoded()));
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            // doFinal encrypts the whole array at once, so the full ciphertext is held in memory;
            // on any failure the target file is deleted and null is returned.
            byte[] cipherBytes = cipher.doFinal(bytes);
            outputStream.write(cipherBytes);
            outputStream.flush();
            outputStream.close();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | IOException e) {
            Log.error(e);
            targetFile.delete();
            return null;
        }
        return targetFile;
    }

    /**
     * Получаем путь к файлу по идентификатору
     */
    public static String getImageFilePath(Context context, String identifier) {
        // getExternalFilesDir can return null when shared storage is unavailable; the empty path
        // returned then points to no existing file.
        File file = context.getExternalFilesDir(null);
        if (file == null)
            return "";
        String path = file.getPath();
        File fgo = new File(path + "/FamilyGo/Images");
        if (!fgo.exists()) {
            fgo.mkdirs();
        }
        return fgo.getAbsolutePath() + "/" + identifier;
    }

    /**
     * Проверяет наличие файла изображения и возвращает true, если найден.
     */
    public static boolean imageFileExists(Context context, String identifier) {
        if (identifier == null || identifier.isEmpty())
            return true;
        File file = new File(getImageFilePath(context, identifier));
        return file.exists();
    }

    /**
     * Сохраняет временный файл в файл изображения
     */
    public static SingleLiveEvent saveImageFileAsEvent(File source, String targetName) {
        // The event carries an empty string for a null source; otherwise it carries targetName
        // once FileUtils.renameFile has been called.
        SingleLiveEvent event = new SingleLiveEvent();
        if (source == null) {
            event.setValue("");
            return event;
        }
        FileUtils.renameFile(source, targetName);
        event.setValue(targetName);
        return event;
    }

    /**
     * A first call for a key stores 1 and a second stores 2; the read and the write are separate
     * steps on a plain HashMap.
     */
    public static void incrementCounter(String key) {
        Integer count = counters.get(key);
        if (count == null) {
            count = 0;
        }
        counters.put(key, ++count);
    }
}
