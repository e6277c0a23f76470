/*
 * Binds the user's cards into rows of the new-order screen, each with an editable top-up amount.
 * Text typed in a row's amount field is reformatted live as Brazilian real currency. The value is
 * written back into that row's Cartao in the list the adapter was given, so the owning screen
 * reads amounts straight from getItem. On binding, a row also takes the amount held for the same
 * card in NovoPedidoActivity.listaCartoesAlterados, so chosen amounts survive a reload of the
 * list.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Cartao;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

@SuppressLint("SetTextI18n")
public class AdapterPedidoCartoes extends RecyclerView.Adapter<AdapterPedidoCartoes.ViewHolder> {

    ViewHolder vh;

    private Context context;
    private List<Cartao> lista_itens;
    private String parada;

    String hora = "";
    String data = "";

    public AdapterPedidoCartoes(Context contexto, List<Cartao> listaCartoes) {
        context = contexto;

        lista_itens = listaCartoes;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_lista_pedido_cartao, viewGroup, false);

        vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        final Cartao cartao = lista_itens.get(pos);

        // Concatenating with an empty string passes setText text rather than a number; a null
        // value would show as the word null.
        holder.tvNumero.setText(cartao.cartaoId + "");
        holder.tvApelido.setText(cartao.apelido + "");
        holder.tvTipo.setText("Cartão " + cartao.tipoCartao.toLowerCase());

        DecimalFormat df = new DecimalFormat("0.00");

        // Each limit is optional: a null limit hides its line. df prints two decimals, so 50 shows
        // as 50.00 or 50,00 depending on the default locale.
        if (cartao.compramax != null) {
            holder.tvRecargaMax.setVisibility(View.VISIBLE);
            holder.tvRecargaMax.setText("Recarga Max: R$ " + df.format(cartao.compramax));
        } else {
            holder.tvRecargaMax.setVisibility(View.GONE);
        }

        if (cartao.compramin != null) {
            holder.tvRecargaMin.setVisibility(View.VISIBLE);
            holder.tvRecargaMin.setText("Recarga Min: R$ " + df.format(cartao.compramin));
        } else {
            holder.tvRecargaMin.setVisibility(View.GONE);
        }

        // Formats the field as currency while the user types, reading the digits as cents. The
        // watcher of the row's previous binding is removed first, so only this card is written.
        if (holder.watcher != null) holder.etValor.removeTextChangedListener(holder.watcher);
        holder.etValor.addTextChangedListener(holder.watcher = new TextWatcher() {

            // Last text this watcher wrote; a change that yields that same text, as its own
            // setText does, is not processed again.
            private String current = "";

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().equals(current)) {
                    Locale local = new Locale("pt", "BR");

                    // The watcher is detached while it rewrites the field, so its own setText does
                    // not trigger it again; it is re-attached at the end.
                    holder.etValor.removeTextChangedListener(this);

                    // Only digits are kept and read as cents: typing 5 after R$ 12,34 gives 12345,
                    // shown as R$ 123,45; deleting the last digit gives 123, shown as R$ 1,23; an
                    // empty field counts as 0.
                    String cleanString = s.toString().replaceAll("[^0-9]", "");
                    double parsed = cleanString.isEmpty() ? 0 : Double.parseDouble(cleanString);
                    NumberFormat formatter = NumberFormat.getCurrencyInstance(local);

                    String formatted = formatter.format((parsed / 100));

                    current = formatted;

                    holder.etValor.setText(formatted);
                    // The cursor is kept at the end, so each new digit is appended on the right.
                    holder.etValor.setSelection(formatted.length());

                    // Guarda o valor digitado no cartão desta posição
                    double valor = (parsed / 100);

                    // pos is the position captured at bind time; if the list no longer holds it,
                    // the amount is not stored and only a log line is written.
                    try {
                        Cartao cartao = lista_itens.get(pos);
                        cartao.valorRecarga = valor;
                        lista_itens.set(pos, cartao);
                    } catch (Exception e) {
                        Log.d("ERRO", "Erro adiçao ou remoção");
                    }
                    holder.etValor.addTextChangedListener(this);
                }


            }
        });

        // A recycled row shows this card's own amount, not that of the card it showed before.
        holder.etValor.setText(cartao.valorRecarga > 0 ? NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(cartao.valorRecarga) : "");

        // A card already chosen with the same idClienteCartao overrides the amount. Because the
        // watcher is attached, this setText also stores that amount into the bound card whenever
        // the text differs from what the watcher last wrote.
        for (int i = 0; i < NovoPedidoActivity.listaCartoesAlterados.size(); i++) {
            Cartao cartaoAlterado = NovoPedidoActivity.listaCartoesAlterados.get(i);
            if (cartaoAlterado.idClienteCartao == cartao.idClienteCartao) {
                NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                String valor = nf.format(cartaoAlterado.valorRecarga);
                holder.etValor.setText(valor);
            }
        }

    }

    @Override
    public int getItemCount() {
        return lista_itens.size();
    }

    public Cartao getItem(int position) {
        return lista_itens.get(position);
    }

public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvNumero, tvApelido, tvTipo, tvRecargaMax, tvRecargaMin;
    public EditText etValor;
    /**
     * Watcher currently attached to etValor, kept so the next binding of this holder can remove it
     * before adding its own.
     */
    TextWatcher watcher;

    public ViewHolder(View itemView) {
        super(itemView);
        tvNumero = itemView.findViewById(R.id.tvNumCartao);
        tvTipo = itemView.findViewById(R.id.tvtipoCartao);
        tvApelido = itemView.findViewById(R.id.tvApelidoCartao);
        etValor = itemView.findViewById(R.id.etValorPedido);
        tvRecargaMax = itemView.findViewById(R.id.tvRecargaMax);
        tvRecargaMin = itemView.findViewById(R.id.tvRecargaMin);

    }

}

}
