/*
 * Collects credit card details for a recharge order, checks their lengths, and posts the order to
 * the API. onCreate takes the card list from NovoPedidoActivity's static listaCartoesAlterados and
 * wires the button to fazerPagamento. fazerPagamento calls conectarPagamento only when every field
 * passes. conectarPagamento builds a nested map of items and payment data, shows a cancellable
 * progress dialog and enqueues the request. On a "Pago" status it hands the order details to
 * PedidoFinalizadoActivity through that class's static field before starting it. The pending call
 * and the dialog are fields shared by the request, the dialog's cancel listener and onPause.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Cartao;
import br.com.lanretro.mobe.models.NovoPedido;
import br.com.lanretro.mobe.recarga.cidades.pedidos.NovoPedidoActivity;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PagamentoCartaoActivity extends AppCompatActivity {
    EditText etNumCartao;
    EditText etMes;
    EditText etAno;
    EditText etCod;
    Button btConcluir;
    /**
     * Assigned in conectarPagamento right after the dialog is shown; the dialog's cancel listener
     * cancels this call.
     */
    Call<NovoPedido> conexaoRequestPedido;
    RadioGroup radioGroup;
    /**
     * Cards with their recharge values; each entry becomes one item of the request body.
     */
    List<Cartao> listaCartoes = new ArrayList<>();
    /**
     * Dialog of the request in progress; both callbacks and onPause dismiss it.
     */
    private ProgressDialog carregando = null;
    double valorTotal = 0;
    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagamento_cartao);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle("Cartão de crédito");
        Intent intent = getIntent();
        valorTotal = intent.getDoubleExtra("valorTotal", 0);
        // Takes the same list object the order screen filled, so values set there are the ones
        // sent.
        listaCartoes = NovoPedidoActivity.listaCartoesAlterados;
        etNumCartao = findViewById(R.id.etNumeroCartaoPag);
        etMes = findViewById(R.id.etMes);
        etAno = findViewById(R.id.etAnoCartao);
        etCod = findViewById(R.id.etCodSeg);


        btConcluir = findViewById(R.id.btConcluirPag);
        radioGroup = findViewById(R.id.radioGroupCartaoPag);


        btConcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fazerPagamento();
            }
        });

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        mPropagandaHelper.carregarPropaganda("TELA_RECARGA_DADOS_CARTAO","ca-app-pub-0000000000000000/0000000001");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; every item still reaches the default handling below.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks in a fixed order (card number, month, year, code) and stops at the first failure, so
     * only one field shows an error at a time; for example a four-character card number flags the
     * card field and the month is not checked.
     */
    private void fazerPagamento() {
        // Reset errors.
        etNumCartao.setError(null);
        etMes.setError(null);
        etAno.setError(null);
        etCod.setError(null);
        String numCartao = etNumCartao.getText().toString();
        String mes = etMes.getText().toString();
        String ano = etAno.getText().toString();
        String cod = etCod.getText().toString();

        View focusView = null;
        boolean cancel = false;

        // Only the length is checked: 15 characters fail, while 16 or more pass.
        if (numCartao.length() < 16) {
            etNumCartao.setError("Digite o número do cartão");
            focusView = etNumCartao;
            cancel = true;
        } else if (mes.length() != 2) {
            etMes.setError("MM");
            focusView = etMes;
            cancel = true;
        } else if (ano.length() != 2) {
            etAno.setError("AA");
            focusView = etAno;
            cancel = true;
        } else if (cod.length() != 3) {
            etCod.setError("Digite o código de segurança");
            focusView = etCod;
            cancel = true;
        }

        // focusView is non-null here, because each branch that sets cancel also sets it.
        if (cancel) {
            // There was an error; don't attempt the payment and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            conectarPagamento();
        }
    }

    /**
     * Builds the body from the card list and the form fields, then sends it asynchronously; the
     * result decides between the confirmation screen and a toast.
     */
    private void conectarPagamento() {
        List<Map <String, Object>> listaItensMap = new ArrayList<>();
        // Each card becomes a map with valor and idClienteCartao; an empty list sends an empty
        // itens list.
        for(Cartao cartaoAux: listaCartoes){
            Map<String, Object> map = new HashMap<>();
            map.put("valor", cartaoAux.valorRecarga);
            map.put("idClienteCartao", cartaoAux.idClienteCartao);
            listaItensMap.add(map);
        }
        String bandeira = "";
        // No checked button gives -1, which falls to the default VISA below.
        int item = radioGroup.getCheckedRadioButtonId();
        if (item == R.id.radioButtonVisa)
            bandeira = "VISA";
        else if (item == R.id.radioButtonMaster) {
            bandeira = "MASTER";
        } else {
            bandeira = "VISA";
        }

        // Month followed by year, e.g. "07" and "29" give "0729"; fazerPagamento has already
        // checked that each is two characters long.
        String vencimento = etMes.getText().toString() + etAno.getText().toString();

        // The body holds itens, formapagamento and salvarCartao; the flag is sent as the string
        // "false", not as a boolean.
        HashMap<String, Object> itensMap = new HashMap<>();
        itensMap.put("itens", listaItensMap);

        Map<String, Object> formaPagamento = new HashMap<>();
        formaPagamento.put("tipo","1");
        formaPagamento.put("numero_cartao", etNumCartao.getText().toString());
        formaPagamento.put("data_expiracao",vencimento);
        formaPagamento.put("codigo_seguranca",etCod.getText().toString());
        formaPagamento.put("bandeira",bandeira);

        itensMap.put("formapagamento", formaPagamento);
        itensMap.put("salvarCartao","false");

        // Cancelable with a listener: the back key cancels the pending call, while the setting
        // below keeps taps outside the dialog from doing so.
        carregando = ProgressDialog.show(this, "",
                "Carregando...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                conexaoRequestPedido.cancel();
            }
        });

        carregando.setCanceledOnTouchOutside(false);

        // Sends the body along with the value stored in preferences as recargaCidade.
        conexaoRequestPedido = APIClient.instance(this).fazerPedidoCartao(PreferencesFacade.recargaCidade(this), itensMap);
        // Method and URL only: the request's text carries its arguments, the card data among them.
        Log.d("pedido", conexaoRequestPedido.request().method() + " " + conexaoRequestPedido.request().url());
        // Retrofit runs the call in the background and on Android delivers these callbacks on the
        // main thread, so they can touch views directly.
        conexaoRequestPedido.enqueue(new Callback<NovoPedido>() {
            @Override
            public void onResponse(Call<NovoPedido> call, Response<NovoPedido> response) {
                carregando.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // A null body or Status throws here, which the catch below reports as a
                        // loading failure.
                        NovoPedido dadosPedido = response.body();

                        // Only the exact string "Pago" moves forward; any other status keeps the
                        // user on the form to try again.
                        if (dadosPedido.Status.equals("Pago")) {
                            Intent intent = new Intent(PagamentoCartaoActivity.this, PedidoFinalizadoActivity.class);

                            intent.putExtra("boleto", false);
                            // Must be set before startActivity, because the next screen reads it
                            // in its onCreate.
                            PedidoFinalizadoActivity.detalhesPedido = dadosPedido.DetalhesPedido;
                            // Clearing the task removes this screen and the order screens, so back
                            // cannot reach the payment form again.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            Toast.makeText(PagamentoCartaoActivity.this, "Não foi possível concluir o pagamento. Por favor, verifique seus dados e tente novamente.", Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        Toast.makeText(PagamentoCartaoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A 412 is treated as a demand to update the app and gets its own dialog
                    // instead of the generic toast.
                    if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(PagamentoCartaoActivity.this);
                    }else {
                        Toast.makeText(PagamentoCartaoActivity.this, "Não foi possível concluir o pagamento. Por favor, verifique seus dados e tente novamente.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NovoPedido> call, Throwable t) {
                carregando.dismiss();
                Toast.makeText(PagamentoCartaoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPropagandaHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPropagandaHelper.onPause();
        // The request is not cancelled here; its callback still runs later and calls dismiss
        // again.
        if (carregando != null && carregando.isShowing()) {
            carregando.dismiss();
        }
    }
}
