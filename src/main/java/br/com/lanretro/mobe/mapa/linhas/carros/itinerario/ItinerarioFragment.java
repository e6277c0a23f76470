/*
 * Shows the ordered stops of the current line. On each view creation it makes an empty list shared
 * with AdapterItinerario and sends one Retrofit request, keyed by the user's city and the
 * activity's static line and itinerary. A cancellable progress dialog covers the wait. The stops
 * of the first ParadaCarro in the response are sorted with ParadaRota's compareTo and then shown.
 * No polling or refresh is done; only a new view sends a new request.
 */
package br.com.lanretro.mobe.mapa.linhas.carros.itinerario;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.mapa.linhas.carros.LinhasDetalhesActivity;
import br.com.lanretro.mobe.models.ParadaCarro;
import br.com.lanretro.mobe.models.ParadaRota;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ItinerarioFragment extends Fragment {
 
    AdapterItinerario adapter;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * The same instance is handed to the adapter, so it must be changed in place. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    List<ParadaRota> listaParadas = null;
    private ProgressDialog carregando = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_itinerario, container, false);

        recyclerView = v.findViewById(R.id.recycler_view_itinerario);
        // Declares that content changes do not resize the RecyclerView itself, which lets it skip
        // a layout pass on each notify.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        listaParadas = new ArrayList<>();
        // Reads the activity's static stop when the view is created; later changes to that field
        // do not reach this adapter.
        adapter = new AdapterItinerario(getContext(), listaParadas, LinhasDetalhesActivity.parada);
        recyclerView.setAdapter(adapter);

        // Runs on every view creation, for example each time the user returns to this tab, so the
        // list is fetched again.
        conectar();

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the dialog when the screen leaves, while the request keeps running. Its callback
        // then returns early through isAdded if the fragment has been removed.
        if (carregando != null && carregando.isShowing()) {
            carregando.dismiss();
        }
    }

    /**
     * Kept in a field so the dialog's cancel listener can reach the call. It is assigned after the
     * dialog is shown.
     */
    Call<ArrayList<ParadaCarro>> conexaoRequest;

    private void conectar() {
        // Emptied without notifying, so the old rows stay visible until a callback calls
        // notifyDataSetChanged.
        listaParadas.clear();
        // Indeterminate and cancelable: the back key cancels the dialog, and that fires onCancel.
        carregando = ProgressDialog.show(getContext(), "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling an enqueued Retrofit call makes it report onFailure, so a cancel ends
                // in the error toast and a refresh of the emptied list.
                conexaoRequest.cancel();
            }
        });
        // Only the back key can cancel; a tap outside the dialog is ignored.
        carregando.setCanceledOnTouchOutside(false);

        ConnectionInterface conexao = new Retrofit.Builder()
                .baseUrl("https://transit-api.example/")
                .client(APIHttpClient.client(getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ConnectionInterface.class);

        // The second argument is linha with itinerario appended, for example "123" and "A" give
        // "123A". The city comes from the stored user preference, and the last argument is false.
        conexaoRequest = conexao.obterParadasPorLinha(PreferencesFacade.cidadeUsuario(getContext()), LinhasDetalhesActivity.linha + LinhasDetalhesActivity.itinerario, false);
        conexaoRequest
                .enqueue(new Callback<ArrayList<ParadaCarro>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ParadaCarro>> call,
                                    Response<ArrayList<ParadaCarro>> response) {
                        // The reply can arrive after the fragment has been removed; returning here
                        // avoids getContext() being null for the toast.
                        if (!isAdded()) return;

                        carregando.dismiss();

                        if (response.isSuccessful()){
                            try {
                                // A null body or null list throws inside this try and ends in the
                                // same error toast as a failed request.
                                ArrayList<ParadaCarro> listaParadaCarros = response.body();

                                // Only the first ParadaCarro's stops are used. An empty response
                                // leaves the list empty and shows no message.
                                if (listaParadaCarros.size() >= 1) {
                                    for (ParadaRota p : listaParadaCarros.get(0).paradas) {
                                        listaParadas.add(p);
                                    }
                                }

                                // The order comes entirely from ParadaRota.compareTo; this
                                // comparator only delegates to it.
                                Collections.sort(listaParadas, new Comparator<ParadaRota>() {

                                    @Override
                                    public int compare(ParadaRota o1, ParadaRota o2) {

                                        return o1.compareTo(o2);
                                    }
                                });

                                adapter.notifyDataSetChanged();
                            } catch(Exception e) {
                                Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ParadaCarro>> call, Throwable t) {
                        if (!isAdded()) return;
                        carregando.dismiss();
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        // Makes the list emptied before the request visible, so stale rows do not
                        // remain after a failure or a cancel.
                        adapter.notifyDataSetChanged();
                    }

                });
    }
}
