/*
 * Encrypts streams into files and decrypts files back to bytes or to a single video frame, using
 * AES/CBC. Key and IV both come from createCipher. A file from encryptToFile reads back through
 * decryptToBytes or extractVideoFrame only with the same key string, or with null on both sides.
 */
package net.ixvilix.android.file.repo

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.ixvilix.android.file.common.Logger

class LocalFileDataSource(
    val filePathHelper: FilePathHelper,
    errorReporter: Logger
) {

    /** Encrypts [stream] into a file named [name] in the images directory. */
    fun encryptToFile(
        stream: ByteArrayInputStream,
        name: String,
        key: String? = null
    ): File {
        val file = File(filePathHelper.resolvePath(name))
        file.outputStream().use {
            val cipherOutputStream = CipherOutputStream(
                it,
                createCipher(Cipher.ENCRYPT_MODE, key)
            )
            // Closing the cipher stream writes the final padded block. PKCS5 rounds up to the next
            // multiple of 16, so 100 plaintext bytes become 112, and 96 also become 112.
            cipherOutputStream.use {
                stream.copyTo(cipherOutputStream)
            }
        }
        return file
    }

    companion object {
        /** AES key from the first 16 bytes of the SHA-1 of [key]; the IV reuses the key bytes. */
        private fun createCipher(mode: Int, key: String? = null): Cipher {
            // SHA-1 gives 20 bytes, and trimming them to 16 yields an AES-128 key. Equal key
            // strings give identical ciphers, and every null-key call shares one fixed fallback
            // string.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            var secretKeySpec = SecretKeySpec(
                MessageDigest.getInstance("SHA-1").digest(
                    (key ?: "DEFAULT_KEY_PLACEHOLDER").toByteArray()
                ).copyOf(16),
                "AES"
            )
            cipher.init(mode, secretKeySpec, IvParameterSpec(secretKeySpec.encoded))
            return cipher
        }

        fun extractVideoFrame(
            file: File,
            key: String? = null,
            prefix: String,
            suffix: String?,
        ): Bitmap {
            // createTempFile needs a prefix of at least three characters, so a shorter fileId
            // throws IllegalArgumentException. A null suffix becomes ".tmp".
            val tempFile = File.createTempFile(prefix, suffix)
            try {
                file.inputStream().use { inputStream ->
                    val cipherInputStream = CipherInputStream(
                        inputStream,
                        createCipher(Cipher.DECRYPT_MODE, key)
                    )
                    cipherInputStream.use {
                        FileOutputStream(tempFile).use { outputStream ->
                            cipherInputStream.copyTo(outputStream)
                        }
                    }
                }
                // The retriever reads the decrypted temp copy by its path. frameAtTime with no
                // argument can return null, which the !! turns into a NullPointerException.
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(tempFile.absolutePath)
                    val videoFrame = mediaMetadataRetriever.frameAtTime
                    return videoFrame!!
                } finally {
                    mediaMetadataRetriever.release()
                }
            } finally {
                // Runs after success or failure and removes the decrypted copy.
                tempFile.delete()
            }
        }

        fun decryptToBytes(encryptedFile: File, key: String? = null): ByteArray {
            return encryptedFile.inputStream().use { inputStream ->
                val cipherInputStream = CipherInputStream(
                    inputStream,
                    createCipher(Cipher.DECRYPT_MODE, key)
                )
                cipherInputStream.use {
                    // The buffer starts at DEFAULT_BUFFER_SIZE or at what the cipher stream
                    // reports as available, whichever is larger, and grows as copyTo writes.
                    val outputStream = ByteArrayOutputStream(
                        maxOf(DEFAULT_BUFFER_SIZE, cipherInputStream.available())
                    )
                    cipherInputStream.copyTo(outputStream)
                    outputStream.toByteArray()
                }
            }
        }
    }
}
