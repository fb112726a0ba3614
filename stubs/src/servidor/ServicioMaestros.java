/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import opus.domain.helps.Records;

/**
 * Master records (OpusBasicController): maestros/TABLE.txt holds one record a
 * line, its key then position=value pairs (e.g. 00000023|0001=Clientes varios|0327=00).
 */
public class ServicioMaestros {

    private final Datos datos;

    public ServicioMaestros(Datos datos) {
        this.datos = datos;
    }

    /** Field posicion of record clave of tabla; null when either does not exist. */
    public String getDescripcionDeClave(String tabla, String clave, String mascara, String posicion) {
        for (String[] registro : datos.filas("maestros/" + tabla + ".txt")) {
            if (registro[0].equals(clave)) {
                return campo(registro, posicion);
            }
        }
        return null;
    }

    /** The records of tabla whose key starts with clave, each as {key, field posicion}. */
    public Records getRegistrosData(String tabla, String clave, String mascara, String s4, String s5, String s6, String s7, String s8, String s9, String s10,
            String posicion, String s12, String s13, String s14, String s15, String s16, String s17, String s18, String s19, String s20) {
        Records records = new Records();
        for (String[] registro : datos.filas("maestros/" + tabla + ".txt")) {
            if (registro[0].startsWith(clave)) {
                records.getRegistro().add(new String[]{registro[0], campo(registro, posicion)});
            }
        }
        return records;
    }

    static String campo(String[] registro, String posicion) {
        for (int i = 1; i < registro.length; i++) {
            if (registro[i].startsWith(posicion + "=")) {
                return registro[i].substring(posicion.length() + 1);
            }
        }
        return null;
    }
}
