/*
 * Holds three objects and a kind, and each interface method casts them to the roles its kind
 * needs, so the caller must match the kind and argument order to the method used. It passes
 * billing purchase results to BillingService and implements event-store SQLite steps: storing an
 * event with a chunked payload, updating and pruning by attempts, loading events, and building a
 * metrics snapshot from dropped-event rows. It also saves a geocoded location, stores and
 * schedules an event, and decides whether fetched remote config is activated. EventStore calls
 * apply with a database or a cursor, and execute uses kind 4 for the insert.
 */
package app.util2;

import ai.myfamily.android.core.model.Location;
import app.bluetooth.NullaryFunction;
import app.bluetooth.UnaryFunction;
import app.geo.GeocodeCallback;
import app.ui.dialog.EventBuilder;
import c6.ClientMetrics;
import c6.DropReason;
import c6.EventsByBackend;
import c6.LogEventDropped;
import c6.MetricsSnapshot;
import c6.StorageMetric;
import c6.StorageMetricsHolder;
import com.billing.BillingService;
import d6.TaskSession;
import e6.DroppedEventRecorder;
import e6.WorkScheduler;
import f6.EventStore;
import f6.EventStoreConfig;
import f6.EventStoreQuery;
import f6.PersistedEvent;
import f6.SqlFunction;
import f6.StoreCursorCallback;
import g6.StringCallback;
import h6.Clock;
import helpers.MultiRoleHolder;
import i6.PriorityMapper;
import m7.Task;
import m7.TaskContinuation;
import qc.ErrorLogger;
import repository.MasterRepo;
import repository.UserRepository;
import s6.TaskUtils;
import t3.FragmentHolder;
import u9.MetricsHolder;
import w3.BillingResult;
import w3.PurchaseHistoryListener;
import w5.Encoding;
import x9.ActivateContinuation;
import x9.RemoteConfig;
import y9.ConfigCacheUpdater;
import y9.ConfigContainer;
import y9.ConfigStorageClient;
import y9.ConfigWriter;
import z5.EventInternal;
import z5.EventPayload;
import z5.TransportContext;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventStoreCallback implements GeocodeCallback, PurchaseHistoryListener, StringCallback, SqlFunction, TaskContinuation {
    
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EventStoreCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 1 passes (service, String, NullaryFunction); every other kind passes (service,
     * UnaryFunction, String), so second and third swap types between the two.
     */
    public final void dispatchBillingCallback(BillingResult billingResult, ArrayList purchases) {
        switch (kind) {
            case 1:
                BillingService.handlePurchasesWithAction((BillingService) first, (String) second, (NullaryFunction) third, billingResult, purchases);
                return;
            default:
                BillingService.handlePurchasesWithCallback((BillingService) first, (UnaryFunction) second, (String) third, billingResult, purchases);
        }
    }

    @Override
    public final Object apply(Object data) {
        // Kinds 4 and 5 receive an SQLiteDatabase, while kind 6 and the default branch receive a
        // Cursor; the default branch is the one built with kind 7.
        switch (kind) {
            case 4:
                {
                    EventStore eventStore = (EventStore) first;
                    EventInternal eventInternal = (EventInternal) second;
                    TransportContext transportContext = (TransportContext) third;
                    SQLiteDatabase database = (SQLiteDatabase) data;
                    // The database size is page_count times page_size, e.g. 2,500 pages of 4,096
                    // bytes give 10,240,000 bytes, and it is checked against the configured
                    // maximum before anything is written.
                    long pageCount = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long totalSize = pageCount * eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                    EventStoreConfig config = eventStore.config;
                    long maxStorageSize = config.maxStorageSizeInBytes;
                    if (totalSize >= maxStorageSize) {
                        // Storage is full: record the dropped event instead of storing it
                        DropReason cacheFull = DropReason.CACHE_FULL;
                        String transportName = eventInternal.transportName;
                        // The drop is recorded with count 1 in its own transaction, and -1 is
                        // returned instead of a row id, so nothing is inserted into events.
                        eventStore.inTransaction(new DroppedEventRecorder(transportName, 1L, cacheFull));
                        return Long.valueOf(-1L);
                    }
                    // An existing transport_contexts row is reused; otherwise one is inserted with
                    // next_request_ms 0 and, when present, the extras stored as Base64 text.
                    Long transportContextId = EventStore.getTransportContextId(database, transportContext);
                    long contextId;
                    if (transportContextId != null) {
                        contextId = transportContextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.backendName);
                        contextValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.priority)));
                        contextValues.put("next_request_ms", (Integer) 0);
                        byte[] extras = transportContext.extras;
                        if (extras != null) {
                            contextValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contextValues);
                    }
                    byte[] payloadBytes = eventInternal.payload.bytes;
                    int payloadLength = payloadBytes.length;
                    int maxBlobSize = config.maxBlobSizePerRow;
                    // A payload of up to maxBlobSizePerRow bytes is stored in the events row; a
                    // longer one leaves an empty payload there with inline false, which kind 6
                    // reads to decide where to load the bytes from.
                    boolean isInline = payloadLength <= maxBlobSize;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", eventInternal.transportName);
                    eventValues.put("timestamp_ms", Long.valueOf(eventInternal.eventMillis));
                    eventValues.put("uptime_ms", Long.valueOf(eventInternal.uptimeMillis));
                    eventValues.put("payload_encoding", eventInternal.payload.encoding.name);
                    eventValues.put("code", eventInternal.code);
                    eventValues.put("num_attempts", Integer.valueOf(0));
                    eventValues.put("inline", Boolean.valueOf(isInline));
                    eventValues.put("payload", isInline ? payloadBytes : new byte[0]);
                    long rowId = database.insert("events", null, eventValues);
                    if (!isInline) {
                        // Payloads too large for one row are split into chunks in event_payloads
                        int numberOfChunks = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
                        for (int i = 1; i <= numberOfChunks; i++) {
                            byte[] chunk = Arrays.copyOfRange(payloadBytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payloadBytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(rowId));
                            chunkValues.put("sequence_num", Integer.valueOf(i));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row tied to the new event
                    // id.
                    for (Iterator iterator = Collections.unmodifiableMap(eventInternal.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry metadata = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(rowId));
                        metadataValues.put("name", (String) metadata.getKey());
                        metadataValues.put("value", (String) metadata.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    // The events row id is returned so execute can unwrap it as a long.
                    return Long.valueOf(rowId);
                }
            case 5:
                {
                    EventStore eventStore = (EventStore) first;
                    String updateStatement = (String) second;
                    String selectQuery = (String) third;
                    SQLiteDatabase db = (SQLiteDatabase) data;
                    eventStore.getClass();
                    // The caller's update statement runs first, then the caller's select query is
                    // read through StoreCursorCallback of kind 2, and only after that are events
                    // with 16 or more attempts deleted.
                    db.compileStatement(updateStatement).execute();
                    EventStore.tryWithCursor(db.rawQuery(selectQuery, null), new StoreCursorCallback(eventStore, 2));
                    db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            case 6:
                {
                    EventStore eventStore = (EventStore) first;
                    List<PersistedEvent> eventList = (List<PersistedEvent>) second;
                    TransportContext context = (TransportContext) third;
                    Cursor cursor = (Cursor) data;
                    eventStore.getClass();
                    // Columns are read by position, so the query behind this cursor must select
                    // id, transport name, timestamp, uptime, payload encoding, payload, code and
                    // inline, in that order.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        boolean isInline = cursor.getInt(7) != 0;
                        EventBuilder eventBuilder = new EventBuilder(4);
                        eventBuilder.metadata = new HashMap<>();
                        eventBuilder.setTransportName(cursor.getString(1));
                        eventBuilder.eventMillis = cursor.getLong(2);
                        eventBuilder.uptimeMillis = cursor.getLong(3);
                        if (isInline) {
                            byte[] payloadBytes = cursor.getBlob(5);
                            // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                            Encoding encoding = cursor.getString(4) == null ? EventStore.DEFAULT_ENCODING : new Encoding(cursor.getString(4));
                            eventBuilder.setPayload(new EventPayload(encoding, payloadBytes));
                        } else {
                            String[] columns = {"bytes"};
                            String selection = "event_id = ?";
                            String[] selectionArgs = {String.valueOf(id)};
                            // Chunk rows are fetched ordered by sequence_num, the same numbering
                            // kind 4 used when splitting, and the callback's result is taken as
                            // the whole payload.
                            Cursor payloadCursor = eventStore.getDb().query("event_payloads", columns, selection, selectionArgs, null, null, "sequence_num");
                            byte[] payloadBytes = (byte[]) EventStore.tryWithCursor(payloadCursor, new androidx.room.c_2(11));
                            Encoding encoding = cursor.getString(4) == null ? EventStore.DEFAULT_ENCODING : new Encoding(cursor.getString(4));
                            eventBuilder.setPayload(new EventPayload(encoding, payloadBytes));
                        }
                        // The code is set only when its column is not null, so events stored
                        // without a code keep the builder's default.
                        if (!cursor.isNull(6)) {
                            eventBuilder.code = cursor.getInt(6);
                        }
                        EventInternal eventInternal = eventBuilder.build();
                        // Each event is paired with its row id and the given transport context and
                        // appended to the caller's list; the branch itself returns null.
                        PersistedEvent persistedEvent = new PersistedEvent(id, context, eventInternal);
                        eventList.add(persistedEvent);
                    }
                    return null;
                }
            default:
                {
                    EventStore eventStore = (EventStore) first;
                    Map<String, List<LogEventDropped>> dropMap = (Map<String, List<LogEventDropped>>) second;
                    MetricsHolder metricBuilder = (MetricsHolder) third;
                    Cursor cursor = (Cursor) data;
                    eventStore.getClass();
                    while (cursor.moveToNext()) {
                        // Column 0 is read as the backend name, column 1 as the numeric drop
                        // reason and column 2 as the long stored in LogEventDropped.
                        String backendId = cursor.getString(0);
                        int reasonCode = cursor.getInt(1);
                        // The code is compared with each known reason in turn; a code that matches
                        // none is logged as a warning and kept as REASON_UNKNOWN.
                        DropReason reason = DropReason.REASON_UNKNOWN;
                        if (reasonCode != DropReason.REASON_UNKNOWN.getNumber()) {
                            if (reasonCode == DropReason.MESSAGE_TOO_OLD.getNumber()) {
                                reason = DropReason.MESSAGE_TOO_OLD;
                            } else {
                                reason = DropReason.CACHE_FULL;
                                if (reasonCode != DropReason.CACHE_FULL.getNumber()) {
                                    reason = DropReason.PAYLOAD_TOO_BIG;
                                    if (reasonCode != DropReason.PAYLOAD_TOO_BIG.getNumber()) {
                                        reason = DropReason.MAX_RETRIES_REACHED;
                                        if (reasonCode != DropReason.MAX_RETRIES_REACHED.getNumber()) {
                                            reason = DropReason.INVALID_PAYLOD;
                                            if (reasonCode != DropReason.INVALID_PAYLOD.getNumber()) {
                                                reason = DropReason.SERVER_ERROR;
                                                if (reasonCode != DropReason.SERVER_ERROR.getNumber()) {
                                                    ErrorLogger.warn("SQLiteEventStore",
                                                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                            reasonCode);
                                                    reason = DropReason.REASON_UNKNOWN;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        long eventId = cursor.getLong(2);
                        // Rows are grouped by backend name, and a list is created on the first row
                        // for each backend; the map comes from the caller, so entries it already
                        // holds are added to.
                        if (!dropMap.containsKey(backendId)) {
                            dropMap.put(backendId, new ArrayList());
                        }
                        dropMap.get(backendId).add(new LogEventDropped(eventId, reason));
                    }
                    Iterator<Map.Entry<String, List<LogEventDropped>>> iterator = dropMap.entrySet().iterator();
                    // Each backend's list becomes one EventsByBackend holding an unmodifiable view
                    // of that list, appended after any entries already in metricBuilder.
                    while (iterator.hasNext()) {
                        Map.Entry<String, List<LogEventDropped>> entry = iterator.next();
                        MultiRoleHolder builder1 = new MultiRoleHolder(16);
                        builder1.target = entry.getKey();
                        builder1.state = entry.getValue();
                        EventsByBackend eventsByBackend = new EventsByBackend((String) builder1.target,
                                Collections.unmodifiableList((List<LogEventDropped>) builder1.state));
                        ((List) metricBuilder.entries).add(eventsByBackend);
                    }
                    // Client metrics come from an EventStoreQuery run in a transaction with the
                    // clock's current time.
                    metricBuilder.metrics = (ClientMetrics) eventStore.inTransaction(new EventStoreQuery(((Clock) eventStore.clock).getTime(), 0));
                    FragmentHolder holder = new FragmentHolder(25);
                    // Storage use is measured the same way as in kind 4, but compared with the
                    // default configuration's maximum rather than this store's config.
                    long pageCount = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long totalSize = pageCount * eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                    long maxSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                    holder.value = new StorageMetric(totalSize, maxSize);
                    metricBuilder.storage = new StorageMetricsHolder((StorageMetric) holder.value);
                    // The snapshot combines the client metrics, the per-backend drop lists, the
                    // storage metrics and the name from nameProvider.
                    metricBuilder.name = (String) eventStore.nameProvider.get();
                    return new MetricsSnapshot((ClientMetrics) metricBuilder.metrics,
                            Collections.unmodifiableList((List<EventsByBackend>) metricBuilder.entries),
                            (StorageMetricsHolder) metricBuilder.storage, (String) metricBuilder.name);
                }
        }
    }

    /**
     * Used with (Location, MasterRepo, UserRepository): a null or empty address is stored as "",
     * the location is saved to history only when the master records locations, and it always
     * becomes the master's last location before the master is saved, a user sync is scheduled and
     * the master's user is published through userLiveData.
     */
    @Override
    public final void onResult(String address) {
        Location location = (Location) first;
        MasterRepo masterRepo = (MasterRepo) second;
        UserRepository userRepository = (UserRepository) third;
        String finalAddress = (address == null || address.isEmpty()) ? "" : address;
        location.setAddress(finalAddress);
        if (masterRepo.getMaster().isRecordLocations()) {
            masterRepo.saveLocation(location);
        }
        masterRepo.getMaster().setLastLocation(location);
        masterRepo.save();
        masterRepo.scheduleUserSync();
        userRepository.userLiveData.i(masterRepo.getMaster().getUserFromThisMaster());
    }

    /**
     * Used with (TaskSession, TransportContext, EventInternal): the event is inserted inside a
     * transaction through kind 4 of this class, and only after that is the work scheduler called
     * for the context with arguments 1 and false.
     */
    @Override
    public final Object execute() {
        TaskSession taskSession = (TaskSession) first;
        Object[] formatArgs = new Object[3];
        formatArgs[0] = ((TransportContext) second).priority;
        formatArgs[1] = ((EventInternal) third).transportName;
        formatArgs[2] = ((TransportContext) second).backendName;
        EventStore eventStore = (EventStore) taskSession.eventStore;
        eventStore.getClass();
        if (Log.isLoggable(ErrorLogger.getTag("SQLiteEventStore"), 3)) {
            String.format("Storing event with priority=%s, name=%s for destination %s", formatArgs);
        }
        ((Long) eventStore.inTransaction(new EventStoreCallback(eventStore, (EventInternal) third, (TransportContext) second, 4))).longValue();
        ((WorkScheduler) taskSession.workScheduler).schedule((TransportContext) second, 1, false);
        return null;
    }

    @Override
    public final Object then(Task task) {
        RemoteConfig mainActivity = (RemoteConfig) first;
        Task task1 = (Task) second;
        Task task2 = (Task) third;
        mainActivity.getClass();
        m7.u_2 fetchTask;
        // Used with (RemoteConfig, task1, task2); when task1.l() is false or task1.j() is null,
        // the result is a task holding false.
        if (task1.l() && task1.j() != null) {
            ConfigContainer data = (ConfigContainer) task1.j();
            if (task2.l()) {
                ConfigContainer data1 = (ConfigContainer) task2.j();
                // Nothing to activate when both containers hold the same configs
                if (data1 != null && data.fetchTime.equals(data1.fetchTime)) {
                    return TaskUtils.forResult(Boolean.FALSE);
                }
            }
            ConfigStorageClient configStorage = mainActivity.configStorage;
            configStorage.getClass();
            // The fetched container is written by ConfigWriter and then ConfigCacheUpdater runs,
            // both on the storage executor; ActivateContinuation runs last on the RemoteConfig
            // executor, and that chain is the returned task.
            fetchTask = TaskUtils.call(configStorage.executor, new ConfigWriter(configStorage, data))
                    .m(configStorage.executor, new ConfigCacheUpdater(configStorage, data));
            fetchTask = fetchTask.e(mainActivity.executor, new ActivateContinuation(mainActivity));
        } else {
            fetchTask = TaskUtils.forResult(Boolean.FALSE);
        }
        return fetchTask;
    }
}
