/*
 * Holds the line search form. The button reads the text field and, when it has text, opens
 * BuscaResultadosActivity with the query in the "busca" extra. An empty field instead gets an
 * error message and focus, and no screen is opened.
 */
package br.com.lanretro.mobe.busca;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.R;

public class BuscaFragment extends Fragment {
    EditText etBusca;

    public BuscaFragment() {

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_busca, container, false);

        etBusca = rootView.findViewById(R.id.etBusca);

        Button btBuscarLinha = rootView.findViewById(R.id.btBuscarLinha);
        btBuscarLinha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                buscar();
            }
        });

        return rootView;
    }

    private void buscar() {
        // Clears any error left by an earlier empty attempt, so it no longer shows once the user
        // has typed a query.
        etBusca.setError(null);

        String busca = etBusca.getText().toString();


        // Verifica se a busca não é vazia
        if (TextUtils.isEmpty(busca)) {
            // TextUtils.isEmpty only rejects zero length, so a query made only of spaces passes to
            // the else branch and is sent as typed.
            etBusca.setError("Informe a linha");
            etBusca.requestFocus();



        } else {

            //Criando uma intent que chamará uma nova tela (BuscaResultadosActivity)
            Intent abreBusca = new Intent(getContext(), BuscaResultadosActivity.class);
            // The key "busca" must match the one BuscaResultadosActivity reads with
            // getStringExtra.
            abreBusca.putExtra("busca", busca);
            startActivity(abreBusca);



        }
    }



}
