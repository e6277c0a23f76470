/*
 * Binds each Cartao of a list shared with its caller to one item row. Number, nickname and type
 * are shown as text. The balance and its date are shown or hidden by a preference read on every
 * bind, and a details box appears only when there are details. The adapter keeps no copy, so
 * getItemCount reads the list's current size and the caller must call notifyDataSetChanged after
 * changing it.
 */
package br.com.lanretro.mobe.recarga.cidades.cartoes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.databinding.ItemListaCartaoBinding;
import br.com.lanretro.mobe.models.Cartao;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The user's cards with their balance, shown only when the city gives balances.
 */
@SuppressLint("SetTextI18n")
public class AdapterCartoes extends RecyclerView.Adapter<AdapterCartoes.ViewHolder> {

    private final Context context;
    private final List<Cartao> lista_itens;

    public AdapterCartoes(Context contexto, List<Cartao> listaCartoes) {
        context = contexto;
        // The fragment's own list, refilled in place before notifyDataSetChanged.
        lista_itens = listaCartoes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent but not attached (false), because RecyclerView attaches the row
        // itself.
        return new ViewHolder(ItemListaCartaoBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Cartao cartao = lista_itens.get(position);

        holder.binding.tvNumCartao.setText(cartao.cartaoId);
        holder.binding.tvApelidoCartao.setText(cartao.apelido);
        // The server's type is lowercased after a fixed prefix, so a type of "ESTUDANTE" shows as
        // "Cartão estudante".
        holder.binding.tvtipoCartao.setText("Cartão " + cartao.tipoCartao.toLowerCase());

        // Set on every bind, as recycled rows keep the visibility of their previous card.
        int visibilidadeSaldo = PreferencesFacade.recargaExibirSaldo(context) ? View.VISIBLE : View.GONE;
        holder.binding.textView9.setVisibility(visibilidadeSaldo);
        holder.binding.tvSaldoCartao.setVisibility(visibilidadeSaldo);
        holder.binding.tvDataSaldo.setVisibility(visibilidadeSaldo);
        // The "0.00" pattern always gives two decimals with the default locale's separator, so a
        // balance of 5 shows as "R$ 5,00" where the separator is a comma.
        holder.binding.tvSaldoCartao.setText("R$ " + new DecimalFormat("0.00").format(cartao.saldo));
        holder.binding.tvDataSaldo.setText("Atualizado em " + dataSaldo(cartao.DataDoSaldo));

        // Null and empty details both hide the box. The text is still set, so a recycled row never
        // keeps an old card's details.
        boolean temDetalhes = cartao.Detalhes != null && !cartao.Detalhes.isEmpty();
        holder.binding.viewBoxStatus.setVisibility(temDetalhes ? View.VISIBLE : View.GONE);
        holder.binding.tvDetalhesCartao.setText(cartao.Detalhes);
    }

    @Override
    public int getItemCount() {
        return lista_itens.size();
    }

    /** The balance date as dd/MM/yyyy HH:mm, or "-" when it does not parse. */
    private String dataSaldo(String data) {
        try {
            // Parses the date-time form without a zone and reformats it with the day first,
            // dropping the seconds. A null, blank or differently shaped input makes parse throw,
            // and the catch returns "-".
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(data));
        } catch (Exception e) {
            return "-";
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemListaCartaoBinding binding;

        ViewHolder(ItemListaCartaoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
