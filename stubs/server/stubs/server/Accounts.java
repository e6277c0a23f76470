// Server replacement, accounts: the registered users (seeded from usuarios.json, kept in memory)
// and the sessions behind the bearer tokens it hands out.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.MobeServer.Request;

public class Accounts {

    public static class Conta {
        public String nome;
        public String email;
        public String senha;
        public String cpf;
        public String cidade;
        public String estado;
        public String CEP;
        public String logradouro;
        public String numero;
        public String bairro;
        public String complemento;
        public String fonePrincipal;
    }

    public final Map<String, Conta> contas = new LinkedHashMap<>();
    /** token -> account; anonymous tokens map to null. */
    private final Map<String, Conta> sessoes = new HashMap<>();

    Accounts(MobeServer server) {
        for (Conta conta : MobeServer.<List<Conta>>data("usuarios.json", new TypeToken<List<Conta>>() { })) {
            contas.put(conta.email, conta);
        }
    }

    /** Opens a session for the account and returns its token. */
    public synchronized String entrar(Conta conta) {
        String token = UUID.randomUUID().toString();
        sessoes.put(token, conta);
        return token;
    }

    /** The account of the request's bearer token, or null (none, unknown or anonymous). */
    public synchronized Conta conta(Request request) {
        return sessoes.get(request.bearer());
    }
}
