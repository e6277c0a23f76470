// Server replacement, notifications: the notifications of notificacoes.json and, per user, which
// ones were read.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.MobeServer.Response;

public class Notifications {

    public static class Notificacao {
        public int id_notificacao;
        public String titulo;
        public String resumo;
        public String conteudo;
        public String data_criacao;
        public boolean publica;
        public List<Map<String, Object>> cities;
        public List<Map<String, Object>> categories;
    }

    private final MobeServer server;
    public final List<Notificacao> notificacoes;
    /** e-mail -> ids read */
    private final Map<String, Set<Integer>> lidas = new HashMap<>();

    Notifications(MobeServer server) {
        this.server = server;
        this.notificacoes = MobeServer.data("notificacoes.json", new TypeToken<List<Notificacao>>() { });

        // The unread count of the logged-in user; nothing is unread for a visitor
        server.on("GET", "/api/v1/notifications/count", r -> {
            Accounts.Conta conta = server.accounts.conta(r);
            Map<String, Integer> body = new HashMap<>();
            int total = 0;
            if (conta != null) {
                for (Notificacao notificacao : notificacoes) {
                    if (!lida(conta, notificacao.id_notificacao)) {
                        total++;
                    }
                }
            }
            body.put("total", total);
            return Response.ok(body);
        });
    }

    synchronized boolean lida(Accounts.Conta conta, int id) {
        return lidas.getOrDefault(conta.email, Set.of()).contains(id);
    }

    synchronized void marcarLida(Accounts.Conta conta, int id) {
        lidas.computeIfAbsent(conta.email, k -> new HashSet<>()).add(id);
    }
}
