/*
 * Lists the user's groups in a searchable, sortable RecyclerView, with a sliding-up panel that
 * hosts fragments, and handles the image-upload and permission results for this screen. onCreate
 * binds four view models, wires the click listeners and attaches observers for the selected group,
 * the chat messages and the full group list. onResume persists GROUPS as the last section and runs
 * a repository task on its executor. sortAndFilterGroups orders groups by the master's sort type
 * and filters them by searchQuery before handing the list to groupAdapter. The window is marked
 * secure.
 */
package ai.myfamily.android.view.activities.onboard;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.GroupAdapter;

import app.base.BaseActivity;
import base.BaseClickListener;
import app.base.PanelStateListener;
import app.listeners2.SwitchTextWatcher;
import app.listeners2.TaskRunnable;
import app.common.NotificationHelper;
import app.binding.MainPanelBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;
import app.listeners.GroupMenuHandler;
import listeners.LatestMessageKey;
import app.listeners.SelectGroupClickListener;
import app.listeners.SelectGroupObserver;
import app.util2.AppUtils;
import app.util2.GroupNameComparator;
import app.util2.ResultObserver;
import app.util2.SingleLiveEvent;
import app.viewmodel.ChatMessageViewModel;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

import model.Section;



import repository.DispatchRunnable;
import repository.GroupRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ai.myfamily.android.core.utils.FileUtils;

public class SelectGroupActivity extends BaseActivity {
    public static final int defaultSortMode = 0;
    public MainPanelBinding binding;
    /**
     * Holds the toString of the fragment class that showFragment most recently added.
     */
    public String selectedFragmentTag = "";
    /**
     * Set to true by showFragment; when true, onBackPressed collapses the panel instead of leaving
     * the activity.
     */
    public boolean panelExpanded = false;
    /**
     * MainViewModel instance that carries image uploads, loadedImage and the camera and storage
     * permission flags.
     */
    public MainViewModel uploadViewModel;
    public MasterViewModel sessionViewModel;
    public GroupViewModel groupViewModel;
    /**
     * Text that sortAndFilterGroups matches against group and member names; an empty string shows
     * every group.
     */
    public String searchQuery = "";
    public ChatMessageViewModel chatViewModel;
    public GroupAdapter groupAdapter;
    public GroupMenuHandler groupItemListener;

