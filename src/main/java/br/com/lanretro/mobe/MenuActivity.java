/*
 * Hosts the app's main screen: a navigation drawer whose rows depend on the login state, the MENU
 * configuration and an unread-notification count, and a content area that mostrar fills with one
 * fragment at a time. onCreate wires the drawer, the buttons and row clicks, then opens a starting
 * section chosen from the launching Intent's extras. onResume and every drawer opening call
 * atualizarUsuario, which refreshes the header, rebuilds the rows and asks the server for the
 * notification count. When that count arrives the rows are rebuilt again so the badge can appear.
 * linhas and acoes are parallel lists that item and divisor always grow together.
 */
package br.com.lanretro.mobe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.ajuda.AjudaFragment;
import br.com.lanretro.mobe.busca.BuscaFragment;
import br.com.lanretro.mobe.databinding.ActivityMenuBinding;
import br.com.lanretro.mobe.depara.DeParaActivity;
import br.com.lanretro.mobe.favoritos.FavoritosFragment;
import br.com.lanretro.mobe.feedback.FeedbackFragment;
import br.com.lanretro.mobe.login.LoginFragment;
import br.com.lanretro.mobe.login.MeusDadosFragment;
import br.com.lanretro.mobe.mapa.MapaFragment;
import br.com.lanretro.mobe.models.NumeroNotificacoes;
import br.com.lanretro.mobe.notifications.NotificationsFragment;
import br.com.lanretro.mobe.recarga.RecargasFragment;
import br.com.lanretro.mobe.recarga.mapa.MapaPontosRecargasFragment;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tela principal: o menu lateral e o conteúdo de cada seção em R.id.conteudo.
 */
public class MenuActivity extends AppCompatActivity {

    /**
     * Key of the notifications row; item compares each key against it to decide which row may
     * carry the badge.
     */
    private static final String NOTIFICACOES = "notificacoes";

