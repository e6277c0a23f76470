/*
 * Lists the user's past orders, each row showing the order date as dd/MM/yyyy, its number, its
 * total in reais and its payment status with a colored box. Tapping a row's card opens the order
 * details screen. The chosen Pedido is handed over through a static field of
 * PedidoDetalhesActivity, not through the Intent.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Pedido;
import br.com.lanretro.mobe.recarga.cidades.pedidos.detalhesPedidos.PedidoDetalhesActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SetTextI18n")
public class AdapterPedidos extends RecyclerView.Adapter<AdapterPedidos.ViewHolder> {

    ViewHolder vh;

    private Context context;
    private List<Pedido> lista_itens;
    private String parada;

    String hora = "";
    String data = "";

    public AdapterPedidos(Context contexto, List<Pedido> listaPedidos) {
        context = contexto;

        lista_itens = listaPedidos;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_lista_pedido, viewGroup, false);

        vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Pedido item = lista_itens.get(position);

        holder.dataPedido.setText(stringDateToDate(item.dataPedido));
        holder.numPedido.setText("#" + item.idPedido);
        DecimalFormat df = new DecimalFormat("0.00");
        // The total has two decimals after an R$ prefix, so 25.5 shows as R$ 25.50 or R$ 25,50
        // depending on the default locale.
        holder.valorPedido.setText("R$ " + df.format(item.valorTotal));

        holder.statusPagamento.setText(item.pedidoStatus);

        // Status id 2 gets corPago and 1 gets corAberto; 5 and every other id get corNaoPago.
        if (item.idpedidoStatus == 2) {
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.corPago));
        } else if (item.idpedidoStatus == 1) {
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.corAberto));
        } else if (item.idpedidoStatus == 5) {
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.corNaoPago));
        } else {
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.corNaoPago));
        }
    }

    @Override
    public int getItemCount() {
        return lista_itens.size();
    }

    //Converte a data string do pedido em dd/MM/yyyy
    public String stringDateToDate(String stringDate) {
        // Expects text shaped like yyyy-MM-dd'T'HH:mm:ss. parse reads from the start and ignores
        // anything after the seconds; text that does not match throws, and the catch below returns
        // a dash.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = formatter.parse(stringDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int monthDay = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the + 1 below: index 4 prints as 05.
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);

            // %02d pads single digits, so day 7 prints as 07.
            String monthDayString = String.format("%02d", monthDay);
            String monthString = String.format("%02d", month + 1);

            return monthDayString + "/" + monthString + "/" + year;
        } catch (Exception e) {
            return "-";
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView dataPedido, numPedido, valorPedido, statusPagamento;

        public CardView cvPedido;

        public View viewStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            cvPedido = itemView.findViewById(R.id.cvPedido);

            dataPedido = itemView.findViewById(R.id.tvDataPedido);
            numPedido = itemView.findViewById(R.id.tvNumPedido);
            valorPedido = itemView.findViewById(R.id.tvValorPedido);
            statusPagamento = itemView.findViewById(R.id.tvStatusPag);

            viewStatus = itemView.findViewById(R.id.viewBoxStatus);

            // Only the card view listens for taps, with the holder itself as the listener.
            cvPedido.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, not bind time, so it reflects inserts and removals
            // made after binding.
            int position = getAdapterPosition(); // gets item position
            Pedido item = lista_itens.get(position);

            Intent intent = new Intent(context, PedidoDetalhesActivity.class);
            // The details screen receives the order through this static field, so it must be set
            // before startActivity.
            PedidoDetalhesActivity.pedido = item;
            context.startActivity(intent);
        }
    }
}
