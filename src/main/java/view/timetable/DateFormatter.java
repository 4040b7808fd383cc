package view.timetable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFormattedTextField;

public final class DateFormatter extends JFormattedTextField.AbstractFormatter
{
    private String pattern = "dd/MM/yyyy";
    private SimpleDateFormat formatter;

    /** constructeur
     * initialise le formateur
     */
    public DateFormatter()
    {
        // Each instance keeps its own formatter for the "dd/MM/yyyy" pattern.
        formatter = new SimpleDateFormat(pattern);
    }

    @Override
    public final Object stringToValue(final String text) throws ParseException
    {
        // Parses text in the "dd/MM/yyyy" pattern and returns a Calendar, as valueToString and the
        // date picker take.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(formatter.parse(text));
        return cal;
    }

    @Override
    public final String valueToString(final Object value)
    {
        // A null value shows as an empty field.
        if (value != null)
        {
            // Any non-null value is a Calendar, from the date picker or stringToValue.
            Calendar cal = (Calendar) value;
            return formatter.format(cal.getTime());
        }

        return "";
    }

}
