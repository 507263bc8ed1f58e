/*
 * Schema upgrades for the app's Room database, each a Migration object from one version number to
 * the next, plus two auto-migration specs. Room runs the matching objects in version order, so
 * each migrate body may assume the schema its predecessor left. Structural changes use a create,
 * copy, drop, rename sequence of SQL, and simple additions use ALTER TABLE ADD COLUMN. Versions 25
 * to 27 rewrite JSON stored in text columns row by row, reading through a Cursor and writing back
 * with update. The task rewrite relies on the nested OldTask shape to read the older stored
 * format.
 */
package ai.myfamily.android.core.db;

import app.util.StringUtils;

import ai.myfamily.android.core.dagger.NetModule;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Task;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members, and no migration shares state with another; each depends only on the
 * schema the previous step leaves behind.
 */
public class Migrations {

    /**
     * Rebuilds master with the old columns plus a nullable purchaseInfo. Because the INSERT lists
     * every old column but not purchaseInfo, each copied row gets NULL there.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Order matters: the copy must read master before it is dropped, and the rename only
            // succeeds once the old name is free. A NULL in any old column declared NOT NULL here
            // would make the INSERT fail.
            StringUtils.executeStatements(database, "CREATE TABLE new_master (id INTEGER PRIMARY KEY NOT NULL, password TEXT, jwtToken TEXT, pushToken TEXT, pin TEXT, isHasPin INTEGER NOT NULL, emailRestorePin TEXT, passwordChild TEXT, emailRestoreChild TEXT, lastGroupId TEXT, lastSection TEXT, isShowGS INTEGER, notShowMessageTypes TEXT, purchaseInfo TEXT, counterLauncher INTEGER NOT NULL, currentVersion INTEGER NOT NULL, currentZoom INTEGER NOT NULL, settings TEXT, unit TEXT, isDriveMode INTEGER NOT NULL, driveModeSensitivity INTEGER NOT NULL, driveModeHighSpeed INTEGER NOT NULL, driveModeVeryHighSpeed INTEGER NOT NULL, saveHistoryDays INTEGER NOT NULL, isShowPanic INTEGER NOT NULL, pushCircle TEXT, personalSeq INTEGER, signedPreKeyIndex INTEGER NOT NULL, pid INTEGER NOT NULL, login TEXT NOT NULL, name TEXT, avatarUrl TEXT, type TEXT, isChild INTEGER NOT NULL, system TEXT, premiumType TEXT, premiumUntilTime INTEGER NOT NULL, battery INTEGER NOT NULL, parent TEXT, isMainDevice INTEGER NOT NULL, qualities TEXT, isShowLocation INTEGER NOT NULL, updated INTEGER, lastLocation TEXT)",
                    "INSERT INTO new_master (id, password, jwtToken, pushToken, pin, isHasPin, emailRestorePin, passwordChild, emailRestoreChild, lastGroupId, lastSection, isShowGS, notShowMessageTypes, counterLauncher, currentVersion, currentZoom, settings, unit, isDriveMode, driveModeSensitivity, driveModeHighSpeed, driveModeVeryHighSpeed, saveHistoryDays, isShowPanic, pushCircle, personalSeq, signedPreKeyIndex, pid, login, name, avatarUrl, type, isChild, system, premiumType, premiumUntilTime, battery, parent, isMainDevice, qualities, isShowLocation, updated, lastLocation) SELECT id, password, jwtToken, pushToken, pin, isHasPin, emailRestorePin, passwordChild, emailRestoreChild, lastGroupId, lastSection, isShowGS, notShowMessageTypes, counterLauncher, currentVersion, currentZoom, settings, unit, isDriveMode, driveModeSensitivity, driveModeHighSpeed, driveModeVeryHighSpeed, saveHistoryDays, isShowPanic, pushCircle, personalSeq, signedPreKeyIndex, pid, login, name, avatarUrl, type, isChild, system, premiumType, premiumUntilTime, battery, parent, isMainDevice, qualities, isShowLocation, updated, lastLocation FROM master",
                    "DROP TABLE master", "ALTER TABLE new_master RENAME TO master");

        }
    };

    /**
     * Gives senderKey and identityKey composite primary keys by rebuilding each table with the
     * same copy, drop and rename sequence.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // INSERT OR IGNORE skips any row whose (groupId, login, deviceId) repeats one already
            // copied, and also any row with NULL in a NOT NULL column. For duplicates, only the
            // first row SQLite reads survives.
            StringUtils.executeStatements(database, "CREATE TABLE new_senderKey (groupId TEXT NOT NULL, login TEXT NOT NULL, deviceId INTEGER NOT NULL, senderKeySerialize BLOB, PRIMARY KEY (groupId, login, deviceId))", "INSERT or IGNORE INTO new_senderKey (groupId, login, deviceId, senderKeySerialize) SELECT groupId, login, deviceId, senderKeySerialize FROM senderKey", "DROP TABLE senderKey", "ALTER TABLE new_senderKey RENAME TO senderKey");
            // Same sequence for identityKey keyed by (login, deviceId); for example, two old rows
            // for the same login and device 1 leave a single row.
            StringUtils.executeStatements(database, "CREATE TABLE new_identityKey (login TEXT NOT NULL, deviceId INTEGER NOT NULL, identityKey BLOB, PRIMARY KEY (login, deviceId))", "INSERT or IGNORE INTO new_identityKey (login, deviceId, identityKey) SELECT login, deviceId, identityKey FROM identityKey", "DROP TABLE identityKey", "ALTER TABLE new_identityKey RENAME TO identityKey");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rebuilds groups with a new isPrivate NOT NULL column. The SELECT supplies the
            // literal 0 in its place, so every existing group becomes not private.
            StringUtils.executeStatements(database, "CREATE TABLE new_groups (id INTEGER PRIMARY KEY NOT NULL, groupId TEXT, name TEXT, logo INTEGER NOT NULL, admin TEXT, members TEXT, codes TEXT, isShowGroupInfoInPush INTEGER NOT NULL, isReceivePanicSignal INTEGER NOT NULL, isReceiveDriveSecurityMsg INTEGER NOT NULL, updatedTime INTEGER, enabledTasks TEXT, disabledTasks TEXT, showUserLocation TEXT, groupSeq INTEGER, isPrivate INTEGER NOT NULL)",
                    "INSERT INTO new_groups (id, groupId, name, logo, admin, members, codes, isShowGroupInfoInPush, isReceivePanicSignal, isReceiveDriveSecurityMsg, updatedTime, enabledTasks, disabledTasks, showUserLocation, groupSeq, isPrivate)SELECT id, groupId, name, logo, admin, members, codes, isShowGroupInfoInPush, isReceivePanicSignal, isReceiveDriveSecurityMsg, updatedTime, enabledTasks, disabledTasks, showUserLocation, groupSeq, 0 FROM groups",
                    "DROP TABLE groups", "ALTER TABLE new_groups RENAME TO groups");
            // Created after the rename so the index attaches to the final groups table. Two rows
            // with the same non-null groupId would make this statement throw, while NULL groupIds
            // may repeat.
            database.execSQL("CREATE UNIQUE INDEX index_groups_groupId ON groups(groupId);");
        }
    };


    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a default when adding a NOT NULL column, so existing master rows get 0
            // for both the pin error count and the last pin time.
            database.execSQL("ALTER TABLE master ADD COLUMN errorPinCount INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE master ADD COLUMN lastPinTime INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable column, so existing groups read NULL until the value is written.
            database.execSQL("ALTER TABLE groups ADD COLUMN parentDevicesMap TEXT");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows get 0. MIGRATION_12_13 later recreates this column with the same
            // default when master is rebuilt, and copies the value across.
            database.execSQL("ALTER TABLE master ADD COLUMN isRecordLocations INTEGER NOT NULL DEFAULT 0");

        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both columns are nullable, so older messages keep a NULL mime type and file name.
            database.execSQL("ALTER TABLE chatMessages ADD COLUMN mimeType TEXT");
            database.execSQL("ALTER TABLE chatMessages ADD COLUMN fileName TEXT");

        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the same nullable avatar column to two tables; old rows hold NULL.
            database.execSQL("ALTER TABLE groups ADD COLUMN avatar TEXT");
            database.execSQL("ALTER TABLE places ADD COLUMN avatar TEXT");
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing groups start with 0 for this flag.
            database.execSQL("ALTER TABLE groups ADD COLUMN isSendPanicSignal INTEGER NOT NULL DEFAULT 0");
        }
    };


    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds a nullable privateKey to master, user, groups and places through the helper,
            // then to tasks and chatMessages directly. All six tables gain the same column, and
            // old rows hold NULL.
            StringUtils.executeStatements(database,
                    "ALTER TABLE master ADD COLUMN privateKey TEXT",
                    "ALTER TABLE user ADD COLUMN privateKey TEXT",

                    "ALTER TABLE groups ADD COLUMN privateKey TEXT",

                    "ALTER TABLE places ADD COLUMN privateKey TEXT");
            database.execSQL("ALTER TABLE tasks ADD COLUMN privateKey TEXT");
            database.execSQL("ALTER TABLE chatMessages ADD COLUMN privateKey TEXT");

        }
    };
    /**
     * Moves credential columns out of master into a new masterSensitive table, then rebuilds
     * master without them.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The copy into masterSensitive must run before master is dropped. It takes only the
            // row with id 1, and LIMIT 1 caps it at one row, so credentials of any other master
            // row are not kept. If no row has id 1, masterSensitive stays empty.
            StringUtils.executeStatements(database,
                    "CREATE TABLE masterSensitive (id INTEGER PRIMARY KEY NOT NULL, login TEXT, password TEXT, " +
                            "jwtToken TEXT, pushToken TEXT, pin TEXT, emailRestorePin TEXT, passwordChild TEXT, emailRestoreChild TEXT)",
                    "INSERT INTO masterSensitive (id, login, password, jwtToken, pushToken, pin, emailRestorePin, passwordChild, emailRestoreChild) " +
                            "SELECT id, login, password, jwtToken, pushToken, pin, emailRestorePin, passwordChild, emailRestoreChild " +
                            "FROM master " +
                            "WHERE id = 1 " +
                            "LIMIT 1",

                    "CREATE TABLE new_master (id INTEGER PRIMARY KEY NOT NULL, isHasPin INTEGER NOT NULL, lastGroupId TEXT," +
                            " lastSection TEXT, isShowGS INTEGER, notShowMessageTypes TEXT, purchaseInfo TEXT, counterLauncher INTEGER NOT NULL," +
                            " currentVersion INTEGER NOT NULL, currentZoom INTEGER NOT NULL, settings TEXT, unit TEXT, isDriveMode INTEGER NOT NULL, " +
                            "isRecordLocations INTEGER NOT NULL DEFAULT 0, driveModeSensitivity INTEGER NOT NULL, driveModeHighSpeed INTEGER NOT NULL, " +
                            "driveModeVeryHighSpeed INTEGER NOT NULL, saveHistoryDays INTEGER NOT NULL, isShowPanic INTEGER NOT NULL, " +
                            "errorPinCount INTEGER NOT NULL DEFAULT 0, lastPinTime INTEGER NOT NULL DEFAULT 0, " +
                            "pushCircle TEXT, personalSeq INTEGER, signedPreKeyIndex INTEGER NOT NULL, pid INTEGER NOT NULL, " +
                            "login TEXT NOT NULL, name TEXT, avatarUrl TEXT, type TEXT, isChild INTEGER NOT NULL, " +
                            "system TEXT, premiumType TEXT, premiumUntilTime INTEGER NOT NULL, " +
                            "battery INTEGER NOT NULL, parent TEXT, isMainDevice INTEGER NOT NULL," +
                            " qualities TEXT, isShowLocation INTEGER NOT NULL, updated INTEGER, lastLocation TEXT, privateKey TEXT)"
                    , "INSERT INTO new_master (id, isHasPin, lastGroupId, lastSection, isShowGS, notShowMessageTypes," +
                    " purchaseInfo, counterLauncher, currentVersion, currentZoom, settings, unit, isDriveMode, isRecordLocations, " +
                    "driveModeSensitivity, driveModeHighSpeed, driveModeVeryHighSpeed, " +
                    "saveHistoryDays, isShowPanic, errorPinCount, lastPinTime, pushCircle, personalSeq, signedPreKeyIndex, pid, " +
                    "login, name, avatarUrl, " +
                    "type, isChild, system, premiumType, premiumUntilTime, battery, parent, isMainDevice, qualities, isShowLocation," +
                    " updated, lastLocation, privateKey) SELECT " +
                    "id, isHasPin, lastGroupId, lastSection, isShowGS, notShowMessageTypes, purchaseInfo, counterLauncher," +
                    " currentVersion, currentZoom, settings, unit, isDriveMode, isRecordLocations, driveModeSensitivity, driveModeHighSpeed, " +
                    "driveModeVeryHighSpeed, " +
                    "saveHistoryDays, isShowPanic, errorPinCount, lastPinTime, pushCircle, personalSeq, signedPreKeyIndex, pid," +
                    " 'master'" +
                    ", name, avatarUrl, " +
                    "type, isChild, system, premiumType, premiumUntilTime, battery, parent, isMainDevice, qualities, isShowLocation," +
                    " updated, lastLocation, privateKey FROM master");
            // The SELECT above writes the literal 'master' into login for every row, replacing the
            // real login, which from here on lives only in masterSensitive. Dropping master only
            // after both copies keeps the old data readable until then.
            database.execSQL("DROP TABLE master");
            // The rename only works once the drop above has freed the name master.
            database.execSQL("ALTER TABLE new_master RENAME TO master");

        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rebuilds locations with a new TEXT primary key idStr. The SELECT copies id twice, so
            // idStr receives the integer id converted by TEXT affinity (42 becomes '42') and id
            // stays a NOT NULL integer. Two old rows with the same id would violate the new
            // primary key and make the copy fail.
            StringUtils.executeStatements(database,
                    "CREATE TABLE IF NOT EXISTS `new_locations` (`id` INTEGER NOT NULL, `idStr` TEXT PRIMARY KEY NOT NULL, " +
                            "`rideID` INTEGER NOT NULL, `userId` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, " +
                            "`accuracy` INTEGER NOT NULL, `date` INTEGER, `address` TEXT, `provider` TEXT)",
                    "INSERT INTO new_locations (`id`, `idStr`, `rideID`, `userId`, `lat`, `lng`, `accuracy`, `date`, `address`, `provider`) " +
                            "SELECT `id`, `id`, `rideID`, `userId`, `lat`, `lng`, `accuracy`, `date`, `address`, `provider` FROM locations",
                    "DROP TABLE locations",
                    "ALTER TABLE new_locations RENAME TO locations");

            // Created after the rename so the indexes attach to the final table. A repeated
            // (userId, date) pair with both values non-null would make this unique index throw.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_locations_userId_date` ON `locations` (`userId`, `date`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_locations_rideID` ON `locations` (`rideID`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_locations_userId` ON `locations` (`userId`)");
        }
    };


    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both version counters start at 0 for existing groups.
            database.execSQL("ALTER TABLE groups ADD COLUMN tasksVersion INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE groups ADD COLUMN groupVersion INTEGER NOT NULL DEFAULT 0");

        }
    };

    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable, so existing messages have no parent.
            database.execSQL("ALTER TABLE chatMessages ADD COLUMN parentMessageId TEXT");
        }
    };

    /**
     * Room calls onPostMigrate after running the auto migration it generates for this step. The
     * empty body adds no data changes to that schema change.
     */
    public static class MIGRATION_22_23_SPEC implements AutoMigrationSpec {
        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {

        }
    }

