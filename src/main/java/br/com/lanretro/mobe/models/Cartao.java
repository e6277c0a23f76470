package br.com.lanretro.mobe.models;

/**
 * Cartão do usuário.
 */
public class Cartao {

    /**
     * Saldo do cartão
     */
    public double saldo;

    /**
     * Identificação do cartão.
     */
    public String cartaoId = "";

    /**
     * Descrição do tipo do cartão.
     */
    public String tipoCartao = "";

    /**
     * Data do saldo.
     */
    public String DataDoSaldo = "";

    /**
     * Valor recarregado no cartão.
     */
    public double valorRecarga = 0;

    /**
     * Valor máximo para compra em transação no cartão.
     */
    public Double compramax = null;

    /**
     * Valor mínimo para compra em transação no cartão.
     */
    public Double compramin = null;

    /**
     * Identificação do tipo de cartão.
     */
    public int idTipoCartao;

    /**
     * Identificação do cartão do Cliente.
     */
    public int idClienteCartao;

    /**
     * Apelido do cartão.
     */
    public String apelido = "";

    /**
     * Detalhes caso a compra não seja autorizada.
     */
    public String Detalhes = "";

    /**
     * Indica se a compra está autorizada no cartão.
     */
    public boolean flagCompraAutorizada = true;

}
