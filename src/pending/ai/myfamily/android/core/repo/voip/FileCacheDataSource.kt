package ai.myfamily.android.core.repo.voip

import ai.myfamily.android.core.helpers.ImageHelper
import ai.myfamily.android.core.repo.ImageRepository
import ai.myfamily.android.core.utils.CircleTransform
import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Кэш аватаров в памяти: файл берётся с диска или загружается через [ImageRepository],
 * об обновлениях сообщает [avatarUpdatesFlow] (ключ — id аватара).
 */
class FileCacheDataSource(
    private val context: Context,
    private val imageRepo: ImageRepository,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val bitmaps = HashMap<String, Bitmap?>()
    private val downloadStates = HashMap<String, Boolean>()

    /**
     * Replay of 7 lets a collector that subscribes after an emit still receive the last seven
     * updated ids.
     */
    private val avatarUpdates = MutableSharedFlow<String>(replay = 7)
    val avatarUpdatesFlow: SharedFlow<String> = avatarUpdates.asSharedFlow()

    /**
     * Гарантирует наличие bitmap для id:
     * 1) кэш декодированного bitmap
     * 2) файл на диске → Picasso (с диска)
     * 3) иначе загрузка через [ImageRepository] и повторная проверка диска
     */
    suspend fun loadAvatar(id: String, variant: String) {
        if (id.isEmpty()) return
        // True marks a load already in progress for this id, so an overlapping call returns
        // instead of downloading twice.
        if (downloadStates[id] == true) return
        if (bitmaps.containsKey(id) && bitmaps[id] != null) return

        downloadStates[id] = true

        if (ImageHelper.getDecryptedImageFile(context, id, variant) == null) {
            // LiveData.observeForever must be called on the main thread; the coroutine resumes
            // on any result, and a failed download is caught by the file check below.
            withContext(Dispatchers.Main) {
                suspendCoroutine<Unit> { continuation ->
                    imageRepo.downloadImage(id)
                        .observeForever {
                            continuation.resume(Unit)
                        }
                }
            }
        }

        val file: File? = ImageHelper.getDecryptedImageFile(context, id, variant)

        // Both entries are dropped so a later call can retry from scratch.
        if (file == null) {
            downloadStates.remove(id)
            bitmaps.remove(id)
            return
        }

        val request = Picasso.get()
            .load(file)
            .resize(512, 512)
            .centerCrop()
            .transform(CircleTransform())
        // Picasso's synchronous get() refuses the main thread, so this must run off it.
        val bitmap = request.get()!!
        bitmaps[id] = bitmap
        downloadStates[id] = false
        avatarUpdates.emit(id)
    }
}
