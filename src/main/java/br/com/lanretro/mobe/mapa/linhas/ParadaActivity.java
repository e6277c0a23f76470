/*
 * Lists the lines that serve a stop. The stop is the one named in the "nomeParada" extra or, when
 * that extra is absent, the one nearest the user's stored location. While the screen is resumed, a
 * one-second Timer counts down the shared segundos field. Each time the count reaches zero it
 * calls conectar, which shows a cancelable progress dialog and enqueues a Retrofit request. A
 * successful response refills listaLinhasNaParada, the same list the adapter holds, and
 * atualizarFavoritos then marks favorites and sorts them first. onPause stops the timer, the
 * request and the dialog, and onResume starts a fresh cycle that fetches at once.
 */
package br.com.lanretro.mobe.mapa.linhas;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Linha;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;
import br.com.lanretro.mobe.util.SaveToSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ParadaActivity extends AppCompatActivity {

    private PropagandaHelper mPropagandaHelper;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBarTempo;



    LinearLayoutManager layoutManager;
    AdapterParadas adapter;
    String nomeParada = "";

    /**
     * Chosen once in onCreate and read on every refresh to pick the nearest-stop request over the
     * named-stop request.
     */
    Boolean usarParadaProxima = false;

    /**
     * The same instance is handed to the adapter. It is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing current data.
     */
    List<Linha> listaLinhasNaParada = null;

    private ProgressDialog carregando = null;

    /**
     * The countdown is shared by the timer tick and the swipe listener. Both run on the UI thread,
     * because the timer only posts through runOnUiThread.
     */
    int segundos = 0;

    /**
     * Keeps the last enqueued call so onPause and the dialog's cancel listener can cancel it.
     */
    Call<List<Linha>> conexaoRequest;

    Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parada);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        Intent intent = getIntent();

        // Whether the extra is present, not its value, decides the mode.
        if(intent.hasExtra("nomeParada")){
            nomeParada = intent.getStringExtra("nomeParada");
        }else{
            usarParadaProxima = true;
        }


        setTitle("Linhas");

        progressBarTempo = findViewById(R.id.progressBarTempo);

        recyclerView = findViewById(R.id.recycler_view_paradas);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Created before the adapter so the adapter is never given null.
        listaLinhasNaParada = new ArrayList<>();
        adapter = new AdapterParadas(this, listaLinhasNaParada, nomeParada);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = findViewById(R.id.refreshLayout_paradas);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe does not fetch directly. It stops the spinner and zeroes the countdown,
                // so the next tick, within a second, calls conectar through the usual path.
                swipeRefreshLayout.setRefreshing(false);
                segundos = 0;
            }
        });

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        mPropagandaHelper.carregarPropaganda("TELA_PARADA", "YOUR_AD_UNIT_ID");

    }



    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be rescheduled, so onResume always builds a new one. The dialog
        // is dismissed so it does not outlive the paused screen, and the pending request is
        // cancelled; the first tick after onResume requests again.
        myTimer.cancel();
        // conexaoRequest stays null until the first tick has called conectar, so a pause that
        // comes earlier must skip it.
        if (conexaoRequest != null) conexaoRequest.cancel();
        mPropagandaHelper.onPause();
        if (carregando != null && carregando.isShowing())
            carregando.dismiss();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPropagandaHelper.onResume();
        // Zeroing here makes the first tick after resuming fetch at once instead of waiting out
        // the old countdown.
        segundos = 0;
        //Obtendo dados da API
        myTimer = new Timer();
        // The first run comes after 1 ms, then one run every 1000 ms.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Trace of the cycle: at 0 it fetches, sets 41, then decrements to 40. The
                        // next ticks show 39 down to 0, and the tick after that fetches again. So
                        // a request goes out every 41 seconds, and the bar runs from 40 to 0.
                        if (segundos <= 0) {
                            conectar();
                            segundos = 41;
                        }
                        segundos--;

                        // The animated setProgress(int, boolean) overload exists only from API 24
                        // (N), so older versions use the plain call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBarTempo.setProgress(segundos, true);
                        }else{
                            progressBarTempo.setProgress(segundos);
                        }
                    }
                });
            }
        }, 1, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Both branches share the dialog and response handling and differ only in the request and the
     * messages.
     */
    private void conectar(){
        if(usarParadaProxima) {
            conectarParadaProxima();
        }else{
            conectarParadaEscolhida();
        }
    }

    private void conectarParadaProxima() {
        // A new Retrofit instance and service are built on every request, that is, once per
        // 41-second cycle.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://transit-api.example/")
                .client(APIHttpClient.client(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ConnectionInterface service = retrofit.create(ConnectionInterface.class);

        // City and coordinates come from the stored preferences each time, so a changed saved
        // location takes effect on the next cycle.
        conexaoRequest = service.obterListaLinhasNaParadaProxima(
                PreferencesFacade.cidadeUsuario(this),
                PreferencesFacade.latitudeUsuario(this),
                PreferencesFacade.longitudeUsuario(this),
                true
        );

        // The back button can cancel the dialog, but setCanceledOnTouchOutside below blocks
        // touches outside it. Cancelling aborts the call, and onFailure then returns silently.
        carregando = ProgressDialog.show(this, "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    conexaoRequest.cancel();
                }catch (Exception ignored){}
            }
        });
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<List<Linha>>() {
            @Override
            public void onResponse(Call<List<Linha>> call, Response<List<Linha>> response) {
                // Dismissed first so every response path closes the dialog. The later dismiss
                // calls in this method repeat it.
                carregando.dismiss();
                if(response.isSuccessful()) {
                    List<Linha> list;
                    // Cleared before the body is read, so an empty list, a null body or an
                    // exception leaves the screen empty. notifyDataSetChanged after the try runs
                    // in each of these cases.
                    listaLinhasNaParada.clear();
                    try {
                        list = response.body();
                        if (list != null) {
                            if (list.size() == 0) {
                                Toast.makeText(ParadaActivity.this, "Não há nenhuma linha disponível próxima a você no momento", Toast.LENGTH_LONG).show();
                            } else {

                                // Copied into the existing list rather than assigned, which keeps
                                // the adapter's reference valid.
                                for (Linha linhaParada : list) {
                                        listaLinhasNaParada.add(linhaParada);
                                }
                                atualizarFavoritos();
                            }
                        }
                        else{
                            carregando.dismiss();
                            Toast.makeText(ParadaActivity.this, "Não há nenhuma linha disponível próxima à você no momento", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        carregando.dismiss();
                        Toast.makeText(ParadaActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                    adapter.notifyDataSetChanged();
                }
                else{
                    // A non-2xx response leaves the previous list on screen, because the clear
                    // happens only inside the success branch.
                    Toast.makeText(ParadaActivity.this, "Não há nenhuma parada próxima à você no momento", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Linha>> call, Throwable t) {
                // Calls cancelled by onPause or by the dialog return quietly without a toast.
                if (call.isCanceled()) return;
                carregando.dismiss();
                Toast.makeText(ParadaActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Same flow as conectarParadaProxima, except that the request also carries nomeParada and the
     * messages differ.
     */
    private void conectarParadaEscolhida() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://transit-api.example/")
                .client(APIHttpClient.client(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ConnectionInterface service = retrofit.create(ConnectionInterface.class);

        conexaoRequest = service.obterListaLinhasNaParadas(
                PreferencesFacade.cidadeUsuario(this),
                PreferencesFacade.latitudeUsuario(this),
                PreferencesFacade.longitudeUsuario(this),
                nomeParada,
                true
        );


        carregando = ProgressDialog.show(this, "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try{
                    conexaoRequest.cancel();
                }catch (Exception ignored){}
            }
        });
        carregando.setCanceledOnTouchOutside(false);


        conexaoRequest.enqueue(new Callback<List<Linha>>() {
            @Override
            public void onResponse(Call<List<Linha>> call, Response<List<Linha>> response) {
                carregando.dismiss();
                if(response.isSuccessful()) {
                    List<Linha> list;
                    listaLinhasNaParada.clear();
                    try {
                        list = response.body();
                        if (list != null) {
                            if (list.size() == 0) {
                                Toast.makeText(ParadaActivity.this, "Não há nenhuma linha disponível", Toast.LENGTH_LONG).show();
                            } else {

                                for (Linha linhaParada : list) {
                                    listaLinhasNaParada.add(linhaParada);
                                }
                                atualizarFavoritos();
                            }
                        }
                        else{
                            Toast.makeText(ParadaActivity.this, "Não há nenhuma linha disponível", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(ParadaActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                    adapter.notifyDataSetChanged();
                }
                else{
                    Toast.makeText(ParadaActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Linha>> call, Throwable t) {
                if (call.isCanceled()) return;
                carregando.dismiss();
                Toast.makeText(ParadaActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }

        });
    }

   /**
    * Marks each line whose full code is a key in the stored favorites map. It only sets the flag
    * to true and never clears it. When the map is empty, marking and sorting are skipped, but the
    * adapter is still notified.
    */
   public void atualizarFavoritos() {
        HashMap<String, String> arrayFavoritos = SaveToSharedPreferences.loadMap("arrayFavoritos", this);

        if (!arrayFavoritos.isEmpty()) {
            for (int i = 0; i < listaLinhasNaParada.size(); i++) {
                if (arrayFavoritos.containsKey(listaLinhasNaParada.get(i).linha)) {
                    listaLinhasNaParada.get(i).isFavorito = true;
                }
            }

            // Same comparator as the adapter's star click, so the order after a fetch matches the
            // order after a toggle. The sort is stable, so the API order is kept within each
            // group.
            Collections.sort(listaLinhasNaParada, new Comparator<Linha>() {
                @Override
                public int compare(Linha linha, Linha outra) {
                    return Boolean.compare(outra.isFavorito, linha.isFavorito);
                }
            });
        }

        adapter.notifyDataSetChanged();

    }

}
