// Server replacement, notifications: the notifications of notificacoes.json, filtered by city and
// category codes, and, per user, which ones were read.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.MobeServer.Request;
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

    public final List<Notificacao> notificacoes;
    /** e-mail -> ids read */
    private final Map<String, Set<Integer>> lidas = new HashMap<>();

    Notifications(MobeServer server) {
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

        // A visitor sees the public ones, never read
        server.on("GET", "/api/v1/notifications/public", r -> Response.ok(lista(r, null)));

        // A user sees all of them, each with its read flag
        server.on("GET", "/api/v1/notifications", r -> {
            Accounts.Conta conta = server.accounts.conta(r);
            return conta == null ? Response.error(401, "Não autenticado") : Response.ok(lista(r, conta));
        });

        server.on("PUT", "/api/v1/notifications/read", r -> {
            Accounts.Conta conta = server.accounts.conta(r);
            if (conta == null) {
                return Response.error(401, "Não autenticado");
            }
            int id;
            try {
                id = Integer.parseInt(String.valueOf(r.param("notification_id")));
            } catch (NumberFormatException e) {
                return Response.error(422, "notification_id inválido");
            }
            if (notificacoes.stream().noneMatch(n -> n.id_notificacao == id)) {
                return Response.error(404, "Notificação não encontrada");
            }
            marcarLida(conta, id);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("id_notificacao", id);
            body.put("lida", true);
            return Response.ok(body);
        });
    }

    /**
     * The notifications matching the comma-separated codes of "cities" (city_code) and "categories"
     * (the category's name in lower case), an empty list matching all; newest first. Without an
     * account only the public ones.
     */
    private List<Map<String, Object>> lista(Request r, Accounts.Conta conta) {
        List<String> cidades = codigos(r.param("cities"));
        List<String> categorias = codigos(r.param("categories"));
        List<Map<String, Object>> body = new ArrayList<>();
        notificacoes.stream()
                .filter(n -> conta != null || n.publica)
                .filter(n -> cidades.isEmpty() || n.cities.stream().anyMatch(c -> cidades.contains(c.get("city_code"))))
                .filter(n -> categorias.isEmpty() || n.categories.stream().anyMatch(c -> categorias.contains(String.valueOf(c.get("nome")).toLowerCase())))
                .sorted(Comparator.comparing((Notificacao n) -> n.data_criacao).reversed())
                .forEach(n -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id_notificacao", n.id_notificacao);
                    item.put("titulo", n.titulo);
                    item.put("resumo", n.resumo);
                    item.put("conteudo", n.conteudo);
                    item.put("data_criacao", n.data_criacao);
                    item.put("lida", conta != null && lida(conta, n.id_notificacao));
                    item.put("cities", n.cities);
                    item.put("categories", n.categories);
                    body.add(item);
                });
        return body;
    }

    private static List<String> codigos(String lista) {
        List<String> codigos = new ArrayList<>();
        for (String codigo : lista == null ? new String[0] : lista.split(",")) {
            if (!codigo.trim().isEmpty()) {
                codigos.add(codigo.trim());
            }
        }
        return codigos;
    }

    synchronized boolean lida(Accounts.Conta conta, int id) {
        return lidas.getOrDefault(conta.email, Set.of()).contains(id);
    }

    synchronized void marcarLida(Accounts.Conta conta, int id) {
        lidas.computeIfAbsent(conta.email, k -> new HashSet<>()).add(id);
    }
}
