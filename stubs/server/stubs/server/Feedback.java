// Server replacement, feedback: previsoes/Feedback keeps each message sent from the app in memory.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

import stubs.server.MobeServer.Response;

public class Feedback {

    public static class Mensagem {
        public String nome;
        public String email;
        public String tipo;
        public String texto;
    }

    public final List<Mensagem> mensagens = new ArrayList<>();

    Feedback(MobeServer server) {
        // The answer is a JSON string, as the app reads it
        server.on("POST", "/previsoes/Feedback", r -> {
            String texto = r.param("Texto");
            if (texto == null || texto.trim().isEmpty()) {
                return Response.error(422, "Mensagem vazia");
            }
            Mensagem mensagem = new Mensagem();
            mensagem.nome = r.param("Nome");
            mensagem.email = r.param("Email");
            mensagem.tipo = r.param("Tipo");
            mensagem.texto = texto;
            synchronized (mensagens) {
                mensagens.add(mensagem);
            }
            return Response.ok("Mensagem recebida");
        });
    }
}
