/*
 * Vehicle string with nullable boxed latitude and longitude.
 */
package br.com.lanretro.mobe.models;

public class CarroSimples {
    public String carro;
    public Double Lat;
    public Double Long;
}
