/*
 * Lists notifications filtered by city and category codes. The selected codes are read from
 * PreferencesFacade on every onResume. Each selected code appears as a chip button in a flexbox,
 * and tapping a chip removes that filter. Every change, from the dialog's "Ok" or a chip tap, goes
 * through updateFilters: it saves both lists back to preferences and reloads from the API behind a
 * cancelable progress dialog. The API call uses the logged-in or the public endpoint. Tapping a
 * row opens NotificationDetailsActivity with that notification.
 */
package br.com.lanretro.mobe.notifications;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Notificacao;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.Helpers;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsFragment extends Fragment {
    private NotificationsListAdapter notificationsListAdapter;
    private RecyclerView rvNotifications;
    private Button btnFilters;
    private FlexboxLayout llNotificationsFilters;
    /**
     * These are the current city codes. onResume and the filter dialog's listener replace the list
     * object, so it must not be cached elsewhere.
     */
    private List<String> selectedCities;
    private List<String> selectedCategories;
    /**
     * Holds the most recent progress dialog so that onPause can dismiss it if it is still showing.
     */
    private ProgressDialog carregando = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Infla o layout para este fragmento
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);

        // These empty lists keep applyFilters and the dialog usable before onResume loads the
        // saved filters.
        selectedCities = new ArrayList<>();
        selectedCategories = new ArrayList<>();

        btnFilters = v.findViewById(R.id.btnFilters);
        rvNotifications = v.findViewById(R.id.rvNotifications);
        llNotificationsFilters = v.findViewById(R.id.llNotificationsFilters);

        rvNotifications.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this list as its storage and refills it in updateData, so it must be
        // mutable.
        notificationsListAdapter = new NotificationsListAdapter(new ArrayList<>(),
                new NotificationsListAdapter.INotificationsListAdapterClickListener() {
                    @Override
                    public void onClick(Notificacao notificacao) {
                        Intent intent = new Intent(getContext(), NotificationDetailsActivity.class);
                        intent.putExtra("notification", notificacao);
                        startActivity(intent);

                    }
                });
        rvNotifications.setAdapter(notificationsListAdapter);

        // Child 0 of the flexbox gets no handler. Every later child removes its own filter on tap,
        // so each child's id needs a case in removeFilter.
        for (int i = 1; i < llNotificationsFilters.getChildCount(); i++) {
            llNotificationsFilters.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeFilter(view);
                }
            });
        }

        btnFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog copies the current lists. On "Ok" the fragment adopts the dialog's
                // lists, and applyFilters then updates the chips, saves the lists and reloads.
                NotificationsFiltersDialogFragment filtersDialog = new NotificationsFiltersDialogFragment(selectedCities, selectedCategories, new NotificationsFiltersDialogFragment.IChangeFiltersListener() {
                    @Override
                    public void onChangeFilters(List<String> selectedCities, List<String> selectedCategories) {
                        NotificationsFragment.this.selectedCities = selectedCities;
                        NotificationsFragment.this.selectedCategories = selectedCategories;
                        applyFilters();
                    }
                });
                filtersDialog.show(getParentFragmentManager(), "filters");
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.e("TESTE", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        Log.e("TESTE", "onResume");
        super.onResume();

        // The saved lists are copied into ArrayLists so later add and remove calls work on mutable
        // lists. Because this runs on every resume, returning from the details screen also reloads
        // the list.
        selectedCities = new ArrayList<>(PreferencesFacade.notificationCities(getContext()));
        selectedCategories = new ArrayList<>(PreferencesFacade.notificationCategories(getContext()));
        applyFilters();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps a progress dialog from outliving the fragment's screen. The
        // request itself keeps running, and its callback returns early once the fragment is no
        // longer added.
        if (carregando != null && carregando.isShowing()) {
            carregando.dismiss();
        }
    }

    /**
     * A chip is visible exactly when its code is selected. For example, with cities ["jpa"] and no
     * categories, only the JP chip shows. Then the filters are saved and reloaded.
     */
    private void applyFilters() {
        llNotificationsFilters.findViewById(R.id.btnNotificationFilterNatal).setVisibility(selectedCities.contains("ntl") ? View.VISIBLE : View.GONE);
        llNotificationsFilters.findViewById(R.id.btnNotificationFilterJP).setVisibility(selectedCities.contains("jpa") ? View.VISIBLE : View.GONE);
        llNotificationsFilters.findViewById(R.id.btnNotificationFilterCG).setVisibility(selectedCities.contains("cg") ? View.VISIBLE : View.GONE);
        llNotificationsFilters.findViewById(R.id.btnNotificationFilterAlerta).setVisibility(selectedCategories.contains("alerta") ? View.VISIBLE : View.GONE);
        llNotificationsFilters.findViewById(R.id.btnNotificationFilterInformativo).setVisibility(selectedCategories.contains("informativo") ? View.VISIBLE : View.GONE);
        llNotificationsFilters.findViewById(R.id.btnNotificationFilterPromocional).setVisibility(selectedCategories.contains("promocional") ? View.VISIBLE : View.GONE);
        llNotificationsFilters.findViewById(R.id.btnNotificationFilterOutros).setVisibility(selectedCategories.contains("outros") ? View.VISIBLE : View.GONE);
        updateFilters();
    }
    /**
     * Only the tapped chip changes, so hiding it directly replaces a full applyFilters pass before
     * saving and reloading.
     */
    private void removeFilter(View view) {
        view.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.btnNotificationFilterNatal:
                selectedCities.remove("ntl");
                break;
            case R.id.btnNotificationFilterJP:
                selectedCities.remove("jpa");
                break;
            case R.id.btnNotificationFilterCG:
                selectedCities.remove("cg");
                break;
            case R.id.btnNotificationFilterAlerta:
                selectedCategories.remove("alerta");
                break;
            case R.id.btnNotificationFilterInformativo:
                selectedCategories.remove("informativo");
                break;
            case R.id.btnNotificationFilterPromocional:
                selectedCategories.remove("promocional");
                break;
            case R.id.btnNotificationFilterOutros:
                selectedCategories.remove("outros");
                break;
        }


        updateFilters();
    }

    /**
     * Copies are saved so that the stored preferences never share list objects with the live
     * lists.
     */
    private void updateFilters() {

        PreferencesFacade.notificationCities(getContext(), new ArrayList<>(selectedCities));
        PreferencesFacade.notificationCategories(getContext(), new ArrayList<>(selectedCategories));

        carregarNotificacoes();
    }

    private void carregarNotificacoes() {
        Call<List<Notificacao>> conexaoRequestNotificacoes;

        // Logged-in users get their own notification list, and everyone else gets the public one.
        // Both receive the same two code lists converted by Helpers.listToString.
        if (PreferencesFacade.isLoggedIn(getContext())) {
            conexaoRequestNotificacoes = APIClient
                    .instance(getContext())
                    .listarNotificacoes(
                            Helpers.listToString(selectedCities),
                            Helpers.listToString(selectedCategories));
        }
        else {
            conexaoRequestNotificacoes = APIClient
                    .instance(getContext())
                    .listarNotificacoesPublicas(
                            Helpers.listToString(selectedCities),
                            Helpers.listToString(selectedCategories));
        }

        // The last argument makes the dialog cancelable. Cancelling it cancels the call, and
        // Retrofit then reports that through onFailure, which shows the error toast if the
        // fragment is still added.
        carregando = ProgressDialog.show(getContext(), "",
                "Carregando notificações...", true, true, new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        conexaoRequestNotificacoes.cancel();
                    }
                });
        // Only the back button cancels. Taps outside the dialog are ignored.
        carregando.setCanceledOnTouchOutside(false);
        // Each callback holds its own dialog, so it dismisses the right one even if a newer load
        // has replaced carregando.
        final ProgressDialog dialogo = carregando;

        conexaoRequestNotificacoes.enqueue(new Callback<List<Notificacao>>() {
            @Override
            public void onResponse(Call<List<Notificacao>> call, Response<List<Notificacao>> response) {
                dialogo.dismiss();
                // The response can arrive after the fragment has been detached, when getContext
                // would be null, so nothing else runs then.
                if (!isAdded()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // Status 412 shows the update-required dialog. Any other error status shows
                    // the generic toast.
                    if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(getContext());
                    }
                    else {
                        Toast.makeText(getContext(), "Não foi possível carregar as notificações", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    try {
                        // If updateData throws, for example on a null body reaching addAll, the
                        // same error toast is shown instead.
                        notificationsListAdapter.updateData(response.body());
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Não foi possível carregar as notificações", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Notificacao>> call, Throwable t) {
                dialogo.dismiss();
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), "Não foi possível carregar as notificações", Toast.LENGTH_LONG).show();
            }
        });
    }
}
