/*
 * Date chooser that shows and reads dates as day/month/four-digit year.
 */
package opus.ui.components;

import com.toedter.calendar.JDateChooser;

public class JOpusCalendar extends JDateChooser {

    public JOpusCalendar() {
        setDateFormatString("dd/MM/yyyy");
    }
}
