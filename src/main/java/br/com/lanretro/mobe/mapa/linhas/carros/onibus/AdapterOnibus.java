/*
 * Binds Carro predictions to rows. Each row shows a planned-or-numbered vehicle label, the
 * predicted arrival as hours and minutes, a minutes countdown and the operator. The list is shared
 * by reference with OnibusFragment, which clears and refills it on each poll.
 */
package br.com.lanretro.mobe.mapa.linhas.carros.onibus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Carro;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterOnibus extends RecyclerView.Adapter<AdapterOnibus.ViewHolder> {
    /**
     * Holds only the most recently created holder.
     */
    AdapterOnibus.ViewHolder vh;
    private Context context;
    private List<Carro> lista_itens;
    private String parada;
    String hora = "";
    String data = "";

    /**
     * Construtor
     */
    public AdapterOnibus(Context context, List<Carro> listaItens, String parada) {
        this.context = context;
        this.lista_itens = listaItens;
        this.parada = parada;

    }

    @Override
    public AdapterOnibus.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater comes from the constructor's context, and attach is false so RecyclerView
        // can add the row itself.
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemLista = li.inflate(R.layout.item_lista_onibus, parent, false);
        vh = new AdapterOnibus.ViewHolder(itemLista);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Carro carro = lista_itens.get(position);

        // A Carro value equal to this exact string gets the planned label and an estimate caption.
        // Any other value is treated as a vehicle identifier.
        if (carro.Carro.equals("FKEPlanejado")) {
            holder.tvCarroPlanejado.setText("Carro planejado");
            holder.tvEstimativaDeHorario.setText("Estimativa de horário: ");
        } else {
            // Drops the first three characters, so "ABC1234" becomes "Carro 1234". A value shorter
            // than three characters throws StringIndexOutOfBoundsException here.
            String numCarro = carro.Carro.substring(3, carro.Carro.length());
            holder.tvCarroPlanejado.setText("Carro " + numCarro);
            holder.tvEstimativaDeHorario.setText("Horário: ");
        }

        holder.tvHorario2Carro.setText(stringDateToHour(carro.PrevisaoDeChegada));

        // A value of 3 or more is shown as a count, for example 5 gives "5 min". A value of 2, 1,
        // 0 or a negative number shows "Breve".
        if (carro.Minutos >= 3) {
            holder.tvTempoCarro2.setText(carro.Minutos + " min");
        } else {
            holder.tvTempoCarro2.setText("Breve");
        }

        holder.tvEmpresa.setText("Empresa: " + carro.empresaDescricao);
    }


    @Override
    public int getItemCount() {
        return lista_itens.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvEmpresa, tvCarroPlanejado, tvEstimativaDeHorario, tvHorario2Carro,
                        tvTempoCarro2;

        public ViewHolder(View itemView) {
            super(itemView);

            tvEmpresa = itemView.findViewById(R.id.tvEmpresaOnibus);
            tvCarroPlanejado = itemView.findViewById(R.id.tvCarroPlanejadoOnibus);
            tvEstimativaDeHorario = itemView.findViewById(R.id.tvEstimativaDeHorarioOnibus);
            tvHorario2Carro = itemView.findViewById(R.id.tvHorario2CarroOnibus);
            tvTempoCarro2 = itemView.findViewById(R.id.tvTempoCarroOnibus);
        }
    }

    /**
     * Parses the text with the device's default time zone and returns zero-padded 24-hour "HH:mm".
     * A time part of 07:05:30 gives "07:05". parse reads from the start and ignores trailing text
     * such as fractions or an offset, while null or non-matching text gives "-".
     */
    public String stringDateToHour(String strData) {
        String retorno = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date data = null;

        try {
            data = sdf.parse(strData);

            Calendar cal = Calendar.getInstance();     // creates calendar
            cal.setTime(data);               // sets calendar time/date
            int h = cal.get(Calendar.HOUR_OF_DAY); // gets hour in 24h format
            int min = cal.get(Calendar.MINUTE);

            // %02d pads single digits, so 7 hours and 5 minutes give "07:05".
            retorno = String.format("%02d", h) + ":" + String.format("%02d", min);
        } catch (Exception e) {
            retorno = "-";
        }

        return retorno;
    }

}
