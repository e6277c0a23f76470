/*
 * Shows the summary of a paid order: id, recharge value, fee, total, payment type, payment date
 * and the recharged cards in a list. When the order has a boleto link, it also offers a download
 * button and a button that copies the typeable line. onSaveInstanceState stores the details as
 * JSON, and onCreate parses them back before the first field is read. Both the finish button and
 * the back key open MenuActivity in a cleared task with voltarParaRecargas set.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.CartaoRecarga;
import br.com.lanretro.mobe.models.DetalhesPedido;
import br.com.lanretro.mobe.recarga.cidades.pedidos.detalhesPedidos.AdapteCartaoRecarregados;
import br.com.lanretro.mobe.util.DownloadTask;
import br.com.lanretro.mobe.util.PropagandaHelper;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows the result of a paid order. Reads everything from the static detalhesPedido, which must be
 * set before this activity starts; the saved state restores it when the system re-creates the
 * activity.
 */
public class PedidoFinalizadoActivity extends AppCompatActivity {
    TextView textViewStatus;
    LinearLayoutManager layoutManager;
    List<CartaoRecarga> listaCartoes;
    AdapteCartaoRecarregados adapter;
    /**
     * Assigned by PagamentoCartaoActivity just before it starts this screen; a null value makes
     * onCreate throw at its first read.
     */
    public static DetalhesPedido detalhesPedido;
    TextView textViewFormaPag;
    TextView textViewData;
    TextView textViewDataPag;
    Button btConcluirPedido;
    Button btImprimir;
    Button btnBoletoCodigo;
    LinearLayout llBoletoCodigoContainer;
    TextView tvBoletoCodigo;
    boolean imprimirBoleto = false;
    String urlBoleto = "";
    double valorRecarga = 0.0;
    int idPedido = 0;
    private RecyclerView recyclerView;
    private PropagandaHelper mPropagandaHelper;

    TextView tvIdPedido;
    TextView tvValorRecarga;
    TextView tvValorTaxa;
    TextView tvValorTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A process killed in the background empties the static field; the saved state refills it.
        if (savedInstanceState != null)
            detalhesPedido = new Gson().fromJson(savedInstanceState.getString("detalhesPedido"), DetalhesPedido.class);
        setContentView(R.layout.activity_pedido_finalizado);
        setTitle("Pedido conluído");
        Intent intent = getIntent();
        // Relies on detalhesPedido being non-null, either set by the caller or restored from the
        // saved state just above.
        idPedido = detalhesPedido.idPedido;
        valorRecarga = detalhesPedido.valorTotal;
        // The card payment path passes false; a missing extra also gives false.
        imprimirBoleto = intent.getBooleanExtra("boleto", false);


        btConcluirPedido = findViewById(R.id.btConcluirPedido);
        llBoletoCodigoContainer = findViewById(R.id.llBoletoCodigoContainer);
        btnBoletoCodigo = findViewById(R.id.btnBoletoCodigo);
        tvBoletoCodigo = findViewById(R.id.tvBoletoCodigo);

        recyclerView = findViewById(R.id.recycler_view_cartoesrecarregadosFinal);

        // Set layout of the RecyclerView as LinearLayout
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        // LinearLayout.VERTICAL has the same value as the layout manager's own vertical constant,
        // so the list scrolls vertically.
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        listaCartoes = detalhesPedido.cartoes;
        adapter = new AdapteCartaoRecarregados(this, listaCartoes);
        recyclerView.setAdapter(adapter);


        // Always two decimals with the default locale's separator, e.g. 5.5 shows as "5,50" on a
        // Brazilian-locale device and 0 as "0,00".
        DecimalFormat df = new DecimalFormat("0.00");

        tvIdPedido = findViewById(R.id.tvIdPedido);
        tvIdPedido.setText("#"+detalhesPedido.idPedido);

        tvValorRecarga = findViewById(R.id.tvValorRecarga);
        tvValorRecarga.setText("R$ "+df.format(detalhesPedido.valorCartao));

        tvValorTaxa = findViewById(R.id.tvValorTaxa);
        tvValorTaxa.setText("R$ "+df.format(detalhesPedido.valorTaxa));

