/*
 * Maps layout ids and view tags to the review module's three binding classes. A layout resource id
 * is first turned into a small local index by INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag
 * is checked against the one name expected for that layout before the matching BindingImpl is
 * built. getLayoutId goes the other way, from tag back to resource id, and convertBrIdToString
 * names a BR id through InnerBrLookup. Ids or tags missing from these tables give null or 0 and
 * are not handled here.
 */
package com.ralnerel.ralnerel_review;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnerel.ralnerel_review.databinding.ReviewDialogErrorBindingImpl;
import com.ralnerel.ralnerel_review.databinding.ReviewFragmentBindingImpl;
import com.ralnerel.ralnerel_review.databinding.ReviewGeneralPopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the review module's layout resource ids and root view tags to its binding classes. The app
 * mapper lists this one in its collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get answers 0 for an unknown key, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_REVIEWDIALOGERROR = 1;

  private static final int LAYOUT_REVIEWFRAGMENT = 2;

  private static final int LAYOUT_REVIEWGENERALPOPUP = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_dialog_error, LAYOUT_REVIEWDIALOGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_fragment, LAYOUT_REVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_general_popup, LAYOUT_REVIEWGENERALPOPUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.review_fragment maps to 2, so only the tag "layout/review_fragment_0"
    // builds a ReviewFragmentBindingImpl; any other layout id gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be bound, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REVIEWDIALOGERROR: {
          // The tag must match exactly; a tagged view with any other tag reaches the exception
          // below.
          if ("layout/review_dialog_error_0".equals(tag)) {
            return new ReviewDialogErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_dialog_error is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWFRAGMENT: {
          if ("layout/review_fragment_0".equals(tag)) {
            return new ReviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWGENERALPOPUP: {
          if ("layout/review_general_popup_0".equals(tag)) {
            return new ReviewGeneralPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_general_popup is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // None of these layouts is a merge layout, so the tag is only checked for presence.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so binding from a views array never yields a
    // binding for these layouts.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/review_general_popup_0" gives R.layout.review_general_popup, and an
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that has no name, such as any id above 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A library module depends on the base adapters too; the merged mapper adds each class once.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the BR ids, read by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The index of each name must equal its constant in BR.
     */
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
   * Keyed by root view tag; each value is the layout resource id that getLayoutId returns.
   */
  private static class InnerLayoutIdLookup {
    /**
     * This is the inverse of the tag checks in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/review_dialog_error_0", R.layout.review_dialog_error);
      sKeys.put("layout/review_fragment_0", R.layout.review_fragment);
      sKeys.put("layout/review_general_popup_0", R.layout.review_general_popup);
    }
  }
}