    /**
     * Same as the spec above: no extra work after the generated auto migration.
     */
    public static class MIGRATION_24_25_SPEC implements AutoMigrationSpec {
        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {

        }
    }

    /**
     * Changes how tasks are stored: drops the tasks table, then rewrites the enabledTasks and
     * disabledTasks JSON in every groups row from the older OldTask shape into serialized Task
     * objects.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Dropped before the loop. From here on, task data survives only in the JSON columns
            // of groups, so a group whose JSON fails to parse ends up with no tasks.
            database.execSQL("DROP TABLE 'tasks'");
            // The column indexes are looked up by name from this SELECT *. getColumnIndex returns
            // -1 if a column is absent.
            Cursor cursor = database.query("SELECT * FROM groups");
            int groupIdIndex = cursor.getColumnIndex("groupId");
            int enabledTasksIndex = cursor.getColumnIndex("enabledTasks");
            int disabledTasksIndex = cursor.getColumnIndex("disabledTasks");
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Dates are read and written with this pattern, and byte arrays go through the base64
            // adapter from NetModule. The same gson both parses the old JSON and writes the new
            // JSON.
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new NetModule.ByteArrayToBase64TypeAdapter());
            Gson gson = gsonBuilder.create();
            // The finally closes the cursor even if a conversion or update throws.
            try {
            while (cursor.moveToNext()) {
                String groupId = cursor.getString(groupIdIndex);

                List<OldTask> enabledTasksOld = null;
                String enabledTasks = cursor.getString(enabledTasksIndex);
                try {
                    java.lang.reflect.Type parametrizedEnabledTasks = TypeToken.getParameterized(List.class, OldTask.class).getType();
                    // A NULL column makes fromJson return null, which is handled below the same
                    // way as a parse failure.
                    enabledTasksOld = gson.fromJson(enabledTasks, parametrizedEnabledTasks);
                } catch (Exception e) {

                    e.printStackTrace();
                    try {
                        // Fall back to a default Gson for the legacy format
                        java.lang.reflect.Type parametrizedEnabledTasks = TypeToken.getParameterized(List.class, OldTask.class).getType();
                        // The default Gson parses dates in its own default format, so text the
                        // patterned gson rejected may still parse here. If this also fails, the
                        // list stays null.
                        enabledTasksOld = new Gson().fromJson(enabledTasks, parametrizedEnabledTasks);
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }
                // Null from either path becomes an empty list, which serializes as [].
                if (enabledTasksOld == null) enabledTasksOld = new ArrayList<>();
                ArrayList<Task> enabledTasksNew = new ArrayList<>();
                for (OldTask oldTask : enabledTasksOld) {
                    // Fields the constructor does not take are copied one by one. id,
                    // executorName, executorAvatar, executorPrivateKey, authorAvatarURL and
                    // completeAuthorName are not carried over.
                    Task task = new Task(oldTask.color, oldTask.text, oldTask.groupId, oldTask.author, oldTask.image, oldTask.privateKey, oldTask.fileMimeType, oldTask.fileName);
                    task.taskId = oldTask.taskId;
                    task.isEnabled = oldTask.isEnabled;
                    task.createdDate = oldTask.time;
                    // completeDate takes the creation time because OldTask has no completion-date
                    // field; a task created at time T reads as completed at T.
                    task.completeDate = task.createdDate;
                    task.isCalendarSync = oldTask.isCalendarSync;
                    task.startDate = oldTask.startDate;
                    task.endDate = oldTask.endDate;
                    task.notificationInterval = oldTask.notificationInterval;
                    task.completeLogin = oldTask.completeAuthor;
                    task.executeLogin = oldTask.executorLogin;

                    enabledTasksNew.add(task);
                }
                // Serialized with the patterned gson, so dates in the new JSON use the configured
                // format.
                String enabledTasksNewJson = gson.toJson(enabledTasksNew);

                // Same parse, fallback and conversion as for enabledTasks, applied to the
                // disabledTasks column.
                List<OldTask> disabledTasksOld = null;
                String disabledTasks = cursor.getString(disabledTasksIndex);
                try {
                    java.lang.reflect.Type parametrizedDisabledTasks = TypeToken.getParameterized(List.class, OldTask.class).getType();
                    disabledTasksOld = gson.fromJson(disabledTasks, parametrizedDisabledTasks);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        java.lang.reflect.Type parametrizedEnabledTasks = TypeToken.getParameterized(List.class, OldTask.class).getType();
                        disabledTasksOld = new Gson().fromJson(disabledTasks,
                                parametrizedEnabledTasks);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (disabledTasksOld == null) disabledTasksOld = new ArrayList<>();
                ArrayList<Task> disabledTasksNew = new ArrayList<>();
                for (OldTask oldTask : disabledTasksOld) {
                    Task task = new Task(oldTask.color, oldTask.text, oldTask.groupId, oldTask.author, oldTask.image, oldTask.privateKey, oldTask.fileMimeType, oldTask.fileName);
                    task.taskId = oldTask.taskId;
                    task.isEnabled = oldTask.isEnabled;
                    task.createdDate = oldTask.time;
                    task.completeDate = task.createdDate;
                    task.isCalendarSync = oldTask.isCalendarSync;
                    task.startDate = oldTask.startDate;
                    task.endDate = oldTask.endDate;
                    task.notificationInterval = oldTask.notificationInterval;
                    task.completeLogin = oldTask.completeAuthor;
                    task.executeLogin = oldTask.executorLogin;

                    disabledTasksNew.add(task);
                }
                String disabledTasksNewJson = gson.toJson(disabledTasksNew);
                ContentValues cv = new ContentValues();
                cv.put("enabledTasks", enabledTasksNewJson);
                cv.put("disabledTasks", disabledTasksNewJson);
                // Writes both rewritten columns back to every row matching this groupId. The
                // second argument is the conflict algorithm passed through to update.
                database.update("groups", 5, cv, "groupId = ?", new String[]{groupId});
            }
            } finally {
                // Releases the cursor over groups whether or not the loop completed.
                cursor.close();
            }
        }

        // Mirrors the stored shape of a task before this version. gson fills it by matching JSON
        // keys to these field names, so the creation time is read from a key named time.
        public class OldTask {
            public long id;
            public String taskId;
            public boolean isEnabled;
            public String text;
            public Date time;
            public boolean isCalendarSync;
            public Date startDate;
            public Date endDate;
            public long notificationInterval;
            public String executorLogin;
            public String executorName;
            public String executorAvatar;
            public String executorPrivateKey;
            public String fileMimeType;
            public String fileName;
            public int color;
            public String image;
            public String groupId;
            public String author;
            public String authorAvatarURL;
            public String completeAuthorName;
            public String completeAuthor;
            public String privateKey;

            /**
             * The createdDate argument is stored in time, the field the conversion above reads as
             * the creation date.
             */
            public OldTask(long id, String taskId, boolean isEnabled, String text, Date createdDate, boolean isCalendarSync, Date startDate, Date endDate, long notificationInterval, String executorLogin, String executorName, String executorAvatar, String executorPrivateKey, String fileMimeType, String fileName, int color, String image, String groupId, String author, String authorAvatarURL, String completeAuthorName, String completeAuthor, String privateKey) {

                this.id = id;
                this.taskId = taskId;
                this.isEnabled = isEnabled;
                this.text = text;
                this.time = createdDate;
                this.isCalendarSync = isCalendarSync;
                this.startDate = startDate;
                this.endDate = endDate;
                this.notificationInterval = notificationInterval;
                this.executorLogin = executorLogin;
                this.executorName = executorName;
                this.executorAvatar = executorAvatar;
                this.executorPrivateKey = executorPrivateKey;
                this.fileMimeType = fileMimeType;
                this.fileName = fileName;
                this.color = color;
                this.image = image;
                this.groupId = groupId;
                this.author = author;
                this.authorAvatarURL = authorAvatarURL;
                this.completeAuthorName = completeAuthorName;
                this.completeAuthor = completeAuthor;
                this.privateKey = privateKey;
            }
        }
    };

    /**
     * Replaces the JSON user object stored in each chatMessages row with that user's login, then
     * renames the column to userId.
     */
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Only the two needed columns are read; each update inside the loop targets its row by
            // messageId.
            Cursor cursor = database.query("SELECT messageId, user FROM chatMessages");
            int messageIdIndex = cursor.getColumnIndex("messageId");
            int userIndex = cursor.getColumnIndex("user");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new NetModule.ByteArrayToBase64TypeAdapter());
            Gson gson = gsonBuilder.create();
            try {
            while (cursor.moveToNext()) {
                String messageId = cursor.getString(messageIdIndex);
                String userJson = cursor.getString(userIndex);
                try {
                    // For example, a stored {"login":"x", ...} becomes x, and JSON without a login
                    // key writes NULL. A NULL column makes fromJson return null, so reading login
                    // throws and the catch below runs.
                    AbstractUser abstractUser = gson.fromJson(userJson, AbstractUser.class);

                    ContentValues cv = new ContentValues();
                    cv.put("user", abstractUser.login);
                    database.update("chatMessages", 5, cv, "messageId = ?", new String[]{messageId});
                } catch (Exception e) {
                    // A parse failure writes an empty string instead of keeping the old JSON.
                    // After this loop each row holds a login, an empty string, or NULL.
                    e.printStackTrace();
                    ContentValues cv = new ContentValues();
                    cv.put("user", "");
                    database.update("chatMessages", 5, cv, "messageId = ?", new String[]{messageId});
                }
            }
            } finally {
                // Closes the cursor even if an update throws.
                cursor.close();
            }
            // Runs after the loop because the updates above address the column by its old name,
            // user.
            database.execSQL("ALTER TABLE 'chatMessages' RENAME COLUMN 'user' TO 'userId'");
        }
    };

}
