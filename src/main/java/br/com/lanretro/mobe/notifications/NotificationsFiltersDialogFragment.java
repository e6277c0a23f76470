/*
 * A filter dialog with three city checkboxes and four category checkboxes, mapped to the codes
 * "ntl", "jpa", "cg" and "alerta", "informativo", "promocional", "outros". It edits its own copies
 * of the caller's lists. Each checkbox tap adds or removes its code, and "Ok" passes the edited
 * lists to the listener. "Cancelar" drops the edits. When the fragment manager recreates it
 * through the no-argument constructor, the listener is null, so onCreate dismisses it before any
 * dialog is built.
 */
package br.com.lanretro.mobe.notifications;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.lanretro.mobe.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFiltersDialogFragment extends DialogFragment
{
    /**
     * Selected city codes. This list is a copy owned by the dialog until "Ok" hands it to the
     * listener.
     */
    private List<String> selectedCities;
    private List<String> selectedCategories;
    private IChangeFiltersListener listener;

    /**
     * The lists are copied so that checkbox edits do not reach the caller's lists unless "Ok" is
     * pressed.
     */
    public NotificationsFiltersDialogFragment(List<String> selectedCities, List<String> selectedCategories, IChangeFiltersListener listener) {
        this.selectedCities = new ArrayList<>(selectedCities);
        this.selectedCategories = new ArrayList<>(selectedCategories);
        this.listener = listener;
    }

    /**
     * Used by the fragment manager when it recreates the dialog, e.g. on rotation. The caller's
     * lists and listener are gone then, so the dialog closes and the filters stay as they were.
     */
    public NotificationsFiltersDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is null only when the no-argument constructor was used. Turning off
        // showsDialog first keeps onCreateDialog from building a dialog whose "Ok" would call a
        // null listener.
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = boostrapView();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // "Ok" passes the dialog's own list objects, not copies, so the receiver takes them over.
        // Each new dialog starts again from fresh copies.
        builder.setView(view).setTitle("Filtrar")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.onChangeFilters(selectedCities, selectedCategories);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // cancelado
                    }
                });

        return builder.create();
    }

    /**
     * The layout is inflated with a null parent because the AlertDialog supplies the container.
     * The listeners are attached before the initial states are set.
     */
    private View boostrapView() {
        // Infla o layout para o diálogo
        @SuppressLint("InflateParams") View view = requireActivity().getLayoutInflater().inflate(R.layout.notifications_filters_dialog_fragment, null);

        // Um listener é atribuído aos checkboxes de cidades e outro aos de categorias.
        // A lógica do que acontece em cada checkbox está dentro do switch do método onClick.
        View.OnClickListener citiesFilterListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so isChecked gives the new state.
                boolean checked = ((CheckBox) view).isChecked();
                // The three cases cover every view this listener is attached to, so the empty
                // default is never stored in practice.
                String cityCode = "";
                switch (view.getId()) {
                    case R.id.cbNotificationFilterNatal:
                        cityCode = "ntl";
                        break;
                    case R.id.cbNotificationFilterJP:
                        cityCode = "jpa";
                        break;
                    case R.id.cbNotificationFilterCG:
                        cityCode = "cg";
                        break;
                }
                 // Adiciona ou remove a string da lista de cidades selecionadas, dependendo se o checkbox foi marcado ou desmarcado.
                if (checked) {
                    // Each box starts checked exactly when its code is in the list, so a tap adds
                    // a code only when it is absent. For example, with ["ntl"], the Natal box
                    // starts checked: one tap removes "ntl" to give [], and a second tap adds it
                    // back as ["ntl"].
                    selectedCities.add(cityCode);
                }
                else {
                    // remove(Object) drops only the first matching code.
                    selectedCities.remove(cityCode);
                }
            }
        };

        View.OnClickListener categoriesFilterListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener works the same way as the city one, using category codes in
                // selectedCategories.
                boolean checked = ((CheckBox) view).isChecked();
                String categoryCode = "";
                switch (view.getId()) {
                    case R.id.cbNotificationFilterAlerta:
                        categoryCode = "alerta";
                        break;
                    case R.id.cbNotificationFilterInformativo:
                        categoryCode = "informativo";
                        break;
                    case R.id.cbNotificationFilterPromocional:
                        categoryCode = "promocional";
                        break;
                    case R.id.cbNotificationFilterOutros:
                        categoryCode = "outros";
                        break;
                }
                if (checked) {
                    selectedCategories.add(categoryCode);
                }
                else {
                    selectedCategories.remove(categoryCode);
                }
            }
        };

        // Atribui o listener para os diferentes tipos de checkbox
        view.findViewById(R.id.cbNotificationFilterNatal).setOnClickListener(citiesFilterListener);
        // setChecked below does not fire these OnClickListeners, so restoring the boxes from the
        // lists leaves the lists unchanged. Only user taps edit them.
        view.findViewById(R.id.cbNotificationFilterJP).setOnClickListener(citiesFilterListener);
        view.findViewById(R.id.cbNotificationFilterCG).setOnClickListener(citiesFilterListener);
        view.findViewById(R.id.cbNotificationFilterAlerta).setOnClickListener(categoriesFilterListener);
        view.findViewById(R.id.cbNotificationFilterInformativo).setOnClickListener(categoriesFilterListener);
        view.findViewById(R.id.cbNotificationFilterPromocional).setOnClickListener(categoriesFilterListener);
        view.findViewById(R.id.cbNotificationFilterOutros).setOnClickListener(categoriesFilterListener);

        // Atualiza o status do checkbox dependendo dos filtros já selecionados
        ((CheckBox)view.findViewById(R.id.cbNotificationFilterNatal)).setChecked(selectedCities.contains("ntl"));
        ((CheckBox)view.findViewById(R.id.cbNotificationFilterJP)).setChecked(selectedCities.contains("jpa"));
        ((CheckBox)view.findViewById(R.id.cbNotificationFilterCG)).setChecked(selectedCities.contains("cg"));
        ((CheckBox)view.findViewById(R.id.cbNotificationFilterAlerta)).setChecked(selectedCategories.contains("alerta"));
        ((CheckBox)view.findViewById(R.id.cbNotificationFilterInformativo)).setChecked(selectedCategories.contains("informativo"));
        ((CheckBox)view.findViewById(R.id.cbNotificationFilterPromocional)).setChecked(selectedCategories.contains("promocional"));
        ((CheckBox)view.findViewById(R.id.cbNotificationFilterOutros)).setChecked(selectedCategories.contains("outros"));

        // The returned view is set as the AlertDialog's content in onCreateDialog.
        return view;
    }

    /**
     * The listener receives the dialog's edited lists when the user confirms with "Ok".
     */
    public interface IChangeFiltersListener {
        void onChangeFilters(List<String> selectedCities, List<String> selectedCategories);
    }
}
