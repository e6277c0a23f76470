/*
 * Shows live vehicle predictions for the line, stop and direction held in LinhasDetalhesActivity's
 * static fields. While the fragment is resumed, a Timer ticks once a second on the UI thread,
 * counting segundos down and calling the API when the count reaches zero. The progress bar mirrors
 * that countdown. Swipe-to-refresh only zeroes the counter, so the next tick reloads. Each reload
 * clears the list shared with AdapterOnibus, shows a cancellable dialog and refills the list from
 * the response.
 */
package br.com.lanretro.mobe.mapa.linhas.carros.onibus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.mapa.linhas.carros.LinhasDetalhesActivity;
import br.com.lanretro.mobe.models.Carro;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OnibusFragment extends Fragment {

    AdapterOnibus adapter;
    private TextView tvLinhaNum, tvDestino, tvSentido;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * The same instance is given to the adapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<Carro> listaCarros = null;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Context mContext;
    private ProgressDialog carregando = null;
    private ProgressBar progressBarTempo;
    /**
     * Counts ticks until the next reload. Every write to it happens on the main thread, in the
     * UI-thread runnable, onRefresh and onResume.
     */
    int segundos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_onibus, container, false);

        progressBarTempo = v.findViewById(R.id.progressBarTempoOnibus);

        recyclerView = v.findViewById(R.id.recycler_view_onibus);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        listaCarros = new ArrayList<>();
        // An empty stop is passed; this adapter receives none of the activity's static values.
        adapter = new AdapterOnibus(getContext(), listaCarros, "");
        recyclerView.setAdapter(adapter);

        tvLinhaNum = v.findViewById(R.id.tvNumLinhaOnibus);
        tvDestino = v.findViewById(R.id.tvDestinoOnibus);
        tvSentido = v.findViewById(R.id.tvSentidoOnibus);

        // The header is filled once from the activity's static labels, so it shows whatever the
        // latest launch stored.
        tvLinhaNum.setText(LinhasDetalhesActivity.txtlbNumLinha);
        tvDestino.setText(LinhasDetalhesActivity.txtlbDestino);
        tvSentido.setText("Sentido: " + LinhasDetalhesActivity.txtlbSentido);

        swipeRefreshLayout = v.findViewById(R.id.refreshLayout_onibus);

        // Zerar o contador faz o timer recarregar no próximo tique
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the swipe spinner at once, because the progress dialog shown by the reload
                // signals loading instead.
                swipeRefreshLayout.setRefreshing(false);
                segundos = 0;
            }
        });

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the callbacks' toasts still have a context after detachment, when getContext()
        // would return null.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    Timer myTimer;
    TimerTask timerTask;

    @Override
    public void onResume() {
        super.onResume();

        try {

            // Starting at 0 makes the first tick load at once.
            segundos = 0;
            // A new Timer is needed on each resume because a cancelled Timer cannot schedule tasks
            // again.
            myTimer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its tasks on its own background thread, so the work moves to the
                    // UI thread, where views and the shared list may be touched.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Trace of the count: at 0 it reloads and sets 41, then the decrement
                            // leaves 40. The next ticks show 39 down to 0, and the tick after that
                            // reloads again, so a load happens every 41 ticks, about 41 seconds.
                            if (segundos <= 0) {
                                conectar();
                                segundos = 41;
                            }

                            segundos--;
                            // The animated overload of setProgress exists only from API 24 (N).
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                progressBarTempo.setProgress(segundos, true);
                            } else {
                                progressBarTempo.setProgress(segundos);
                            }

                        }
                    });
                }
            };

            // The first run comes after 1 ms and then one every 1000 ms. At a fixed rate, ticks
            // that were delayed are run in quick succession to catch up.
            myTimer.scheduleAtFixedRate(timerTask, 1, 1000);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling here stops the polling while the fragment is not in the foreground, and
        // onResume builds a fresh Timer.
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (myTimer != null) {
            myTimer.cancel();
        }

        // Closes a dialog that a reload left open when the screen is paused.
        if (carregando != null && carregando.isShowing()) {
            carregando.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Repeats the cancellation from onPause. Calling cancel again on a Timer or a TimerTask
        // has no further effect.
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    /**
     * Kept in a field so the dialog's cancel listener can cancel the call. It is replaced by every
     * reload.
     */
    Call<List<Carro>> conexaoRequest;

    private void conectar() {
        // Cleared without notifying, so the old rows stay on screen until a callback calls
        // notifyDataSetChanged.
        listaCarros.clear();
        // The back key cancels the dialog, and the listener cancels the request. Retrofit then
        // reports onFailure, which shows the error toast and the now empty list.
        carregando = ProgressDialog.show(getContext(), "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                conexaoRequest.cancel();
            }
        });
        // A tap outside the dialog does not cancel it; only the back key does.
        carregando.setCanceledOnTouchOutside(false);

        ConnectionInterface conexao = new Retrofit.Builder()
                .baseUrl("https://transit-api.example/")
                .client(APIHttpClient.client(getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ConnectionInterface.class);

        // The arguments are, in order: the stored city, then the activity's static sentido, linha,
        // itinerario and parada.
        conexaoRequest = conexao.obterListaCarrosPorLinha(PreferencesFacade.cidadeUsuario(getContext()), LinhasDetalhesActivity.sentido, LinhasDetalhesActivity.linha, LinhasDetalhesActivity.itinerario, LinhasDetalhesActivity.parada);
        conexaoRequest
                .enqueue(new Callback<List<Carro>>() {

                    @Override
                    public void onResponse(Call<List<Carro>> call,
                                           Response<List<Carro>> response) {

                        carregando.dismiss();

                        if (response.isSuccessful()) {
                            try {
                                List<Carro> data = response.body();

                                // An empty reply is treated as no vehicles due for the line and
                                // gets its own message. The list stays empty.
                                if (data.size() > 0) {
                                    for (Carro carro : data) {
                                        listaCarros.add(carro);
                                    }
                                } else {
                                    Toast.makeText(mContext, "Não há nenhum carro previsto para esta linha no momento.", Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                // A null body throws inside the try and ends here with the generic
                                // error toast.
                                Toast.makeText(mContext, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        }
                        // Runs on every response path, so a failure also shows the emptied list
                        // instead of stale rows.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<List<Carro>> call, Throwable t) {
                        carregando.dismiss();
                        Toast.makeText(mContext, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        adapter.notifyDataSetChanged();
                    }

                });
    }

}
