/*
 * Shows the panel for creating or editing a map place inside MapActivity. onCreate reads the name,
 * icon index and place id from the arguments. onCreateView loads the stored place for that id and
 * sets up two member lists, the radius seek bar, the icon grid and the LiveData observers.
 * onResume anchors the sliding panel and either shows the add-place marker for a new place or
 * switches to edit mode for an existing one. Icon picks, name edits and the public switch feed
 * into saveUpdatedPlace, which writes through the place repository. iconIndex, avatar and
 * privateKey are static, so all instances share them.
 */
package ai.myfamily.android.view.fragments.places;

import app.listeners.ActivityKeyListener;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import helpers.MultiRoleHolder;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconInfo;
import app.calendar.IconResources;
import app.calendar.ImageHelper;

import adapters.IconAdapter;
import adapters.OnIconSelectedListener;
import adapters.OnMemberSelectedListener;
import adapters.PlaceUserAdapter;

import app.group.ui.HintColorFocusListener;

import repository.PlaceRepo;
import repository.PlaceTask;

import app.map.SeekBarListener;

import app.places.handlers.AddEditPlaceClickListener;
import app.places.handlers.AddEditPlaceObserver;
import app.places.handlers.AddEditPlaceTask;

import java.io.File;
import java.util.ArrayList;

import app.util2.AppUtils;
import ai.myfamily.android.core.utils.CircleTransform;

import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;


import callback.DialogResultListener;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import app.common.NotificationHelper;
import app.common.PermissionHelper;

import app.binding.AbstractPlaceEditBinding;

import app.base.BaseActivity2;
import app.base.CheckedChangeListener;

import callbacks.FragmentHolder;

public class AddEditPlaceFragment extends Fragment implements OnIconSelectedListener, OnMemberSelectedListener, DialogResultListener {

    private static final String TAG = "AddEditPlaceFragment";

    public String placeName;
    /**
     * Static. Holds the chosen built-in icon type, which setPlaceIconOnMap draws and
     * saveUpdatedPlace compares with the stored logo.
     */
    public static int iconIndex;
    /**
     * Static. Holds the file name of a picked image; null means the built-in icon at iconIndex is
     * shown instead. onCreate clears it for each new fragment.
     */
    public static String avatar;
    /**
     * Static key passed with avatar to ImageHelper.getImageFile to find the image file. Unlike
     * avatar, onCreate does not reset it.
     */
    public static String privateKey;
    /**
     * Id of the place to edit; null leaves place unloaded, so the fragment runs in add mode.
     */
    public String placeId;

    public AbstractPlaceEditBinding binding;

    public RecyclerView iconRecycler;
    public IconAdapter iconAdapter;
    public PlaceUserAdapter placeAdapter;

    /**
     * Copied into the place on save while it is public; a private place gets fresh empty lists
     * instead.
     */
    public final ArrayList arriveNotifications = new ArrayList<>();
    public final ArrayList leftNotifications = new ArrayList<>();

    /**
     * Stored place loaded in onCreateView. Null selects add mode and non-null selects edit mode
     * across onResume and the save paths.
     */
    public Place place;

    public MainViewModel placesViewModel;

    /**
     * Layout params of the map's radius icon, fetched once and then reused on every resize.
     */
    public ViewGroup.LayoutParams mapIconParams;

    public final ArrayList<IconInfo> iconItems = new ArrayList<>();

    /**
     * Backing lists for the arrive and left recyclers respectively.
     */
    public final ArrayList userItems = new ArrayList<>();
    public final ArrayList memberItems = new ArrayList<>();

    public GroupViewModel repository;

    public MasterViewModel sessionManager;

    public Group group;

    public RecyclerView memberRecycler;
    public PlaceUserAdapter memberAdapter;

    public boolean allowSave = true;
    public boolean allowEdit = true;

    public boolean pickingImage = false;

    /**
     * Seek bar progress p maps to a radius of minRadius + radiusStep * p, so the maximum progress
     * is (1000 - 200) / 20 = 40.
     */
    public final int minRadius = 200;
    public final int maxRadius = 1000;
    public final int radiusStep = 20;


