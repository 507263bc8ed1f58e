package ai.myfamily.android.core.db;

import static org.junit.Assert.assertEquals;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;

import app.di.DatabaseModule;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the database as the program does (DatabaseModule: SQLCipher factory, migrations, Room) and
 * stores and reads back a master, a group with its members and a chat message.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void storesMasterGroupAndChatMessage() {
        AppDatabase database = new DatabaseModule((App) RuntimeEnvironment.getApplication()).database;

        Master master = new Master();
        master.setName("Anna");
        database.getMasterDAO().save(master);
        assertEquals("Anna", database.getMasterDAO().loadMaster().getName());

        Group group = new Group("family-1", "Family", 2, Master.MASTER_LOGIN);
        group.addMember(Master.MASTER_LOGIN);
        group.addMember("bob@");
        database.getGroupDAO().saveGroup(group);
        Group stored = database.getGroupDAO().getGroupById("family-1");
        assertEquals("Family", stored.getName());
        assertEquals(Arrays.asList(Master.MASTER_LOGIN, "bob@"), stored.getMembers());

        ChatMessage message = new ChatMessage("bob@", "hello", stored.getGroupId(), new Date(1000L));
        database.getChatMessageDao().saveMessage(message);
        ChatMessage read = database.getChatMessageDao().loadMessageById(message.getMessageId());
        assertEquals("hello", read.getText());
        assertEquals("bob@", read.getUserId());
        assertEquals(new Date(1000L), read.getCreatedAt());
    }
}
