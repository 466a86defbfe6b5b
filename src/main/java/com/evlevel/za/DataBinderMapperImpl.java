/*
 * Resolves this module's data-binding layouts to their generated binding classes for the Android
 * data binding library. getDataBinder first translates an incoming layoutId through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 22, and that number selects a switch
 * case. The root view's tag must then equal that layout's "layout/<name>_0" string before the
 * matching BindingImpl is constructed. getLayoutId goes the other way, from such a tag string to
 * the layoutId, and convertBrIdToString turns a variable id from BR back into its name. Both
 * reverse tables live in nested holder classes, so each is filled only on first use, while
 * collectDependencies hands the library the mappers of three further modules.
 */
package com.evlevel.za;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlevel.za.databinding.ActivityDatafreeBindingImpl;
import com.evlevel.za.databinding.ActivityMainBindingImpl;
import com.evlevel.za.databinding.ActivitySplashBindingImpl;
import com.evlevel.za.databinding.ActivityVideoViewBindingImpl;
import com.evlevel.za.databinding.AppBarMainBindingImpl;
import com.evlevel.za.databinding.RalnerelMaintenanceBindingImpl;
import com.evlevel.za.databinding.BiometricLoginBindingImpl;
import com.evlevel.za.databinding.BottomNavigationBindingImpl;
import com.evlevel.za.databinding.ContentMainBindingImpl;
import com.evlevel.za.databinding.FragmentHomeBindingImpl;
import com.evlevel.za.databinding.FragmentLoginBindingImpl;
import com.evlevel.za.databinding.GeneralPickerBindingImpl;
import com.evlevel.za.databinding.LeftNavChildItemsBindingImpl;
import com.evlevel.za.databinding.NetworkErrorFailBindingImpl;
import com.evlevel.za.databinding.NotificationPopupBindingImpl;
import com.evlevel.za.databinding.PopupBalanceBindingImpl;
import com.evlevel.za.databinding.PopupErrorBindingImpl;
import com.evlevel.za.databinding.PopupNotificationsBindingImpl;
import com.evlevel.za.databinding.ProgressLoaderBindingImpl;
import com.evlevel.za.databinding.RecyclerDropDownBindingImpl;
import com.evlevel.za.databinding.RetroPopupBindingImpl;
import com.evlevel.za.databinding.TopNavItemsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can mean the layoutId is not one of this module's layouts.
   */
  private static final int LAYOUT_ACTIVITYDATAFREE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 4;

  private static final int LAYOUT_APPBARMAIN = 5;

  private static final int LAYOUT_BETWAYMAINTENANCE = 6;

  private static final int LAYOUT_BIOMETRICLOGIN = 7;

  private static final int LAYOUT_BOTTOMNAVIGATION = 8;

  private static final int LAYOUT_CONTENTMAIN = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTLOGIN = 11;

  private static final int LAYOUT_GENERALPICKER = 12;

  private static final int LAYOUT_LEFTNAVCHILDITEMS = 13;

  private static final int LAYOUT_NETWORKERRORFAIL = 14;

  private static final int LAYOUT_NOTIFICATIONPOPUP = 15;

  private static final int LAYOUT_POPUPBALANCE = 16;

  private static final int LAYOUT_POPUPERROR = 17;

  private static final int LAYOUT_POPUPNOTIFICATIONS = 18;

  private static final int LAYOUT_PROGRESSLOADER = 19;

  private static final int LAYOUT_RECYCLERDROPDOWN = 20;

  private static final int LAYOUT_RETROPOPUP = 21;

  /**
   * 22 is the highest local number; it equals the initial capacity of the lookup table and the
   * number of cases in getDataBinder.
   */
  private static final int LAYOUT_TOPNAVITEMS = 22;

  /**
   * Keyed by the incoming layoutId and valued by the local numbers above; filled once by the
   * static block below when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each entry must pair a layout with the constant whose switch case builds that layout's
    // binding; a wrong pairing would route a view to a case whose tag check then throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_datafree, LAYOUT_ACTIVITYDATAFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ralnerel_maintenance, LAYOUT_BETWAYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biometric_login, LAYOUT_BIOMETRICLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_navigation, LAYOUT_BOTTOMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_picker, LAYOUT_GENERALPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_nav_child_items, LAYOUT_LEFTNAVCHILDITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_error_fail, LAYOUT_NETWORKERRORFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_popup, LAYOUT_NOTIFICATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_balance, LAYOUT_POPUPBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_error, LAYOUT_POPUPERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_notifications, LAYOUT_POPUPNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_loader, LAYOUT_PROGRESSLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_drop_down, LAYOUT_RECYCLERDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.retro_popup, LAYOUT_RETROPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_nav_items, LAYOUT_TOPNAVITEMS);
  }

  /**
   * Returns the binding for one inflated root view, or null when layoutId is not in this module's
   * table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id absent from the table yields 0, fails the > 0 test and falls straight through
    // to return null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a known layout whose root carries no tag is an
      // error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, while a tag that is present but wrong
        // raises IllegalArgumentException in the cases below.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with a _0 suffix; any other tag,
      // such as one from a different layout inflated under this id, throws and quotes the tag it
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDATAFREE: {
          if ("layout/activity_datafree_0".equals(tag)) {
            return new ActivityDatafreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_datafree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if ("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BETWAYMAINTENANCE: {
          if ("layout/ralnerel_maintenance_0".equals(tag)) {
            return new RalnerelMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ralnerel_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_BIOMETRICLOGIN: {
          if ("layout/biometric_login_0".equals(tag)) {
            return new BiometricLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biometric_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMNAVIGATION: {
          if ("layout/bottom_navigation_0".equals(tag)) {
            return new BottomNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALPICKER: {
          if ("layout/general_picker_0".equals(tag)) {
            return new GeneralPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTNAVCHILDITEMS: {
          if ("layout/left_nav_child_items_0".equals(tag)) {
            return new LeftNavChildItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for left_nav_child_items is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKERRORFAIL: {
          if ("layout/network_error_fail_0".equals(tag)) {
            return new NetworkErrorFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_error_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONPOPUP: {
          if ("layout/notification_popup_0".equals(tag)) {
            return new NotificationPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBALANCE: {
          if ("layout/popup_balance_0".equals(tag)) {
            return new PopupBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPERROR: {
          if ("layout/popup_error_0".equals(tag)) {
            return new PopupErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_error is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNOTIFICATIONS: {
          if ("layout/popup_notifications_0".equals(tag)) {
            return new PopupNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSLOADER: {
          if ("layout/progress_loader_0".equals(tag)) {
            return new ProgressLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERDROPDOWN: {
          if ("layout/recycler_drop_down_0".equals(tag)) {
            return new RecyclerDropDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_drop_down is invalid. Received: " + tag);
        }
        case  LAYOUT_RETROPOPUP: {
          if ("layout/retro_popup_0".equals(tag)) {
            return new RetroPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retro_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPNAVITEMS: {
          if ("layout/top_nav_items_0".equals(tag)) {
            return new TopNavItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_nav_items is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since each local number from 1 to 22 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Multi-view variant: returns null for a null or empty array, throws when a known layout's first
   * view has no tag, and returns null in every other case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The emptiness test comes first so that views[0] below cannot index past the end of the
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a "layout/<name>_0" tag to its layoutId, with
   * 0 standing for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here runs its static initializer on the first call only;
    // unboxing a null Integer would throw, which is why the null case is tested before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 4 gives "platForm", while an id outside 0 to 8 gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call with one mapper per dependency module, the first coming from
   * the data binding library's base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new co.za.ralnerel.android_ralnerel_update.DataBinderMapperImpl());
    result.add(new com.ralnerel.ralnerel_review.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so its table is built only when convertBrIdToString first runs; its keys and
   * strings must stay in step with the constants in BR, and the capacity of 9 covers ids 0 to 8.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "balance");
      sKeys.put(3, "mainViewModel");
      sKeys.put(4, "platForm");
      sKeys.put(5, "ratingModel");
      sKeys.put(6, "showBetslip");
      sKeys.put(7, "values");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Same holder pattern for getLayoutId; its tag strings must match the ones the switch in
   * getDataBinder accepts, or a tag would resolve here yet fail there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_datafree_0", R.layout.activity_datafree);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_view_0", R.layout.activity_video_view);
      sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
      sKeys.put("layout/ralnerel_maintenance_0", R.layout.ralnerel_maintenance);
      sKeys.put("layout/biometric_login_0", R.layout.biometric_login);
      sKeys.put("layout/bottom_navigation_0", R.layout.bottom_navigation);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/general_picker_0", R.layout.general_picker);
      sKeys.put("layout/left_nav_child_items_0", R.layout.left_nav_child_items);
      sKeys.put("layout/network_error_fail_0", R.layout.network_error_fail);
      sKeys.put("layout/notification_popup_0", R.layout.notification_popup);
      sKeys.put("layout/popup_balance_0", R.layout.popup_balance);
      sKeys.put("layout/popup_error_0", R.layout.popup_error);
      sKeys.put("layout/popup_notifications_0", R.layout.popup_notifications);
      sKeys.put("layout/progress_loader_0", R.layout.progress_loader);
      sKeys.put("layout/recycler_drop_down_0", R.layout.recycler_drop_down);
      sKeys.put("layout/retro_popup_0", R.layout.retro_popup);
      sKeys.put("layout/top_nav_items_0", R.layout.top_nav_items);
    }
  }
}
