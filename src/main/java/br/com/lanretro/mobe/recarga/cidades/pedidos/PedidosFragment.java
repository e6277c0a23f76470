/*
 * Lists the user's recharge orders for the city stored in preferences. Each resume and each
 * pull-to-refresh calls conectar. conectar cancels any pending request, shows a progress dialog
 * that the user can cancel, and asks the server for orders from a fixed start date through today.
 * On success the callback empties and refills the list it shares with the adapter, reverses it,
 * and redraws the rows. Error codes 428, 401 and 412 each open their own dialog, and any other
 * failure shows a toast. The button opens NovoPedidoActivity, and the next resume reloads the
 * list.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.ListarPedidos;
import br.com.lanretro.mobe.models.Pedido;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedidosFragment extends Fragment {

    /**
     * Set by conectar each time it runs. The callbacks dismiss it, and so does onPause.
     */
    private ProgressDialog carregando = null;

    private RecyclerView recyclerView;
    AdapterPedidos adapter;
    LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter holds this same instance, so refreshes must clear and add to it in place.
     * Assigning a new list here would leave the adapter showing the old rows.
     */
    List<Pedido> listaPedidos;

    /**
     * The latest request. conectar cancels it before replacing it, the progress dialog's cancel
     * listener cancels it, and onFailure compares against it to ignore superseded calls.
     */
    Call<ListarPedidos> conexaoRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passes false so the view is not attached here; the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_pedidos, container, false);

        Button btAddPedido = view.findViewById(R.id.btAddPedido);
        btAddPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NovoPedidoActivity.class);
                startActivity(intent);
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view_pedidos);
        // Tells RecyclerView that item changes never resize the list view itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // A new empty list is made for every view creation. It stays empty until onResume's
        // conectar fills it.
        listaPedidos = new ArrayList<>();

        adapter = new AdapterPedidos(getContext(), listaPedidos);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = view.findViewById(R.id.refreshLayout_pedidos);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Stops the swipe spinner at once, because conectar's progress dialog
                        // shows the loading state instead.
                        swipeRefreshLayout.setRefreshing(false);
                        conectar();

                    }
                }
        );

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from NovoPedidoActivity, so a newly created
        // order shows up without a manual refresh.
        conectar();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only closes the dialog. The request keeps running, and its callback is stopped by
        // isAdded if the fragment is gone.
        if (carregando != null && carregando.isShowing())
            carregando.dismiss();
    }

    private void conectar() {
        // A request still pending from an earlier resume is superseded by this one.
        if (conexaoRequest != null)
            conexaoRequest.cancel();
        // The arguments give an empty title, an indeterminate spinner and a cancelable dialog.
        // Pressing back fires the listener, which cancels the current request.
        carregando = ProgressDialog.show(getContext(), "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                conexaoRequest.cancel();
            }
        });

        // A tap outside does not close the dialog; only back cancels it.
        carregando.setCanceledOnTouchOutside(false);

        Calendar c = Calendar.getInstance();
        Date data = c.getTime();
        // Formats the end date with a two-digit day and month and a four-digit year, the same
        // layout as the fixed start date.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String dataFormatada = formatter.format(data);

        // The city key comes from preferences. The period runs from the fixed start date to
        // today's date on the device.
        conexaoRequest = APIClient.instance(getContext()).listarPedidos(PreferencesFacade.recargaCidade(getContext()), "01/01/2020", dataFormatada);
        conexaoRequest.enqueue(new Callback<ListarPedidos>() {

            @Override
            public void onResponse(@NonNull Call<ListarPedidos> call, @NonNull Response<ListarPedidos> response) {
                // A response can arrive after the fragment is detached. getContext would then be
                // null, and the dialogs and toasts below would fail.
                if (!isAdded()) return;
                // Dismissed before the branch, so every response code closes the dialog.
                carregando.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // A null body throws at resposta.Pedidos. The catch below turns that into
                        // the generic toast.
                        ListarPedidos resposta = response.body();

                        // Clearing first means a reload replaces the rows instead of appending
                        // duplicates.
                        listaPedidos.clear();

                        if (resposta.Pedidos != null) {
                            for (Pedido item : resposta.Pedidos) {
                                listaPedidos.add(item);
                            }
                        }
                        // mais recentes primeiro
                        Collections.reverse(listaPedidos);

                        // Notifies a full change because the whole content was replaced and
                        // reordered.
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 428) {
                    // Code 428 asks the user to complete their registration.
                    AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
                    dlg.setTitle("Completar cadastro");
                    dlg.setMessage("Para realizar recargas e conferir dados dos seus cartões, você precisa completar o seu cadastro antes de continuar.");
                    dlg.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getContext(), MenuActivity.class);
                            intent.putExtra("completarCadastro", true);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so MenuActivity
                            // starts alone with the completarCadastro extra set to true.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                    dlg.create().show();

                } else if (response.code() == 401) {
                    // The logout happens before the dialog, so the session is cleared even if the
                    // user dismisses the dialog without pressing OK.
                    PreferencesFacade.logout(getContext());

                    AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
                    dlg.setTitle("Aviso");
                    dlg.setMessage("Você foi desconectado do aplicativo. Por favor, faça seu login novamente.");
                    dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getContext(), MenuActivity.class);
                            // The login extra tells MenuActivity to open login. The flags again
                            // clear the back stack, so back cannot return to this list.
                            intent.putExtra("login", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                    dlg.create().show();
                } else if (response.code() == 412) {
                    // Code 412 shows the shared update-required dialog.
                    MOBeDialogs.showUpdateRequired(getContext());
                } else {
                    Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListarPedidos> call, @NonNull Throwable t) {
                // A superseded request leaves the newer one's dialog alone.
                if (!isAdded() || call != conexaoRequest) return;
                carregando.dismiss();

                // Failures from network errors and from cancelled calls both end here with the
                // same toast.
                Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }
        });

    }
}