        tvValorTotal = findViewById(R.id.tvValorTotal);
        tvValorTotal.setText("R$ "+df.format(detalhesPedido.valorTotal));


        textViewFormaPag = findViewById(R.id.textViewFormaPag);
        String formaPag;
        // Only type 2 shows credit card; any other value, including 0 from missing data, shows
        // Boleto.
        if(detalhesPedido.idtipopagamento == 2){
            formaPag= "Cartão de Crédito";
        }else {
            formaPag = "Boleto";
        }
        textViewFormaPag.setText("Forma de Pagamento: "+formaPag);


        textViewDataPag = findViewById(R.id.textViewDataPag);
        textViewDataPag.setText("Pago em: "+stringDateToDate(detalhesPedido.dataPagamento));


        btImprimir = findViewById(R.id.btImprimirFinal);
        // An empty link hides the typeable-line container and leaves btImprimir without a
        // listener; the equals call needs link_boleto to be non-null.
        if(detalhesPedido.link_boleto.equals("")){
            llBoletoCodigoContainer.setVisibility(View.GONE);

        }else {
            urlBoleto = detalhesPedido.link_boleto;

            btImprimir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The download URL comes from getUrlBoleto with this context, not from
                        // urlBoleto; any exception is swallowed, so a failed start leaves the
                        // screen unchanged.
                        new DownloadTask(PedidoFinalizadoActivity.this, detalhesPedido.getUrlBoleto(PedidoFinalizadoActivity.this));
                    } catch (Exception e){

                    }
                }
            });

            // A null or empty code hides both the button and its label, leaving only the download
            // button.
            if(detalhesPedido.boletoCodigoDigitavel != null && !detalhesPedido.boletoCodigoDigitavel.isEmpty()){
                btnBoletoCodigo.setText(detalhesPedido.boletoCodigoDigitavel);

                btnBoletoCodigo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the button's text, which is the code set just above.
                        ClipData clip = ClipData.newPlainText("copied text",btnBoletoCodigo.getText());

                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(PedidoFinalizadoActivity.this, "Linha digitável copiada.", Toast.LENGTH_LONG).show();
                    }
                });
            }
            else {
                btnBoletoCodigo.setVisibility(View.GONE);
                tvBoletoCodigo.setVisibility(View.GONE);
            }
        }




        btConcluirPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PedidoFinalizadoActivity.this, MenuActivity.class);
                intent.putExtra("voltarParaRecargas", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        mPropagandaHelper.carregarPropaganda("TELA_RECARGA_PEDIDO_CONCLUIDO","ca-app-pub-0000000000000000/0000000002");

    }

    @Override
    public void onBackPressed() {
        // Starts the menu instead of calling super, so back never returns to the payment screens,
        // which the cleared task removes anyway.
        Intent intent = new Intent(PedidoFinalizadoActivity.this, MenuActivity.class);
        intent.putExtra("voltarParaRecargas", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Parses in the device's default time zone and reads only the date part; a null or unparseable
     * value is caught and returns "-".
     */
    public String stringDateToDate(String data) {
        //considerado que data é uma String no formato yyyy-MM-ddTHH:mm:ss.SSSSSSS; a fração é ignorada
        SimpleDateFormat simpleDateFormat
                = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        Date date = null;
        try {
            date = simpleDateFormat.parse(data);
            //agora temos a data, agora converter para DD/MM/YYYY
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int dia = c.get(Calendar.DAY_OF_MONTH);
            int mes = c.get(Calendar.MONTH);
            int ano = c.get(Calendar.YEAR);

            // Calendar.MONTH counts from zero, hence the +1; "%02d" pads, so day 5 with month
            // index 2 gives "05/03/" followed by the year.
            return String.format("%02d", dia) + "/" + String.format("%02d", mes + 1) + "/" + ano;
        } catch (Exception e) {
            return "-";
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole details object as JSON so onCreate can rebuild the static field after
        // the process has been ended.
        outState.putString("detalhesPedido", new Gson().toJson(detalhesPedido));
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
    }
}
