/*
 * A RecyclerView adapter for the cards recharged in one order. Each row shows the card id and
 * nickname joined by a spaced hyphen, plus the recharge value in reais with two decimals. It
 * displays the caller's list directly, so the caller changes that list and calls
 * notifyDataSetChanged to update the rows.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos.detalhesPedidos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.CartaoRecarga;

import java.text.DecimalFormat;
import java.util.List;

public class AdapteCartaoRecarregados extends RecyclerView.Adapter<AdapteCartaoRecarregados.ViewHolder> {

    private List<CartaoRecarga> lista_itens;
    private String parada;

    private Context context;
    ViewHolder vh;

    String hora= "";
    String data = "";

    public AdapteCartaoRecarregados(Context context, List<CartaoRecarga> lista_itens) {

        this.context = context;
        // Keeps a reference to the caller's list, not a copy, so later clear and add calls show up
        // after a notify.
        this.lista_itens = lista_itens;

    }

    @Override
    public AdapteCartaoRecarregados.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_lista_cartao_recarregado, parent, false);
        // vh always holds the holder created most recently. Binding uses the holder passed in, not
        // this field.
        vh = new ViewHolder(view);


        return vh;
    }

    @Override
    public void onBindViewHolder(final AdapteCartaoRecarregados.ViewHolder holder, int position) {

        final CartaoRecarga item = lista_itens.get(position);

        // Joins the id and nickname with two spaces on each side of the hyphen.
        holder.tvIdCartao.setText(item.CartaoId + "  -  " + item.ApelidoCartao);

        // "0.00" gives at least one integer digit and exactly two decimals, rounded half-even. For
        // example, 12.5 becomes "12.50", with the decimal separator taken from the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        holder.tvValorRecarregado.setText("R$ " + df.format(item.ValorRecarga));

    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so it must match the list contents whenever a notify runs.
        return lista_itens.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvIdCartao;
        public TextView tvValorRecarregado;

        public ViewHolder(View view) {
            super(view);

            tvIdCartao = view.findViewById(R.id.tvIdCartao);
            tvValorRecarregado = view.findViewById(R.id.tvValorRecarregado);
        }
    }
}
