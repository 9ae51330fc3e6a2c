/*
 * Shows a dialog form for editing one existing record, prefilled from the values passed to
 * newInstance. The values travel in a Bundle: newInstance writes them, and onCreate copies them
 * into the m fields. onCreateView inflates the layout, binds the views and sets up the spinners,
 * and onViewCreated writes the copies into the form and attaches the save handler. On a valid save
 * the values go to the host activity through EditDialogListener.requestUpdate and the dialog
 * closes; this fragment never touches the database itself.
 */
package com.app.menghitung_ipk.edit;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.math.BigInteger;
import java.util.Objects;

public class EditDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; each value must be written and read under
     * the same key.
     */
    private static final String ARGS_ID = "args_id";
    private static final String ARGS_PEMBELIAN = "args_pembelian";
    private static final String ARGS_SEMESTER = "args_semester";
    private static final String ARGS_NOMINAL = "args_nominal";
    private static final String ARGS_NILAI = "args_nilai";
    private static final String ARGS_BOBOT = "args_bobot";

    /**
     * Set in onAttach from the host context and called only by the save handler.
     */
    private EditDialogListener editDialogListener;

    /**
     * Copies of the arguments. mId is never shown in the form and is passed back unchanged to
     * requestUpdate.
     */
    private long mId;
    private String mPembelian;
    private int mSemester;
    private int mNominal;
    private String mNilai;
    private double mBobot;

    private Unbinder unbinder;

    @BindView(R.id.etPembelian) EditText etPembelian;
    @BindView(R.id.cbSemester) Spinner cbSemester;
    @BindView(R.id.cbNilai) Spinner cbNilai;
    @BindView(R.id.etNominal) EditText etNominal;
    @BindView(R.id.etBobot) EditText etBobot;
    @BindView(R.id.btnSimpan) Button btnSimpan;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EditDialogListener, otherwise this cast throws
        // ClassCastException when the dialog attaches.
        editDialogListener = (EditDialogListener) context;
    }

    /**
     * Values are stored as fragment arguments rather than constructor parameters, so they are
     * still there when the fragment is recreated; onCreate reads them back from getArguments.
     */
    public static EditDialogFragment newInstance(long id, String pembelian, int semester, int nominal, String nilai, double bobot) {
        EditDialogFragment editDialogFragment = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGS_ID, id);
        bundle.putString(ARGS_PEMBELIAN, pembelian);
        bundle.putInt(ARGS_SEMESTER, semester);
        bundle.putInt(ARGS_NOMINAL, nominal);
        bundle.putString(ARGS_NILAI, nilai);
        bundle.putDouble(ARGS_BOBOT, bobot);
        editDialogFragment.setArguments(bundle);
        return editDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert);
        Bundle bundle = getArguments();
        // Without arguments the m fields keep their defaults: 0, 0.0 and null strings.
        if (bundle != null) {
            mId = bundle.getLong(ARGS_ID);
            mPembelian = bundle.getString(ARGS_PEMBELIAN);
            mSemester = bundle.getInt(ARGS_SEMESTER);
            mNominal = bundle.getInt(ARGS_NOMINAL);
            mNilai = bundle.getString(ARGS_NILAI);
            mBobot = bundle.getDouble(ARGS_BOBOT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding runs on each view creation and onDestroyView releases it, so the view fields are
        // valid only between these two calls.
        View view = inflater.inflate(R.layout.fragment_dialog_edit,container);
        unbinder = ButterKnife.bind(this,view);

        //setup spinner
        String[] semesterItems = new String[]{"Pilih Semester","1","2","3","4","5","6","7","8"};
        // These are the same item lists as on the create screen, so positions 1 to 8 match
        // semester numbers and positions 1 to 5 match grades A to E; onViewCreated relies on these
        // positions.
        ArrayAdapter<String> semesterAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_item,semesterItems);
        cbSemester.setAdapter(semesterAdapter);

        final String[] nilaiItem = new String[]{"Pilih Nilai","A","B","C","D","E"};
        ArrayAdapter<String> nilaiAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_item,nilaiItem);
        cbNilai.setAdapter(nilaiAdapter);
        //spinner nilai isi etBobot
        cbNilai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the fixed weight text for the chosen grade: A 4.00, B 3.00, C 2.00, D
                // 1.00, E 0.00, and empty for the placeholder.
                String text = cbNilai.getSelectedItem().toString();
                if (text.equals("Pilih Nilai")) {
                    etBobot.setText("");
                }else if (text.equals("A")) {
                    etBobot.setText("4.00");
                }else if (text.equals("B")) {
                    etBobot.setText("3.00");
                }else if (text.equals("C")) {
                    etBobot.setText("2.00");
                }else if (text.equals("D")) {
                    etBobot.setText("1.00");
                }else {
                    etBobot.setText("0.00");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //set yang sudah ada
        etPembelian.setText(mPembelian);
        etNominal.setText(String.valueOf(mNominal));
        // String.valueOf gives text such as "3.0" for 3.0; once the grade spinner reports its
        // selection, its listener writes the two-decimal weight for that grade instead.
        etBobot.setText(String.valueOf(mBobot));

        // A semester n from 1 to 8 selects position n; any other value selects the placeholder, so
        // saving without picking a semester shows the empty-data toast.
        if (String.valueOf(mSemester).equals("1")) {
            cbSemester.setSelection(1);
        }
        else if (String.valueOf(mSemester).equals("2")) {
            cbSemester.setSelection(2);
        }
        else if (String.valueOf(mSemester).equals("3")) {
            cbSemester.setSelection(3);
        }
        else if (String.valueOf(mSemester).equals("4")) {
            cbSemester.setSelection(4);
        }
        else if (String.valueOf(mSemester).equals("5")) {
            cbSemester.setSelection(5);
        }
        else if (String.valueOf(mSemester).equals("6")) {
            cbSemester.setSelection(6);
        }
        else if (String.valueOf(mSemester).equals("7")) {
            cbSemester.setSelection(7);
        }
        else if (String.valueOf(mSemester).equals("8")) {
            cbSemester.setSelection(8);
        }else {
            cbSemester.setSelection(0);
        }

        // Grades match in either case, so b selects position 2; anything else selects the
        // placeholder. equals is called on mNilai itself, so it must be non-null here.
        if (mNilai.equals("A") || mNilai.equals("a")) {
            cbNilai.setSelection(1);
        }
        else if (mNilai.equals("B") || mNilai.equals("b")) {
            cbNilai.setSelection(2);
        }
        else if (mNilai.equals("C") || mNilai.equals("c")) {
            cbNilai.setSelection(3);
        }
        else if (mNilai.equals("D") || mNilai.equals("d")) {
            cbNilai.setSelection(4);
        }
        else if (mNilai.equals("E") || mNilai.equals("e")) {
            cbNilai.setSelection(5);
        }else {
            cbNilai.setSelection(0);
        }

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pembelian = etPembelian.getText().toString();
                String semester = cbSemester.getSelectedItem().toString();
                String nominal = etNominal.getText().toString();
                String nilai = cbNilai.getSelectedItem().toString();
                String bobot = etBobot.getText().toString();

                // Same checks as the create screen: all texts non-empty, no placeholder chosen,
                // bobot at most 4, and nominal no larger than 2147483647 so that Integer.parseInt
                // below fits.
                if (!pembelian.isEmpty() && !semester.equals("Pilih Semester") && !nominal.isEmpty() && !nilai.equals("Pilih Nilai") && !bobot.isEmpty()) {
                    if(Double.valueOf(bobot) > 4)
                    {
                        etBobot.setError("Bobot melebihi batas");
                    }
                    else if (new BigInteger(nominal).compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0)
                    {
                        etNominal.setError("Nominal melebihi batas");
                    }
                    else
                    {
                        // The toast is shown before requestUpdate is called, so it appears even if
                        // the host's update then fails.
                        Toast.makeText(Objects.requireNonNull(getActivity()).getApplicationContext(), "Berhasil mengupdate data", Toast.LENGTH_SHORT).show();
                        editDialogListener.requestUpdate(mId, pembelian, Integer.parseInt(semester), Integer.parseInt(nominal), nilai, Double.parseDouble(bobot));
                        // Dismissing the dialog destroys its view, which releases the bindings in
                        // onDestroyView.
                        getDialog().dismiss();
                    }
                } else {
                    Toast.makeText(Objects.requireNonNull(getActivity()).getApplicationContext(), "Data tidak boleh kosong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each bind in onCreateView must be matched by exactly one unbind here, since a second
        // unbind throws.
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity. It receives the edited values only after validation:
     * semester 1 to 8, nominal within int range, bobot at most 4.
     */
    public interface EditDialogListener {
        void requestUpdate(long id, String pembelian, int semester, int nominal, String nilai, double bobot);
    }
}
