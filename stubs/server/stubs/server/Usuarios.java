// Server replacement, the user's own account: log in by e-mail and password or by the Google and
// Facebook test accounts (contas-sociais.json: the only tokens the sign-in stand-ins give), create
// an account, read and update its data, recover and change the password.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Accounts.Conta;
import stubs.server.MobeServer.Request;
import stubs.server.MobeServer.Response;

public class Usuarios {

    public static class ContaSocial {
        public String servico;
        public String token;
        public String nome;
        public String email;
    }

    /** The fields of user/create, user/update and AtualizarUsuario besides nome, senha and e-mail. */
    private static final String[] CAMPOS = {"cpf", "cidade", "estado", "CEP", "logradouro", "numero", "bairro", "complemento", "fonePrincipal"};

    private final MobeServer server;
    private final List<ContaSocial> contasSociais;
    /** e-mail -> the new password SolicitarSenha sent to it */
    public final Map<String, String> senhasEnviadas = new HashMap<>();

    Usuarios(MobeServer server) {
        this.server = server;
        this.contasSociais = MobeServer.data("contas-sociais.json", new TypeToken<List<ContaSocial>>() { });

        // A refused e-mail or password still answers 200, with the status in the body
        server.on("POST", "/api/v1/login", r -> {
            Conta conta = server.accounts.contas.get(r.param("email"));
            if (conta == null || conta.senha == null || !conta.senha.equals(r.param("password"))) {
                Map<String, String> body = new LinkedHashMap<>();
                body.put("statusCode", "401");
                body.put("message", "Login ou senha inválidos");
                return Response.ok(body);
            }
            return token(conta);
        });
        server.on("POST", "/api/v1/login-google", r -> loginSocial("google", r));
        server.on("POST", "/api/v1/login-facebook", r -> loginSocial("facebook", r));

        server.on("POST", "/api/v1/user/create", r -> {
            String email = r.param("email");
            if (vazio(r.param("nome")) || vazio(email) || vazio(r.param("senha"))) {
                return Response.error(400, "Nome, e-mail e senha são obrigatórios");
            }
            if (server.accounts.contas.containsKey(email)) {
                return Response.error(422, "Já existe uma conta com esse e-mail");
            }
            Conta conta = new Conta();
            conta.email = email;
            conta.senha = r.param("senha");
            atualizar(conta, r);
            server.accounts.contas.put(email, conta);
            return Response.ok(cadastro(conta, server.accounts.entrar(conta), "Cadastro realizado"));
        });

        server.on("GET", "/api/v1/user/info", r -> {
            Conta conta = server.accounts.conta(r);
            return conta == null ? Response.error(401, "Sessão expirada") : Response.ok(cadastro(conta, null, ""));
        });
        server.on("PUT", "/api/v1/user/update", this::atualizarUsuario);
        server.on("POST", "/AtualizarUsuario", this::atualizarUsuario);

        // The new password goes to the e-mail (kept in senhasEnviadas) and replaces the old one
        server.on("POST", "/SolicitarSenha", r -> {
            Conta conta = server.accounts.contas.get(r.param("email"));
            if (conta == null) {
                return Response.error(404, "E-mail não cadastrado");
            }
            conta.senha = UUID.randomUUID().toString().substring(0, 8);
            senhasEnviadas.put(conta.email, conta.senha);
            Map<String, String> body = new LinkedHashMap<>();
            body.put("sucesso", "true");
            body.put("mensagem", "Uma nova senha foi enviada para " + conta.email);
            return Response.ok(body);
        });
    }

    /** The account of a sign-in token, created on its first log-in. */
    private Response loginSocial(String servico, Request r) {
        for (ContaSocial social : contasSociais) {
            if (social.servico.equals(servico) && social.token.equals(r.param("token"))) {
                Conta conta = server.accounts.contas.get(social.email);
                if (conta == null) {
                    conta = new Conta();
                    conta.nome = social.nome;
                    conta.email = social.email;
                    server.accounts.contas.put(conta.email, conta);
                }
                return token(conta);
            }
        }
        return Response.error(401, "Token de acesso inválido");
    }

    /** user/update and AtualizarUsuario: the fields sent replace the account's; senha (AtualizarUsuario) too. */
    private Response atualizarUsuario(Request r) {
        Conta conta = server.accounts.conta(r);
        if (conta == null) {
            return Response.error(401, "Sessão expirada");
        }
        String senha = r.param("senha");
        if ((senha != null && senha.length() < 6) || (r.param("nome") != null && vazio(r.param("nome")))) {
            return Response.error(422, "Dados inválidos");
        }
        if (senha != null) {
            conta.senha = senha;
        }
        atualizar(conta, r);
        return Response.ok(cadastro(conta, null, "Dados atualizados"));
    }

    private static void atualizar(Conta conta, Request r) {
        if (r.param("nome") != null) {
            conta.nome = r.param("nome");
        }
        for (String campo : CAMPOS) {
            if (r.param(campo) != null) {
                try {
                    Conta.class.getField(campo).set(conta, r.param(campo));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private Response token(Conta conta) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("nome", conta.nome);
        user.put("email", conta.email);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("expires_in", 86400);
        body.put("token_type", "bearer");
        body.put("access_token", server.accounts.entrar(conta));
        body.put("user", user);
        return Response.ok(body);
    }

    /** The CadastrarUsuario answer: the account's data (without the password) and, on creation, its token. */
    private static Map<String, Object> cadastro(Conta conta, String token, String mensagem) {
        Map<String, Object> dados = MobeServer.GSON.fromJson(MobeServer.GSON.toJson(conta), new TypeToken<Map<String, Object>>() { }.getType());
        dados.remove("senha");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sucesso", "true");
        body.put("mensagem", mensagem);
        if (token != null) {
            body.put("Token", token);
        }
        body.put("DadosUsuario", dados);
        return body;
    }

    private static boolean vazio(String valor) {
        return valor == null || valor.isEmpty();
    }
}
