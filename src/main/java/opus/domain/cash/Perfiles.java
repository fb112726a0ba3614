/*
 * Mutable profile record: an id, five behaviour parts, a principal flag, a desde string and two
 * dates. Each part is created eagerly with its no-argument constructor, so the getters return
 * objects unless a setter stored null.
 */
package opus.domain.cash;

import java.util.Date;
import opus.domain.cash.compPerfiles.CompCuerpoPerf;
import opus.domain.cash.compPerfiles.CompGeneralPerf;
import opus.domain.cash.compPerfiles.CompMonTCPerf;

public class Perfiles {

    private String perfilId = "";
    /**
     * Getters hand back the live part, so changes to it show through the profile; the setters
     * replace the whole part by reference.
     */
    private CompCuerpoPerf compCuerpoPerf = new CompCuerpoPerf();
    private CompMonTCPerf compMonTCPerf = new CompMonTCPerf();
    private CompGeneralPerf compGeneralPerf = new CompGeneralPerf();
    private CompDatosCabezalPerf compDatosCabezalPerf = new CompDatosCabezalPerf();
    private CompMediosPagoPerf compMediosPagoPerf = new CompMediosPagoPerf();
    /**
     * False until set.
     */
    private boolean principal;
    /**
     * Free string, "" until set; nothing here constrains its values.
     */
    private String desde = "";
    /**
     * fecha and fechaContable are separate dates, both null until set; nothing here keeps them
     * equal or ordered.
     */
    private Date fecha;
    private Date fechaContable;

    public String getPerfilId() {
        return perfilId;
    }

    public void setPerfilId(String perfilId) {
        this.perfilId = perfilId;
    }

    public CompCuerpoPerf getCompCuerpoPerf() {
        return compCuerpoPerf;
    }

    public void setCompCuerpoPerf(CompCuerpoPerf compCuerpoPerf) {
        this.compCuerpoPerf = compCuerpoPerf;
    }

    public CompMonTCPerf getCompMonTCPerf() {
        return compMonTCPerf;
    }

    public void setCompMonTCPerf(CompMonTCPerf compMonTCPerf) {
        this.compMonTCPerf = compMonTCPerf;
    }

    public CompGeneralPerf getCompGeneralPerf() {
        return compGeneralPerf;
    }

    public void setCompGeneralPerf(CompGeneralPerf compGeneralPerf) {
        this.compGeneralPerf = compGeneralPerf;
    }

    public CompDatosCabezalPerf getCompDatosCabezalPerf() {
        return compDatosCabezalPerf;
    }

    public void setCompDatosCabezalPerf(CompDatosCabezalPerf compDatosCabezalPerf) {
        this.compDatosCabezalPerf = compDatosCabezalPerf;
    }

    public CompMediosPagoPerf getCompMediosPagoPerf() {
        return compMediosPagoPerf;
    }

    public void setCompMediosPagoPerf(CompMediosPagoPerf compMediosPagoPerf) {
        this.compMediosPagoPerf = compMediosPagoPerf;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public String getDesde() {
        return desde;
    }

    public void setDesde(String desde) {
        this.desde = desde;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaContable() {
        return fechaContable;
    }

    public void setFechaContable(Date fechaContable) {
        this.fechaContable = fechaContable;
    }
}
