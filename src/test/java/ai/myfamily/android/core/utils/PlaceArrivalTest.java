package ai.myfamily.android.core.utils;

import static ai.myfamily.android.view.activities.map.MapScreen.fix;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.map.MapScreen;

import java.util.ArrayList;
import java.util.List;

import model.MapProvider;
import model.MessageType;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repository.ChatRepository;
import repository.PlaceRepo;
import repository.PlaceTask;
import server.SecondUser;
import server.StandInServer;

/** Place arrival and leaving alerts (job 10): from my stored locations and the group's places, to the group's chat. */
@RunWith(RobolectricTestRunner.class)
public class PlaceArrivalTest {
    /** One metre north, in degrees of latitude. */
    private static final double METRE = 1 / 111195.0;
    private static final double LAT = 52.5163;
    private static final double LNG = 13.3777;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeMembers() throws InterruptedException {
        MapScreen.closeMembers();
    }

    private App app;
    private SecondUser bob;
    private String groupId;

    /** Me on the map far from bob's "School" (radius 300 m, telling him of my arrivals and leavings), which his app sent to our group. */
    private void schoolOfBob() {
        MapActivity map = MapScreen.open(MapProvider.OSM).get();
        app = (App) map.getApplication();
        groupId = app.sessionManager.getMaster().getLastGroupId();
        fix(52.5219, 13.4132, 10);
        bob = MapScreen.joinedMember(map);
        PlaceRepo his = bob.groups.placeRepository;
        List<String> me = new ArrayList<>(List.of(app.sessionManager.getLogin()));
        Place school = new Place("SCHOOL0001", bob.session.getLogin(), LAT, LNG, 2, null, null, 300, "School", groupId, "",
                true, me, new ArrayList<>(me));
        his.savePlace(school);
        his.executor.execute(new PlaceTask(his, school, 0));
        until(() -> app.settingsManager.placeRepository.placesDao.loadPlaceById("SCHOOL0001") != null, "bob's place at my app");
    }

    private static int count(ChatRepository chat, String groupId, MessageType type) {
        int n = 0;
        for (ChatMessage message : (List<ChatMessage>) chat.chatMessageDao.loadAllMessages(groupId)) {
            if (message.messageType == type && "SCHOOL0001".equals(message.placeId)) n++;
        }
        return n;
    }

    private boolean inside() {
        return app.settingsManager.placeRepository.placesDao.loadPlaceById("SCHOOL0001").isInThisPlace();
    }

    @Test
    public void tellsTheGroupWhenIArriveAndLeave() {
        schoolOfBob();
        // 310 m away: inside the radius and its 20 m margin
        fix(LAT + 310 * METRE, LNG, 10);
        until(() -> count(bob.chat, groupId, MessageType.TYPE_PLACE_ARRIVE) == 1, "the arrival at bob's app");
        assertTrue(inside());
        // still inside: no new notice (checked before my location is stored)
        fix(LAT + 100 * METRE, LNG, 10);
        until(() -> app.sessionManager.getMaster().getLastLocation().getLat() == LAT + 100 * METRE, "the fix inside stored");
        // 400 m away: outside
        fix(LAT + 400 * METRE, LNG, 10);
        until(() -> count(bob.chat, groupId, MessageType.TYPE_PLACE_LEFT) == 1, "the leaving at bob's app");
        assertFalse(inside());
        assertEquals(1, count(bob.chat, groupId, MessageType.TYPE_PLACE_ARRIVE));
    }
}
