package app.location

import ai.myfamily.android.R
import ai.myfamily.android.core.crypto.MultiActionHandler
import ai.myfamily.android.core.services.ActivityRecognizedReceiverGMS
import ai.myfamily.android.core.services.ActivityRecognizedReceiverHMS
import ai.myfamily.android.core.voip.CustomSupplier
import app.common.NotificationHelper
import app.socket.SocketClientBuilder
import app.util2.ActivityUpdatesCallback
import app.util2.ActivityUpdatesFailureHandler
import app.util2.DelayedIntentTask
import app.util2.PlayServices
import helpers.MultiRoleHolder

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.InputConnection

import androidx.cardview.widget.CardView
import androidx.emoji2.text.y_2
import androidx.lifecycle.o_2
import androidx.lifecycle.q0_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import cancellation.CancelCallback

import cardview.ElevationDrawable
import cardview.ShadowMath

import com.huawei.hms.location.ActivityConversionInfo
import com.huawei.hms.location.ActivityConversionRequest
import com.huawei.hms.location.ActivityIdentification

import compat.PermissionCompat

import encoding.Encodings

import gmsapi.ApiClient

import gmscall.ApiCallBuilder

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

import keystore.HwKeyStoreException

import messages.MessageCallback

import navigation.ArgumentType
import navigation.BackStackEntry
import navigation.BasicArgumentType
import navigation.ControllerViewModel
import navigation.Destination
import navigation.NavigatorName
import navigation.NavigatorRegistry
import navigation.ViewModelStoreProvider

import org.xmlpull.v1.XmlPullParserException

import recognition.RecognitionClient
import recognition.RemoveUpdatesCall
import recognition.RequestUpdatesCall

import recognitionrequest.SamplingRequest
import recognitionrequest.TransitionRequest
import recognitionrequest.TransitionSpec

import reports.EncodableReport

import serialization.Serializers

import summary.PreferenceSummary

import tasks.PopupPositioner
import tasks.ResultContinuation
import tasks.Task
import tasks.TaskContinuation

import taskutil.TaskFactory

import textdirection.DirectionAlgorithm

import transform.PayloadTransformer

