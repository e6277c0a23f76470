/*
 * Declares the endpoints of the JSON API that APIClient turns into a callable service:
 * notifications, logins returning TokenV2, user profile, route paths, recharge points, ticket
 * cards, orders and boleto fees. No method takes an Authorization argument, because the
 * APIHttpClient interceptor adds the bearer token and version to every request. Methods marked
 * FormUrlEncoded send their Field values as a form body, while Query values go into the URL. Body
 * maps are serialized to JSON by the Gson converter.
 */
package br.com.lanretro.mobe.services.api;

import br.com.lanretro.mobe.depara.DeParaCaminho;
import br.com.lanretro.mobe.models.AppConfig;
import br.com.lanretro.mobe.models.CadastrarUsuario;
import br.com.lanretro.mobe.models.ListarCartoes;
import br.com.lanretro.mobe.models.ListarDetalhesPedido;
import br.com.lanretro.mobe.models.ListarPedidos;
import br.com.lanretro.mobe.models.Notificacao;
import br.com.lanretro.mobe.models.NovoPedido;
import br.com.lanretro.mobe.models.NumeroNotificacoes;
import br.com.lanretro.mobe.models.PontoRecarga;
import br.com.lanretro.mobe.models.RespostaCidades;
import br.com.lanretro.mobe.models.TaxaBoleto;
import br.com.lanretro.mobe.models.TokenV2;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * The cities and categories filters travel as query parameters. A null argument leaves that
     * parameter out of the URL.
     */
    @GET("notifications")
    Call<List<Notificacao>> listarNotificacoes(
            @Query("cities") String cities,
            @Query("categories") String categories
    );

    @GET("notifications/public")
    Call<List<Notificacao>> listarNotificacoesPublicas(
            @Query("cities") String cities,
            @Query("categories") String categories
    );

    /**
     * Exchanges a Google sign-in token for a TokenV2. The anonymous, email and Facebook logins
     * below return the same type.
     */
    @FormUrlEncoded
    @POST("login-google")
    Call<TokenV2> loginGoogle(
            @Field("token") String token
    );

    @GET("notifications/count")
    Call<NumeroNotificacoes> numeroNotificacoes();

    /**
     * A PUT with no body; the notification id travels only as a query parameter.
     */
    @PUT("notifications/read")
    Call<Object> atualizarStatusNotificacaoLida(
            @Query("notification_id") int idNotificacao
    );

    /**
     * Coordinates are sent as four query parameters, origin first and then destination.
     */
    @GET("get-paths")
    Call<List<DeParaCaminho>> obterCaminhosDePara(
            @Query("from_lat") double latitudeOrigem,
            @Query("from_lng") double longitudeOrigem,
            @Query("to_lat") double latitudeDestino,
            @Query("to_lng") double longitudeDestino
    );

    /**
     * Both order methods post to order/create with the city in the query and the map serialized as
     * the JSON body. The card variant differs only by declaring the Content-Type header
     * explicitly.
     */
    @POST("order/create")
    Call<NovoPedido> fazerPedidoBoleto(
            @Query("city") String cidade,
            @Body HashMap<String, Object> dados
    );

    @Headers("Content-Type: application/json")
    @POST("order/create")
    Call<NovoPedido> fazerPedidoCartao(
            @Query("city") String cidade,
            @Body HashMap<String, Object> dados
    );

    /**
     * This endpoint names its query parameters cidade and bairro, while the card and order
     * endpoints use city.
     */
    @GET("gps-objects")
    Call<List<PontoRecarga>> obterListaPontosRecargas(
            @Query("cidade") String cidade,
            @Query("bairro") String bairro
    );

    @GET("cities")
    Call<RespostaCidades> obterCidadesRecarga();

    @GET("app-config")
    Call<List<AppConfig>> configs();

    @FormUrlEncoded
    @POST("login")
    Call<TokenV2> loginComEmailESenha(
            @Field("email") String email,
            @Field("password") String senha
    );

    /**
     * The token argument is sent as the mac_address form field.
     */
    @FormUrlEncoded
    @POST("login-anonimo")
    Call<TokenV2> loginAnonimo(
            @Field("mac_address") String token
    );

    @FormUrlEncoded
    @POST("login-facebook")
    Call<TokenV2> loginFacebook(
            @Field("token") String token
    );

    @GET("user/info")
    Call<CadastrarUsuario> obterDadosUsuario();

    /**
     * Update and create send the same profile fields. Create also sends senha and email and uses
     * POST, while update uses PUT.
     */
    @FormUrlEncoded
    @PUT("user/update")
    Call<CadastrarUsuario> alterarDadosUsuario(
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

    @FormUrlEncoded
    @POST("user/create")
    Call<CadastrarUsuario> cadastrarUsuario(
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

    @GET("ticket-cards")
    Call<ListarCartoes> listarCartoes(
            @Query("city") String cidade
    );

    /**
     * The city goes in the query, while the card data is form-encoded in the body.
     */
    @FormUrlEncoded
    @POST("ticket-card/create")
    Call<Object> inserirCartao(
            @Query("city") String cidade,
            @Field("idClienteCartao") int idCliente,
            @Field("apelido") String apelido,
            @Field("cartao") String numeroCartao,
            @Field("idtipocartao") int tipoCartao
    );

    @FormUrlEncoded
    @POST("ticket-card/delete")
    Call<Object> apagarCartao(
            @Query("city") String city,
            @Field("idClienteCartao") int idCliente
    );

    /**
     * Listing orders is a POST. The date range is sent as the form fields dataIni and dataFim, in
     * whatever string format the caller passes.
     */
    @FormUrlEncoded
    @POST("orders")
    Call<ListarPedidos> listarPedidos(
            @Query("city") String city,
            @Field("dataIni") String dataMenosUm,
            @Field("dataFim") String dataMais6Meses
    );

    @FormUrlEncoded
    @POST("order/detail")
    Call<ListarDetalhesPedido> listarDetalhesPedidos(
            @Query("city") String city,
            @Field("idPedido") int idPedido
    );

    /**
     * The city is a query parameter, while obrigatorio is a form field carrying the taxaDescricao
     * argument.
     */
    @FormUrlEncoded
    @POST("billet/tax")
    Call<TaxaBoleto> listarTaxa(
            @Query("city") String city,
        @Field("obrigatorio") String taxaDescricao
    );

    /**
     * A PUT with no body that sends only the city query parameter. The user is identified by the
     * bearer token the interceptor attaches.
     */
    @PUT("user/rdv/update")
    Call<Object> atualizarUsuarioCidade(
            @Query("city") String city
    );
}
