/*
 * Turns an inflated layout's root view into the data-binding class generated for that layout. A
 * caller passes an R.layout resource id, which the static layoutIds table converts to a small
 * index from 1 to 71. getDataBinder then switches on that index, compares the root view's tag with
 * the one string that layout should carry, and builds the matching binding, throwing if the tag is
 * missing or different. The lookup is split into two switch blocks at index 50, and each block
 * reads and checks the tag itself. collectDependencies supplies one further mapper from the data
 * binding library's base adapters package, and the remaining overrides return fixed values.
 */
package ai.myfamily.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AdminSettingsBinding;
import app.binding.AvatarEditBinding;
import app.binding.AvatarIconBinding;
import app.binding.BusinessCardBindingImpl;
import app.binding.CallActivityBinding;
import app.binding.CallScreenBindingImpl;
import app.binding.CallUserBinding;
import app.binding.ChatBinding;
import app.binding.ChatFilterBinding;
import app.binding.ChatFilterBinding2;
import app.binding.ChildItemBinding;
import app.binding.CircleIconItemBinding;
import app.binding.CircleListItemBinding;
import app.binding.CircleListItemBindingImpl;
import app.binding.CircleUserItemBinding;
import app.binding.ColorImageBinding;
import app.binding.ConfirmDialogBinding;
import app.binding.ConfirmDialogBinding2;
import app.binding.ContainerBinding;
import app.binding.DatePickerDialogBinding;
import app.binding.DevicePermissionsBinding;
import app.binding.DialogBinding;
import app.binding.FullscreenVideoBinding;
import app.binding.GpsPermissionBinding;
import app.binding.GroupDetailBinding;
import app.binding.GroupItemBinding;
import app.binding.GroupItemBinding2;
import app.binding.GroupTasksBinding;
import app.binding.ImageSlideBinding;
import app.binding.IconImageBinding;
import app.binding.IntroTextSlideBinding;
import app.binding.JoinCodeBinding;
import app.binding.JoinGroupBinding;
import app.binding.KidOffBinding;
import app.binding.MapScreenBinding;
import app.binding.MapSelectorBinding;
import app.binding.MainScreenBinding;
import app.binding.MembersBinding;
import app.binding.MembersInviteBindingImpl;
import app.binding.OkDialogBinding;
import app.binding.OnboardingSlideBinding;
import app.binding.PermissionsBinding;
import app.binding.PinOffBinding;
import app.binding.PinPadBinding;
import app.binding.PinSettingsFullBinding;
import app.binding.PlaceEditBinding;
import app.binding.PlaceIconBinding;
import app.binding.PlaceItemBinding;
import app.binding.PlacesBinding;
import app.binding.PremiumBinding;
import app.binding.PremiumSubscriptionBindingImpl;
import app.binding.RatingDialogBinding;
import app.binding.RidesBinding;
import app.binding.RouteInfoBindingImpl;
import app.binding.SafeDriveSettingsBinding;
import app.binding.SettingsBinding;
import app.binding.SettingsBinding2;
import app.binding.SlidingGroupsBinding;
import app.binding.SortDialogBinding;
import app.binding.SplashBinding;
import app.binding.TaskDialogBinding;
import app.binding.TaskItemBinding;
import app.binding.TextOnlyBinding;
import app.binding.TimePickerDialogBindingImpl;
import app.binding.UserItemBinding;
import app.binding.UserItemBinding2;
import app.binding.UserItemBinding3;
import app.binding.UserPickerDialogBindingImpl;
import app.binding.WebPageBinding;
import app.binding.WidgetSettingsBinding;
import app.binding.ProfileEditBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the static layoutIds table. It is filled in the static initializer before any
 * method of the class can run, and the methods below only read it, so every instance shares the
 * same lookup. The class itself has no fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The indices run without gaps from 1 to 71, in the same order the layouts are registered below.
   * 0 is never used as an index because SparseIntArray reports a missing key as 0. The split at 50
   * in getDataBinder depends on these exact values, so renumbering can move a layout from one lookup block to
   * the other.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  /**
   * Each constant is used twice: as the value stored for a resource id in layoutIds, and as a case
   * label in getDataBinder. If the two uses disagree, the id resolves to the wrong case.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 2;

  private static final int LAYOUT_ACTIVITYFIRSTGROUP = 3;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIDEO = 4;

  private static final int LAYOUT_ACTIVITYMAP = 5;

  private static final int LAYOUT_ACTIVITYMEMBERS = 6;

  private static final int LAYOUT_ACTIVITYPIN = 7;

  private static final int LAYOUT_ACTIVITYPREMIUMNEW = 8;

  private static final int LAYOUT_ACTIVITYRADIONANNY = 9;

  private static final int LAYOUT_ACTIVITYSELECTGROUP = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYSPLASH = 12;

  private static final int LAYOUT_ACTIVITYTASKS = 13;

  private static final int LAYOUT_ACTIVITYVOIP = 14;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 15;

  private static final int LAYOUT_ACTIVITYWELCOME = 16;

  private static final int LAYOUT_DIALOGCHATFILTERLAYOUT = 17;

  private static final int LAYOUT_DIALOGESTIMATELAYOUT = 18;

  private static final int LAYOUT_DIALOGGROUPSORT = 19;

  private static final int LAYOUT_DIALOGMESSAGEINFOLAYOUT = 20;

  private static final int LAYOUT_DIALOGSELECTDATE = 21;

  private static final int LAYOUT_DIALOGSELECTEXECUTOR = 22;

  private static final int LAYOUT_DIALOGSELECTTIMEINTERVAL = 23;

  /**
   * This name follows the layout resource as spelled in R.layout and in the tag string checked for
   * index 24, and all three must stay in step.
   */
  private static final int LAYOUT_DIALORINFOOKCANCELLAYOUT = 24;

  private static final int LAYOUT_FRAGMENTADDPLACE = 25;

  private static final int LAYOUT_FRAGMENTDIALOGDEVICEROOTED = 26;

  private static final int LAYOUT_FRAGMENTDIALOGLOCATION = 27;

  private static final int LAYOUT_FRAGMENTDIALOGOK = 28;

  private static final int LAYOUT_FRAGMENTDIALOGPREMIUM = 29;

  private static final int LAYOUT_FRAGMENTDIALOGTEXT = 30;

  private static final int LAYOUT_FRAGMENTDIALOGYESNO = 31;

  private static final int LAYOUT_FRAGMENTGROUPADD = 32;

  private static final int LAYOUT_FRAGMENTGROUPMANAGE = 33;

  private static final int LAYOUT_FRAGMENTHISTORYALLDAY = 34;

  private static final int LAYOUT_FRAGMENTINVITE = 35;

  private static final int LAYOUT_FRAGMENTJOINGROUP = 36;

  private static final int LAYOUT_FRAGMENTLISTMEMBERS = 37;

  private static final int LAYOUT_FRAGMENTMAPSELECTOR = 38;

  private static final int LAYOUT_FRAGMENTMODALGS = 39;

  private static final int LAYOUT_FRAGMENTMODALKIDOFF = 40;

  private static final int LAYOUT_FRAGMENTMODALKIDON = 41;

  private static final int LAYOUT_FRAGMENTMODALPINOFF = 42;

  private static final int LAYOUT_FRAGMENTMODALPINON = 43;

  private static final int LAYOUT_FRAGMENTONBOARDSTEP1 = 44;

  private static final int LAYOUT_FRAGMENTONBOARDSTEP2 = 45;

  private static final int LAYOUT_FRAGMENTONBOARDSTEP3 = 46;

  private static final int LAYOUT_FRAGMENTPLACES = 47;

  private static final int LAYOUT_FRAGMENTPROMOPLACE = 48;

  private static final int LAYOUT_FRAGMENTROUTETOUSER = 49;

  /**
   * This is the last index handled by the first switch, and each case there either returns or
   * throws.
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 50;

  /**
   * This is the first index that only the second switch handles, because the first switch has no
   * case at 51 or above.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSDRIVE = 51;

  private static final int LAYOUT_FRAGMENTSETTINGSPERMISSION = 52;

  private static final int LAYOUT_FRAGMENTSETTINGSSOS = 53;

  private static final int LAYOUT_FRAGMENTSETTINGSUSER = 54;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 55;

  private static final int LAYOUT_ICONMAPPLACE = 56;

  private static final int LAYOUT_ITEMCALLUSER = 57;

  private static final int LAYOUT_ITEMCIRCLEICON = 58;

  private static final int LAYOUT_ITEMCIRCLELISTUSER = 59;

  private static final int LAYOUT_ITEMCOLOR = 60;

  private static final int LAYOUT_ITEMGROUP = 61;

  private static final int LAYOUT_ITEMHORIZONTALUSER = 62;

  private static final int LAYOUT_ITEMICON = 63;

  private static final int LAYOUT_ITEMMEMBERMAIN = 64;

  private static final int LAYOUT_ITEMPLACE = 65;

  private static final int LAYOUT_ITEMPLACEUSER = 66;

  private static final int LAYOUT_ITEMSELECTUSER = 67;

  private static final int LAYOUT_ITEMSHAREGROUP = 68;

  private static final int LAYOUT_ITEMTASK = 69;

  private static final int LAYOUT_ITEMUSERCALL = 70;

  /**
   * This is the highest index. The capacity given to layoutIds matches the count of 71, and the
   * second block in getDataBinder covers 51 up to this value.
   */
  private static final int LAYOUT_ITEMVERTICALPLACE = 71;

  // Maps layout resource ids to the internal layout indices used below
  public static final SparseIntArray layoutIds = new SparseIntArray(71);

  static {
    // Every layout handled by getDataBinder needs an entry here. A layout that has a case below but no entry
    // is never reached, because its id maps to 0. Each resource id must map to a distinct index.
    // Putting the same key twice keeps only the last value.
    layoutIds.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. Only the index value paired with each resource id matters.
    layoutIds.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    layoutIds.put(R.layout.activity_first_group, LAYOUT_ACTIVITYFIRSTGROUP);
    layoutIds.put(R.layout.activity_fullscreen_video, LAYOUT_ACTIVITYFULLSCREENVIDEO);
    layoutIds.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    layoutIds.put(R.layout.activity_members, LAYOUT_ACTIVITYMEMBERS);
    layoutIds.put(R.layout.activity_pin, LAYOUT_ACTIVITYPIN);
    layoutIds.put(R.layout.activity_premium_new, LAYOUT_ACTIVITYPREMIUMNEW);
    layoutIds.put(R.layout.activity_radio_nanny, LAYOUT_ACTIVITYRADIONANNY);
    layoutIds.put(R.layout.activity_select_group, LAYOUT_ACTIVITYSELECTGROUP);
    layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_tasks, LAYOUT_ACTIVITYTASKS);
    layoutIds.put(R.layout.activity_vo_ip, LAYOUT_ACTIVITYVOIP);
    layoutIds.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    layoutIds.put(R.layout.dialog_chat_filter_layout, LAYOUT_DIALOGCHATFILTERLAYOUT);
    layoutIds.put(R.layout.dialog_estimate_layout, LAYOUT_DIALOGESTIMATELAYOUT);
    layoutIds.put(R.layout.dialog_group_sort, LAYOUT_DIALOGGROUPSORT);
    layoutIds.put(R.layout.dialog_message_info_layout, LAYOUT_DIALOGMESSAGEINFOLAYOUT);
    layoutIds.put(R.layout.dialog_select_date, LAYOUT_DIALOGSELECTDATE);
    layoutIds.put(R.layout.dialog_select_executor, LAYOUT_DIALOGSELECTEXECUTOR);
    layoutIds.put(R.layout.dialog_select_time_interval, LAYOUT_DIALOGSELECTTIMEINTERVAL);
    // The resource name used as the key must match the layout whose tag is checked at index 24.
    // That check is an exact string comparison against "layout/dialor_info_ok_cancel_layout_0", so
    // a spelling change in one place but not the other makes this layout throw instead of binding.
    layoutIds.put(R.layout.dialor_info_ok_cancel_layout, LAYOUT_DIALORINFOOKCANCELLAYOUT);
    layoutIds.put(R.layout.fragment_add_place, LAYOUT_FRAGMENTADDPLACE);
    layoutIds.put(R.layout.fragment_dialog_device_rooted, LAYOUT_FRAGMENTDIALOGDEVICEROOTED);
    layoutIds.put(R.layout.fragment_dialog_location, LAYOUT_FRAGMENTDIALOGLOCATION);
    layoutIds.put(R.layout.fragment_dialog_ok, LAYOUT_FRAGMENTDIALOGOK);
    layoutIds.put(R.layout.fragment_dialog_premium, LAYOUT_FRAGMENTDIALOGPREMIUM);
    layoutIds.put(R.layout.fragment_dialog_text, LAYOUT_FRAGMENTDIALOGTEXT);
    layoutIds.put(R.layout.fragment_dialog_yes_no, LAYOUT_FRAGMENTDIALOGYESNO);
    layoutIds.put(R.layout.fragment_group_add, LAYOUT_FRAGMENTGROUPADD);
    layoutIds.put(R.layout.fragment_group_manage, LAYOUT_FRAGMENTGROUPMANAGE);
    layoutIds.put(R.layout.fragment_history_allday, LAYOUT_FRAGMENTHISTORYALLDAY);
    layoutIds.put(R.layout.fragment_invite, LAYOUT_FRAGMENTINVITE);
    layoutIds.put(R.layout.fragment_join_group, LAYOUT_FRAGMENTJOINGROUP);
    layoutIds.put(R.layout.fragment_list_members, LAYOUT_FRAGMENTLISTMEMBERS);
    layoutIds.put(R.layout.fragment_map_selector, LAYOUT_FRAGMENTMAPSELECTOR);
    layoutIds.put(R.layout.fragment_modal_gs, LAYOUT_FRAGMENTMODALGS);
    layoutIds.put(R.layout.fragment_modal_kid_off, LAYOUT_FRAGMENTMODALKIDOFF);
    layoutIds.put(R.layout.fragment_modal_kid_on, LAYOUT_FRAGMENTMODALKIDON);
    layoutIds.put(R.layout.fragment_modal_pin_off, LAYOUT_FRAGMENTMODALPINOFF);
    layoutIds.put(R.layout.fragment_modal_pin_on, LAYOUT_FRAGMENTMODALPINON);
    layoutIds.put(R.layout.fragment_onboard_step1, LAYOUT_FRAGMENTONBOARDSTEP1);
    layoutIds.put(R.layout.fragment_onboard_step2, LAYOUT_FRAGMENTONBOARDSTEP2);
    layoutIds.put(R.layout.fragment_onboard_step3, LAYOUT_FRAGMENTONBOARDSTEP3);
    layoutIds.put(R.layout.fragment_places, LAYOUT_FRAGMENTPLACES);
    layoutIds.put(R.layout.fragment_promo_place, LAYOUT_FRAGMENTPROMOPLACE);
    layoutIds.put(R.layout.fragment_route_to_user, LAYOUT_FRAGMENTROUTETOUSER);
    // This put registers index 50, the boundary value for the split between the two switch blocks
    // in getDataBinder.
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    // This put and all later ones register indices 51 to 71, which only the second switch block
    // can resolve.
    layoutIds.put(R.layout.fragment_settings_drive, LAYOUT_FRAGMENTSETTINGSDRIVE);
    layoutIds.put(R.layout.fragment_settings_permission, LAYOUT_FRAGMENTSETTINGSPERMISSION);
    layoutIds.put(R.layout.fragment_settings_sos, LAYOUT_FRAGMENTSETTINGSSOS);
    layoutIds.put(R.layout.fragment_settings_user, LAYOUT_FRAGMENTSETTINGSUSER);
    layoutIds.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    layoutIds.put(R.layout.icon_map_place, LAYOUT_ICONMAPPLACE);
    layoutIds.put(R.layout.item_call_user, LAYOUT_ITEMCALLUSER);
    layoutIds.put(R.layout.item_circle_icon, LAYOUT_ITEMCIRCLEICON);
    layoutIds.put(R.layout.item_circle_list_user, LAYOUT_ITEMCIRCLELISTUSER);
    layoutIds.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    layoutIds.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    layoutIds.put(R.layout.item_horizontal_user, LAYOUT_ITEMHORIZONTALUSER);
    layoutIds.put(R.layout.item_icon, LAYOUT_ITEMICON);
    layoutIds.put(R.layout.item_member_main, LAYOUT_ITEMMEMBERMAIN);
    layoutIds.put(R.layout.item_place, LAYOUT_ITEMPLACE);
    layoutIds.put(R.layout.item_place_user, LAYOUT_ITEMPLACEUSER);
    layoutIds.put(R.layout.item_select_user, LAYOUT_ITEMSELECTUSER);
    layoutIds.put(R.layout.item_share_group, LAYOUT_ITEMSHAREGROUP);
    layoutIds.put(R.layout.item_task, LAYOUT_ITEMTASK);
    layoutIds.put(R.layout.item_user_call, LAYOUT_ITEMUSERCALL);
    // This is the 71st put, one for each constant. The table's entry count equals the capacity
    // requested for layoutIds, so filling it does not need to grow the backing arrays.
    layoutIds.put(R.layout.item_vertical_place, LAYOUT_ITEMVERTICALPLACE);
  }

  /**
   * This is the only method that names another mapper, and it is what links this table to the
   * library's own bindings.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call and sized for its single element. Callers may change the
    // returned list without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency is the base adapters mapper from the data binding library, created as a new
    // instance each time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that was never put into the table, SparseIntArray.get returns 0. That value fails
    // both the > 0 test here and the > 50 test below, so the method reaches the final return null
    // without calling any method on the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so views inflated from
      // layouts outside this table are never inspected. A null view still throws
      // NullPointerException here for a registered id.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag is treated as an error and throws. An
        // unregistered id returns null instead, so the two failure modes differ.
        throw new RuntimeException("view must have a tag");
      }
      // Indices 51 to 71 match no case in this switch. The switch then ends without returning, and
      // control passes to the second block below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // equals is called on the constant string, so the tag may be an object of any type. A
          // non-String tag, or a String such as "layout/activity_base_1" with another suffix,
          // fails the comparison and leads to the throw below.
          if ("layout/activity_base_0".equals(tag)) {
            // The binding is built from the root view alone. The component argument is not passed
            // to any binding in this method, so its value, including null, has no effect on the
            // result.
            return new MainScreenBinding(view);
          }
          // The message appends the received tag through string concatenation, which uses the
          // tag's toString, so a non-String tag appears in the message in that form.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ChatBinding(view);
          }
          // Every case in both switches follows the same shape: one exact tag comparison, then
          // either a new binding or an IllegalArgumentException that names the layout, so no case
          // falls through to the next.
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTGROUP: {
          if ("layout/activity_first_group_0".equals(tag)) {
            return new JoinGroupBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_first_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENVIDEO: {
          if ("layout/activity_fullscreen_video_0".equals(tag)) {
            return new FullscreenVideoBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new MapScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERS: {
          if ("layout/activity_members_0".equals(tag)) {
            return new GroupDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIN: {
          if ("layout/activity_pin_0".equals(tag)) {
            return new PinPadBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMNEW: {
          if ("layout/activity_premium_new_0".equals(tag)) {
            return new PremiumSubscriptionBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_new is invalid. Received: " + tag);
        }
        // Classes ending in Impl are constructed in the same way as the others. The switch makes
        // no distinction between them, and only the class named in the case decides what is built.
        case  LAYOUT_ACTIVITYRADIONANNY: {
          if ("layout/activity_radio_nanny_0".equals(tag)) {
            return new CallScreenBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_nanny is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTGROUP: {
          if ("layout/activity_select_group_0".equals(tag)) {
            return new SlidingGroupsBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_select_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ContainerBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKS: {
          if ("layout/activity_tasks_0".equals(tag)) {
            return new GroupTasksBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOIP: {
          if ("layout/activity_vo_ip_0".equals(tag)) {
            return new CallActivityBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_vo_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebPageBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new AvatarEditBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATFILTERLAYOUT: {
          if ("layout/dialog_chat_filter_layout_0".equals(tag)) {
            return new ChatFilterBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGESTIMATELAYOUT: {
          if ("layout/dialog_estimate_layout_0".equals(tag)) {
            return new RatingDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_estimate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGROUPSORT: {
          if ("layout/dialog_group_sort_0".equals(tag)) {
            return new SortDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_group_sort is invalid. Received: " + tag);
        }
        // Index 17 and this index build different classes. Checked case by case, no two of the 71
        // cases construct the same binding class, so changing one case's class affects only that
        // layout.
        case  LAYOUT_DIALOGMESSAGEINFOLAYOUT: {
          if ("layout/dialog_message_info_layout_0".equals(tag)) {
            return new ChatFilterBinding2(view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDATE: {
          if ("layout/dialog_select_date_0".equals(tag)) {
            return new DatePickerDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTEXECUTOR: {
          if ("layout/dialog_select_executor_0".equals(tag)) {
            return new UserPickerDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_executor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTIMEINTERVAL: {
          if ("layout/dialog_select_time_interval_0".equals(tag)) {
            return new TimePickerDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_time_interval is invalid. Received: " + tag);
        }
        // The tag string here must match the layout name exactly as registered for this index. A
        // tag spelled differently throws IllegalArgumentException, and no other case is tried.
        case  LAYOUT_DIALORINFOOKCANCELLAYOUT: {
          if ("layout/dialor_info_ok_cancel_layout_0".equals(tag)) {
            return new TaskDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialor_info_ok_cancel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPLACE: {
          if ("layout/fragment_add_place_0".equals(tag)) {
            return new PlaceEditBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_place is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGDEVICEROOTED: {
          if ("layout/fragment_dialog_device_rooted_0".equals(tag)) {
            return new OkDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_device_rooted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGLOCATION: {
          if ("layout/fragment_dialog_location_0".equals(tag)) {
            return new ConfirmDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGOK: {
          if ("layout/fragment_dialog_ok_0".equals(tag)) {
            return new DialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGPREMIUM: {
          if ("layout/fragment_dialog_premium_0".equals(tag)) {
            return new PremiumBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTEXT: {
          if ("layout/fragment_dialog_text_0".equals(tag)) {
            return new TextOnlyBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGYESNO: {
          if ("layout/fragment_dialog_yes_no_0".equals(tag)) {
            return new ConfirmDialogBinding2(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_yes_no is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPADD: {
          if ("layout/fragment_group_add_0".equals(tag)) {
            // The binding class is not derived from the layout name. Each case names its class
            // explicitly, so renaming a layout requires changing the constant, the put, and the
            // tag string in this case, while the class can stay the same.
            return new ProfileEditBinding2(view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPMANAGE: {
          if ("layout/fragment_group_manage_0".equals(tag)) {
            return new AdminSettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYALLDAY: {
          if ("layout/fragment_history_allday_0".equals(tag)) {
            return new RidesBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_allday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITE: {
          if ("layout/fragment_invite_0".equals(tag)) {
            return new MembersInviteBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINGROUP: {
          if ("layout/fragment_join_group_0".equals(tag)) {
            return new JoinCodeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTMEMBERS: {
          if ("layout/fragment_list_members_0".equals(tag)) {
            return new MembersBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_members is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPSELECTOR: {
          if ("layout/fragment_map_selector_0".equals(tag)) {
            return new MapSelectorBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODALGS: {
          if ("layout/fragment_modal_gs_0".equals(tag)) {
            return new GpsPermissionBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_modal_gs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODALKIDOFF: {
          if ("layout/fragment_modal_kid_off_0".equals(tag)) {
            return new KidOffBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_modal_kid_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODALKIDON: {
          if ("layout/fragment_modal_kid_on_0".equals(tag)) {
            return new PermissionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_modal_kid_on is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODALPINOFF: {
          if ("layout/fragment_modal_pin_off_0".equals(tag)) {
            return new PinOffBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_modal_pin_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODALPINON: {
          if ("layout/fragment_modal_pin_on_0".equals(tag)) {
            return new PinSettingsFullBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_modal_pin_on is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDSTEP1: {
          if ("layout/fragment_onboard_step1_0".equals(tag)) {
            return new OnboardingSlideBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDSTEP2: {
          if ("layout/fragment_onboard_step2_0".equals(tag)) {
            return new IntroTextSlideBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDSTEP3: {
          if ("layout/fragment_onboard_step3_0".equals(tag)) {
            return new ImageSlideBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACES: {
          if ("layout/fragment_places_0".equals(tag)) {
            return new PlacesBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_places is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOPLACE: {
          if ("layout/fragment_promo_place_0".equals(tag)) {
            return new BusinessCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo_place is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTETOUSER: {
          if ("layout/fragment_route_to_user_0".equals(tag)) {
            return new RouteInfoBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_to_user is invalid. Received: " + tag);
        }
        // As the last case of the first block, a tag mismatch here throws before control could
        // reach the block below, even though that block tests only the index and not whether this
        // switch already handled it.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding2(view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
      }
    }
    // Layouts numbered above 50 are handled here. An index from 51 to 71 finds no case in the
    // first switch and falls through to this block, where the tag is read and checked again. An
    // index from 1 to 50 never reaches this block, because each of its cases either returns or
    // throws. A new layout must get a case in the block whose range covers its index, or getDataBinder returns
    // null for it.
    if(localizedLayoutId > 50) {
      // The tag has to be read again here because the variable from the first block is scoped to
      // that if-block and is out of scope at this point.
      final Object tag = view.getTag();
      if(tag == null) {
        // For indices 51 to 71 this is the only null check the tag gets, because the first block's
        // check ran but its switch did not use the value.
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 51 to 71 has a case in this switch, so a registered id in this range
      // always returns a binding or throws, and never falls out to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSETTINGSDRIVE: {
          if ("layout/fragment_settings_drive_0".equals(tag)) {
            return new SafeDriveSettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_drive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPERMISSION: {
          if ("layout/fragment_settings_permission_0".equals(tag)) {
            return new DevicePermissionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSOS: {
          if ("layout/fragment_settings_sos_0".equals(tag)) {
            return new WidgetSettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_sos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSUSER: {
          if ("layout/fragment_settings_user_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            // An index in this block that matches the wrong tag still throws. For example, index
            // 55 with the tag "layout/fragment_settings_user_0" fails this comparison, because
            // each case accepts only its own layout's tag.
            return new UserItemBinding2(view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONMAPPLACE: {
          if ("layout/icon_map_place_0".equals(tag)) {
            return new IconImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for icon_map_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLUSER: {
          if ("layout/item_call_user_0".equals(tag)) {
            return new CircleListItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_call_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLEICON: {
          if ("layout/item_circle_icon_0".equals(tag)) {
            return new CircleIconItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_circle_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIRCLELISTUSER: {
          if ("layout/item_circle_list_user_0".equals(tag)) {
            return new CircleUserItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_circle_list_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return new ColorImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUP: {
          if ("layout/item_group_0".equals(tag)) {
            return new GroupItemBinding2(view);
          }
          throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
        }
        // This case builds CircleListItemBindingImpl, which is a separate class from the
        // CircleListItemBinding built at index 57. Edits to one of these cases do not change the
        // other.
        case  LAYOUT_ITEMHORIZONTALUSER: {
          if ("layout/item_horizontal_user_0".equals(tag)) {
            return new CircleListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICON: {
          if ("layout/item_icon_0".equals(tag)) {
            return new AvatarIconBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERMAIN: {
          if ("layout/item_member_main_0".equals(tag)) {
            return new ChildItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_member_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLACE: {
          if ("layout/item_place_0".equals(tag)) {
            return new PlaceIconBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLACEUSER: {
          if ("layout/item_place_user_0".equals(tag)) {
            return new UserItemBinding3(view);
          }
          throw new IllegalArgumentException("The tag for item_place_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTUSER: {
          if ("layout/item_select_user_0".equals(tag)) {
            return new UserItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_select_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREGROUP: {
          if ("layout/item_share_group_0".equals(tag)) {
            return new GroupItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_share_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new TaskItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCALL: {
          if ("layout/item_user_call_0".equals(tag)) {
            return new CallUserBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_user_call is invalid. Received: " + tag);
        }
        // Index 71 is the highest value in the table. A new layout with a higher index would need
        // both a put in the static block and a case here to be reachable.
        case  LAYOUT_ITEMVERTICALPLACE: {
          if ("layout/item_vertical_place_0".equals(tag)) {
            return new PlaceItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_place is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from layoutIds reach this line, because each registered index returns or
    // throws in one of the two switches. For example, an id of 0 or any resource id not put above
    // returns null.
    return null;
  }

  /**
   * Multi-view counterpart of getDataBinder. The array itself must be non-null, or reading views.length throws
   * NullPointerException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the layout id is looked up, so even a registered id gives
    // null here.
    if(views.length == 0) {
      return null;
    }
    // Lookup works as in the single-view method: an unregistered id gives 0, which skips the tag
    // check and leads straight to the return below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view in the array is examined. A null first element throws
      // NullPointerException for a registered id, and the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This check only requires the tag to be non-null. Unlike the single-view method, the
        // tag's value is not compared with any layout name.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. No binding is created from the array, whatever the
    // id or the tags.
    return null;
  }

  /** No layout is looked up by tag name here (the lookup is by resource id above). */
  @Override
  public final int getLayoutId(String tag) {
    // Returns 0 for every tag, including null. This is the same value that layoutIds never assigns
    // to a layout, so no tag maps to any index in this table.
    return 0;
  }

  /** The layouts declare no variables the code sets through BR ids. */
  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for every id, so no BR id is given a name by this mapper.
    return null;
  }
}
