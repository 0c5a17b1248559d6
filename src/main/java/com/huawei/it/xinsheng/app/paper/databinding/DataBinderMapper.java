/*
 * Supplies a data-binding mapper that builds no binding for any layout and maps every tag to
 * layout id 0. It turns binding ids into names from a one-entry table, so only id 0 gets a name.
 */
package com.huawei.it.xinsheng.app.paper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import small.databinding.DataBinderMappable;

class DataBinderMapper implements DataBinderMappable {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return null;
  }
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    // The switch has no cases, so a non-null tag also falls through to 0.
    switch(code) {
    }
    return 0;
  }
  public String convertBrIdToString(int id) {
    // The bounds check returns null instead of throwing for negative or too-large ids.
    return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
  }
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }
  private static class InnerBrLookup {
    static String[] sKeys = {"_all"};
  }
}
