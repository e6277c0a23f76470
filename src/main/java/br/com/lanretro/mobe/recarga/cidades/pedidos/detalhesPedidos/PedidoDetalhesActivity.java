/*
 * Shows one recharge order: its amounts, status, dates, payment method and recharged cards.
 * onCreate fills the views and sets visibility from the static pedido. It then calls conectar
 * once, and a successful reply passes the details to definirDadosPedido. That method wires the
 * boleto download, the copy of the digitable line and the receipt button. The boleto container and
 * the receipt button can be hidden, and no code here shows them again. Lifecycle calls are
 * forwarded to PropagandaHelper, and onPause closes the progress dialog.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos.detalhesPedidos;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.CartaoRecarga;
import br.com.lanretro.mobe.models.DetalhesPedido;
import br.com.lanretro.mobe.models.ListarDetalhesPedido;
import br.com.lanretro.mobe.models.Pedido;
import br.com.lanretro.mobe.recarga.cidades.pedidos.ReciboActivity;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.DownloadTask;
import br.com.lanretro.mobe.util.PropagandaHelper;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one order. Fields are first filled from the static pedido, then overwritten by the
 * server's details, which also supply the recharged cards. pedido must be set before this activity
 * starts; the saved state restores it when the system re-creates the activity.
 */
public class PedidoDetalhesActivity extends AppCompatActivity {

    // obtem o pedido a ser exibido
    public static Pedido pedido;


    private Button btImprimir;
    private Button btImprimirRecibo;
    private TextView tvIdPedido;
    private TextView textViewData;
    private TextView textViewStatus;
    private TextView tvValorRecarga;
    private TextView tvValorTaxa;
    private TextView tvValorTotal;
    private TextView textViewFormaPag;
    private TextView textViewDataPag;

    private Button btnBoletoCodigo;
    private TextView tvBoletoCodigo;
    /**
     * Holds the boleto download and digitable-line views. It is hidden when there is no boleto
     * link or when the status code is 2.
     */
    LinearLayout llBoletoCodigoContainer;

    private ProgressDialog carregando = null;

    private RecyclerView recyclerView;
    AdapteCartaoRecarregados adapter;
    LinearLayoutManager layoutManager;
    private PropagandaHelper mPropagandaHelper;

    /**
     * Shared with the adapter. definirDadosPedido clears and refills it in place.
     */
    List<CartaoRecarga> listaCartoes;

    /**
     * Kept so the progress dialog's cancel listener can stop the request.
     */
    Call<ListarDetalhesPedido> conexaoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A process killed in the background empties the static field; the saved state refills it.
        if (savedInstanceState != null)
            pedido = new Gson().fromJson(savedInstanceState.getString("pedido"), Pedido.class);
        setContentView(R.layout.activity_pedido_detalhes);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle("Detalhes do Pedido");

        llBoletoCodigoContainer = findViewById(R.id.llBoletoCodigoContainer);

        recyclerView = findViewById(R.id.recycler_view_cartoesrecarregados);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        listaCartoes = new ArrayList<>();

        adapter = new AdapteCartaoRecarregados(this, listaCartoes);
        recyclerView.setAdapter(adapter);

        // preencher os dados
        DecimalFormat df = new DecimalFormat("0.00");

        tvIdPedido = findViewById(R.id.tvIdPedido);
        // Needs pedido to be non-null, either set by the caller or restored from the saved state
        // above.
        tvIdPedido.setText("#" + pedido.idPedido);

        textViewData = findViewById(R.id.textViewData);
        // stringDateToDate turns an unparseable or null date into "-" instead of throwing.
        textViewData.setText("Solicitado em: " + stringDateToDate(pedido.dataPedido));
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewStatus.setText("Status: " + pedido.pedidoStatus);

