/*
 * Builds data-binding objects for this module's thirteen layouts and translates between layout
 * ids, root-view tags and variable ids. A layout resource id is first mapped to a small local code
 * through INTERNAL_LAYOUT_ID_LOOKUP. The switch then creates the matching binding class, but only
 * if the root view's tag names that same layout. getLayoutId maps the other way, from tag to
 * resource id, and convertBrIdToString turns a variable id back into its name with BR's numbering.
 * Layouts that are not in this module give null or 0, and collectDependencies supplies two library
 * mappers for the data binding runtime to consult as well.
 */
package com.jalberio.wear.phone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.databinding.FragmentBloodOxygenDataBindingImpl;
import com.jalberio.wear.phone.databinding.FragmentCalendarDialogBindingImpl;
import com.jalberio.wear.phone.databinding.FragmentHeartRateDataBindingImpl;
import com.jalberio.wear.phone.databinding.FragmentPressureDataBindingImpl;
import com.jalberio.wear.phone.databinding.FragmentSleepDataBindingImpl;
import com.jalberio.wear.phone.databinding.FragmentStepDataBindingImpl;
import com.jalberio.wear.phone.databinding.FragmentWeightDataBindingImpl;
import com.jalberio.wear.phone.databinding.FragmentWeightSettingBindingImpl;
import com.jalberio.wear.phone.databinding.ItemCalendarBindingImpl;
import com.jalberio.wear.phone.databinding.ItemHeartRateAnalysisBindingImpl;
import com.jalberio.wear.phone.databinding.ItemPressureAnalysisBindingImpl;
import com.jalberio.wear.phone.databinding.ItemSleepAnalysisBindingImpl;
import com.jalberio.wear.phone.databinding.LayoutSleepColorTagBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means the
   * layout is not this module's.
   */
  private static final int LAYOUT_FRAGMENTBLOODOXYGENDATA = 1;

  private static final int LAYOUT_FRAGMENTCALENDARDIALOG = 2;

  private static final int LAYOUT_FRAGMENTHEARTRATEDATA = 3;

  private static final int LAYOUT_FRAGMENTPRESSUREDATA = 4;

  private static final int LAYOUT_FRAGMENTSLEEPDATA = 5;

  private static final int LAYOUT_FRAGMENTSTEPDATA = 6;

  private static final int LAYOUT_FRAGMENTWEIGHTDATA = 7;

  private static final int LAYOUT_FRAGMENTWEIGHTSETTING = 8;

  private static final int LAYOUT_ITEMCALENDAR = 9;

  private static final int LAYOUT_ITEMHEARTRATEANALYSIS = 10;

  private static final int LAYOUT_ITEMPRESSUREANALYSIS = 11;

  private static final int LAYOUT_ITEMSLEEPANALYSIS = 12;

  private static final int LAYOUT_LAYOUTSLEEPCOLORTAG = 13;

  /**
   * Capacity 13 matches the thirteen entries below; keys are resource ids and values are the local
   * codes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_blood_oxygen_data, LAYOUT_FRAGMENTBLOODOXYGENDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_calendar_dialog, LAYOUT_FRAGMENTCALENDARDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_heart_rate_data, LAYOUT_FRAGMENTHEARTRATEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_pressure_data, LAYOUT_FRAGMENTPRESSUREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_sleep_data, LAYOUT_FRAGMENTSLEEPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_step_data, LAYOUT_FRAGMENTSTEPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_weight_data, LAYOUT_FRAGMENTWEIGHTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.fragment_weight_setting, LAYOUT_FRAGMENTWEIGHTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.item_calendar, LAYOUT_ITEMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.item_heart_rate_analysis, LAYOUT_ITEMHEARTRATEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.item_pressure_analysis, LAYOUT_ITEMPRESSUREANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.item_sleep_analysis, LAYOUT_ITEMSLEEPANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalberio.wear.phone.R.layout.layout_sleep_color_tag, LAYOUT_LAYOUTSLEEPCOLORTAG);
  }

  /**
   * Example: R.layout.item_calendar maps to 9, and the view's tag must then equal
   * "layout/item_calendar_0"; a layout id from elsewhere maps to 0, and the method returns null
   * without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to a layout variant, so a null tag throws
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's "_0" tag; any other tag throws
      // IllegalArgumentException, with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBLOODOXYGENDATA: {
          if ("layout/fragment_blood_oxygen_data_0".equals(tag)) {
            return new FragmentBloodOxygenDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blood_oxygen_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDIALOG: {
          if ("layout/fragment_calendar_dialog_0".equals(tag)) {
            return new FragmentCalendarDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTRATEDATA: {
          if ("layout/fragment_heart_rate_data_0".equals(tag)) {
            return new FragmentHeartRateDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_rate_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESSUREDATA: {
          if ("layout/fragment_pressure_data_0".equals(tag)) {
            return new FragmentPressureDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pressure_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPDATA: {
          if ("layout/fragment_sleep_data_0".equals(tag)) {
            return new FragmentSleepDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPDATA: {
          if ("layout/fragment_step_data_0".equals(tag)) {
            return new FragmentStepDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTDATA: {
          if ("layout/fragment_weight_data_0".equals(tag)) {
            return new FragmentWeightDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTSETTING: {
          if ("layout/fragment_weight_setting_0".equals(tag)) {
            return new FragmentWeightSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDAR: {
          if ("layout/item_calendar_0".equals(tag)) {
            return new ItemCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARTRATEANALYSIS: {
          if ("layout/item_heart_rate_analysis_0".equals(tag)) {
            return new ItemHeartRateAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_rate_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRESSUREANALYSIS: {
          if ("layout/item_pressure_analysis_0".equals(tag)) {
            return new ItemPressureAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pressure_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLEEPANALYSIS: {
          if ("layout/item_sleep_analysis_0".equals(tag)) {
            return new ItemSleepAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sleep_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSLEEPCOLORTAG: {
          if ("layout/layout_sleep_color_tag_0".equals(tag)) {
            return new LayoutSleepColorTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sleep_color_tag is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null, and for this module's layouts only the
   * first view's tag is checked. No case here builds a binding, so every path returns null or
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
   * Reverse of the tag check: "layout/item_calendar_0" gives R.layout.item_calendar, while a null
   * or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name, for example 3 to "pressureViewModel"; ids outside 0 to 5 give
   * null, since SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Adds the data binding base-adapters mapper and the one in the com.chad.library package, so
   * bindings for layouts those libraries own can also be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds BR's id-to-name pairs; as a nested holder class, the array is built only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bloodOxygenViewModel");
      sKeys.put(2, "heartRateViewModel");
      sKeys.put(3, "pressureViewModel");
      sKeys.put(4, "stepViewModel");
      sKeys.put(5, "weightViewModel");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId; its keys are the same "_0" tags getDataBinder
   * accepts, so both tables must list the same layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/fragment_blood_oxygen_data_0", com.jalberio.wear.phone.R.layout.fragment_blood_oxygen_data);
      sKeys.put("layout/fragment_calendar_dialog_0", com.jalberio.wear.phone.R.layout.fragment_calendar_dialog);
      sKeys.put("layout/fragment_heart_rate_data_0", com.jalberio.wear.phone.R.layout.fragment_heart_rate_data);
      sKeys.put("layout/fragment_pressure_data_0", com.jalberio.wear.phone.R.layout.fragment_pressure_data);
      sKeys.put("layout/fragment_sleep_data_0", com.jalberio.wear.phone.R.layout.fragment_sleep_data);
      sKeys.put("layout/fragment_step_data_0", com.jalberio.wear.phone.R.layout.fragment_step_data);
      sKeys.put("layout/fragment_weight_data_0", com.jalberio.wear.phone.R.layout.fragment_weight_data);
      sKeys.put("layout/fragment_weight_setting_0", com.jalberio.wear.phone.R.layout.fragment_weight_setting);
      sKeys.put("layout/item_calendar_0", com.jalberio.wear.phone.R.layout.item_calendar);
      sKeys.put("layout/item_heart_rate_analysis_0", com.jalberio.wear.phone.R.layout.item_heart_rate_analysis);
      sKeys.put("layout/item_pressure_analysis_0", com.jalberio.wear.phone.R.layout.item_pressure_analysis);
      sKeys.put("layout/item_sleep_analysis_0", com.jalberio.wear.phone.R.layout.item_sleep_analysis);
      sKeys.put("layout/layout_sleep_color_tag_0", com.jalberio.wear.phone.R.layout.layout_sleep_color_tag);
    }
  }
}