    private ActivityMenuBinding binding;
    /**
     * Row data handed to MenuAdapter, each map holding the key, title, icon id as a string and an
     * optional badge; index i here pairs with index i in acoes.
     */
    private final List<HashMap<String, String>> linhas = new ArrayList<>();
    /**
     * Click actions, one per row in linhas, so the drawer's click position can index this list
     * directly; divisors get a no-op.
     */
    private final List<Runnable> acoes = new ArrayList<>();
    private MenuAdapter menuAdapter;
    /**
     * Last count received from the server; zero until the first successful reply, and left
     * unchanged when a request fails.
     */
    private int numeroNotificacoes;
    /**
     * Section visibility map from PreferencesFacade, reloaded on each montarMenu; a section is
     * hidden only when its value is exactly "false".
     */
    private Map<String, String> menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, R.string.abrir_menu, R.string.fechar_menu) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Uma seção pode ter feito o logout (HTTP 401) desde o último onResume
                atualizarUsuario();
            }
        };
        binding.drawerLayout.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        menuAdapter = new MenuAdapter(this, linhas);
        binding.drawerList.setAdapter(menuAdapter);
        // The position is valid for acoes only because linhas and acoes are cleared and filled
        // together; the drawer starts closing before the section is swapped in.
        binding.drawerList.setOnItemClickListener((parent, view, position, id) -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            acoes.get(position).run();
        });

        binding.tvAppVersion.setText("Versão " + BuildConfig.VERSION_NAME);
        binding.btMenuEntrar.setOnClickListener(v -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            mostrar(new LoginFragment(), "Login");
        });
        binding.llDePara.setOnClickListener(v -> abrirDePara());
        binding.etDePara.setOnClickListener(v -> abrirDePara());
        // Refreshing right after logout rebuilds the rows, so Meus dados disappears and Entrar
        // returns without reopening the screen.
        binding.btMenuSair.setOnClickListener(v -> {
            PreferencesFacade.logout(this);
            atualizarUsuario();
        });

        // On recreation the fragment manager restores the fragment that was shown, so a starting
        // section is only created on first launch.
        if (savedInstanceState == null) {
            abrirConteudoInicial(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another activity, such as a login screen, may have changed the session, so the header
        // and rows are refreshed each time the screen returns.
        atualizarUsuario();
    }

    /**
     * Os extras "login", "completarCadastro" e "voltarParaRecargas" escolhem a seção aberta.
     */
    private void abrirConteudoInicial(Intent intent) {
        // The extras are tested in this order, so if several are true login wins, then
        // completarCadastro, then voltarParaRecargas.
        if (intent.getBooleanExtra("login", false)) {
            mostrar(new LoginFragment(), "Login");
        } else if (intent.getBooleanExtra("completarCadastro", false)) {
            mostrar(new MeusDadosFragment(), "Meus dados");
        } else if (intent.getBooleanExtra("voltarParaRecargas", false)) {
            mostrar(new RecargasFragment(true), "Recargas");
        } else {
            // Sem extra que peça outra seção: o mapa de paradas
            mostrar(new MapaFragment(), "Paradas");
        }
    }

    /**
     * Nome, Entrar/Sair e as linhas do menu conforme o estado do login.
     */
    private void atualizarUsuario() {
        boolean logado = PreferencesFacade.isLoggedIn(this);
        binding.tvMenuNome.setText(logado ? PreferencesFacade.nomeUsuario(this) : "Visitante");
        binding.btMenuEntrar.setVisibility(logado ? View.GONE : View.VISIBLE);
        binding.btMenuSair.setVisibility(logado ? View.VISIBLE : View.GONE);
        // montarMenu runs at once with the stored count so the rows match the login state right
        // away; the network reply later rebuilds them with the fresh count.
        montarMenu();
        carregarNumeroNotificacoes();
    }

    private void montarMenu() {
        linhas.clear();
        acoes.clear();
        menu = PreferencesFacade.menu(this);
        // The De-Para shortcut lives outside the list, so its visibility is set here from the
        // "depara" key; a missing key gives null and leaves it visible.
        binding.llDePara.setVisibility("false".equals(menu.get("depara")) ? View.GONE : View.VISIBLE);
        item("mapa", "Paradas", R.drawable.ic_menu_mapa, () -> mostrar(new MapaFragment(), "Paradas"));
        item("busca", "Buscar linhas", R.drawable.ic_menu_busca, () -> mostrar(new BuscaFragment(), "Buscar linhas"));
        item("favoritos", "Favoritos", R.drawable.ic_menu_favoritos, () -> mostrar(new FavoritosFragment(), "Favoritos"));
        divisor();
        item("recarga", "Recargas", R.drawable.ic_menu_recarga, () -> mostrar(new RecargasFragment(), "Recargas"));
        item("pontos_recarga", "Pontos de recarga", R.drawable.ic_menu_pontos_recarga, () -> mostrar(new MapaPontosRecargasFragment(), "Pontos de recarga"));
        divisor();
        item(NOTIFICACOES, "Notificações", R.drawable.ic_menu_notificacoes, () -> mostrar(new NotificationsFragment(), "Notificações"));
        item("feedback", "Fale conosco", R.drawable.ic_menu_feedback, () -> mostrar(new FeedbackFragment(), "Fale conosco"));
        item("ajuda", "Ajuda", R.drawable.ic_menu_ajuda, () -> mostrar(new AjudaFragment(), "Ajuda"));
        // Meus dados needs a session, so this row is added or dropped on every rebuild according
        // to the current login state.
        if (PreferencesFacade.isLoggedIn(this)) {
            item("meus_dados", "Meus dados", R.drawable.ic_menu_meus_dados, () -> mostrar(new MeusDadosFragment(), "Meus dados"));
        }
        // The share row appears only when a non-empty share text is stored, since indicar sends
        // exactly that text.
        if (!TextUtils.isEmpty(PreferencesFacade.textoIndique(this))) {
            item("indique", "Indique o mobe", R.drawable.ic_menu_indique, this::indicar);
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Uma linha do menu; a configuração MENU pode esconder a seção com o valor "false".
     */
    private void item(String chave, String titulo, int icone, Runnable acao) {
        // Example: with menu {"favoritos": "false"} no row and no action are added for favoritos,
        // while a key absent from the map yields null and the row stays.
        if ("false".equals(menu.get(chave))) {
            return;
        }
        HashMap<String, String> linha = new HashMap<>();
        linha.put("chave", chave);
        linha.put("titulo", titulo);
        linha.put("icone", String.valueOf(icone));
        // Only the notifications row gets a badge, and only for a positive count: a total of 3
        // gives "3", a total of 0 gives no badge key at all.
        if (chave.equals(NOTIFICACOES) && numeroNotificacoes > 0) {
            linha.put("badge", String.valueOf(numeroNotificacoes));
        }
        linhas.add(linha);
        acoes.add(acao);
    }

    /**
     * A divider is a row titled "divisor"; its no-op action keeps acoes as long as linhas so later
     * positions still line up.
     */
    private void divisor() {
        HashMap<String, String> linha = new HashMap<>();
        linha.put("titulo", "divisor");
        linhas.add(linha);
        acoes.add(() -> { });
    }

    /**
     * Troca o conteúdo da tela pelo fragmento, com a tag usada pelas outras telas.
     */
    public void mostrar(Fragment fragment, String titulo) {
        // The title is also the fragment tag, so a section can be found later with
        // findFragmentByTag using the same string passed here.
        setTitle(titulo);
        // replace removes whatever fragment is in R.id.conteudo, and nothing goes to the back
        // stack, so Back does not step through earlier sections.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.conteudo, fragment, titulo)
                .commit();
    }

    private void abrirDePara() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, DeParaActivity.class));
    }

    private void indicar() {
        // Shares the stored text as plain text through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, PreferencesFacade.textoIndique(this));
        startActivity(Intent.createChooser(intent, "Indique o mobe"));
    }

    private void carregarNumeroNotificacoes() {
        APIClient.instance(this).numeroNotificacoes().enqueue(new Callback<NumeroNotificacoes>() {
            @Override
            public void onResponse(Call<NumeroNotificacoes> call, Response<NumeroNotificacoes> response) {
                // isFinishing keeps a closing activity from rebuilding its rows; an unsuccessful
                // or empty reply leaves the count as it was.
                if (response.isSuccessful() && response.body() != null && !isFinishing()) {
                    numeroNotificacoes = response.body().total;
                    montarMenu();
                }
            }

            // Network errors are ignored, and the rows built with the previous count stay.
            @Override
            public void onFailure(Call<NumeroNotificacoes> call, Throwable t) {
            }
        });
    }
}
