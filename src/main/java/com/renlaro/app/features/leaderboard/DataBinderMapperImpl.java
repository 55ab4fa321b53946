/*
 * Maps the leaderboard layouts to their data bindings, and only item_leaderboard is registered.
 * getDataBinder translates a layout id through the layoutIds table, checks the root view's tag and
 * builds an ItemLeaderboardBindingImpl. getLayoutId goes the other way, from a tag to a layout id
 * through LayoutIds. collectDependencies returns three other mappers.
 */
package com.renlaro.app.features.leaderboard;

import app.leaderboard.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renlaro.app.androidcomponents.DataBinderMapperImpl());
    result.add(new com.renlaro.app.uicomponents.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered id, so only R.layout.item_leaderboard,
    // stored as 1, passes the check below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMLEADERBOARD: {
          // The tag must match exactly. Any other non-null tag raises IllegalArgumentException
          // instead of returning null.
          if ("layout/item_leaderboard_0".equals(tag)) {
            return new ItemLeaderboardBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For item_leaderboard the first view's tag is checked, but no binding is built for a view
    // array, so this overload either throws or returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIds.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static final int LAYOUT_ITEMLEADERBOARD = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // This is the only entry, so getDataBinder returns a binding for item_leaderboard alone.
    layoutIds.put(R.layout.item_leaderboard, LAYOUT_ITEMLEADERBOARD);
  }
}
