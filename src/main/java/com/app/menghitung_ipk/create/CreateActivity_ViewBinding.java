/*
 * Fills the four annotated fields of CreateActivity with views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when an id is missing or the view has another type. unbind sets
 * target to null first, so a second call throws IllegalStateException.
 */
package com.app.menghitung_ipk.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.menghitung_ipk.R;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target, View source) {
    this.target = target;

    target.etPembelian = Utils.findRequiredViewAsType(source, R.id.etPembelian, "field 'etPembelian'", EditText.class);
    target.etNominal = Utils.findRequiredViewAsType(source, R.id.etNominal, "field 'etNominal'", EditText.class);
    target.etBobot = Utils.findRequiredViewAsType(source, R.id.etBobot, "field 'etBobot'", EditText.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.btnSimpan, "field 'btnSimpan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binder holds no reference to the activity.
    this.target = null;

    target.etPembelian = null;
    target.etNominal = null;
    target.etBobot = null;
    target.btnSimpan = null;
  }
}
