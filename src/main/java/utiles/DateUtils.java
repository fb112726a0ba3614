/*
 * Two date helpers: one parses compact date text, and one shifts a Date by whole days.
 */
package utiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static Date convertStringToDate(String fecha) throws Exception {
        // Expects eight digits in day, month, year order. The parse is lenient by default, so an
        // out-of-range day rolls into the next month.
        return new SimpleDateFormat("ddMMyyyy").parse(fecha);
    }

    public static Date sumarDiasAFecha(Date fecha, int dias) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fecha);
        // Adding to DAY_OF_YEAR carries across month and year ends, and a negative dias moves back
        // in time.
        calendario.add(Calendar.DAY_OF_YEAR, dias);
        return calendario.getTime();
    }
}
