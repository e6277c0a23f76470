/*
 * Declares endpoints of a second, form-based API covering route search, stops and arrival
 * predictions, vehicles on a line, logins, feedback, user profile, ticket cards, orders, boleto
 * fees, password recovery and advertisements. Unlike APIInterface, authenticated calls take the
 * Authorization header as an explicit argument. Retrofit sends that string exactly as given, so
 * any scheme prefix must already be in it. Every call is a POST, and all but three send
 * form-encoded fields. The two order calls send their map as the request body through the
 * converter.
 */
package br.com.lanretro.mobe.services.api;

import br.com.lanretro.mobe.models.CadastrarUsuario;
import br.com.lanretro.mobe.models.Carro;
import br.com.lanretro.mobe.models.Linha;
import br.com.lanretro.mobe.models.ListaParada;
import br.com.lanretro.mobe.models.ListarCartoes;
import br.com.lanretro.mobe.models.ListarDetalhesPedido;
import br.com.lanretro.mobe.models.ListarPedidos;
import br.com.lanretro.mobe.models.LoginToken;
import br.com.lanretro.mobe.models.NovoPedido;
import br.com.lanretro.mobe.models.ParadaCarro;
import br.com.lanretro.mobe.models.PesquisaRota;
import br.com.lanretro.mobe.models.Propaganda;
import br.com.lanretro.mobe.models.TaxaBoleto;
import br.com.lanretro.mobe.models.Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConnectionInterface {

    /**
     * Four methods post to the same token path and differ only in the fields they send. This one
     * sends email and senha, the social logins send service fields, and getToken sends a device
     * identifier.
     */
    @FormUrlEncoded
    @POST("token")
    Call<LoginToken> loginUsuario(
            @Field("email") String email,
            @Field("senha") String senha
    );

    @FormUrlEncoded
    @POST("previsoes/PesquisaRotas")
    Call<ArrayList<PesquisaRota>> buscarLinha(
            @Field("cidade") String cidade,
            @Field("itinerario") String itinerario
    );

    /**
     * Doubles and booleans are written into the form as their string values. A null Double or
     * Boolean omits that field, while zoom, being an int, is always sent.
     */
    @FormUrlEncoded
    @POST("previsoes/listaparadasv2")
    Call<List<ListaParada>> obterListaParadas(
        @Field("cidade") String cidade,
        @Field("latitude") Double latitude,
        @Field("longitude") Double longitude,
        @Field("zoom") int zoom
    );

    /**
     * Differs from obterListaLinhasNaParadaProxima only by the extra parada field and the v2 path.
     */
    @FormUrlEncoded
    @POST("previsoes/localizemev2")
    Call<List<Linha>> obterListaLinhasNaParadas(
        @Field("cidade") String cidade,
        @Field("latitude") Double latitude,
        @Field("longitude") Double longitude,
        @Field("parada") String parada,
        @Field("previsao") Boolean previsao
    );

    @FormUrlEncoded
    @POST("previsoes/localizeme")
    Call<List<Linha>> obterListaLinhasNaParadaProxima(
        @Field("cidade") String cidade,
        @Field("latitude") Double latitude,
        @Field("longitude") Double longitude,
        @Field("previsao") Boolean previsao
    );

    /**
     * All five values are plain strings sent as form fields; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("previsoes/paradas")
    Call<List<Carro>> obterListaCarrosPorLinha(
        @Field("cidade") String cidade,
        @Field("sentido") String sentido,
        @Field("linha") String linha,
        @Field("itinerario") String itinerario,
        @Field("parada") String parada
    );

    /**
     * Declared as ArrayList, so callers receive that concrete list type from the converter.
     */
    @FormUrlEncoded
    @POST("previsoes/ListaParadasEspecificaV2")
    Call<ArrayList<ParadaCarro>> obterParadasPorLinha(
            @Field("cidade") String cidade,
            @Field("itinerario") String itinerario,
            @Field("carro") Boolean carro
    );

    /**
     * Shares the token path with loginUsuario. The caller chooses the servico value that
     * accompanies the access token.
     */
    @FormUrlEncoded
    @POST("token")
    Call<LoginToken> loginFacebook(
            @Field("email") String email,
            @Field("nome") String nome,
            @Field("servico") String servico,
            @Field("access_token") String access_token
    );

    /**
     * Sends only servico and access_token, with no email or nome, unlike loginFacebook.
     */
    @FormUrlEncoded
    @POST("token")
    Call<LoginToken> loginGoogle(
            @Field("servico") String servico,
            @Field("access_token") String access_token
    );

    /**
     * Field names here start with a capital letter, unlike the other forms, and must match the
     * server exactly. The response is read as a String.
     */
    @FormUrlEncoded
    @POST("previsoes/Feedback")
    Call<String> enviarFeedback(
            @Field("Nome") String nome,
            @Field("Email") String email,
            @Field("Tipo") String tipo,
            @Field("Texto") String texto
    );

    /**
     * A POST with neither fields nor body, so Retrofit sends an empty body and only the header
     * identifies the user.
     */
    @POST("UsuarioInfo")
    Call<CadastrarUsuario> obterDadosUsuario(
            @Header("Authorization") String token
    );

    /**
     * Shares the AtualizarUsuario path with alterarSenha, which sends only the senha field. Any
     * null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("AtualizarUsuario")
    Call<CadastrarUsuario> alterarDadosUsuario(
            @Header("Authorization") String token,
            @Field("nome") String name,
            @Field("cpf") String cpf,
            @Field("cidade") String cidade,
            @Field("estado") String estado,
            @Field("CEP") String cep,
            @Field("logradouro") String logradouro,
            @Field("numero") String numero,
            @Field("bairro") String bairro,
            @Field("complemento") String complemento,
            @Field("fonePrincipal") String fonePrincipal
    );

    /**
     * Takes the same profile fields as alterarDadosUsuario plus senha and email. It also carries
     * an Authorization header, even though it creates a user.
     */
    @FormUrlEncoded
    @POST("CadastrarUsuario")
    Call<CadastrarUsuario> cadastrarUsuario(
            @Header("Authorization") String token,
            @Field("nome") String name,
            @Field("senha") String senha,
            @Field("email") String email,
            @Field("cpf") String cpf,
            @Field("cidade") String cidade,
            @Field("estado") String estado,
            @Field("CEP") String cep,
            @Field("logradouro") String logradouro,
            @Field("numero") String numero,
            @Field("bairro") String bairro,
            @Field("complemento") String complemento,
            @Field("fonePrincipal") String fonePrincipal
    );

    /**
     * Filters cards by the apelido form field, whereas APIInterface.listarCartoes filters by city
     * in the query.
     */
    @FormUrlEncoded
    @POST("Recargas/Bilhetagem/Listar")
    Call<ListarCartoes> listarCartoes(
            @Header("Authorization") String token,
            @Field("apelido") String apelido
    );

    @FormUrlEncoded
    @POST("Recargas/Bilhetagem/Inserir")
    Call<Object> inserirCartao(
        @Header("Authorization") String token,
        @Field("idClienteCartao") int idCliente,
        @Field("apelido") String apelido,
        @Field("cartao") String numeroCartao,
        @Field("idtipocartao") int tipoCartao
    );

    /**
     * Cards are addressed by idClienteCartao when inserting and when deleting.
     */
    @FormUrlEncoded
    @POST("Recargas/Bilhetagem/Excluir")
    Call<Object> apagarCartao(
        @Header("Authorization") String token,
        @Field("idClienteCartao") int idCliente
    );

    /**
     * The date range goes as the dataIni and dataFim form fields, formatted by the caller.
     */
    @FormUrlEncoded
    @POST("Recargas/ListarPedidos")
    Call<ListarPedidos> listarPedidos(
        @Header("Authorization") String token,
        @Field("dataIni") String dataMenosUm,
        @Field("dataFim") String dataMais6Meses
    );

    @FormUrlEncoded
    @POST("Recargas/DetalhesPedido")
    Call<ListarDetalhesPedido> listarDetalhesPedidos(
        @Header("Authorization") String token,
        @Field("idPedido") int idPedido
    );

    /**
     * Both order calls post the map to NovoPedido; only the card variant forces a JSON
     * Content-Type header.
     */
    @POST("NovoPedido")
    Call<NovoPedido> fazerPedidoBoleto(
        @Header("Authorization") String token,
        @Body HashMap<String, Object> dados
    );

    @Headers("Content-Type: application/json")
    @POST("NovoPedido")
    Call<NovoPedido> fazerPedidoCartao(
        @Header("Authorization") String token,
        @Body HashMap<String, Object> dados
    );

    @FormUrlEncoded
    @POST("Recargas/TaxaBoleto")
    Call<TaxaBoleto> listarTaxa(
        @Header("Authorization") String token,
        @Field("obrigatorio") String taxaDescricao
    );

    /**
     * Password recovery takes no Authorization header and sends only the email.
     */
    @FormUrlEncoded
    @POST("SolicitarSenha")
    Call<Object> recuperarSenha(
        @Field("email") String email
    );

    @FormUrlEncoded
    @POST("AtualizarUsuario")
    Call<CadastrarUsuario> alterarSenha(
            @Header("Authorization") String token,
            @Field("senha") String senha
    );

    /**
     * Requests an ad by app name and placement, sent as Aplicativo and Local_Propaganda. The path
     * keeps its trailing slash when resolved against the base URL.
     */
    @FormUrlEncoded
    @POST("midiamob/propaganda/")
    Call<Propaganda> obterPropaganda(
            @Field("Aplicativo") String appName,
            @Field("Local_Propaganda") String adName
    );

    /**
     * Device-identifier login on the shared token path, returning Token rather than LoginToken.
     */
    @FormUrlEncoded
    @POST("token")
    Call<Token> getToken(
            @Field("identificador") String deviceId
    );
}