        tvValorRecarga = findViewById(R.id.tvValorRecarga);
        tvValorRecarga.setText("R$ " + df.format(pedido.valorCartao));
        tvValorTaxa = findViewById(R.id.tvValorTaxa);
        tvValorTaxa.setText("R$ " + df.format(pedido.valorTaxa));
        tvValorTotal = findViewById(R.id.tvValorTotal);
        tvValorTotal.setText("R$ " + df.format(pedido.valorTotal));

        textViewFormaPag = findViewById(R.id.textViewFormaPag);

        String formaPag = "Boleto";
        // Payment type 2 is shown as credit card, and every other value as boleto.
        if (pedido.idtipopagamento == 2)
            formaPag = "Cartão de Crédito";

        textViewFormaPag.setText("Forma de Pagamento: " + formaPag);
        textViewDataPag = findViewById(R.id.textViewDataPag);
        textViewDataPag.setText("Pago em: " + stringDateToDate(pedido.dataPagamento));

        btnBoletoCodigo = findViewById(R.id.btnBoletoCodigo);
        tvBoletoCodigo = findViewById(R.id.tvBoletoCodigo);
        btImprimirRecibo = findViewById(R.id.btImprimirRecibo);

        btImprimir = findViewById(R.id.btImprimirBoleto);
        // link_boleto must be non-null here, because equals is called on it.
        if (pedido.link_boleto.equals("") || pedido.idpedidoStatus == 2) {
            llBoletoCodigoContainer.setVisibility(View.GONE);
        }

        // Only status code 2 keeps the receipt button visible. It has no listener until the
        // details arrive.
        if (pedido.idpedidoStatus != 2) {
            btImprimirRecibo.setVisibility(View.GONE);
        }

        // Loads the details only once per onCreate; onResume does not reload them.
        conectar();

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        mPropagandaHelper.carregarPropaganda("TELA_RECARGA_DETALHES_PEDIDO", "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen on the up arrow, then lets the superclass handle the item as
            // well.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses a timestamp, ignoring its seven fractional digits, and returns only the date as
     * dd/MM/yyyy, discarding the time. Null or unparseable input yields "-".
     */
    public String stringDateToDate(String dataString) {

        // parse(String) stops once the pattern is matched and ignores any trailing text. Uses the
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {

            Date data = sdf.parse(dataString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data);

            int dia = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH starts at zero, hence the mes + 1 below. For example, day 5 with
            // MONTH 3 gives "05/04/" followed by the year.
            int mes = calendar.get(Calendar.MONTH);
            int ano = calendar.get(Calendar.YEAR);

            // %02d pads the day and month to two digits. The year is added unpadded.
            return String.format("%02d", dia) + "/" + String.format("%02d", mes + 1) + "/" + ano;

        } catch (Exception e) {
            return "-";
        }
    }

    private void conectar() {
        // The same cancelable spinner as the order list. Back cancels conexaoRequest through the
        // listener.
        carregando = ProgressDialog.show(this, "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                conexaoRequest.cancel();
            }
        });

        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest = APIClient.instance(this).listarDetalhesPedidos(PreferencesFacade.recargaCidade(this), pedido.idPedido);
        conexaoRequest.enqueue(new Callback<ListarDetalhesPedido>() {

            @Override
            public void onResponse(@NonNull Call<ListarDetalhesPedido> call, @NonNull Response<ListarDetalhesPedido> response) {
                carregando.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // A null body throws inside definirDadosPedido's first line. The catch
                        // turns it into the generic toast.
                        ListarDetalhesPedido resposta = response.body();

                        definirDadosPedido(resposta.DetalhesPedido);
                    } catch (Exception ex) {
                        Toast.makeText(PedidoDetalhesActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 412) {
                    MOBeDialogs.showUpdateRequired(PedidoDetalhesActivity.this);
                } else {
                    Toast.makeText(PedidoDetalhesActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListarDetalhesPedido> call, @NonNull Throwable t) {
                carregando.dismiss();

                Toast.makeText(PedidoDetalhesActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Overwrites the amounts, status, dates and id with the server's values, wires the buttons,
     * and refills the card list from detalhesPedido.cartoes.
     */
    public void definirDadosPedido(final DetalhesPedido detalhesPedido) {

        DecimalFormat df = new DecimalFormat("0.00");

        // preencher os dados
        tvValorTotal.setText("R$ " + df.format(detalhesPedido.valorTotal));
        tvValorTaxa.setText("R$ " + df.format(detalhesPedido.valorTaxa));
        tvValorRecarga.setText("R$ " + df.format(detalhesPedido.valorCartao));

        textViewStatus.setText("Status: " + detalhesPedido.pedidoStatus);

        textViewData.setText("Solicitado em: " + stringDateToDate(detalhesPedido.dataPedido));
        tvIdPedido.setText("#" + detalhesPedido.idPedido);

        // boleto
        btImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception while building the boleto URL or the download is caught, and
                    // nothing is shown to the user.
                    new DownloadTask(PedidoDetalhesActivity.this, detalhesPedido.getUrlBoleto(PedidoDetalhesActivity.this));
                } catch (Exception ex) {

                }

            }
        });

        // This check only hides the container. If onCreate already hid it, it stays hidden
        // whatever the server returns.
        if (detalhesPedido.link_boleto.equals("") || detalhesPedido.idpedidoStatus == 2) {
            llBoletoCodigoContainer.setVisibility(View.GONE);
        } else {
            // With no digitable line, only the button and its label are hidden; the container and
            // the download button stay visible.
            if (detalhesPedido.boletoCodigoDigitavel == null || detalhesPedido.boletoCodigoDigitavel.isEmpty()){
                btnBoletoCodigo.setVisibility(View.GONE);
                tvBoletoCodigo.setVisibility(View.GONE);
            } else {
                btnBoletoCodigo.setText(detalhesPedido.boletoCodigoDigitavel);
                btnBoletoCodigo.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                           // Copies the button's text, which is the digitable
                                                           // line set just above.
                                                           ClipData clip = ClipData.newPlainText("copied text", btnBoletoCodigo.getText());
                                                           clipboard.setPrimaryClip(clip);
                                                           Toast.makeText(PedidoDetalhesActivity.this, "Linha digitável copiada.", Toast.LENGTH_LONG).show();
                                                       }
                                                   }
                );
            }
        }

