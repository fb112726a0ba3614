/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The stand-in's data: plain text files in the data folder, one record a line,
 * fields split by '|'; blank lines and lines starting with '#' are skipped.
 * Files are read on every call, so a change to the data shows at once.
 */
public class Datos {

    private static final DateTimeFormatter DDMMYYYY = DateTimeFormatter.ofPattern("ddMMyyyy");

    private final Path carpeta;

    public Datos(Path carpeta) {
        this.carpeta = carpeta;
    }

    /** The records of a file; none when the file does not exist. */
    public List<String[]> filas(String archivo) {
        Path ruta = carpeta.resolve(archivo);
        List<String[]> filas = new ArrayList<>();
        if (!Files.exists(ruta)) {
            return filas;
        }
        try {
            for (String linea : Files.readAllLines(ruta, StandardCharsets.UTF_8)) {
                if (!linea.isBlank() && !linea.startsWith("#")) {
                    String[] campos = linea.split("\\|", -1);
                    for (int i = 0; i < campos.length; i++) {
                        campos[i] = campos[i].trim();
                    }
                    filas.add(campos);
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return filas;
    }

    /** Whether valor lies in the inclusive range desde..hasta (codes compare as strings). */
    public static <T extends Comparable<? super T>> boolean entre(T valor, T desde, T hasta) {
        return valor.compareTo(desde) >= 0 && valor.compareTo(hasta) <= 0;
    }

    /** The values of a comma-separated field. */
    public static List<String> lista(String valores) {
        return Arrays.asList(valores.split(","));
    }

    /** A date written ddMMyyyy. */
    public static LocalDate fecha(String ddMMyyyy) {
        return LocalDate.parse(ddMMyyyy, DDMMYYYY);
    }

    public static Date comoDate(LocalDate fecha) {
        return Date.from(fecha.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
