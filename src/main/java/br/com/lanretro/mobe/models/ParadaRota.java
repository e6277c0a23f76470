/*
 * Route stop whose fields are all strings.
 */
package br.com.lanretro.mobe.models;

public class ParadaRota {
    public String ordem;
    public String codigo;
    public String descricao;
    public String Lat;
    public String Long;

    /**
     * Orders stops numerically by parsing ordem, so "10" sorts after "9"; a null or non-numeric
     * ordem throws.
     */
    public int compareTo(ParadaRota paradaRota) {
        return Double.compare(
            Double.parseDouble(this.ordem),
            Double.parseDouble(paradaRota.ordem)
        );
    }
}
