/*
 * Supplies the data-binding mapper but registers no layouts of its own. The tag-check table and
 * the tag-to-layout table are both empty, so the binder lookups return null and the layout lookup
 * returns 0. Its one real contribution is the single base-adapters mapper handed back from
 * collectDependencies.
 */
package net.quamera.common.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper that registers the base adapters mapper as a dependency.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  public  List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);

    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

    return result;
  }

  /**
   * Filled empty in the static block, so get returns the SparseIntArray default 0 for every layout
   * id and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequired;

  public String convertBrIdToString(int id) {
    // Only id 0 is registered, so any other id yields null from the SparseArray.
    return BrIds.strings.get(id);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(tagRequired.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is mapped to 0 rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequired.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  static {
    tagRequired = new SparseIntArray(0);
  }

  private static class BrIds {
    static final SparseArray<String> strings = new SparseArray<String>(1);

    static {
      strings.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
