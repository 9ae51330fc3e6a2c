/*
 * Looks up HomeActivity's list and add button in a view tree and stores them in its fields. unbind
 * later nulls those fields and drops the stored target.
 */
package com.app.menghitung_ipk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.menghitung_ipk.R;

/**
 * Binds HomeActivity's list and add button.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The activity's decor view is the root that both lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or holds another view type; the string names the field in that
    // error.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", ListView.class);
    target.btnTambah = Utils.findRequiredViewAsType(source, R.id.btnTambah, "field 'btnTambah'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;
    target.btnTambah = null;
  }
}
