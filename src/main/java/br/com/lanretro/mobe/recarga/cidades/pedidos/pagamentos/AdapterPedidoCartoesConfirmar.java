/*
 * Shows a read-only row for each card in the order it is given, with the card number, nickname,
 * type and amounts. The ViewHolder looks up each row's views once per inflated layout.
 * onBindViewHolder then fills them for one position. A preference chooses between two boxes: one
 * shows the current balance and the balance after the recharge, the other shows only the recharge
 * value. The adapter keeps the list reference it receives, so the row count and the bound values
 * always follow that list.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Cartao;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterPedidoCartoesConfirmar extends RecyclerView.Adapter<AdapterPedidoCartoesConfirmar.ViewHolder> {
	private List<Cartao> lista_itens;

	private String parada;
	private Context context;
	String hora = "";
	String data = "";
	ViewHolder vh;

	public AdapterPedidoCartoesConfirmar(Context context, List<Cartao> lista_itens) {
		this.context = context;
		this.lista_itens = lista_itens;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.item_lista_pedido_cartao_confirmar, parent, false);
		vh = new AdapterPedidoCartoesConfirmar.ViewHolder(itemView);
		return vh;
	}

	@Override
	public void onBindViewHolder(@NonNull AdapterPedidoCartoesConfirmar.ViewHolder holder, int position) {

		// The "" + concatenation turns each field into a String, so setText takes it as text. A
		// null nickname shows as "null". tipoCartao must not be null, because toLowerCase is
		// called on it.
		final Cartao cartao = lista_itens.get(position);
		holder.tvNumero.setText("" + cartao.cartaoId);
		holder.tvApelido.setText("" + cartao.apelido);
		holder.tvTipo.setText("Cartão " + cartao.tipoCartao.toLowerCase());

		// Both boxes get their visibility set on every bind because rows are recycled. Otherwise a
		// box left visible by an earlier position could show on this one.
		if (PreferencesFacade.recargaExibirSaldo(context)) {
			holder.viewBoxComSaldo.setVisibility(View.VISIBLE);
			holder.viewBoxSemSaldo.setVisibility(View.GONE);
			// formatar o valor
			DecimalFormat df = new DecimalFormat("0.00");
			// "0.00" always prints two decimals, using the default locale's separator; 12.5
			// becomes 12.50 with a point separator.
			holder.etValorComSaldo.setText("R$ " + df.format(cartao.saldo));
			// The new balance is the current balance plus the recharge; 10.00 plus 15.00 shows R$
			// 25.00.
			holder.novoValorComSaldo.setText("R$ " + df.format(cartao.saldo + cartao.valorRecarga));
		} else {
			holder.viewBoxComSaldo.setVisibility(View.GONE);
			holder.viewBoxSemSaldo.setVisibility(View.VISIBLE);
			// formatar o valor
			DecimalFormat df = new DecimalFormat("0.00");
			holder.etValorSemSaldo.setText("R$ " + df.format(cartao.valorRecarga));
		}
	}

	@Override
	public int getItemCount() {
		return lista_itens.size();
	}

	/**
	 * Holds the views of one inflated row so binding does no lookups.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		public LinearLayout viewBoxComSaldo;
		public LinearLayout viewBoxSemSaldo;
		public TextView tvNumero;
		public TextView tvTipo;
		public TextView tvApelido;
		public EditText etValorComSaldo;
		public EditText novoValorComSaldo;

		public EditText etValorSemSaldo;

		public ViewHolder(View itemView) {
			super(itemView);

			viewBoxComSaldo = itemView.findViewById(R.id.viewBoxStatusConfirmarComSaldo);

			viewBoxSemSaldo = itemView.findViewById(R.id.viewBoxStatusConfirmarSemSaldo);

			tvNumero = itemView.findViewById(R.id.tvNumCartaoConfirmar);
			tvTipo = itemView.findViewById(R.id.tvtipoCartaoConfirmar);
			tvApelido = itemView.findViewById(R.id.tvApelidoCartaoConfirmar);

			etValorComSaldo = itemView.findViewById(R.id.etValorPedidoConfirmarComSaldo);
			novoValorComSaldo = itemView.findViewById(R.id.etNovoValorPedidoConfirmarComSaldo);

			etValorSemSaldo = itemView.findViewById(R.id.etValorPedidoConfirmarSemSaldo);
		}
	}
}
