/*
 * Response with a success string, registration flag, boleto fee and minimum order value.
 */
package br.com.lanretro.mobe.models;

public class TaxaBoleto {
    public String sucesso = "";
    public boolean completar_cadastro;
    public double TaxaBoleto;
    public double ValorMinimoPedido;

}
