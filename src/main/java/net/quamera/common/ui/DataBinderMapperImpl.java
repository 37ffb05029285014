/*
 * Maps the view_action_button layout to ActionButtonBinding, the one data-bound layout registered
 * here. sLayouts turns a global resource id into a local constant. The root view's tag must read
 * "layout/view_action_button_0" before a binding is built. getLayoutId runs the reverse lookup
 * from that tag to the resource id, and BR id names and dependencies come from fixed tables.
 */
package net.quamera.common.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.ResourceIds;
import viewbinding.ActionButtonBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * unregistered.
   */
  private static final int LAYOUT_VIEWACTIONBUTTON = 1;

  private static final SparseIntArray sLayouts;

  static {
    sLayouts = new SparseIntArray(1);
    sLayouts.put(ResourceIds.view_action_button, LAYOUT_VIEWACTIONBUTTON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = sLayouts.get(layoutId);
    // Ids not in sLayouts give 0 and fall through to the null return.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: passing ResourceIds.view_action_button yields 1, and a root tagged
      // "layout/view_action_button_0" gets a binding; any other non-null tag throws instead of
      // returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWACTIONBUTTON: {
          if ("layout/view_action_button_0".equals(tag)) {
            // The single view is wrapped in an array so both overloads build the binding through
            // the same constructor.
            return new ActionButtonBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_action_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLayouts.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the whole array is handed to the binding.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWACTIONBUTTON: {
          if ("layout/view_action_button_0".equals(tag)) {
            return new ActionButtonBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_action_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same value sLayouts uses for an unregistered layout.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localVal = BrIdHolder.brNames.get(localId);
    return localVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(1);
      // This key must equal the tag string tested in both getDataBinder overloads, or getLayoutId
      // and getDataBinder would disagree about the layout.
      layoutIds.put("layout/view_action_button_0", ResourceIds.view_action_button);
    }
  }

  private static class BrIdHolder {
    static final SparseArray<String> brNames;

    static {
      brNames = new SparseArray<String>(1);
      brNames.put(0, "_all");
    }
  }
}
