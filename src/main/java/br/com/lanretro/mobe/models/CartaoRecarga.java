package br.com.lanretro.mobe.models;

/**
 * Dados do cartão relacionado a uma recarga.
 */
public class CartaoRecarga {

    /**
     * Identificação do cartão.
     */
    public String CartaoId = "";

    /**
     * Apelido do cartão.
     */
    public String ApelidoCartao = "";

    /**
     * Tipo de cartão.
     */
    public String TipoCartao = "";

    /**
     * Valor da recarga.
     */
    public double ValorRecarga;
}