    public SelectGroupActivity() {
        new HashMap<>();
        // Assigns the final groupClickListener field, which GroupAdapter receives in onCreate.
        groupClickListener = new GroupMenuHandler(this);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen language before the activity attaches, so
        // resources resolve in that language.
        super.attachBaseContext(AppUtils.applyAppLanguage(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 555 is only logged here.
        if (requestCode == 555) {
            NotificationHelper.log(Log.DEBUG, "SelectGroupActivity", "AFTER_SETTINGS_GO_BACK");
        }

        // Request code 6 with RESULT_OK handles an image picked from the gallery. Every other
        // request code or result, including a cancelled pick, clears loadedImage in the else
        // branch.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            try {
                if (data == null || data.getData() == null) {
                    return;
                }
                String fileName = FileUtils.getFileName(this, data.getData());
                String fileExtension = "";
                // The extension is the text after the last dot, taken only when that dot is not
                // the first character. For example, photo.tar.gz gives gz, while .jpg and a name
                // with no dot give an empty extension.
                int dotIndex = fileName.lastIndexOf('.');
                if (dotIndex > 0) {
                    fileExtension = fileName.substring(dotIndex + 1);
                }

                File tempFile;
                try {
                    tempFile = FileUtils.copyToTempFile(this, data.getData());
                } catch (IOException e) {
                    NotificationHelper.logWarning("SelectGroupActivity", e);
                    // A failed temp copy is logged and decoding carries on with a null file.
                    tempFile = null;
                }

                // Decodes the picked image with 512 passed as the last argument; WelcomeActivity
                // passes 1024 to the same helper.
                Bitmap resizedBitmap = ImageHelper.decodeImageFromUri(this, data.getData(), tempFile, 512);

                if (resizedBitmap != null) {
                    // The JPEG bytes are encrypted with the master's private key before upload,
                    // and ResultObserver 5 receives the upload result together with the encrypted
                    // file.
                    File encryptedFile = ImageHelper.encryptBytesToFile(this, ImageHelper.bitmapToJpegBytes(resizedBitmap), sessionViewModel.getMaster().getPrivateKey());
                    uploadViewModel.uploadImage(encryptedFile, fileExtension).observe(this, new ResultObserver(5, this, encryptedFile));
                }
            } catch (Exception e) {
                // Any failure in this path shows a toast and clears loadedImage, so observers
                // waiting on the upload are not left holding a stale image.
                Toast.makeText(this, getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                uploadViewModel.loadedImage.postValue(null);
                NotificationHelper.logWarning("SelectGroupActivity", e);
            }
        } else {
            uploadViewModel.loadedImage.postValue(null);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        if (panelExpanded) {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_group);

        uploadViewModel = createViewModel(MainViewModel.class);
        sessionViewModel = createViewModel(MasterViewModel.class);
        groupViewModel = createViewModel(GroupViewModel.class);
        chatViewModel = createViewModel(ChatMessageViewModel.class);

        groupItemListener = new GroupMenuHandler(this);

        binding.imageView.setOnClickListener(new SelectGroupClickListener(this, 0));
        binding.subtitleText.setOnClickListener(new SelectGroupClickListener(this, 1));
        binding.emptyText.setOnClickListener(new SelectGroupClickListener(this, 2));
        binding.searchInput.addTextChangedListener(new SwitchTextWatcher(this, 2));

        // Colors are matched in order: a pressed state takes the theme color, and any other state
        // takes black.
        int[][] states = {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}};
        int[] colors = new int[2];
        colors[0] = ColorSchemeHelper.getThemeColor(this);
        colors[1] = ContextCompat.getColor(this, R.color.Black);
        ColorStateList colorStateList = new ColorStateList(states, colors);

        binding.subtitleText.setTextColor(colorStateList);
        binding.emptyText.setTextColor(colorStateList);
        binding.titleText.setOnClickListener(new SelectGroupClickListener(this, 3));
        binding.actionButton.setOnClickListener(new SelectGroupClickListener(this, 4));
        binding.frameLayout.setOnClickListener(new SelectGroupClickListener(this, 5));
        binding.contentLayout.setOnClickListener(new BaseClickListener(3));

        binding.slidingPanel.setAnchorPoint(0.5f);
        binding.slidingPanel.setFadeOnClickListener(new SelectGroupClickListener(this, 6));

        // Добавление слушателя состояния панели
        SlidingUpPanelLayout layout = binding.slidingPanel;
        PanelStateListener listener = new PanelStateListener(this, 2);
        // The listener list is locked while the listener is added, so the addition cannot
        // interleave with other code that holds the same lock.
        synchronized (layout.mPanelSlideListeners) {
            layout.mPanelSlideListeners.add(listener);
        }

        // The adapter starts with an empty list; its groups are replaced in sortAndFilterGroups.
        groupAdapter = new GroupAdapter(
                new ArrayList<>(),
                groupClickListener,
                new HashMap<>(),
                sessionViewModel.getCurrentUserId(),
                groupItemListener
        );


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(groupAdapter);

        groupViewModel.groupRepository.selectedGroup.observe(this, new SelectGroupObserver(this, 0));

        MutableLiveData messageLiveData = new MutableLiveData();
        // A fresh MutableLiveData is placed on the chat repository each time onCreate runs, and
        // observer 1 watches it.
        chatViewModel.chatRepository.liveData = messageLiveData;
        messageLiveData.observe(this, new SelectGroupObserver(this, 1));

        // Observer 2 receives every change to the stored group list from the DAO.
        groupViewModel.groupRepository.groupDao.loadAllGroupsLiveData().observe(this, new SelectGroupObserver(this, 2));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 5 is the camera request; a grant posts TRUE to cameraPermissionGranted.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uploadViewModel.cameraPermissionGranted.postValue(Boolean.TRUE);
        }

        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

            // When a denial comes with no rationale to show, the Android system will not show the
            // request dialog again, so frameLayout is shown with steps for turning the camera on.
            // That happens only if cameraAsked is false.
            if (!showRationale && !uploadViewModel.cameraAsked) {
                binding.frameLayout.setVisibility(View.VISIBLE);

                binding.detailText6.setText(R.string.a_base_txt_permission_camera_title);
                binding.detailText1.setText(R.string.a_base_txt_permission_camera_description);
                binding.detailText2.setText(R.string.a_chat_txt_turn_on_notification_step1);
                binding.detailText3.setText(R.string.a_base_txt_permission_mic_step2);
                binding.detailText4.setText(R.string.a_base_txt_permission_camera_step3);
                binding.detailText5.setText(R.string.a_base_txt_permission_camera_step4);
            }
        }

        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uploadViewModel.storagePermissionGranted.postValue(Boolean.TRUE);
        }

        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            String permission;
            // The storage permission checked depends on the SDK level: WRITE_EXTERNAL_STORAGE up
            // to Android 10, READ_EXTERNAL_STORAGE up to 12L and READ_MEDIA_IMAGES above that. A
            // device on API 31, for example, checks READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            } else {
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            }

            boolean showRationale = shouldShowRequestPermissionRationale(permission);
            if (!showRationale) {
                binding.frameLayout.setVisibility(View.VISIBLE);

                binding.detailText6.setText(R.string.a_base_txt_permission_storage_title);
                binding.detailText1.setText(R.string.a_base_txt_permission_storage_description);
                binding.detailText2.setText(R.string.a_chat_txt_turn_on_notification_step1);
                binding.detailText3.setText(R.string.a_base_txt_permission_mic_step2);
                binding.detailText4.setText(R.string.a_base_txt_permission_storage_step3);
                binding.detailText5.setText(R.string.a_base_txt_permission_storage_step4);
            }
        }


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Records GROUPS as the last section and saves the master each time the screen resumes.
        sessionViewModel.getMaster().setLastSection(Section.GROUPS);
        sessionViewModel.persistMaster();

        GroupRepository groupRepository = groupViewModel.groupRepository;
        SingleLiveEvent live = new SingleLiveEvent();
        // The runnable runs on the repository's executor and reports through the SingleLiveEvent,
        // which observer 3 handles.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(0, groupRepository, live);
        groupRepository.executor.execute(dispatchRunnable);

        live.observe(this, new SelectGroupObserver(this, 3));
    }

    public final void showFragment(Class fragment) {
        // Hides the keyboard, marks the panel as expanded and adds the fragment to the sliding
        // container, then runs task 12 after 500 ms.
        hideKeyboard(null);
        panelExpanded = true;
        selectedFragmentTag = fragment.toString();
        addFragment(R.id.base_sliding_fragment, fragment);
        binding.slidingPanel.postDelayed(new TaskRunnable(this, 12), 500L);
    }

    public final void sortAndFilterGroups() {

        String AlphabetString = "АаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯяAaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";

        List<Group> sortedList;

        // The switch chooses the order from the master's groupSortType. TYPE_ZA sorts with
        // GroupNameComparator and then reverses, TYPE_LATEST_MESSAGE reverses the order of the
        // per-group message key, and any other value keeps the comparator's order unreversed.
        switch (sessionViewModel.getMaster().groupSortType) {
            case TYPE_ZA:
                sortedList = groupViewModel.getAllGroups();


                // Here the language comes from the master's settings, while the default branch
                // reads Locale.getDefault(). Each ordering string lists the chosen alphabet first:
                // Cyrillic first for ru and Latin first for everything else.
                if (sessionViewModel.getMaster().getSettings().getLanguage().equals("ru")) {
                    AlphabetString = "АаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯяAaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";
                } else {
                    AlphabetString = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZzАаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯя";
                }

                sortedList.sort(new GroupNameComparator(AlphabetString));

                Collections.reverse(sortedList);

                break;


            case TYPE_LATEST_MESSAGE:
                sortedList = groupViewModel.getAllGroups();

                Map<String, Long> lastMessageTime = new HashMap<>();

                for (Group group : sortedList) {
                    // Runs one DAO query per group. A group with no messages is stored as 0L; one
                    // whose last message has a createdAt of 1700 is stored as 1700.
                    ChatMessage lastMessage = chatViewModel.chatRepository.chatMessageDao.loadLastMessageByGroupId(group.groupId);
                    lastMessageTime.put(group.groupId, lastMessage != null ? lastMessage.getCreatedAt().getTime() : 0L);
                }

                // Comparator.comparing sorts in ascending order of the key, and the reverse that
                // follows turns this into descending order.
                sortedList.sort(Comparator.comparing(new LatestMessageKey(lastMessageTime)));

                Collections.reverse(sortedList);

                break;

            default:
                sortedList = groupViewModel.getAllGroups();

                if (Locale.getDefault().getLanguage().equals("ru")) {
                    AlphabetString = "АаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯяAaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";
                } else {
                    AlphabetString = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZzАаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯя";
                }


                sortedList.sort(new GroupNameComparator(AlphabetString));

        }

        // With an empty query, the whole sorted list is handed to the adapter.
        if (searchQuery.isEmpty()) {
            groupAdapter.groups = sortedList;
            groupAdapter.notifyDataSetChanged();
        } else {
            ArrayList<Group> filteredList = new ArrayList<>();
            for (Group group : sortedList) {

                // Groups are matched by a case-insensitive substring of the group name, and groups
                // with a null name are skipped in this pass.
                if (group.getName() != null && group.getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filteredList.add(group);
                }
            }

            // A second pass adds groups whose member display names match, skipping any group
            // already added. Name matches therefore come first, then member-only matches, each in
            // sorted order. For the query an, a group named Plan is listed before a group named
            // Family whose member is Anna.
            for (Group group : sortedList) {
                for (AbstractUser user : (List<AbstractUser>) groupViewModel.getUsers(group.getMembers(), false)) {
                    String memberName = AppUtils.getNameOrDefault(this, user.getName());
                    if (memberName.toLowerCase().contains(searchQuery.toLowerCase()) && !filteredList.contains(group)) {
                        filteredList.add(group);
                        break;
                    }
                }
            }
            groupAdapter.groups = filteredList;
            groupAdapter.notifyDataSetChanged();
        }

    }


    /**
     * GroupAdapter takes this handler as its click listener, and groupItemListener, a second
     * GroupMenuHandler built in onCreate, as its last argument.
     */
    public final GroupMenuHandler groupClickListener;


}
