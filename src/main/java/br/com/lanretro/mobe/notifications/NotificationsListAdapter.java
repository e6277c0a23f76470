/*
 * Binds each Notificacao to a row showing the title, first city (or blank), date, summary and
 * category badges. A new-item dot appears for unread notifications when the user is logged in. A
 * tap on a row passes that row's notification to the click listener. The adapter keeps the list it
 * was given and replaces its contents in place through updateData, or empties it through clear.
 */
package br.com.lanretro.mobe.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.CategoriaNotificacao;
import br.com.lanretro.mobe.models.Notificacao;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.List;

public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.ViewHolder> {
    /**
     * This list is used as the adapter's storage and is mutated by clear and updateData, so the
     * list passed to the constructor must support clear and addAll.
     */
    private List<Notificacao> notificacoes;
    private INotificationsListAdapterClickListener mOnClickListener;

    public NotificationsListAdapter(List<Notificacao> notificacoes, INotificationsListAdapterClickListener mOnClickListener) {
        this.notificacoes = notificacoes;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.notifications_list_item, parent, false);

        return new NotificationsListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NotificationsListAdapter.ViewHolder holder, final int position) {
        Notificacao notificacao = notificacoes.get(position);
        holder.tvNotificationTitle.setText(notificacao.titulo);
        // When there are no cities, the row shows an empty city text, whereas the details screen
        // hides the field.
        holder.tvNotificationCity.setText(notificacao.cities.size() > 0 ? notificacao.cities.get(0).city_name : "");
        holder.tvNotificationDate.setText(notificacao.data_criacao);
        holder.tvNotificationSummary.setText(notificacao.resumo);
        // Category names are matched exactly and case-sensitively against display names such as
        // "Alerta", not against the lowercase filter codes. A recycled row first hides them all.
        holder.tvNotificationWarning.setVisibility(View.GONE);
        holder.tvNotificationInfo.setVisibility(View.GONE);
        holder.tvNotificationPromotional.setVisibility(View.GONE);
        holder.tvNotificationOthers.setVisibility(View.GONE);
        for (CategoriaNotificacao categoria : notificacao.categories) {
            if (categoria.nome.equals("Alerta"))
                holder.tvNotificationWarning.setVisibility(View.VISIBLE);
            if (categoria.nome.equals("Informativo"))
                holder.tvNotificationInfo.setVisibility(View.VISIBLE);
            if (categoria.nome.equals("Promocional"))
                holder.tvNotificationPromotional.setVisibility(View.VISIBLE);
            if (categoria.nome.equals("Outros"))
                holder.tvNotificationOthers.setVisibility(View.VISIBLE);
        }

        // The dot is shown only when the user is logged in, matching the rule for reporting reads.
        // INVISIBLE keeps the row layout stable.
        if (!notificacao.lida && PreferencesFacade.isLoggedIn(holder.itemView.getContext())) {
            holder.viewNotificationNewIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.viewNotificationNewIndicator.setVisibility(View.INVISIBLE);
        }

        holder.clNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notification is looked up by the position captured at bind time when the row
                // is tapped.
                mOnClickListener.onClick(notificacoes.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return notificacoes.size();
    }

    // Limpa a lista de notificações do adapter
    public void clear() {
        // The size is read before clearing so the removal notice covers every old row. For
        // example, 5 items produce the range (0, 5).
        int size = notificacoes.size();
        notificacoes.clear();
        notifyItemRangeRemoved(0, size);
    }

    // Atualiza a lista de notificações do adapter
    public void updateData(List<Notificacao> notificacoes) {
        // The contents are replaced in place, so the adapter never switches to the caller's list
        // object. A null argument makes addAll throw.
        this.notificacoes.clear();
        this.notificacoes.addAll(notificacoes);

        // Every row may have changed, so the whole list is rebound.
        notifyDataSetChanged();
    }

    // Armazena as referências para as views de informação de uma notificação
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout clNotification;
        public final View viewNotificationNewIndicator;
        public final TextView tvNotificationTitle;
        public final TextView tvNotificationCity;
        public final TextView tvNotificationDate;
        public final TextView tvNotificationSummary;
        public final TextView tvNotificationWarning;
        public final TextView tvNotificationInfo;
        public final TextView tvNotificationPromotional;
        public final TextView tvNotificationOthers;

        /**
         * Each row's views are looked up once here, and onBindViewHolder reuses them.
         */
        public ViewHolder(View v) {
            super(v);

            clNotification = v.findViewById(R.id.clNotification);
            viewNotificationNewIndicator = v.findViewById(R.id.viewNotificationNewIndicator);
            tvNotificationTitle = v.findViewById(R.id.tvNotificationTitle);
            tvNotificationCity = v.findViewById(R.id.tvNotificationCity);
            tvNotificationDate = v.findViewById(R.id.tvNotificationDate);
            tvNotificationSummary = v.findViewById(R.id.tvNotificationSummary);
            tvNotificationWarning = v.findViewById(R.id.tvNotificationWarning);
            tvNotificationInfo = v.findViewById(R.id.tvNotificationInfo);
            tvNotificationPromotional = v.findViewById(R.id.tvNotificationPromotional);
            tvNotificationOthers = v.findViewById(R.id.tvNotificationOthers);
        }
    }

    // Interface utilizada para comunicar quando o usuário clica em uma notificação
    public interface INotificationsListAdapterClickListener {
        /**
         * This is called with the notification of the row that was tapped.
         */
        public void onClick(Notificacao notificacao);
    }
}
