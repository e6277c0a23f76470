/*
 * Shows the user's cards for the stored city in a RecyclerView whose adapter shares the fragment's
 * list, so each load clears and refills that list and then notifies the adapter. Loads go through
 * conectar, which runs on resume, on pull-to-refresh and after every delete attempt, each time
 * behind a progress dialog. A flag in the server's answer can send the user to complete their
 * registration. Error codes 428, 401 and 412 lead to registration, re-login and update prompts
 * through tratarErro. Callbacks check isAdded before touching views, since they can arrive after
 * the fragment is detached.
 */
package br.com.lanretro.mobe.recarga.cidades.cartoes;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.databinding.FragmentCartoesBinding;
import br.com.lanretro.mobe.models.Cartao;
import br.com.lanretro.mobe.models.ListarCartoes;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's cards for the city stored in preferences, fetched again on every resume and
 * swipe. A swipe to the left deletes the card on the server.
 */
public class CartoesFragment extends Fragment {

    /**
     * Holds the dialog of whichever request ran last; conectar and apagarCartao each replace it,
     * and onPause dismisses it.
     */
    private ProgressDialog carregando = null;

    private FragmentCartoesBinding binding;
    AdapterCartoes adapter;

    /**
     * The list the adapter reads. It is only cleared and refilled, never replaced, so the adapter
     * keeps seeing it.
     */
    List<Cartao> listaCartoes;

    /**
     * Kept so the loading dialog's cancel listener can cancel the call in flight.
     */
    Call<ListarCartoes> conexaoRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCartoesBinding.inflate(inflater, container, false);

        binding.btAddCartao.setOnClickListener(v -> startActivity(new Intent(getContext(), AdicionarCartaoActivity.class)));

        // Tells RecyclerView that adapter changes do not change its own size.
        binding.recyclerViewCartoes.setHasFixedSize(true);
        binding.recyclerViewCartoes.setLayoutManager(new LinearLayoutManager(getContext()));

        listaCartoes = new ArrayList<>();
        adapter = new AdapterCartoes(getContext(), listaCartoes);
        binding.recyclerViewCartoes.setAdapter(adapter);

        new ItemTouchHelper(new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The swiped card is found by the holder's adapter position in the shared list,
                // which is the same list the adapter draws from.
                apagarCartao(listaCartoes.get(viewHolder.getAdapterPosition()));
            }
        }).attachToRecyclerView(binding.recyclerViewCartoes);

        binding.refreshLayoutCartoes.setOnRefreshListener(() -> {
            // The pull indicator is turned off at once, because the progress dialog from conectar
            // shows the load instead.
            binding.refreshLayoutCartoes.setRefreshing(false);
            conectar();
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from AdicionarCartaoActivity, so a new card shows up.
        conectar();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (carregando != null && carregando.isShowing())
            carregando.dismiss();
    }

    private void conectar() {
        // Cancelable with a cancel listener: the back key cancels the request, which Retrofit then
        // reports through onFailure, ending in its toast.
        carregando = ProgressDialog.show(getContext(), "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                conexaoRequest.cancel();
            }
        });
        // Only the back key cancels, not a tap outside the dialog.
        carregando.setCanceledOnTouchOutside(false);

        // Assigned before enqueue so the cancel listener reaches this call.
        conexaoRequest = APIClient.instance(getContext()).listarCartoes(PreferencesFacade.recargaCidade(getContext()));
        conexaoRequest.enqueue(new Callback<ListarCartoes>() {
            @Override
            public void onResponse(@NonNull Call<ListarCartoes> call, @NonNull Response<ListarCartoes> response) {
                // Dismissed before the isAdded check, so the dialog never outlives a detached
                // fragment.
                carregando.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    try {
                        ListarCartoes resposta = response.body();
                        // The registration flag wins over the card list: the dialog is shown and
                        // the list is left as it was.
                        if (resposta.completar_cadastro) {
                            completarCadastro();
                            return;
                        }
                        listaCartoes.clear();
                        // A null card list counts as empty, which shows the status text.
                        if (resposta.cartões != null) {
                            listaCartoes.addAll(resposta.cartões);
                        }
                        binding.tvStatusCartoes.setVisibility(listaCartoes.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        // Any exception while reading the answer, including a missing body, ends
                        // in this toast instead of a crash.
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                } else {
                    tratarErro(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListarCartoes> call, @NonNull Throwable t) {
                carregando.dismiss();
                if (isAdded())
                    Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void apagarCartao(Cartao cartao) {
        // Unlike the load dialog, this one is not cancelable and closes only in a callback.
        carregando = ProgressDialog.show(getContext(), "", "Removendo cartão...", true, false);

        // The card is identified on the server by idClienteCartao together with the stored city.
        APIClient.instance(getContext()).apagarCartao(PreferencesFacade.recargaCidade(getContext()), cartao.idClienteCartao)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                        carregando.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            Toast.makeText(getContext(), "Cartão removido", Toast.LENGTH_LONG).show();
                        } else if (response.code() == 401 || response.code() == 412 || response.code() == 428) {
                            // Only 401, 412 and 428 go to tratarErro. Its fallback toast speaks of
                            // loading, so other codes get the removal message below instead.
                            tratarErro(response.code());
                        } else {
                            Toast.makeText(getContext(), "Não foi possível remover o cartão", Toast.LENGTH_LONG).show();
                        }
                        // Reloaded either way, which also brings back a row whose delete failed.
                        conectar();
                    }

                    @Override
                    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                        carregando.dismiss();
                        if (isAdded()) {
                            Toast.makeText(getContext(), "Não foi possível remover o cartão", Toast.LENGTH_LONG).show();
                            // Reloads only while attached, since conectar needs a context for its
                            // dialog.
                            conectar();
                        }
                    }
                });
    }

    /** 428, 401 and 412 as PedidosFragment handles them; anything else is a toast. */
    private void tratarErro(int codigo) {
        if (codigo == 428) {
            completarCadastro();
        } else if (codigo == 401) {
            // Credentials are cleared before the dialog appears, so the user stays logged out even
            // if the dialog is dismissed without pressing OK.
            PreferencesFacade.logout(getContext());

            AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
            dlg.setTitle("Aviso");
            dlg.setMessage("Você foi desconectado do aplicativo. Por favor, faça seu login novamente.");
            dlg.setPositiveButton("OK", (dialog, which) -> abrirMenu("login"));
            dlg.create().show();
        } else if (codigo == 412) {
            MOBeDialogs.showUpdateRequired(getContext());
        } else {
            Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shown both for the list's registration flag and for code 428. Continuar opens the menu with
     * the completarCadastro extra.
     */
    private void completarCadastro() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
        dlg.setTitle("Completar cadastro");
        dlg.setMessage("Para realizar recargas e conferir dados dos seus cartões, você precisa completar o seu cadastro antes de continuar.");
        dlg.setPositiveButton("Continuar", (dialog, which) -> abrirMenu("completarCadastro"));
        dlg.create().show();
    }

    private void abrirMenu(String extra) {
        Intent intent = new Intent(getContext(), MenuActivity.class);
        intent.putExtra(extra, true);
        // NEW_TASK with CLEAR_TASK discards the whole back stack, so MenuActivity starts as the
        // only activity and carries the extra, for example login set to true.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
