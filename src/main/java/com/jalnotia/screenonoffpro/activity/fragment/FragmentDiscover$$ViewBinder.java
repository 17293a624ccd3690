/*
 * Binds the fragment's list and loading view fields to views found by resource id in the given
 * source, then sets both fields back to null on unbind.
 */
package com.jalnotia.screenonoffpro.activity.fragment;

import butterknife.ButterKnife;

import com.jalnotia.screenonoffpro.R;

public class FragmentDiscover$$ViewBinder<T extends FragmentDiscover> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if no view with this id exists in the source, and castView converts
    // the found view to the field's declared type.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rcv_hotfile, "field 'recyclerView'"), R.id.rcv_hotfile, "field 'recyclerView'");
    target.mLoadingView = finder.castView(finder.findRequiredView(source, R.id.layout_loading, "field 'mLoadingView'"), R.id.layout_loading, "field 'mLoadingView'");
  }

  @Override public void unbind(T target) {
    // Drops the fragment's references to both views.
    target.recyclerView = null;
    target.mLoadingView = null;
  }
}
