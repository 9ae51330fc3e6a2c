/*
 * Shows every stored TblPengeluaran row as a two-line text item, opens CreateActivity from the add
 * button and opens an EditDialogFragment filled with a tapped row's values. The DAO comes from
 * DaoHandler's shared session, and rows keeps the entities last loaded by tampilData so that list
 * positions map back to them. When the dialog reports changes through requestUpdate, the row is
 * written back by its id and the whole list is reloaded.
 */
package com.app.menghitung_ipk.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.menghitung_ipk.R;
import com.app.menghitung_ipk.create.CreateActivity;
import com.app.menghitung_ipk.edit.EditDialogFragment;
import com.app.menghitung_ipk.utils.database.DaoHandler;
import com.app.menghitung_ipk.utils.database.TblPengeluaran;
import com.app.menghitung_ipk.utils.database.TblPengeluaranDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: lists the saved TblPengeluaran rows, opens CreateActivity to add one and
 * hosts EditDialogFragment to edit one.
 */
public class HomeActivity extends AppCompatActivity implements EditDialogFragment.EditDialogListener {

    private Unbinder unbinder;
    private TblPengeluaranDao tblPengeluaranDao;
    /**
     * Replaced on every tampilData call; the item click listener reads it, so onCreate loads it
     * before any tap can happen.
     */
    private List<TblPengeluaran> rows;

    @BindView(R.id.lvData) ListView lvData;
    @BindView(R.id.btnTambah) Button btnTambah;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run before the listeners are set, because lvData and btnTambah stay null until bind
        // fills them.
        unbinder = ButterKnife.bind(this);
        tblPengeluaranDao = DaoHandler.getInstance(this).getTblPengeluaranDao();

        btnTambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, CreateActivity.class));
            }
        });

        // Positions in the list are positions in rows, which tampilData fills in the same order.
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TblPengeluaran row = rows.get(position);
                EditDialogFragment.newInstance(row.getId(), row.getPengeluaran(), row.getSemester(), row.getNominal(), row.getNilai(), row.getBobot())
                        .show(getSupportFragmentManager(), "edit");
            }
        });

        // The list is loaded only here and in requestUpdate, so rows saved elsewhere appear once a
        // HomeActivity is created again.
        tampilData();
    }

    private void tampilData() {
        rows = tblPengeluaranDao.loadAll();
        List<String> lines = new ArrayList<>();
        for (TblPengeluaran row : rows) {
            // A row Fisika, semester 2, 2 SKS, nilai C, bobot 2.0 becomes "Fisika\nSemester 2, 2
            // SKS, nilai C (2.0)".
            lines.add(row.getPengeluaran() + "\nSemester " + row.getSemester() + ", " + row.getNominal()
                    + " SKS, nilai " + row.getNilai() + " (" + row.getBobot() + ")");
        }
        lvData.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, lines));
    }

    @Override
    public void requestUpdate(long id, String pembelian, int semester, int nominal, String nilai, double bobot) {
        // Every column is overwritten with the dialog's values, and the row is matched by id.
        tblPengeluaranDao.update(new TblPengeluaran(id, pembelian, semester, nominal, nilai, bobot));
        tampilData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; a second unbind throws.
        unbinder.unbind();
    }
}
