/*
 * Shows search results for a line query. onCreate reads the "busca" extra and starts an
 * asynchronous Retrofit request filtered by the city saved in preferences. It then wires a
 * vertical RecyclerView to AdapterBusca over a shared list. The callback fills that same list and
 * notifies the adapter, which works because Retrofit delivers enqueue callbacks on the main thread
 * after onCreate has finished. A cancellable progress dialog covers the wait. A failure, an error
 * status or an empty result shows a toast and closes the screen, while a null body only shows a
 * toast.
 */
package br.com.lanretro.mobe.busca;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.PesquisaRota;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuscaResultadosActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Kept as a field so the dialog's cancel listener and onDestroy can both cancel the pending
     * call.
     */
    Call<ArrayList<PesquisaRota>> conexaoRequest;
    AdapterBusca adapter;
    LinearLayoutManager layoutManager;
    private ProgressDialog carregando = null;
    /**
     * AdapterBusca holds this same list by reference, so the callback changes its contents in
     * place instead of assigning a new list.
     */
    List<PesquisaRota> lista = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca_resultados);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Recupera os parâmetro da Activity
        Intent intent = getIntent();
        String busca = intent.getStringExtra("busca");


        // Conecta-se a APIs
        conectar(busca);

        // Define o Título da tela baseado na busca
        setTitle("Busca: " + busca);

        recyclerView = findViewById(R.id.recycler_view_busca);
        // Tells RecyclerView that item changes never change its own size, so it can skip relayout
        // of the view itself on updates.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        // Organiza a lista de forma vertical, definindo o primeiro item no topo
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // This is created after conectar has already enqueued the call. It is ready in time only
        // because the response callback cannot run before onCreate returns.
        lista = new ArrayList<PesquisaRota>();
        adapter = new AdapterBusca(this, lista);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late response from updating a finished screen. Retrofit reports the
        // cancellation to onFailure, where the isDestroyed check ignores it.
        conexaoRequest.cancel();
        carregando.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
        // screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void conectar(String busca){

        // Configuração REST
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.transit.example/")
                .client(APIHttpClient.client(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ConnectionInterface conexaoInterface = retrofit.create(ConnectionInterface.class);

        // buscarLinha is filtered by the city saved in preferences.
        conexaoRequest = conexaoInterface.buscarLinha(PreferencesFacade.cidadeUsuario(this), busca);


        // Configuração ProgressDialog
        carregando = ProgressDialog.show(BuscaResultadosActivity.this,
                "",
                "Conectando...",
                true,
                true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A back press on the dialog cancels the request. Retrofit then calls
                        // onFailure, which shows a toast and finishes the activity.
                        conexaoRequest.cancel();
                    }
                }
        );
        // Touches outside the dialog no longer dismiss it, so the back key is the only way to
        // cancel the wait.
        carregando.setCanceledOnTouchOutside(false);


        // Cria requisição REST
        conexaoRequest.enqueue(new Callback<ArrayList<PesquisaRota>>() {
            @Override
            public void onResponse(Call<ArrayList<PesquisaRota>> call, Response<ArrayList<PesquisaRota>> response) {
                // Dismissed first so that every branch below runs with the dialog already gone.
                carregando.dismiss();

                // isSuccessful holds only for HTTP codes 200 to 299; any other code, such as 404
                // or 500, goes to the final else.
                if (response.isSuccessful()) {
                    // Clearing before filling keeps a repeated response from duplicating items.
                    lista.clear();

                    try {
                        List<PesquisaRota> itens = response.body();

                        if (itens != null) {
                            // An empty array closes the screen, while a null body (checked above)
                            // leaves it open with an empty list.
                            if (itens.size() == 0) {
                                Toast.makeText(BuscaResultadosActivity.this, "Não há nenhuma linha disponível próxima a você no momento", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                for (PesquisaRota item : itens) {
                                    // Items are copied into the existing list rather than
                                    // replacing it, because the adapter reads from that exact
                                    // object.
                                    lista.add(item);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(BuscaResultadosActivity.this, "Não há nenhuma linha disponível próxima à você no momento", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Reached if reading or copying the body throws; the screen then closes.
                        Toast.makeText(BuscaResultadosActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else {
                    Toast.makeText(BuscaResultadosActivity.this, "Não foi possível carregar as informações. Por favor, tente novamente", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PesquisaRota>> call, Throwable t) {
                // A call cancelled in onDestroy is reported here too; the screen is gone then.
                if (isDestroyed()) return;
                // Runs only while the activity is alive, for example after the user cancels the
                // dialog or the network fails.
                carregando.dismiss();
                Toast.makeText(BuscaResultadosActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }


}
