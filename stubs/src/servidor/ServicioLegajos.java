/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import opus.domain.legajos.Adjunto;
import opus.domain.legajos.Capitulo;
import opus.domain.legajos.Legajos;

/**
 * Client legajos (OpusLegajosController.getLegajos): legajos.txt holds one
 * attachment a line, tipo|clave|capítulo|dato, in the legajo's order.
 */
public class ServicioLegajos {

    private final Datos datos;

    public ServicioLegajos(Datos datos) {
        this.datos = datos;
    }

    /** The legajo of clave of that tipo: its chapters in order of first line, each with its attachments; no chapters when it has none. */
    public Legajos getLegajos(String tipo, String clave, String concepto) {
        Legajos legajo = new Legajos();
        for (String[] linea : datos.filas("legajos.txt")) {
            if (linea[0].equals(tipo) && linea[1].equals(clave)) {
                Capitulo capitulo = null;
                for (Capitulo cap : legajo.getConcepto().getCapitulos()) {
                    if (cap.getId().equals(linea[2])) {
                        capitulo = cap;
                    }
                }
                if (capitulo == null) {
                    capitulo = new Capitulo();
                    capitulo.setId(linea[2]);
                    legajo.getConcepto().getCapitulos().add(capitulo);
                }
                Adjunto adjunto = new Adjunto();
                adjunto.setDato(linea[3]);
                capitulo.getAdjuntos().add(adjunto);
            }
        }
        return legajo;
    }
}
