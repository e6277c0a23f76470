/*
 * Drives the new top-up order screen. It loads the user's purchase-enabled cards into rows that
 * take a top-up amount and fetches the city's minimum order value. On Avançar it checks each
 * amount against that card's limits and the total against the minimum, then opens the confirmation
 * screen. Cards reload on every onResume, so a card added through AdicionarCartaoActivity appears
 * on return. Cards chosen for the order go into the static listaCartoesAlterados, which
 * AdapterPedidoCartoes reads to restore amounts after a reload and which stays filled when the
 * confirmation screen opens.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.login.MeusDadosFragment;
import br.com.lanretro.mobe.models.Cartao;
import br.com.lanretro.mobe.models.ListarCartoes;
import br.com.lanretro.mobe.models.TaxaBoleto;
import br.com.lanretro.mobe.recarga.cidades.cartoes.AdicionarCartaoActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos.NovoPedidoConfirmarActivity;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("SetTextI18n")
public class NovoPedidoActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    AdapterPedidoCartoes adapter;
    List<Cartao> listaCartoes;
    private Button btAvancar;
    private Button btAddCartao;

    /**
     * Loading dialog of the latest conectar call; onPause dismisses it if it is still showing.
     */
    private ProgressDialog carregando = null;

    /**
     * Minimum order total from the fee request. It stays 0 until a successful response arrives,
     * and until then avancarPedido's total check never rejects.
     */
    double valorMinimo = 0;
    Call<ListarCartoes> conexaoRequest;
    Call<TaxaBoleto> conexaoRequestTaxa;

    /**
     * Static, so it outlives this activity and is shared with AdapterPedidoCartoes; onCreate
     * replaces it with an empty list and avancarPedido refills it on each attempt.
     */
    public static List<Cartao> listaCartoesAlterados = new ArrayList<>();

    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novo_pedido);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle("Novo Pedido");

        recyclerView   = findViewById(R.id.recycler_view_pedidoscartoes);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        listaCartoes = new ArrayList<>();
        // The adapter holds this same list object, so later clear and add calls on listaCartoes
        // appear after notifyDataSetChanged without building a new adapter.
        adapter = new AdapterPedidoCartoes(this, listaCartoes);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = findViewById(R.id.refreshLayout_pedidoscartoes);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh spinner is hidden at once, since conectar shows its own
                // progress dialog.
                swipeRefreshLayout.setRefreshing(false);
                conectar();
            }
        });

        listaCartoesAlterados = new ArrayList<>();

        btAvancar = findViewById(R.id.btAvancarPedido);
        btAvancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avancarPedido();
            }
        });

        btAddCartao = findViewById(R.id.btAddCartao);
        btAddCartao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NovoPedidoActivity.this, AdicionarCartaoActivity.class);
                startActivity(intent);
            }
        });

        // The minimum is fetched once per creation, while cards are fetched again in every
        // onResume.
        conectarTaxa();

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        mPropagandaHelper.carregarPropaganda("TELA_RECARGA_NOVO_PEDIDO", "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPropagandaHelper.onResume();
        // Rows are emptied before the reload, so amounts typed into the old Cartao objects are
        // lost unless the card is in listaCartoesAlterados.
        listaCartoes.clear();
        adapter.notifyDataSetChanged();
        conectar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPropagandaHelper.onPause();
        if (carregando != null && carregando.isShowing()) {
            carregando.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests still running are dropped, so their callbacks do not touch the closed screen.
        if (conexaoRequest != null) conexaoRequest.cancel();
        conexaoRequestTaxa.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void conectar() {
        // The dialog can be cancelled with back but not by touching outside it; cancelling it also
        // cancels the request in flight.
        carregando = ProgressDialog.show(this, "",
                "Carregando...", true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        conexaoRequest.cancel();
                    }
                });
        carregando.setCanceledOnTouchOutside(false);

        // The call is kept in a field before enqueue, so the dialog's cancel listener and
        // onDestroy reach the current request.
        conexaoRequest = APIClient.instance(NovoPedidoActivity.this).listarCartoes(PreferencesFacade.recargaCidade(this));
        conexaoRequest.enqueue(new Callback<ListarCartoes>() {
            @Override
            public void onResponse(Call<ListarCartoes> call, Response<ListarCartoes> response) {

                carregando.dismiss();
                if (response.isSuccessful()) {
                    try {
                        ListarCartoes listarCartoes = response.body();

                        // A profile that still needs completing leaves the card list unfilled;
                        // Continuar swaps MeusDadosFragment into the conteudo container instead.
                        if (listarCartoes.completar_cadastro) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(NovoPedidoActivity.this);
                            builder.setTitle("Completar cadastro");
                            builder.setMessage("Para realizar recargas e conferir dados dos seus cartões, você precisa completar o seu cadastro antes de continuar.");
                            builder.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    MeusDadosFragment fragment = new MeusDadosFragment();
                                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.conteudo, fragment, "Meus dados");
                                    fragmentTransaction.commit();
                                }
                            });
                            builder.create().show();
                        } else {
                            // The list is cleared again here because a pull-to-refresh calls
                            // conectar while earlier rows are still listed.
                            listaCartoes.clear();
                            if (listarCartoes.cartões != null) {
                                if (listarCartoes.cartões.size() > 0) {
                                    for (Cartao cartao : listarCartoes.cartões) {
                                        // Only cards with flagCompraAutorizada are offered; if the
                                        // server returns cards but none of them is authorised, the
                                        // list stays empty with no message.
                                        if (cartao.flagCompraAutorizada) {
                                            listaCartoes.add(cartao);
                                        }
                                    }
                                } else {
                                    Toast.makeText(NovoPedidoActivity.this, "Não há nenhum cartão cadastrado", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(NovoPedidoActivity.this, "Não há nenhum cartão cadastrado", Toast.LENGTH_LONG).show();
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(NovoPedidoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // HTTP 412 is answered with the update-required dialog instead of an error
                    // toast.
                    if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(NovoPedidoActivity.this);
                    } else {
                        Toast.makeText(NovoPedidoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ListarCartoes> call, Throwable t) {
                // Cancelling from onDestroy makes Retrofit report onFailure; returning here stops
                // a closed screen from touching its dialog or showing toasts.
                if (isDestroyed()) return;
                carregando.dismiss();
                Toast.makeText(NovoPedidoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void conectarTaxa() {
        conexaoRequestTaxa = APIClient.instance(this)
                .listarTaxa(PreferencesFacade.recargaCidade(this), "");
        conexaoRequestTaxa.enqueue(new Callback<TaxaBoleto>() {
            @Override
            public void onResponse(Call<TaxaBoleto> call, Response<TaxaBoleto> response) {
                if (response.isSuccessful()) {
                    try {
                        TaxaBoleto taxaBoleto = response.body();
                        // A null body throws here and is ignored, so valorMinimo keeps its
                        // previous value.
                        valorMinimo = taxaBoleto.ValorMinimoPedido;
                    } catch (Exception e) {

                    }
                } else {
                    if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(NovoPedidoActivity.this);
                    }
                }
            }

            // A network failure is silent and leaves valorMinimo at 0.
            @Override
            public void onFailure(Call<TaxaBoleto> call, Throwable t) {

            }
        });
    }

    public void avancarPedido() {
        // The list is rebuilt on each attempt, so a card whose amount was cleared drops out.
        listaCartoesAlterados.clear();
        double soma = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Cartao cartao = adapter.getItem(i);
            // Cards left at 0 are skipped; any card with an amount outside its own min or max
            // stops the whole attempt with one shared message.
            if (cartao.valorRecarga > 0) {
                if (cartao.compramin != null && cartao.valorRecarga < cartao.compramin) {
                    Toast.makeText(NovoPedidoActivity.this, "Verifique o valor de recarga de cada cartão para continuar.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (cartao.compramax != null && cartao.valorRecarga > cartao.compramax) {
                    Toast.makeText(NovoPedidoActivity.this, "Verifique o valor de recarga de cada cartão para continuar.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Only cards that pass their limits are summed: with valorMinimo 20, amounts of 15
                // and 10 pass as 25, while a single 15 is refused below.
                soma = soma + cartao.valorRecarga;
                listaCartoesAlterados.add(cartao);
            }
        }
        // With no amounts at all, soma is 0, so whenever valorMinimo is above 0 this message shows
        // instead of the one asking for values.
        if (soma < valorMinimo) {
            NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
            String valor = nf.format(valorMinimo);

            Toast.makeText(NovoPedidoActivity.this, "A recarga mínima é de " + valor + ". Verifique os valores antes de continuar.", Toast.LENGTH_LONG).show();
            return;
        }

        // The list can be empty here only when valorMinimo is 0 or less and no card had an amount.
        if (listaCartoesAlterados.size() != 0) {
            Intent intent = new Intent(NovoPedidoActivity.this, NovoPedidoConfirmarActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(NovoPedidoActivity.this, "Você precisa informar os valores de recarga para continuar", Toast.LENGTH_LONG).show();
        }
    }
}
