/*
 * Shows the cards from NovoPedidoActivity's shared list for review before payment, using
 * AdapterPedidoCartoesConfirmar in a vertical list. The advance button opens
 * FormasDePagamentoActivity, which reads that same static list rather than receiving data through
 * the intent. No value is edited or checked here.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Cartao;
import br.com.lanretro.mobe.recarga.cidades.pedidos.NovoPedidoActivity;
import br.com.lanretro.mobe.util.PropagandaHelper;

import java.util.ArrayList;
import java.util.List;

public class NovoPedidoConfirmarActivity extends AppCompatActivity {

	List<Cartao> listaCartoes = new ArrayList<>();

	private PropagandaHelper mPropagandaHelper;

	private RecyclerView recyclerView;
	private Button btAvancar;

	LinearLayoutManager layoutManager;
	AdapterPedidoCartoesConfirmar adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_novo_pedido_confirmar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		setTitle("Confirmar");

		// Assigns the shared list itself, so the adapter shows whatever NovoPedidoActivity left in
		// it.
		listaCartoes = NovoPedidoActivity.listaCartoesAlterados;

		recyclerView = findViewById(R.id.recycler_view_pedidoscartoesconfirmar);
		// Tells RecyclerView that changes to the items do not change its own size, which saves
		// layout passes.
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new AdapterPedidoCartoesConfirmar(this, listaCartoes);
		recyclerView.setAdapter(adapter);

		btAvancar = findViewById(R.id.btAvancarPedidoconfirmar);
		btAvancar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				avancarPedido();
			}
		});

		mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
		mPropagandaHelper.carregarPropaganda("TELA_RECARGA_CONFIRMAR_PEDIDO", "ca-app-pub-0000000000000000/0000000000");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Passes no extras; the next screen takes the cards from the shared list.
	 */
	public void avancarPedido() {
		Intent intent = new Intent(NovoPedidoConfirmarActivity.this, FormasDePagamentoActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPropagandaHelper.onResume();
	}

	/**
	 * Only the ad helper needs pausing here, as this screen makes no requests.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mPropagandaHelper.onPause();
	}
}
