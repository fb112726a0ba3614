/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import opus.domain.afiliaciones.Contrato;
import opus.domain.afiliaciones.Contratos;
import opus.domain.afiliaciones.Cuota;

/**
 * Contracts and instalments (OpusAfiliacionesController.getContratos), from
 * contratos.txt and cuotas.txt; articles from maestros/STO.txt, currencies from maestros/MON.txt.
 */
public class ServicioAfiliaciones {

    private final Datos datos;

    public ServicioAfiliaciones(Datos datos) {
        this.datos = datos;
    }

    /**
     * The contracts of the system whose account and item lie in the ranges, each with its
     * pending instalments (balance above 0) oldest first; by account, then by oldest pending instalment.
     */
    public Contratos getContratos(String sistema, String cuentaDesde, String cuentaHasta, String itemDesde, String itemHasta) {
        ServicioMaestros maestros = new ServicioMaestros(datos);
        Map<String, List<Contrato>> porCuenta = new TreeMap<>();
        for (String[] c : datos.filas("contratos.txt")) {
            if (c[0].equals(sistema) && Datos.entre(c[1], cuentaDesde, cuentaHasta) && Datos.entre(c[3], itemDesde, itemHasta)) {
                Contrato contrato = new Contrato();
                contrato.setContratoNro(c[2]);
                contrato.setItem(c[3]);
                contrato.setArticuloId(c[4]);
                contrato.setArticuloDsc(Objects.toString(maestros.getDescripcionDeClave("STO", c[4], "STO", "0001"), ""));
                for (String[] q : datos.filas("cuotas.txt")) {
                    double saldo = Double.parseDouble(q[4]) - Double.parseDouble(q[5]);
                    if (q[1].equals(c[2]) && saldo > 0) {
                        Cuota cuota = new Cuota();
                        cuota.setClave(q[0]);
                        cuota.setAaaamm(q[2]);
                        cuota.setMonedaId(q[3]);
                        cuota.setMonedaDsc(Objects.toString(maestros.getDescripcionDeClave("MON", q[3], "MON", "0001"), ""));
                        cuota.setSaldo(saldo);
                        cuota.setFechaCreacion(Datos.comoDate(Datos.fecha(q[6])));
                        cuota.setConcepto(q[7]);
                        cuota.setDocumentoInterno(q[8]);
                        cuota.setConaproleMarca(q[9]);
                        contrato.getCuotas().add(cuota);
                    }
                }
                contrato.getCuotas().sort(Comparator.comparing(Cuota::getAaaamm));
                porCuenta.computeIfAbsent(c[1], k -> new ArrayList<>()).add(contrato);
            }
        }
        Contratos contratos = new Contratos();
        for (List<Contrato> deLaCuenta : porCuenta.values()) {
            deLaCuenta.sort(Comparator.comparing(k -> k.getCuotas().isEmpty() ? "999999" : k.getCuotas().get(0).getAaaamm()));
            contratos.getContratos().addAll(deLaCuenta);
        }
        return contratos;
    }
}
