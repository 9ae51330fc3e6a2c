/*
 * Builds a form for adding one record: a purchase text, a nominal amount, a semester from 1 to 8
 * and a letter grade whose weight fills the bobot field. The grade spinner's listener writes the
 * weight text. The save button's listener reads every field, checks it, and then inserts a
 * TblPengeluaran through the DaoSession taken from DaoHandler. After a successful insert it
 * returns to HomeActivity and finishes. ButterKnife binds the text fields and button in onCreate,
 * and the Unbinder kept from that call is released in onDestroy.
 */
package com.app.menghitung_ipk.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.menghitung_ipk.R;
import com.app.menghitung_ipk.home.HomeActivity;
import com.app.menghitung_ipk.utils.database.DaoHandler;
import com.app.menghitung_ipk.utils.database.DaoSession;
import com.app.menghitung_ipk.utils.database.TblPengeluaran;

import java.math.BigInteger;
import java.util.Objects;

public class CreateActivity extends AppCompatActivity {

    /**
     * Kept from ButterKnife.bind so onDestroy can clear the bound view fields; unbind may run only
     * once.
     */
    private Unbinder unbinder;
    private DaoSession daoSession;

    @BindView(R.id.etPembelian) EditText etPembelian;
    @BindView(R.id.etNominal) EditText etNominal;
    @BindView(R.id.etBobot) EditText etBobot;
    @BindView(R.id.btnSimpan) Button btnSimpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);

        //Spinner Semester
        final Spinner comboboxsemester;
        // Position 0 is a placeholder that the save handler rejects; positions 1 to 8 hold the
        // semester text that is later parsed with Integer.parseInt.
        final String[] semesterItems = new String[]{"Pilih Semester","1","2","3","4","5","6","7","8"};
        comboboxsemester = findViewById(R.id.cbSemester);
        ArrayAdapter<String> semesterAdapter = new ArrayAdapter<>(this,R.layout.spinner_item,semesterItems);
        semesterAdapter.setDropDownViewResource(R.layout.spinner_item);
        comboboxsemester.setAdapter(semesterAdapter);

        final Spinner comboboxnilai;
        final String[] nilaiItems = new String[]{"Pilih Nilai","A","B","C","D","E"};
        comboboxnilai = findViewById(R.id.cbNilai);
        ArrayAdapter<String> nilaiAdapter = new ArrayAdapter<>(this,R.layout.spinner_item,nilaiItems);
        nilaiAdapter.setDropDownViewResource(R.layout.spinner_item);
        comboboxnilai.setAdapter(nilaiAdapter);
        // Maps the chosen grade to its weight text, from A giving 4.00 down to D giving 1.00. Any
        // other item except the placeholder (here only E) gives 0.00. The placeholder clears the
        // field, which makes save fail the empty check.
        comboboxnilai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String text = comboboxnilai.getSelectedItem().toString();
                if (text.equals("Pilih Nilai")) {
                    etBobot.setText("");
                }
                else if (text.equals("A")) {
                    etBobot.setText("4.00");
                }
                else if (text.equals("B")) {
                    etBobot.setText("3.00");
                }
                else if (text.equals("C")) {
                    etBobot.setText("2.00");
                }
                else if (text.equals("D")) {
                    etBobot.setText("1.00");
                }
                else {
                    etBobot.setText("0.00");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //kase listen navigation up
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The action bar was checked for null just before; enabling up navigation sends the arrow
        // press to onSupportNavigateUp.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Tambah Data");

        // Binding fills etPembelian, etNominal, etBobot and btnSimpan; the two spinners are looked
        // up with findViewById instead.
        unbinder = ButterKnife.bind(this);
        daoSession = DaoHandler.getInstance(this);

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pembelian = etPembelian.getText().toString();
                String semester = comboboxsemester.getSelectedItem().toString();
                String nominal = etNominal.getText().toString();
                String nilai = comboboxnilai.getSelectedItem().toString();
                String bobot = etBobot.getText().toString();

                // All three texts must be non-empty and both spinners must be off their
                // placeholder; otherwise only the empty-data toast is shown and nothing is stored.
                if (!pembelian.isEmpty() && !nominal.isEmpty() && !bobot.isEmpty() && !nilai.equals("Pilih Nilai") && !semester.equals("Pilih Semester")) {
                    // Weights above 4 are refused: 4.00 passes, but 4.5 sets an error on etBobot
                    // and nothing is saved.
                    if(Double.valueOf(bobot) > 4)
                    {
                        etBobot.setError("Bobot melebihi batas");
                    }
                    else if (new BigInteger(nominal).compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0)
                    {
                        // The check just above uses BigInteger so that a value too large for int,
                        // such as 2147483648, is caught before Integer.parseInt runs; 2147483647
                        // still passes.
                        etNominal.setError("Nominal melebihi batas");
                    }
                    else
                    {
                        TblPengeluaran pengeluaran = new TblPengeluaran();
                        pengeluaran.setPengeluaran(pembelian);
                        pengeluaran.setSemester(Integer.parseInt(semester));
                        pengeluaran.setNominal(Integer.parseInt(nominal));
                        pengeluaran.setNilai(nilai);
                        pengeluaran.setBobot(Double.parseDouble(bobot));

                        // The insert runs only after every check has passed, so each stored row
                        // has semester 1 to 8, bobot at most 4 and a nominal that fits in int.
                        daoSession.getTblPengeluaranDao().insert(pengeluaran);

                        Toast.makeText(CreateActivity.this, "Berhasil menginput data", Toast.LENGTH_SHORT).show();
                        // CLEAR_TOP removes any activities above an existing HomeActivity in the
                        // task, and finish then drops this screen so back does not return to the
                        // filled form.
                        startActivity(new Intent(CreateActivity.this, HomeActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                } else {
                    Toast.makeText(CreateActivity.this, "Data tidak boleh kosong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up behaves like back and closes this screen without saving.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is being destroyed.
        unbinder.unbind();
    }
}