        // The receipt needs status code 2 and a non-empty link. Otherwise the button is hidden,
        // even if onCreate left it visible.
        if (detalhesPedido.idpedidoStatus == 2 && detalhesPedido.link_recibo != null && !detalhesPedido.link_recibo.isEmpty()) {

            btImprimirRecibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(PedidoDetalhesActivity.this, ReciboActivity.class);
                    // ReciboActivity reads this static field in its onCreate, so it must be set
                    // before startActivity.
                    ReciboActivity.detalhesPedido = detalhesPedido;
                    startActivity(intent);
                }
            });
        } else {
            btImprimirRecibo.setVisibility(View.GONE);
        }

        textViewDataPag.setText("Pago em: " + stringDateToDate(detalhesPedido.dataPagamento));

        String formaPag = "Boleto";
        if (detalhesPedido.idtipopagamento == 2)
            formaPag = "Cartão de Crédito";

        textViewFormaPag.setText("Forma de Pagamento: " + formaPag);


        // Clear and refill in place keeps the adapter's list reference valid. A null cartoes
        // leaves the card list empty.
        listaCartoes.clear();

        if (detalhesPedido.cartoes != null) {
            for (CartaoRecarga item : detalhesPedido.cartoes) {
                listaCartoes.add(item);
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as JSON so onCreate can rebuild pedido if the process was killed.
        outState.putString("pedido", new Gson().toJson(pedido));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad helper gets the same resume and pause calls as the activity.
        mPropagandaHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPropagandaHelper.onPause();

        // Only the dialog is closed. The request keeps running, and its callback dismisses the
        // dialog again.
        if (carregando != null && carregando.isShowing())
            carregando.dismiss();
    }
}
