/*
 * Fills the six annotated view fields of EditDialogFragment from the given root view and clears
 * them on unbind. There is only a two-argument constructor, which takes the fragment's inflated
 * view as the source to search. findRequiredViewAsType fails when an id is missing or the view has
 * another type. unbind sets target to null before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.app.menghitung_ipk.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.menghitung_ipk.R;

public class EditDialogFragment_ViewBinding implements Unbinder {
  private EditDialogFragment target;

  @UiThread
  public EditDialogFragment_ViewBinding(EditDialogFragment target, View source) {
    this.target = target;

    target.etPembelian = Utils.findRequiredViewAsType(source, R.id.etPembelian, "field 'etPembelian'", EditText.class);
    // The spinners are bound here too, unlike in CreateActivity, where they are looked up with
    // findViewById.
    target.cbSemester = Utils.findRequiredViewAsType(source, R.id.cbSemester, "field 'cbSemester'", Spinner.class);
    target.cbNilai = Utils.findRequiredViewAsType(source, R.id.cbNilai, "field 'cbNilai'", Spinner.class);
    target.etNominal = Utils.findRequiredViewAsType(source, R.id.etNominal, "field 'etNominal'", EditText.class);
    target.etBobot = Utils.findRequiredViewAsType(source, R.id.etBobot, "field 'etBobot'", EditText.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.btnSimpan, "field 'btnSimpan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binder holds no reference to the fragment.
    this.target = null;

    target.etPembelian = null;
    target.cbSemester = null;
    target.cbNilai = null;
    target.etNominal = null;
    target.etBobot = null;
    target.btnSimpan = null;
  }
}
