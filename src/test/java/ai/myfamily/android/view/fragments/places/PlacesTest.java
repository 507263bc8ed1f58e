package ai.myfamily.android.view.fragments.places;

import static ai.myfamily.android.view.activities.map.MapScreen.fix;
import static ai.myfamily.android.view.activities.map.MapScreen.idle;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.view.activities.web.WebViewActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.map.MapScreen;
import ai.myfamily.android.view.fragments.users.ListMembersFragment;
import ai.myfamily.android.view.mapmarkers.MapPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceOSM;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.InfoDialogFragment;
import app.ui.dialog.PremiumDialog;

import com.billing.BillingService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import model.MapProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import repository.PlaceRepo;
import repository.PlaceTask;
import server.SecondUser;
import server.StandInServer;

/** Places (issue 9): list, add, edit, delete, places of other members, promo places. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeMembers() throws InterruptedException {
        MapScreen.closeMembers();
    }

    private MapActivity map;
    private App app;
    private SecondUser bob;
    private String groupId;

    /** Me on the map (at Alexanderplatz, centred at street level) with bob in my group. */
    private void family(boolean paid) {
        if (paid) BillingService.grantForTest("ai.myfamily.android.family.one.year", System.currentTimeMillis() + 86400000L);
        map = MapScreen.open(MapProvider.OSM).get();
        app = (App) map.getApplication();
        groupId = app.sessionManager.getMaster().getLastGroupId();
        fix(52.5219, 13.4132, 10);
        until(() -> app.sessionManager.getMaster().getLastLocation() != null, "own location");
        bob = MapScreen.joinedMember(map);
        MapScreen.profileOf(map, "master");
        map.onBackPressed();
        idle(200);
    }

    private static Place named(PlaceRepo repo, String name) {
        for (Place place : repo.placesDao.loadPlacesForCompare()) {
            if (name.equals(place.getName())) return place;
        }
        return null;
    }

    private PlaceRepo mine() {
        return app.settingsManager.placeRepository;
    }

    private PlaceRepo his() {
        return bob.groups.placeRepository;
    }

    /** Bob's app adds a public place and sends it to the group, as its add screen does. */
    private Place bobAdds(String name, double lat, double lng) {
        Place place = new Place(name.toUpperCase().replace(' ', '0').substring(0, 5) + "BOB01", bob.session.getLogin(), lat, lng, 2,
                null, null, 300, name, groupId, "", true, new ArrayList<>(), new ArrayList<>());
        his().savePlace(place);
        his().executor.execute(new PlaceTask(his(), place, 0));
        until(() -> named(mine(), name) != null, "bob's place at my app");
        return place;
    }

    private PlacesFragment openPlaces() {
        ((ListMembersFragment) MapScreen.panel(map)).binding.placesButton.performClick();
        idle(200);
        return MapScreen.panel(map) instanceof PlacesFragment ? (PlacesFragment) MapScreen.panel(map) : null;
    }

    private static int index(List<Place> places, String name) {
        for (int i = 0; i < places.size(); i++) {
            if (name.equals(places.get(i).getName())) return i;
        }
        return -1;
    }

    @Test
    public void listsTheGroupsPlacesAndOpensOne() {
        family(true);
        bobAdds("Bakery", 52.5200, 13.4050);
        bobAdds("Football club", 52.5300, 13.4200);
        PlacesFragment places = openPlaces();
        assertNotNull(places);
        RecyclerView list = places.binding.placeRvVertical;
        until(() -> index(places.places, "Football club") >= 0 && list.findViewHolderForAdapterPosition(index(places.places, "Football club")) != null, "the places list");
        assertTrue(index(places.places, "Bakery") >= 0);

        // the carousel shows the same places
        places.binding.listTypeChange.performClick();
        idle(200);
        assertEquals(View.VISIBLE, places.binding.placeRvHorizontal.getVisibility());
        assertTrue(index(places.horizontalAdapter.places, "Bakery") >= 0);
        places.binding.listTypeChange.performClick();
        idle(200);

        list.findViewHolderForAdapterPosition(index(places.places, "Football club")).itemView.performClick();
        until(() -> MapScreen.panel(map) instanceof AddEditPlaceFragment, "the place's card");
        AddEditPlaceFragment shown = (AddEditPlaceFragment) MapScreen.panel(map);
        assertEquals("Football club", shown.binding.nameText.getText().toString());
        assertEquals(52.5300, map.mapState.latitude, 1e-9);
        // bob's place is drawn on the map with its circle
        boolean drawn = false;
        for (int i = 0; i < map.osmMapFragment.routeOverlay.size(); i++) {
            drawn |= map.osmMapFragment.routeOverlay.getItem(i) instanceof MapPlaceOSM
                    && "Bakery".equals(((MapPlaceOSM) map.osmMapFragment.routeOverlay.getItem(i)).place.getName());
        }
        assertTrue(drawn);
    }

    /** The add screen, reached from the places list's add button. */
    private AddEditPlaceFragment addScreen() {
        openPlaces().binding.placesBtnAdd.performClick();
        until(() -> MapScreen.panel(map) instanceof AddEditPlaceFragment, "the place's card");
        return (AddEditPlaceFragment) MapScreen.panel(map);
    }

    private static void tapIcon(AddEditPlaceFragment add, int position) {
        RecyclerView icons = add.binding.iconsRecycler;
        until(() -> icons.findViewHolderForAdapterPosition(position) != null, "the icon grid");
        icons.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void addsAPlaceFromTheButtonAndSendsItToTheGroup() {
        family(true);
        AddEditPlaceFragment add = addScreen();
        add.binding.nameEditText.setText("Swimming pool");
        tapIcon(add, 3);
        int icon = add.iconItems.get(3).id;
        add.binding.isPublicThumbSwitch.setChecked(true);
        // the radius circle on the map: 200 to 1000 in 40 steps
        add.binding.radiusSeekBar.setProgress(40);
        assertEquals(1000, map.binding4.addPlaceRadiusIcon.getLayoutParams().width);
        add.binding.radiusSeekBar.setProgress(0);
        assertEquals(200, map.binding4.addPlaceRadiusIcon.getLayoutParams().width);
        // the place's radius: half the map's width at this zoom
        org.osmdroid.views.Projection projection = map.osmMapFragment.mapView.getProjection();
        int[] corner = new int[2];
        map.binding4.mapContainer.getLocationInWindow(corner);
        float[] across = new float[1];
        android.location.Location.distanceBetween(projection.fromPixels(corner[0], corner[1]).getLatitude(), projection.fromPixels(corner[0], corner[1]).getLongitude(),
                projection.fromPixels(corner[0] + map.binding4.mapContainer.getWidth(), corner[1]).getLatitude(),
                projection.fromPixels(corner[0] + map.binding4.mapContainer.getWidth(), corner[1]).getLongitude(), across);

        add.binding.addPlaceButton.performClick();
        until(() -> named(his(), "Swimming pool") != null, "the place at bob's app");
        Place place = named(mine(), "Swimming pool");
        assertEquals(app.sessionManager.getLogin(), place.getAuthor());
        assertTrue(place.isPublic());
        assertEquals(icon, place.getLogo());
        assertEquals(across[0] / 2, place.getDistance(), 2);
        Place his = named(his(), "Swimming pool");
        assertEquals(place.getLat(), his.getLat(), 1e-9);
        assertEquals(icon, his.getLogo());
        // the place lies under the pin, on the map's meridian line
        GeoPoint centre = (GeoPoint) map.osmMapFragment.mapView.getMapCenter();
        assertEquals(centre.getLongitude(), place.getLng(), 0.001);
        assertNotEquals(R.id.addPlaceFragment, map.slidingPanelController.getCurrentDestination().getId());
    }

    @Test
    public void addsAPlaceWithItsOwnPictureUploadedEncrypted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        family(true);
        AddEditPlaceFragment add = addScreen();
        add.binding.nameEditText.setText("Grandma");
        File photo = new File(map.getCacheDir(), "grandma.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tapIcon(add, 0);
        ShadowActivity.IntentForResult picker = shadowOf(map).getNextStartedActivityForResult();
        shadowOf(map).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> AddEditPlaceFragment.avatar != null, "the picture uploaded");
        add.binding.addPlaceButton.performClick();
        until(() -> named(his(), "Grandma") != null, "the place at bob's app");
        Place his = named(his(), "Grandma");
        assertEquals(AddEditPlaceFragment.avatar, his.getAvatar());
        // bob's app downloads the picture and decrypts it with the key that came with the place
        assertTrue(bob.download(his.getAvatar(), his.getPrivateKey()).length > 0);
    }

    @Test
    public void longTapAddsAPlaceOnlyWhenPaid() {
        family(false);
        map.osmMapFragment.mapEventsReceiver.longPressHelper(new GeoPoint(52.5250, 13.4100));
        idle(200);
        assertEquals(R.id.listMembersFragment, map.slidingPanelController.getCurrentDestination().getId());
        // the places list is premium too
        assertNull(openPlaces());
        assertTrue(map.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PremiumDialog));
    }

    @Test
    public void longTapAddsAPlaceThere() {
        family(true);
        map.osmMapFragment.mapEventsReceiver.longPressHelper(new GeoPoint(52.5250, 13.4100));
        idle(200);
        assertEquals(R.id.addPlaceFragment, map.slidingPanelController.getCurrentDestination().getId());
        assertEquals(52.5250, map.mapState.latitude, 1e-9);
        AddEditPlaceFragment add = (AddEditPlaceFragment) MapScreen.panel(map);
        add.binding.nameEditText.setText("Playground");
        add.binding.addPlaceButton.performClick();
        until(() -> named(mine(), "Playground") != null, "the new place");
        // stored where it was pressed: the add pin stands on the pressed point (1e-4 degrees: about 10 m)
        assertEquals(52.5250, named(mine(), "Playground").getLat(), 1e-4);
        assertEquals(13.4100, named(mine(), "Playground").getLng(), 1e-4);
    }

    @Test
    public void editsOwnPlaceAtEveryMemberButOthersPlacesOnlyHere() {
        family(true);
        bobAdds("Bakery", 52.5200, 13.4050);
        AddEditPlaceFragment add = addScreen();
        add.binding.nameEditText.setText("Gym");
        add.binding.isPublicThumbSwitch.setChecked(true);
        add.binding.addPlaceButton.performClick();
        until(() -> named(his(), "Gym") != null, "my place at bob's app");

        // my own place: the new name goes to bob
        map.showPlace(named(mine(), "Gym"));
        until(() -> MapScreen.panel(map) instanceof AddEditPlaceFragment, "the place's card");
        AddEditPlaceFragment edit = (AddEditPlaceFragment) MapScreen.panel(map);
        edit.binding.editButton.performClick();
        edit.binding.nameEditText.setText("Fitness club");
        edit.binding.editButton.performClick();
        until(() -> named(his(), "Fitness club") != null, "the new name at bob's app");

        // bob's place: I can only choose whom it notifies, and that stays with me
        map.onBackPressed();
        until(() -> !(MapScreen.panel(map) instanceof AddEditPlaceFragment), "the card closed");
        map.showPlace(named(mine(), "Bakery"));
        until(() -> MapScreen.panel(map) instanceof AddEditPlaceFragment, "the place's card");
        edit = (AddEditPlaceFragment) MapScreen.panel(map);
        assertEquals(View.GONE, edit.binding.editButton.getVisibility());
        edit.place.setName("Not the bakery");
        edit.placeName = "Not the bakery";
        edit.saveUpdatedPlace();
        idle(1000);
        assertEquals("Bakery", named(his(), "Bakery").getName());
        assertNull(named(his(), "Not the bakery"));
    }

    @Test
    public void deletesAPlaceHereAndAtTheMembers() {
        family(true);
        AddEditPlaceFragment add = addScreen();
        add.binding.nameEditText.setText("School");
        add.binding.addPlaceButton.performClick();
        until(() -> named(his(), "School") != null, "my place at bob's app");

        map.showPlace(named(mine(), "School"));
        until(() -> map.binding4.placeDeleteButton.getVisibility() == View.VISIBLE, "the delete button");
        map.binding4.placeDeleteButton.performClick();
        until(() -> map.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoDialogFragment), "the confirmation");
        InfoDialogFragment confirm = (InfoDialogFragment) map.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InfoDialogFragment).findFirst().get();
        confirm.getDialog().findViewById(R.id.taskDialogOk).performClick();
        until(() -> named(mine(), "School") == null && named(his(), "School") == null, "the place gone here and at bob's app");
    }

    @Test
    public void followsAnotherMembersChangedAndDeletedPlaces() {
        family(true);
        Place bakery = bobAdds("Bakery", 52.5200, 13.4050);
        assertEquals(52.5200, named(mine(), "Bakery").getLat(), 1e-9);

        bakery.setName("Bakery and cafe");
        bakery.setLat(52.5210);
        his().savePlace(bakery);
        his().executor.execute(new PlaceTask(his(), bakery, 0));
        until(() -> named(mine(), "Bakery and cafe") != null, "the changed place");
        assertEquals(52.5210, named(mine(), "Bakery and cafe").getLat(), 1e-9);
        assertNull(named(mine(), "Bakery"));

        his().executor.execute(new PlaceTask(his(), bakery, 1));
        until(() -> named(mine(), "Bakery and cafe") == null, "the place deleted");
    }

    @Test
    public void showsPromoPlacesAndOpensTheirCard() {
        family(true);
        List<PromoPlace> promos = app.settingsManager.placeRepository.placesDao.loadAllPromoPlaces();
        assertFalse(promos.isEmpty());
        assertTrue(map.osmMapFragment.hintOverlay.size() > 0);
        MapPromoPlaceOSM marker = (MapPromoPlaceOSM) map.osmMapFragment.hintOverlay.getItem(0);
        map.osmMapFragment.itemGestureListener.onItemSingleTapUp(0, marker);
        idle(200);
        assertEquals(R.id.promoPlaceFragment, map.slidingPanelController.getCurrentDestination().getId());
        PromoPlaceFragment card = (PromoPlaceFragment) MapScreen.panel(map);
        assertEquals(marker.promoPlace.getName(), card.binding.nameText.getText().toString());
        assertNotNull(card.binding.qrCodeImage.getDrawable());

        Spanned conditions = (Spanned) card.binding.conditionsText.getText();
        conditions.getSpans(0, conditions.length(), ClickableSpan.class)[0].onClick(card.binding.conditionsText);
        Intent page = shadowOf(map).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(marker.promoPlace.getLink(), page.getStringExtra("INTENT_URL"));
    }
}
