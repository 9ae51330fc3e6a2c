/*
 * Drives the app through Robolectric as a user would: launching HomeActivity from the manifest's
 * launcher intent, reaching CreateActivity through the add button and the edit dialog through a
 * list tap, filling forms and pressing save. The tests share one DAO from DaoHandler, emptied
 * before each test, and check outcomes in the database, toasts, started intents and the list
 * adapter. Stored rows are read through storedRows so they reflect what reached SQLite. Steps that
 * post work to the main thread are followed by idling its looper before anything is asserted.
 */
package com.app.menghitung_ipk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.app.menghitung_ipk.R;
import com.app.menghitung_ipk.create.CreateActivity;
import com.app.menghitung_ipk.edit.EditDialogFragment;
import com.app.menghitung_ipk.utils.database.DaoHandler;
import com.app.menghitung_ipk.utils.database.TblPengeluaran;
import com.app.menghitung_ipk.utils.database.TblPengeluaranDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each job from the launcher, HomeActivity, as the app runs it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private TblPengeluaranDao dao;

    @Before
    public void clearRows() {
        dao = DaoHandler.getInstance(RuntimeEnvironment.getApplication()).getTblPengeluaranDao();
        // Counts and list positions below assume an empty table, so rows left by an earlier test
        // are removed first.
        dao.deleteAll();
    }

    /** Starts the manifest's launcher activity, as the app starts. */
    private static HomeActivity openHome() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest launches some other activity, so the tests start from the real
        // entry point.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    /** Reads the rows from the database itself, not from greenDAO's identity scope. */
    private List<TblPengeluaran> storedRows() {
        // Without detaching, loadAll can hand back entity objects greenDAO already holds in memory
        // for those ids, which may differ from what was saved.
        dao.detachAll();
        return dao.loadAll();
    }

    private static CreateActivity openCreate() {
        HomeActivity home = openHome();
        home.btnTambah.performClick();
        // The click only records the started intent; CreateActivity is then built from that same
        // intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
    }

    private static EditDialogFragment openEdit(HomeActivity home, int position) {
        shadowOf(home.lvData).performItemClick(position);
        // show() commits its fragment transaction later, so the looper is idled before the dialog
        // is looked up by its "edit" tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (EditDialogFragment) home.getSupportFragmentManager().findFragmentByTag("edit");
    }

    /**
     * semester and nilai are spinner positions: here position n on cbSemester selects semester n,
     * and on cbNilai position 1 is A and 2 is B. Idling lets values derived from the selections,
     * such as etBobot, settle before assertions.
     */
    private static void fill(View form, String pembelian, int semester, String nominal, int nilai) {
        ((EditText) form.findViewById(R.id.etPembelian)).setText(pembelian);
        ((Spinner) form.findViewById(R.id.cbSemester)).setSelection(semester);
        ((EditText) form.findViewById(R.id.etNominal)).setText(nominal);
        ((Spinner) form.findViewById(R.id.cbNilai)).setSelection(nilai);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(View form, int id) {
        return form.findViewById(id);
    }

    private static String selected(View form, int id) {
        return ((Spinner) form.findViewById(id)).getSelectedItem().toString();
    }

    private static void assertRow(TblPengeluaran row, String pembelian, int semester, int nominal, String nilai, double bobot) {
        assertEquals(pembelian, row.getPengeluaran());
        assertEquals(semester, row.getSemester());
        assertEquals(nominal, row.getNominal());
        assertEquals(nilai, row.getNilai());
        // A delta of 0 requires bobot to match exactly.
        assertEquals(bobot, row.getBobot(), 0);
    }

    private static void save(View form) {
        form.findViewById(R.id.btnSimpan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsSavedRows() {
        dao.insert(new TblPengeluaran(null, "Kalkulus", 1, 3, "A", 4.0));
        dao.insert(new TblPengeluaran(null, "Fisika", 2, 2, "C", 2.0));
        // Detached so HomeActivity reads these rows from the database instead of reusing the
        // inserted objects.
        dao.detachAll();

        HomeActivity home = openHome();

        assertEquals(2, home.lvData.getAdapter().getCount());
        // Position 1 is the second inserted row because the list keeps loadAll's order.
        assertEquals("Fisika\nSemester 2, 2 SKS, nilai C (2.0)", home.lvData.getAdapter().getItem(1));
    }

    @Test
    public void addSavesRowAndReturnsHome() {
        CreateActivity create = openCreate();
        // The save button's root view holds the whole form, so every input can be found from it.
        View form = create.findViewById(R.id.btnSimpan).getRootView();

        fill(form, "Kalkulus", 3, "4", 2);
        // Choosing nilai B (position 2) shows bobot 3.00 in the form, later stored as 3.0.
        assertEquals("3.00", field(form, R.id.etBobot).getText().toString());
        save(form);

        assertRow(storedRows().get(0), "Kalkulus", 3, 4, "B", 3.0);
        assertEquals("Berhasil menginput data", ShadowToast.getTextOfLatestToast());
        // After a save, CreateActivity starts HomeActivity again and finishes itself; a
        // HomeActivity built from that intent lists the single stored row.
        Intent back = shadowOf(create).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(create.isFinishing());
        assertEquals(1, Robolectric.buildActivity(HomeActivity.class, back).setup().get().lvData.getCount());
    }

    @Test
    public void addRejectsEmptyFieldAndBobotOverFour() {
        CreateActivity create = openCreate();
        View form = create.findViewById(R.id.btnSimpan).getRootView();

        // An empty nominal gives the toast; then a nominal is given but bobot is set by hand to
        // 4.5, which gets an error on that field. Neither attempt inserts a row or navigates.
        fill(form, "Kalkulus", 3, "", 2);
        save(form);
        assertEquals("Data tidak boleh kosong", ShadowToast.getTextOfLatestToast());

        field(form, R.id.etNominal).setText("4");
        field(form, R.id.etBobot).setText("4.5");
        save(form);
        assertEquals("Bobot melebihi batas", field(form, R.id.etBobot).getError().toString());
        assertEquals(0, dao.count());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void editUpdatesTappedRow() {
        dao.insert(new TblPengeluaran(null, "Fisika", 2, 2, "C", 2.0));
        dao.insert(new TblPengeluaran(null, "Kalkulus", 5, 3, "B", 3.0));
        HomeActivity home = openHome();

        // Position 1 is Kalkulus, so the dialog must open filled from that row, with its spinners
        // showing semester 5 and nilai B.
        EditDialogFragment dialog = openEdit(home, 1);
        View form = dialog.getView();
        assertEquals("Kalkulus", field(form, R.id.etPembelian).getText().toString());
        assertEquals("3", field(form, R.id.etNominal).getText().toString());
        assertEquals("5", selected(form, R.id.cbSemester));
        assertEquals("B", selected(form, R.id.cbNilai));

        fill(form, "Kalkulus II", 6, "4", 1);
        save(form);

        // Only row 1 changes: nilai position 1 yields A with bobot 4.0, the list item is redrawn
        // through requestUpdate, and the dialog is gone from the fragment manager.
        assertRow(storedRows().get(1), "Kalkulus II", 6, 4, "A", 4.0);
        assertEquals("Berhasil mengupdate data", ShadowToast.getTextOfLatestToast());
        assertEquals("Kalkulus II\nSemester 6, 4 SKS, nilai A (4.0)", home.lvData.getAdapter().getItem(1));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("edit"));
    }

    @Test
    public void editRejectsEmptyField() {
        dao.insert(new TblPengeluaran(null, "Kalkulus", 5, 3, "B", 3.0));
        View form = openEdit(openHome(), 0).getView();

        field(form, R.id.etPembelian).setText("");
        save(form);

        assertEquals("Data tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        // The stored name is unchanged, so the rejected save made no update.
        assertEquals("Kalkulus", storedRows().get(0).getPengeluaran());
    }

    @Test
    public void upLeavesCreateWithoutSaving() {
        CreateActivity create = openCreate();
        fill(create.findViewById(R.id.btnSimpan).getRootView(), "Kalkulus", 3, "4", 2);

        // Pressing Up finishes CreateActivity and leaves the filled form unsaved.
        shadowOf(create).clickMenuItem(android.R.id.home);

        assertTrue(create.isFinishing());
        assertEquals(0, dao.count());
    }
}