open class LocationUtils() : CustomSupplier, CancelCallback, PreferenceSummary, MessageCallback,
    ResultContinuation<Any?, Any?>, TaskContinuation<Any?, Any>, PayloadTransformer, DirectionAlgorithm {
    companion object {
        @Volatile
        @JvmField
        var pending: LocationUtils? = null
        @JvmField
        var current: LocationUtils? = null

        @JvmField
        var sharedInstance: LocationUtils? = null
        @JvmField
        var detectIntervalMs = 180000L
        @JvmField
        val primary = LocationUtils()
        @Volatile
        @JvmField
        var secondary = LocationUtils()
        @JvmField
        val tertiary = LocationUtils()
        @JvmField
        val quaternary = LocationUtils()
        @JvmField
        val quinary = LocationUtils()
        @JvmField
        val senary = LocationUtils()
        @JvmField
        val septenary = LocationUtils()

        @JvmStatic
        fun requestActivityTransitionUpdates(context: Context, intent: PendingIntent) {
            // GMS is tried first, so HMS is used only when GMS is unavailable.
            if (PlayServices.isGmsAvailable(context)) {
                val client: ApiClient = RecognitionClient(context)
                val transitions = ArrayList<TransitionSpec>()
                // Each spec is checked with the same value that it then gets as its second
                // constructor argument.
                TransitionSpec.validateTransition(0)
                transitions.add(TransitionSpec(0, 0))
                TransitionSpec.validateTransition(0)
                transitions.add(TransitionSpec(1, 0))
                TransitionSpec.validateTransition(0)
                transitions.add(TransitionSpec(2, 0))
                TransitionSpec.validateTransition(0)
                transitions.add(TransitionSpec(7, 0))
                TransitionSpec.validateTransition(0)
                transitions.add(TransitionSpec(8, 0))
                val request = TransitionRequest(transitions, null, null, null)
                // The request carries the client's tag.
                request.tag = client.tag
                val callBuilder = ApiCallBuilder()
                callBuilder.remoteCall = RequestUpdatesCall(0, request, intent)
                callBuilder.methodKey = 2405
                // GMS outcomes are delivered on PopupPositioner.defaultExecutor; the HMS listeners
                // below are registered without an executor.
                val task = client.runCall(1, callBuilder.build())
                val success = ActivityUpdatesFailureHandler(0, context)
                val executor = PopupPositioner.defaultExecutor
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesFailureHandler(1, context))
                task.addOnCanceledListener(executor, MultiActionHandler(3))
            } else if (PlayServices.isHmsAvailable(context)) {
                val service = ActivityIdentification.getService(context)
                val conversions = ArrayList<ActivityConversionInfo>()
                conversions.add(ActivityConversionInfo(100, 0))
                conversions.add(ActivityConversionInfo(101, 0))
                conversions.add(ActivityConversionInfo(102, 0))
                conversions.add(ActivityConversionInfo(107, 0))
                conversions.add(ActivityConversionInfo(108, 0))
                val request = ActivityConversionRequest()
                request.setActivityConversions(conversions)
                val task = service.createActivityConversionUpdates(request, intent)
                task.addOnSuccessListener(ActivityUpdatesFailureHandler(2, context))
                task.addOnFailureListener(ActivityUpdatesFailureHandler(3, context))
                task.addOnCanceledListener(MultiActionHandler(4))
            } else {
                // With neither service, nothing is registered and only a log line records it.
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: GMS and HMS not available")
            }
        }

        @JvmStatic
        fun requestActivitySamplingUpdates(context: Context, intent: PendingIntent) {
            if (PlayServices.isGmsAvailable(context)) {
                val client: ApiClient = RecognitionClient(context)
                // Samples are requested every 120000 ms, which is 2 minutes; the HMS branch uses
                // the same interval.
                val request = SamplingRequest(120000L, true, null, null, null, false, null, 0L, null)
                request.tag = client.tag
                val callBuilder = ApiCallBuilder()
                callBuilder.remoteCall = RequestUpdatesCall(1, request, intent)
                callBuilder.methodKey = 2401
                val task = client.runCall(1, callBuilder.build())
                val success = ActivityUpdatesFailureHandler(4, context)
                val executor = PopupPositioner.defaultExecutor
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesFailureHandler(5, context))
                task.addOnCanceledListener(executor, MultiActionHandler(5))
            } else if (PlayServices.isHmsAvailable(context)) {
                val task = ActivityIdentification.getService(context).createActivityIdentificationUpdates(120000L, intent)
                task.addOnSuccessListener(ActivityUpdatesFailureHandler(6, context))
                task.addOnFailureListener(ActivityUpdatesFailureHandler(7, context))
                task.addOnCanceledListener(MultiActionHandler(6))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: GMS and HMS not available")
            }
        }

        @JvmStatic
        fun removeActivityTransitionUpdates(context: Context, intent: PendingIntent, completion: DelayedIntentTask) {
            if (PlayServices.isGmsAvailable(context)) {
                val client: ApiClient = RecognitionClient(context)
                val callBuilder = ApiCallBuilder()
                callBuilder.remoteCall = RemoveUpdatesCall(0, intent)
                callBuilder.methodKey = 2406
                val task = client.runCall(1, callBuilder.build())
                // Success, failure and cancel each get their own ActivityUpdatesCallback mode, and
                // all of them carry the completion.
                val success = ActivityUpdatesCallback(completion, 0)
                val executor = PopupPositioner.defaultExecutor
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesCallback(completion, 1))
                task.addOnCanceledListener(executor, ActivityUpdatesCallback(completion, 2))
            } else if (PlayServices.isHmsAvailable(context)) {
                val task = ActivityIdentification.getService(context).deleteActivityConversionUpdates(intent)
                task.addOnSuccessListener(ActivityUpdatesCallback(completion, 3))
                task.addOnFailureListener(ActivityUpdatesCallback(completion, 4))
                task.addOnCanceledListener(ActivityUpdatesCallback(completion, 5))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivityTransitionUpdates: GMS and HMS not available")
                // With neither service, completion still runs right away, so the follow-up step is
                // not lost.
                completion.invoke()
            }
        }

        @JvmStatic
        fun removeActivitySamplingUpdates(context: Context, intent: PendingIntent, completion: DelayedIntentTask) {
            if (PlayServices.isGmsAvailable(context)) {
                val client: ApiClient = RecognitionClient(context)
                val callBuilder = ApiCallBuilder()
                callBuilder.remoteCall = RemoveUpdatesCall(1, intent)
                callBuilder.methodKey = 2402
                val task = client.runCall(1, callBuilder.build())
                val success = ActivityUpdatesCallback(completion, 6)
                val executor = PopupPositioner.defaultExecutor
                task.addOnSuccessListener(executor, success)
                task.addOnFailureListener(executor, ActivityUpdatesCallback(completion, 7))
                task.addOnCanceledListener(executor, ActivityUpdatesCallback(completion, 8))
            } else if (PlayServices.isHmsAvailable(context)) {
                val task = ActivityIdentification.getService(context).deleteActivityIdentificationUpdates(intent)
                task.addOnSuccessListener(ActivityUpdatesCallback(completion, 9))
                task.addOnFailureListener(ActivityUpdatesCallback(completion, 10))
                task.addOnCanceledListener(ActivityUpdatesCallback(completion, 11))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "removeActivitySamplingUpdates: GMS and HMS not available")
                // With neither service, completion still runs right away, so the follow-up step is
                // not lost.
                completion.invoke()
            }
        }

        @JvmStatic
        fun hasText(s: String?): Boolean {
            return s != null && s.length > 0
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveArgumentType(
            value: TypedValue,
            declaredType: ArgumentType?,
            foundType: BasicArgumentType?,
            declaredName: String?,
            foundName: String?
        ): ArgumentType? {
            // The comparison is by identity: a declared type that is not the very instance found
            // throws, and the TypedValue data goes into the message.
            if (declaredType != null && declaredType !== foundType) {
                throw XmlPullParserException("Type is $declaredName but found $foundName: ${value.data}")
            }
            // With no declared type, the found type is used, and it may be null.
            return declaredType ?: foundType
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: Destination?,
            arguments: Bundle?,
            hostLifecycleState: o_2,
            viewModelStoreProvider: ViewModelStoreProvider?,
            id: String,
            savedState: Bundle?
        ): BackStackEntry {
            return BackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState)
        }

        @JvmStatic
        fun createBackStackEntryWithNewId(
            context: Context?,
            destination: Destination?,
            arguments: Bundle?,
            hostLifecycleState: o_2,
            viewModel: ControllerViewModel?
        ): BackStackEntry {
            // Each call gets a fresh random id and no saved state.
            val id = UUID.randomUUID().toString()
            return createBackStackEntry(context, destination, arguments, hostLifecycleState, viewModel, id, null)
        }

        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): q0_2 {
            // With no restored state, the default arguments are copied key by key; if both are
            // null, the state starts empty.
            if (restoredState == null) {
                return if (defaultState == null) {
                    q0_2()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    q0_2(state)
                }
            }
            // The restored state holds parallel "keys" and "values" lists; entry i of one pairs
            // with entry i of the other.
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // A missing list or a size mismatch throws IllegalStateException instead of building a
            // partial state.
            check(keys != null && values != null && keys.size == values.size) { "Invalid bundle passed as restored state" }
            // LinkedHashMap keeps the saved key order.
            val state = LinkedHashMap<String, Any?>()
            for (index in 0 until keys.size) {
                state[keys[index] as String] = values[index]
            }
            return q0_2(state)
        }

        /**
         * Ids up to 0xFFFFFF are shown as numbers; larger ones are looked up as resource names.
         */
        @JvmStatic
        fun getDisplayName(id: Int, context: Context): String {
            return if (id <= 16777215) {
                id.toString()
            } else {
                try {
                    context.resources.getResourceName(id)
                } catch (e: Resources.NotFoundException) {
                    // Ids above 0xFFFFFF that are not known resources fall back to the number.
                    id.toString()
                }
            }
        }

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // Names are cached per class, so the annotation is read at most once for each class
            // that resolves.
            val names = NavigatorRegistry.annotationNames
            var name = names[navigatorClass] as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = annotation?.value
                // A missing annotation or an empty value throws, and nothing is cached for that
                // class.
                if (!hasText(name)) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                names[navigatorClass] = name!!
            }
            return name
        }

        @JvmStatic
        fun handleDeleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            // Negative lengths, or a null editable or connection, return false without touching
            // the text.
            if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled; a selection or an unset selection (-1)
                // returns false with nothing deleted.
                if (start != -1 && end != -1 && start == end) {
                    if (inCodePoints) {
                        // Walks back over beforeLength code points; -1 marks a broken surrogate pair
                        start = run backward@{
                            // Example: in "a😀b" with the cursor at 3 (the emoji is two chars),
                            // beforeLength 1 reads the low surrogate at 2, then the high one at 1,
                            // and stops at 1, so the whole emoji is covered.
                            var remaining = Math.max(beforeLength, 0)
                            var index = start
                            if (index >= 0 && editable.length >= index && remaining >= 0) {
                                var pendingLow = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@backward index
                                    }
                                    index--
                                    if (index < 0) {
                                        // Reaching the start while holding a lone low surrogate
                                        // counts as a broken pair; otherwise fewer code points
                                        // than asked is allowed and clamps to 0.
                                        return@backward if (pendingLow) -1 else 0
                                    }
                                    val ch = editable[index]
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            return@backward -1
                                        }
                                        remaining--
                                        pendingLow = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remaining--
                                    } else if (Character.isHighSurrogate(ch)) {
                                        // A high surrogate met first while walking back has no low
                                        // half after it inside the range, so the range is
                                        // rejected.
                                        return@backward -1
                                    } else {
                                        pendingLow = true
                                    }
                                }
                            }
                            -1
                        }
                        // Walks forward over afterLength code points; -1 marks a broken surrogate pair
                        end = run forward@{
                            var remaining = Math.max(afterLength, 0)
                            var index = end
                            val textLength = editable.length
                            if (index >= 0 && textLength >= index && remaining >= 0) {
                                var pendingHigh = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@forward index
                                    }
                                    if (index >= textLength) {
                                        // Running out of text clamps to the end, unless a high
                                        // surrogate is still waiting for its low half.
                                        return@forward if (pendingHigh) -1 else textLength
                                    }
                                    val ch = editable[index]
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            return@forward -1
                                        }
                                        remaining--
                                        index++
                                        pendingHigh = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remaining--
                                        index++
                                    } else if (Character.isLowSurrogate(ch)) {
                                        // A low surrogate met first while walking forward has no
                                        // high half before it, so the range is rejected.
                                        return@forward -1
                                    } else {
                                        index++
                                        pendingHigh = true
                                    }
                                }
                            }
                            -1
                        }
                        // A broken surrogate pair on either side cancels the whole deletion, and
                        // false is returned.
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // Char-count mode ignores surrogates and only clamps to the text bounds,
                        // so it can split a pair.
                        start = Math.max(start - beforeLength, 0)
                        end = Math.min(end + afterLength, editable.length)
                    }
                    // Nothing is deleted unless at least one y_2 span overlaps [start, end); the
                    // range then widens to cover every such span whole, and without one the method
                    // returns false.
                    val spans = editable.getSpans(start, end, y_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        // Span bounds can lie outside the text, so the range is clamped again
                        // before deleting.
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The batch edit makes the connection see one change, not an intermediate
                        // state.
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        /**
         * 128-bit MurmurHash3-style hash of the string's bytes, returned as hex.
         */
        @JvmStatic
        fun hashString(s: String): String {
            val bytes = s.toByteArray(Encodings.textCharset)
            val length = s.length
            val buffer = ByteBuffer.wrap(bytes)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            var h1 = 0L
            var h2 = 0L
            // Each full 16-byte block is read as two little-endian longs, k1 then k2.
            while (buffer.remaining() >= 16) {
                val k1 = buffer.long
                val k2 = buffer.long
                h1 = java.lang.Long.rotateLeft(
                    java.lang.Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L xor h1, 27
                ) + h2
                h1 = h1 * 5 + 1390208809
                h2 = (java.lang.Long.rotateLeft(
                    h2 xor java.lang.Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L, 31
                ) + h1) * 5 + 944331445
            }
            // compact() moves the unread tail to index 0 and flip() limits it to the tail, so the
            // absolute get(index) calls below read tail bytes 0..remaining-1.
            buffer.compact()
            (buffer as Buffer).flip()
            if (buffer.remaining() > 0) {
                var k1 = 0L
                var k2 = 0L
                val remaining = buffer.remaining()
                // The tail is 1..15 bytes, because the loop above consumed every full 16-byte
                // block. Example: 20 bytes give one block and a 4-byte tail, which goes into k1.
                when (remaining) {
                    in 1..7 -> {
                        for (index in 0 until remaining) {
                            k1 = k1 xor ((buffer.get(index).toLong() and 0xffL) shl (8 * index))
                        }
                    }
                    8 -> {
                        k1 = buffer.long
                    }
                    in 9..15 -> {
                        // Bytes 8 and up go into k2 through absolute gets, which leave the
                        // position at 0, so the relative read below still takes bytes 0..7 as k1.
                        for (index in 8 until remaining) {
                            k2 = k2 xor ((buffer.get(index).toLong() and 0xffL) shl (8 * (index - 8)))
                        }
                        k1 = buffer.long
                    }
                    else -> throw AssertionError("Code should not reach here!")
                }
                h1 = h1 xor (java.lang.Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L)
                h2 = h2 xor (java.lang.Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L)
            }
            // The length mixed in is s.length in chars, not bytes.length, so for non-ASCII text it
            // differs from the hashed byte count; a matching hash elsewhere must do the same.
            val totalLength = length.toLong()
            h2 = h2 xor totalLength
            h1 = (h1 xor totalLength) + h2
            h2 += h1
            var mixed1 = (h1 xor (h1 ushr 33)) * -49064778989728563L
            mixed1 = (mixed1 xor (mixed1 ushr 33)) * -4265267296055464877L
            mixed1 = mixed1 xor (mixed1 ushr 33)
            var mixed2 = (h2 xor (h2 ushr 33)) * -49064778989728563L
            mixed2 = (mixed2 xor (mixed2 ushr 33)) * -4265267296055464877L
            mixed2 = mixed2 xor (mixed2 ushr 33)
            h1 = mixed1 + mixed2
            h2 = mixed2 + h1
            val hashes = longArrayOf(h1, h2)
            val hashSb = StringBuilder()
            for (index in 0 until 2) {
                // toHexString drops leading zeros, and the two halves are joined without padding,
                // so the result is 2 to 32 hex chars long.
                hashSb.append(java.lang.Long.toHexString(hashes[index]))
            }
            return hashSb.toString()
        }

        @JvmStatic
        fun setNeedDetectActivityByLocation(context: Context, needDetect: Boolean) {
            NotificationHelper.log(Log.DEBUG, "LocationUtils", "setNeedDetectActivityByLocation: $needDetect")
            // The flag is stored as 1 or 0, not as a boolean.
            PlayServices.saveSetting(context, if (needDetect) 1 else 0, "NEED_DETECT_ACTIVITY_BY_LOCATION")
        }

        /**
         * Removes previous activity transition updates for the receiver's [PendingIntent];
         * the [DelayedIntentTask] runs once that finishes.
         */
        @JvmStatic
        fun startActivityTransition(context: Context): Boolean {
            // Without ACTIVITY_RECOGNITION, the location-based detection flag is saved as 1 and
            // nothing is registered.
            if (PermissionCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: permission not granted")
                setNeedDetectActivityByLocation(context, true)
                return false
            }

            if (PlayServices.isGmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: request GMS")
                val intent = Intent(context, ActivityRecognizedReceiverGMS::class.java)
                // From Android 12 a PendingIntent must declare its mutability; it is mutable so
                // the service can add its result extras.
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Request codes 2 and 3 (transitions) and 0 and 1 (sampling) keep each
                    // PendingIntent apart; with the same intent and code, FLAG_UPDATE_CURRENT
                    // would hand back the same one.
                    PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                removeActivityTransitionUpdates(context, pendingIntent, DelayedIntentTask(2, pendingIntent, context))
            } else if (PlayServices.isHmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: request HMS")
                val intent = Intent(context, ActivityRecognizedReceiverHMS::class.java)
                // The HMS receiver intent carries this action; the GMS one has none.
                intent.action = "com.huawei.hms.location.ACTION_PROCESS_LOCATION"
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                removeActivityTransitionUpdates(context, pendingIntent, DelayedIntentTask(3, pendingIntent, context))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates: GMS and HMS not available")
                return false
            }
            // True means the removal step was started, not that the new registration succeeded.
            return true
        }

        /**
         * Removes previous activity sampling updates for the receiver's [PendingIntent];
         * the [DelayedIntentTask] runs once that finishes.
         */
        @JvmStatic
        fun startActivitySampling(context: Context) {
            if (PermissionCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: permission not granted")
                setNeedDetectActivityByLocation(context, true)
                return
            }

            if (PlayServices.isGmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: request GMS")
                val intent = Intent(context, ActivityRecognizedReceiverGMS::class.java)
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                removeActivitySamplingUpdates(context, pendingIntent, DelayedIntentTask(0, pendingIntent, context))
            } else if (PlayServices.isHmsAvailable(context)) {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: request HMS")
                val intent = Intent(context, ActivityRecognizedReceiverHMS::class.java)
                intent.action = "com.huawei.hms.location.ACTION_PROCESS_LOCATION"
                // Request code 1 keeps this PendingIntent apart from the GMS sampling one (0) and
                // from both transition ones (2, 3).
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                removeActivitySamplingUpdates(context, pendingIntent, DelayedIntentTask(1, pendingIntent, context))
            } else {
                NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivitySamplingUpdates: GMS and HMS not available")
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    constructor(mode: Int) : this() {
        //init the HuaweiKeyStoreProvider
        if (mode != 12) {
            try {
                val securityClazz =
                    Class.forName("com.huawei.security.keystore.HwUniversalKeyStoreProvider")
                val installMethod = securityClazz.getMethod("install")
                installMethod.isAccessible = true
                installMethod.invoke(null)
            } catch (e: ReflectiveOperationException) {
                // Any reflection failure (class, method or invoke) surfaces as HwKeyStoreException
                // with the cause's message only.
                throw HwKeyStoreException("install HwKeyStore fail:" + e.message)
            }
        }
    }

    constructor(builder: SocketClientBuilder) : this()

    constructor(context: Context, flushReceiver: com.mapbox.android.telemetry.a_2) : this() {
        // This changes the shared detectIntervalMs for every caller, from 180000 ms (3 min) to
        // 600000 ms (10 min).
        if (com.mapbox.android.telemetry.k0_2.a(context)) {
            detectIntervalMs = 600000L
        }
    }

    open fun reset() {
    }

    override fun then(task: Task<Any?>): Any {
        return -1
    }

    override fun then(value: Any?): Task<Any?> {
        val bundle = value as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            TaskFactory.completed(null)
        } else TaskFactory.completed(bundle)
    }

    open fun passThroughTransformation(transformation: TransformationMethod?): TransformationMethod? {
        return transformation
    }

    /**
     * Returns 0 for a strong right-to-left character, 1 for left-to-right, 2 if none is found.
     */
    override fun getTextDirection(charSequence: CharSequence, i: Int): Int {
        var result = 2
        var index = 0
        // Only the first i chars are scanned, and the scan stops at the first strong character.
        // Example: "12ab" with i = 4 skips the digits and returns 1 at 'a'.
        while (index < i && result == 2) {
            val directionality = Character.getDirectionality(charSequence[index])
            result = when (directionality.toInt()) {
                // These are Character directionality codes: 0 is LEFT_TO_RIGHT, 14 and 15 are the
                // LRE and LRO embedding and override marks.
                0, 14, 15 -> 1
                // 1 is RIGHT_TO_LEFT, 2 is RIGHT_TO_LEFT_ARABIC, 16 and 17 are the RLE and RLO
                // marks.
                1, 2, 16, 17 -> 0
                else -> 2
            }
            ++index
        }
        return result
    }

    override fun get(): Any {
        // Each call starts a new thread; the returned Handler posts to that thread's looper.
        val thread = HandlerThread("BgCallService")
        thread.start()
        return Handler(thread.looper)
    }

    open fun passInputFilters(array: Array<InputFilter>?): Array<InputFilter>? {
        return array
    }

    open fun getProviderInfo(resolveInfo: ResolveInfo?): ProviderInfo? {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    open fun isSupported(): Boolean {
        return false
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    open fun queryReceivers(packageManager: PackageManager?, intent: Intent?): List<ResolveInfo> {
        return emptyList()
    }

    open fun setDetectionEnabled(enabled: Boolean) {
    }

    open fun setTracking(enabled: Boolean) {
    }

    open fun setLogging(enabled: Boolean) {
    }

    open fun setDebug(test: Boolean) {
    }

    open fun updateCardElevation(elevation: Float, cardView: MultiRoleHolder) {
        val cardBackground = cardView.state as ElevationDrawable
        val useCompatPadding =
            (cardView.target as CardView).useCompatPadding
        val preventCornerOverlap =
            (cardView.target as CardView).preventCornerOverlap
        // The drawable's bounds are rebuilt only when elevation or one of the two padding flags
        // actually changed.
        if (elevation != cardBackground.elevation || cardBackground.useCompatPadding != useCompatPadding || cardBackground.preventCornerOverlap != preventCornerOverlap) {
            cardBackground.elevation = elevation
            cardBackground.useCompatPadding = useCompatPadding
            cardBackground.preventCornerOverlap = preventCornerOverlap
            cardBackground.updateBounds(null)
            cardBackground.invalidateSelf()
        }
        // Without compat padding, the card gets zero padding on all sides.
        if (!(cardView.target as CardView).useCompatPadding) {
            cardView.setCardPadding(0, 0, 0, 0)
            return
        }
        val cardBackground2 = cardView.state as ElevationDrawable
        val elevation2 = cardBackground2.elevation
        // maxElevation holds the drawable's radius.
        val maxElevation = cardBackground2.radius
        val horizontalSize = if ((cardView.target as CardView).preventCornerOverlap) {
            ((1.0 - ShadowMath.cornerFactor) * maxElevation + elevation2).toFloat()
        } else {
            elevation2
        }
        // Padding is rounded up so the shadow is never cut off. Example: 2.3 px becomes 3.
        val horizontalPadding = Math.ceil(horizontalSize.toDouble())
            .toInt()
        val verticalPadding = Math.ceil(
            ShadowMath.verticalPadding(
                elevation2,
                maxElevation,
                (cardView.target as CardView).preventCornerOverlap
            ).toDouble()
        )
            .toInt()
        cardView.setCardPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(null)) {
            editTextPreference.a.getString(R.string.not_set)
        } else {
            null
        }
    }

    override fun apply(t: Any?): Any {
        val report = t as EncodableReport
        val serializer = Serializers.reportEncoder
        val os = ByteArrayOutputStream()
        // An IOException is swallowed, and whatever bytes were written before it are returned,
        // possibly none.
        try {
            serializer.encode(report, os)
        } catch (e: IOException) {
        }
        return os.toByteArray()
    }

    override fun onCancel() {
    }

    override fun onMessage(i: Int, `object`: Any?) {
    }
}