    public AddEditPlaceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them placeName and placeId stay null, and iconIndex
        // keeps whatever static value it already had.
        if (getArguments() != null) {
            placeName = getArguments().getString(ARG_NAME);
            iconIndex = getArguments().getInt(ARG_ICON, 0);
            placeId = getArguments().getString(ARG_PLACE_ID);
        }
        // avatar is static, so clearing it here keeps an image picked in an earlier instance from
        // showing on a new one.
        avatar = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractPlaceEditBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_place, container, false);

        // The cast requires the host to be a BaseActivity2, and all three view models are created
        // through it.
        placesViewModel = ((BaseActivity2) getActivity()).createViewModel(MainViewModel.class);
        sessionManager = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
        repository = ((BaseActivity2) getActivity()).createViewModel(GroupViewModel.class);

        // Both adapters get the same last group id and current user; they differ only in their
        // backing list and in 1 versus 2.
        placeAdapter = new PlaceUserAdapter(userItems, this, 1, true, sessionManager.getMaster().getLastGroupId(), sessionManager.getCurrentUserId());
        memberAdapter = new PlaceUserAdapter(memberItems, this, 2, true, sessionManager.getMaster().getLastGroupId(), sessionManager.getCurrentUserId());

        // This field holds the arrive list; the icon grid itself is binding.iconsRecycler.
        iconRecycler = binding.arrivePlaceRecycler;
        iconRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        iconRecycler.setAdapter(placeAdapter);

        memberRecycler = binding.leftPlaceRecycler;
        memberRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        memberRecycler.setAdapter(memberAdapter);

        // Nested scrolling is turned off, so these lists move with the enclosing scroll view
        // instead of scrolling on their own.
        iconRecycler.setNestedScrollingEnabled(false);
        memberRecycler.setNestedScrollingEnabled(false);

        if (placeId != null) {
            // The DAO returns the place directly. If no row matches, place stays null and the
            // fragment behaves as in add mode.
            place = repository.placeRepository.placesDao.loadPlaceById(placeId);
        }

        // Only add mode relabels the button; in edit mode initEditMode later hides it.
        if (place == null) {
            binding.addPlaceButton.setText(R.string.f_add_place_btn_add);
        }
        // The maximum is 40 steps. A start progress of 10 gives 200 + 20 * 10 = 400, which is
        // stored in pendingRoutes and used as the initial radius icon size in pixels.
        binding.radiusSeekBar.setMax((maxRadius - minRadius) / radiusStep);
        binding.radiusSeekBar.setProgress(10);
        if (getActivity() != null && isAdded()) {
            ((MapActivity) getActivity()).pendingRoutes = minRadius + radiusStep * 10;
            resizeMapIcon(((MapActivity) getActivity()).pendingRoutes);
        }

        // Draws the current icon or avatar on the map marker right away, before any observer or
        // onResume work runs.
        setPlaceIconOnMap();

        if (placeName != null) {
            binding.nameEditText.setText(placeName);
        }

        binding.radiusSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        binding.nameEditText.setOnFocusChangeListener(new HintColorFocusListener(this, 1));

        binding.nameEditText.setOnClickListener(new AddEditPlaceClickListener(this, 1));

        binding.nameEditText.setOnKeyListener(new ActivityKeyListener(this, 4));

        // AddEditPlaceClickListener is attached with 1 to 6 here and with 0 in initEditMode, each
        // on a different view.
        binding.addPlaceButton.setOnClickListener(new AddEditPlaceClickListener(this, 2));

        binding.arriveCollapseLayout.setOnClickListener(new AddEditPlaceClickListener(this, 3));
        binding.leftCollapseLayout.setOnClickListener(new AddEditPlaceClickListener(this, 4));

        binding.isPublicThumbSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));

        binding.editButton.setOnClickListener(new AddEditPlaceClickListener(this, 5));
        binding.nameText.setOnClickListener(new AddEditPlaceClickListener(this, 6));


        // Observers are bound to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment instance remains.
        repository.groupRepository.selectedGroup.observe(getViewLifecycleOwner(), new AddEditPlaceObserver(this, 0));

        // Slot 0 of the grid is a placeholder built with -1, standing for a picked image. In edit
        // mode it carries the place's stored avatar and key, and avatarAssigned records whether an
        // avatar exists.
        final IconInfo emptyIcon = new IconInfo(-1, 0);
        if (place != null) {
            emptyIcon.label = place.getAvatar();
            emptyIcon.tag = place.getPrivateKey();
            avatarAssigned = place.getAvatar() != null;
        }
        // iconItems is a field that outlives the view, so clearing it first stops the list from
        // growing each time the view is recreated.
        iconItems.clear();
        iconItems.add(emptyIcon);
        // The remaining entries follow the key order of IconResources.placeIcons.
        for (Integer key : IconResources.placeIcons.keySet()) {
            IconInfo icon = IconResources.getPlaceIcon(key);
            iconItems.add(icon);
        }
        iconAdapter = new IconAdapter(iconItems, this, new FragmentHolder(this, 9));
        binding.iconsRecycler.setAdapter(iconAdapter);

        // LiveData hands its last value to a new observer, so the value is reset first to keep an
        // image from an earlier view from being delivered at once.
        placesViewModel.loadedImage.setValue(null);
        placesViewModel.loadedImage.observe(getViewLifecycleOwner(), new AddEditPlaceObserver(this, 1));

        // postValue applies FALSE later on the main thread, unlike the direct setValue above.
        placesViewModel.storagePermissionGranted.postValue(Boolean.FALSE);
        placesViewModel.storagePermissionGranted.observe(getViewLifecycleOwner(), new AddEditPlaceObserver(this, 2));


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        // The rest of this method needs MapActivity's sliding panel, so any other host skips it
        // entirely.
        if (!(activity instanceof MapActivity)) return;

        MapActivity mapActivity = (MapActivity) activity;
        // The scroll view is registered with the sliding panel, the panel is anchored at 35
        // percent, and the anchored state is recorded on the master.
        mapActivity.addSlidingScroll(binding.rootScrollView);
        mapActivity.binding4.slidingUpPanel.setAnchorPoint(0.35f);
        mapActivity.setPanelHeight(0.75f);
        mapActivity.binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
        sessionManager.getMaster().lastPanelState = PanelState.ANCHORED;
        // Add mode shows the marker and the radius icon container on the map. It preselects the
        // icon at iconIndex unless a picked image already fills the avatar slot.
        if (place == null) {
            mapActivity.binding4.addPlaceMarker.setVisibility(View.VISIBLE);
            mapActivity.binding4.addPlaceIconContainer.setVisibility(View.VISIBLE);
            if (!avatarAssigned) {
                iconAdapter.selectByType(iconIndex);
            }
        } else {
            initEditMode();
        }

        binding.editButton.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));

        // A ColorStateList takes the first state set that matches, so the empty set acts as the
        // fallback: enabled draws in the theme color and anything else in light gray.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{}
        };

        // The switch track reuses the same two colors: checked uses the theme color and unchecked
        // uses light gray.
        int[][] checkedStates = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}  // unchecked
        };

        int[] colors = new int[]{
                ColorSchemeHelper.getThemeColor(getContext()),
                ContextCompat.getColor(requireContext(), R.color.LightGray)
        };

        binding.radiusSeekBar.setProgressTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(getContext())));
        binding.radiusSeekBar.setThumbTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(getContext())));
        binding.isPublicThumbSwitch.setTrackTintList(new ColorStateList(checkedStates, colors));
        binding.addPlaceButton.setBackgroundTintList(new ColorStateList(states, colors));
        // LightingColorFilter multiplies each pixel by black and adds the theme color, so the
        // spinner takes exactly the theme color while keeping its alpha.
        binding.saveLoading.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, ColorSchemeHelper.getThemeColor(requireContext())));

        // Rebinds the grid so the selection made above is drawn.
        iconAdapter.notifyDataSetChanged();

        binding.saveLoading.setVisibility(View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Handles a tap in the icon grid. ignoreIconClick is read and cleared first, so only the one
     * selection following initEditMode counts as programmatic. A built-in icon (id 0 or more)
     * replaces any avatar. The placeholder either applies an image it already holds or, on a user
     * tap, asks for permission or opens the picker. In edit mode, a changed icon or avatar is
     * saved at once.
     */
    @Override
    public void onIconSelected(final IconInfo icon) {
        final boolean temp = ignoreIconClick;
        ignoreIconClick = false;
        NotificationHelper.log(Log.DEBUG, "AddEditPlaceFragment", "onIconItemClick: " + icon.id);
        // Example: tapping icon 3 on a place whose logo is 1 sets iconIndex to 3, clears avatar
        // and redraws the marker. It then saves because 3 differs from 1.
        if (icon.id >= 0) {
            iconIndex = icon.id;
            avatar = null;
            setPlaceIconOnMap();

            if (place != null && (iconIndex != place.getLogo() || !TextUtils.equals(avatar, place.getAvatar()))) {
                saveUpdatedPlace();
            }
            // avatarAssigned ends up equal to the saved flag: true after the edit-mode
            // preselection and false after a user tap.
            avatarAssigned = temp;
        } else {
            avatarAssigned = true;
            // A placeholder with a label and visible set to false already holds a chosen image, so
            // that image is applied without opening the picker.
            if (icon.label != null && !icon.visible) {
                avatar = icon.label;
                privateKey = icon.tag;
                setPlaceIconOnMap();

                if (place != null && (iconIndex != place.getLogo() || !TextUtils.equals(avatar, place.getAvatar()))) {
                    saveUpdatedPlace();
                }

            } else {
                // The programmatic selection opens nothing. A user tap either requests media
                // permission or, if storage access is already granted, opens the picker.
                if (!temp) {
                    if (!PermissionHelper.hasStoragePermission(requireContext())) {
                        PermissionHelper.requestMediaPermissions(requireActivity(), true);
                    } else {
                        NotificationHelper.log(Log.DEBUG, "AddEditPlaceFragment", "onIconItemClick: selectImage");
                        openImagePicker();
                    }
                }
            }
        }
    }


    /**
     * Makes the map's radius icon a size-by-size square in pixels. It does nothing unless the host
     * is a MapActivity whose binding exists. Reapplying the cached params object through
     * setLayoutParams makes the view lay out again.
     */
    public void resizeMapIcon(int size) {
        if (getActivity() != null && getActivity() instanceof MapActivity && ((MapActivity) getActivity()).binding4 != null) {
            if (mapIconParams == null) {
                mapIconParams = ((MapActivity) requireActivity()).binding4.addPlaceRadiusIcon.getLayoutParams();
            }
            mapIconParams.height = size;
            mapIconParams.width = size;
            ((MapActivity) getActivity()).binding4.addPlaceRadiusIcon.setLayoutParams(mapIconParams);
        }
    }

    /**
     * Expands the icon grid and launches a chooser for any image through the activity with request
     * code 6, so the result arrives in the activity's onActivityResult rather than in this
     * fragment.
     */
    public void openImagePicker() {
        iconAdapter.setExpanded(true);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        requireActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
    }

    /**
     * Draws the marker icon on the map. With no avatar, it shows the built-in icon for iconIndex
     * in white on a theme-colored background with 10 dp padding, and clears avatarAssigned. With
     * an avatar, it removes tint and padding and loads the image file through Picasso, cropped to
     * a circle.
     */
    public void setPlaceIconOnMap() {
        if (getActivity() == null) {
            return;
        }
        NotificationHelper.log(Log.DEBUG, "AddEditPlaceFragment", "setPlaceIconOnMap: " + avatar + " " + privateKey);
        if (avatar == null) {
            avatarAssigned = false;
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon
                    .setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext())));
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.White));
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon.setImageBitmap(null);
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon.setImageResource(IconResources.getPlaceIcon(iconIndex).iconRes);
            int px = AppUtils.dpToPx(requireContext(), 10.0);
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon.setPadding(px, px, px, px);
        } else {
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon.setImageBitmap(null);
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon.setColorFilter(null);
            ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon.setPadding(0, 0, 0, 0);
            // The file is looked up from the static avatar and privateKey pair.
            File avatarFile = ImageHelper.getImageFile(requireContext(), AddEditPlaceFragment.avatar, AddEditPlaceFragment.privateKey);

            if (avatarFile == null) {
                // When no file is found, a task is scheduled 300 ms later on the main thread; the
                // Picasso load below is still attempted.
                new Handler(Looper.getMainLooper()).postDelayed(new AddEditPlaceTask(this, 0), 300);
            }
            ImageView iconView;
            // A missing view is caught and logged, and the method returns before loading anything.
            try {
                iconView = ((MapActivity) requireActivity()).binding4.iconMapPlaceInclude.placeIcon;
            } catch (NullPointerException e) {
                NotificationHelper.logWarning(TAG, e);
                return;
            }
            // noFade skips the fade-in, fit scales the image to the view's measured size, and
            // CircleTransform crops the result.
            RequestCreator creator = Picasso.get().load(avatarFile);
            creator.noFade();
            creator.fit();
            creator.transform(new CircleTransform());
            creator.into(iconView, new MultiRoleHolder(2, this, iconView));
        }
    }

    /**
     * Switches the panel to edit mode and requires place to be non-null. The name becomes
     * read-only text with an edit button, and the radius controls and add button are hidden. The
     * stored logo or avatar is preselected and the map's delete button is shown. Non-authors lose
     * the name, public switch and icon controls; only the author or the group admin keep the
     * delete button.
     */
    public void initEditMode() {
        if (getActivity() == null || !isAdded()) return;
        NotificationHelper.log(Log.DEBUG, "AddEditPlaceFragment", "initEditMode: " + avatar + ", " + place.getAvatar());
        binding.saveLoading.setVisibility(View.GONE);
        ((MapActivity) requireActivity()).binding4.addPlaceIconContainer.setVisibility(View.GONE);
        binding.nameEditText.setText(place.getName());
        binding.nameEditText.setVisibility(View.GONE);
        binding.nameText.setText(place.getName());
        binding.nameText.setVisibility(View.VISIBLE);
        binding.editButton.setVisibility(View.VISIBLE);
        binding.isPublicThumbSwitch.setChecked(place.isPublic());
        binding.radiusSeekBarText.setVisibility(View.GONE);
        binding.radiusSeekBar.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.addPlaceButton.setVisibility(View.INVISIBLE);

        iconIndex = place.getLogo();

        // Set before selectByType, so that an onIconSelected call arising from this selection is
        // not handled as a user tap.
        ignoreIconClick = true;

        // Passing -1 selects the image placeholder when the place has an avatar; otherwise the
        // stored logo is selected.
        iconAdapter.selectByType(place.getAvatar() != null ? -1 : iconIndex);

        ((MapActivity) getActivity()).binding4.placeDeleteButton.setVisibility(View.VISIBLE);
        ((MapActivity) getActivity()).binding4.placeDeleteButton.setVisibility(View.VISIBLE);

        ((MapActivity) getActivity()).hideTopButtons();

        ((MapActivity) getActivity()).binding4.placeDeleteButton.setOnClickListener(new AddEditPlaceClickListener(this, 0));

        if (!place.getAuthor().equals(sessionManager.getCurrentUserId())) {
            binding.isPublicThumbLayout.setVisibility(View.GONE);
            binding.nameEditText.setVisibility(View.GONE);
            binding.editButton.setVisibility(View.GONE);
            binding.iconsText.setVisibility(View.GONE);
            binding.iconsRecycler.setVisibility(View.GONE);
        }

        // Deletion stays available only to the place's author or to the admin of group.
        if (!place.getAuthor().equals(sessionManager.getCurrentUserId())
                && !sessionManager.getCurrentUserId().equals(group.getAdmin())) {
            ((MapActivity) getActivity()).binding4.placeDeleteButton.setVisibility(View.GONE);
        }
    }


    /**
     * True while the marker shows a picked image rather than a built-in icon; while it is set,
     * onResume skips preselecting an icon.
     */
    public boolean avatarAssigned = false;

    /**
     * Set by initEditMode and consumed by the next onIconSelected, which treats that single call
     * as programmatic.
     */
    public boolean ignoreIconClick = false;


    /**
     * Ends inline name editing by hiding the keyboard. In edit mode it also swaps back to the
     * read-only name and saves a non-empty name that differs from the stored one. Example: with a
     * stored name of Home, typing Gym saves Gym, while typing nothing or Home saves nothing.
     */
    public void finishNameEdit() {
        if (getActivity() != null) {
            ((BaseActivity2) requireActivity()).hideKeyboard(binding.nameEditText);
        }
        if (place == null) {
            return;
        }
        binding.editButton.setImageResource(R.drawable.ic_baseline_edit_24);
        binding.nameText.setVisibility(View.VISIBLE);
        binding.nameEditText.setVisibility(View.GONE);
        if (!binding.nameEditText.getText().toString().isEmpty() && !binding.nameEditText.getText().toString().equals(place.getName())) {
            placeName = binding.nameEditText.getText().toString();
            saveUpdatedPlace();
        }
        // The text is reset from place after any save, so an empty entry, or a non-author's entry,
        // shows the stored name again.
        binding.nameText.setText(place.getName());
    }

    /**
     * Copies edits onto the place and persists it. Only the author's changes to the logo, the
     * avatar with its key, the name and the public flag are applied. A PlaceTask built with 0 is
     * queued on the repository executor only when at least one of them changed. For any user, the
     * notification lists are then set and savePlace is called.
     */
    public void saveUpdatedPlace() {
        if (place == null) {
            return;
        }
        NotificationHelper.log(Log.DEBUG, "AddEditPlaceFragment", "saveUpdatedPlace: " + avatar);
        boolean changed = false;

        if (place.getAuthor().equals(sessionManager.getCurrentUserId())) {
            if (iconIndex != place.getLogo()) {
                changed = true;
                place.setLogo(iconIndex);
            }

            if (!TextUtils.equals(place.getAvatar(), avatar)) {
                changed = true;
                place.setAvatar(avatar);
                place.setPrivateKey(privateKey);
            }

            if (placeName != null && !placeName.equals(place.getName())) {
                place.setName(placeName);
                changed = true;
            }

            if (place.isPublic() != binding.isPublicThumbSwitch.isChecked()) {
                changed = true;
                place.setPublic(binding.isPublicThumbSwitch.isChecked());
            }

            if (changed) {
                PlaceRepo placeRepo = repository.placeRepository;
                synchronized (placeRepo) {
                    placeRepo.executor.execute(new PlaceTask(placeRepo, place, 0));
                }
            }
        }

        // Uses the public flag as just updated, so turning a place private saves both lists empty.
        place.setArriveNotification(place.isPublic() ? arriveNotifications : new ArrayList<>());
        place.setLeftNotification(place.isPublic() ? leftNotifications : new ArrayList<>());

        repository.placeRepository.savePlace(place);
    }

    /**
     * Handles the dialog result by marking the place private, queuing a PlaceTask built with 0 and
     * then one built with 1, and going back. groupId and typeId are not read.
     */
    @Override
    public void onDialogResult(int groupId, int typeId) {
        place.setPublic(false);
        PlaceRepo placeRepo = repository.placeRepository;
        synchronized (placeRepo) {
            placeRepo.executor.execute(new PlaceTask(placeRepo, place, 0));
        }
        PlaceRepo deleteRepo = repository.placeRepository;
        deleteRepo.executor.execute(new PlaceTask(deleteRepo, place, 1));
        getActivity().onBackPressed();
    }


    /**
     * Argument keys read in onCreate; the code that builds this fragment's arguments has to use
     * the same strings.
     */
    private static final String ARG_NAME = "placeName";
    private static final String ARG_ICON = "placeIcon";
    private static final String ARG_PLACE_ID = "placeID";
}
