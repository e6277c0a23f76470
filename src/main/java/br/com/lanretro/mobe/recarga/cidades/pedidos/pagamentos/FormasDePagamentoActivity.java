/*
 * Lets the user pay for the recharge of the cards held in NovoPedidoActivity's shared list. It
 * sums their recharge values and offers boleto or card, limited to the methods the preferences
 * allow. It then fetches the fee and the minimum order value for the city. onCreate finds the
 * views, configures the methods and only then starts the fee request, whose callback writes tvTaxa
 * and tvTotal. The two flags pagamentoBoleto and pagamentoCartao hold the current choice, and
 * valorTotal holds the amount passed on. On advancing, boleto places the order here, while card
 * opens PagamentoCartaoActivity with the total.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Cartao;
import br.com.lanretro.mobe.models.NovoPedido;
import br.com.lanretro.mobe.models.TaxaBoleto;
import br.com.lanretro.mobe.recarga.cidades.pedidos.NovoPedidoActivity;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormasDePagamentoActivity extends AppCompatActivity {

	/**
	 * This is the same list object as NovoPedidoActivity.listaCartoesAlterados once onCreate
	 * assigns it, so edits made there show here.
	 */
	List<Cartao> listaCartoes = new ArrayList<>();

	boolean pagamentoBoleto = false;
	boolean pagamentoCartao = false;

	/**
	 * valorRecarga is the sum of the card recharges. valorTotal becomes that sum plus the fee once
	 * the fee response arrives.
	 */
	double valorRecarga = 0, valorTotal = 0;

	private PropagandaHelper mPropagandaHelper;
	private ImageButton btBoleto, btCartao;
	private Button btAvancar;
	private TextView tvValor, tvTaxa, tvForma, tvTotal;

	private ProgressDialog carregando = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_formas_de_pagamento);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		setTitle("Formas de pagamento");

		listaCartoes = NovoPedidoActivity.listaCartoesAlterados;

		// para validar e calcular a taxa, o valor total do pedido
		btBoleto = findViewById(R.id.btBoleto);
		btCartao = findViewById(R.id.btCartao);

		tvValor = findViewById(R.id.tvValor);
		tvTaxa = findViewById(R.id.tvTaxa);
		tvForma = findViewById(R.id.tvForma);
		tvTotal = findViewById(R.id.tvTotal);

		// Two cards of 10.00 and 15.50 give valorRecarga = 25.50.
		for (Cartao cartao : listaCartoes) {
			try {
				valorRecarga = valorRecarga + cartao.valorRecarga;
			} catch (Exception e) {
				// nao faz nada
			}
		}

		// formatar o valor
		DecimalFormat df = new DecimalFormat("0.00");
		tvValor.setText("R$ " + df.format(valorRecarga));
		// Without the fee (its request failed or was cancelled) the total is the recharge sum.
		valorTotal = valorRecarga;

		// The two click handlers keep the flags mutually exclusive. Each one highlights its own
		// button with the accent color and makes the other transparent.
		btBoleto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pagamentoBoleto = true;
				pagamentoCartao = false;
				tvForma.setText("Boleto");
				btCartao.setBackgroundColor(Color.argb(0, 0, 0, 0));
				btBoleto.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			}
		});

		btCartao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pagamentoCartao = true;
				pagamentoBoleto = false;
				tvForma.setText("Cartão");
				btBoleto.setBackgroundColor(Color.argb(0, 0, 0, 0));
				btCartao.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			}
		});

		// Must be found before configurarFormasPagamento runs, because that method enables or
		// disables it.
		btAvancar = findViewById(R.id.btConcluirPedido);
		btAvancar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				concluirPedido();
			}
		});

		mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
		mPropagandaHelper.carregarPropaganda("TELA_RECARGA_FORMAS_PAGAMENTO", "ca-app-pub-0000000000000000/0000000000");

		// Runs before conectar, so the initial method selection exists before any response dialog
		// can appear.
		configurarFormasPagamento();

		conectar();
	}

	/**
	 * Shows only the methods whose keys appear in the preference. An empty value disables
	 * advancing. Otherwise boleto starts selected when offered, else card.
	 */
	public void configurarFormasPagamento() {
		// The preference is read again for each check rather than cached.
		if (PreferencesFacade.recargaFormasPagamento(this).contains("billet")) {
			findViewById(R.id.llBoleto).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.llBoleto).setVisibility(View.GONE);
		}

		if (PreferencesFacade.recargaFormasPagamento(this).contains("credit_card")) {
			findViewById(R.id.llCartao).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.llCartao).setVisibility(View.GONE);
		}

		// When the value is not empty but holds neither key, both rows stay hidden and the boleto
		// default below still applies.
		if (PreferencesFacade.recargaFormasPagamento(this).isEmpty()) {
			btAvancar.setEnabled(false);
			findViewById(R.id.llNenhumaForma).setVisibility(View.VISIBLE);
		} else {
			btAvancar.setEnabled(true);
			findViewById(R.id.llNenhumaForma).setVisibility(View.GONE);

			// Sets the same state the boleto click handler would, without a click.
			pagamentoBoleto = true;
			pagamentoCartao = false;
			tvForma.setText("Boleto");
			btCartao.setBackgroundColor(Color.argb(0, 0, 0, 0));
			btBoleto.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			// Boleto hidden: card, the method offered, starts selected instead.
			if (!PreferencesFacade.recargaFormasPagamento(this).contains("billet")) {
				// performClick runs the card listener, so the flags, label and highlight all
				// switch to card.
				btCartao.performClick();
			}
		}

	}

	/**
	 * Kept as a field so the dialog's cancel listener can reach the running request.
	 */
	Call<TaxaBoleto> conexaoRequest;

	private void conectar() {

		// Back cancels the dialog, and the listener then cancels the request, so Retrofit reports
		// it through onFailure.
		carregando = ProgressDialog.show(this, "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				conexaoRequest.cancel();
			}
		});
		// Only back cancels it; taps outside the dialog are ignored.
		carregando.setCanceledOnTouchOutside(false);

		conexaoRequest = APIClient.instance(this).listarTaxa(PreferencesFacade.recargaCidade(this), "");
		conexaoRequest.enqueue(new Callback<TaxaBoleto>() {

			@Override
			public void onResponse(@NonNull Call<TaxaBoleto> call, @NonNull Response<TaxaBoleto> response) {
				// Dismissed first so the dialog closes on every response path.
				carregando.dismiss();

				if (response.isSuccessful()) {
					try {
						// A null body or missing field throws inside this try, and the catch shows
						// the generic toast with the total left at the recharge sum.
						TaxaBoleto result = response.body();
						double taxa = result.TaxaBoleto;

						DecimalFormat df = new DecimalFormat("0.00");
						tvTaxa.setText("R$ " + df.format(taxa));

						// Until a successful response arrives valorTotal is the recharge sum. For
						// example, 25.50 plus a fee of 3.00 gives 28.50.
						valorTotal = valorRecarga + taxa;
						tvTotal.setText("R$ " + df.format(valorTotal));

						// se nao atingir o valor minimo
						double valorMinimo = result.ValorMinimoPedido;

						// A total of 18.00 against a minimum of 20.00 opens this dialog, with the
						// minimum formatted as Brazilian reais. The dialog cannot be cancelled,
						// and OK finishes the screen, so the user returns to change the values.
						if (valorTotal < valorMinimo) {
							Locale ptBr = new Locale("pt", "BR");

							AlertDialog.Builder builder = new AlertDialog.Builder(FormasDePagamentoActivity.this);
							builder.setTitle("Valor mínimo");
							builder.setCancelable(false);
							builder.setMessage("A recarga mínima é de " + NumberFormat.getCurrencyInstance(ptBr).format(valorMinimo) + ". Por favor, verifique os valores antes de continuar.");

							builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									finish();
								}
							});

							AlertDialog dialog = builder.create();
							dialog.show();
						}

					} catch (Exception e) {
						Toast.makeText(FormasDePagamentoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
					}
				} else if (response.code() == 412) {
					MOBeDialogs.showUpdateRequired(FormasDePagamentoActivity.this);
				} else {
					Toast.makeText(FormasDePagamentoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(@NonNull Call<TaxaBoleto> call, @NonNull Throwable t) {
				// Runs on network errors and after a cancel; tvTaxa and tvTotal keep their layout
				// values.
				carregando.dismiss();
				Toast.makeText(FormasDePagamentoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
			}

		});
	}

	public void concluirPedido() {
		// Does nothing when the recharge sum is zero, or when neither method is selected.
		if (valorRecarga != 0) {
			if (pagamentoBoleto) {
				conectarPagarBoleto();
			} else if (pagamentoCartao) {
				Intent intent = new Intent(FormasDePagamentoActivity.this, PagamentoCartaoActivity.class);
				// The card screen receives the total, with the fee once it was fetched.
				intent.putExtra("valorTotal", valorTotal);
				startActivity(intent);
			}
		}
	}

	Call<NovoPedido> conexaoRequestPedido;

	/**
	 * Sends the boleto order: one entry per card with its recharge value and idClienteCartao under
	 * "itens", and the payment type under "formapagamento". The fee is not part of the body.
	 */
	private void conectarPagarBoleto() {

		// essa lista eh para enviar
		ArrayList<Object> hashList = new ArrayList<>();
		for (Cartao cartao : listaCartoes) {
			HashMap<String, Object> hash = new HashMap<>();
			hash.put("valor", cartao.valorRecarga);
			hash.put("idClienteCartao", cartao.idClienteCartao);
			hashList.add(hash);
		}

		HashMap<String,Object> globals = new HashMap<>();
		globals.put("itens", hashList);

		HashMap<String, Object> forma = new HashMap<>();
		forma.put("tipo", "0");

		globals.put("formapagamento", forma);

		// Reuses the carregando field, so onPause dismisses whichever dialog is current.
		carregando = ProgressDialog.show(this, "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				conexaoRequestPedido.cancel();
			}
		});
		carregando.setCanceledOnTouchOutside(false);

		conexaoRequestPedido = APIClient.instance(this).fazerPedidoBoleto(PreferencesFacade.recargaCidade(this), globals);
		conexaoRequestPedido.enqueue(new Callback<NovoPedido>() {

			@Override
			public void onResponse(@NonNull Call<NovoPedido> call, @NonNull Response<NovoPedido> response) {
				carregando.dismiss();

				if (response.isSuccessful()) {
					try {
						NovoPedido result = response.body();

						Intent intent = new Intent(FormasDePagamentoActivity.this, PedidoFinalizadoActivity.class);
						intent.putExtra("boleto", true);
						// The order details travel through a static field, set before
						// startActivity, rather than through the intent.
						PedidoFinalizadoActivity.detalhesPedido = result.DetalhesPedido;
						// Clearing the task removes this screen and the earlier order screens, so
						// back cannot resubmit the order.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);

					} catch (Exception e) {
						Toast.makeText(FormasDePagamentoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
					}
				} else if (response.code() == 412) {
					MOBeDialogs.showUpdateRequired(FormasDePagamentoActivity.this);
				} else {
					Toast.makeText(FormasDePagamentoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(@NonNull Call<NovoPedido> call, @NonNull Throwable t) {
				carregando.dismiss();
				Toast.makeText(FormasDePagamentoActivity.this, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
			}

		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPropagandaHelper.onResume();
	}

	/**
	 * The dialog is dismissed on pause, but its request is not cancelled, so the callback may
	 * still run and open a screen.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mPropagandaHelper.onPause();
		if (carregando != null) {
			if (carregando.isShowing()) {
				carregando.dismiss();
			}
		}
	}
}
