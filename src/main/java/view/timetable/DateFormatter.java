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
        // Parses text in the "dd/MM/yyyy" pattern and returns a Date.
        return formatter.parseObject(text);
    }

    @Override
    public final String valueToString(final Object value)
    {
        // A null value shows as an empty field.
        if (value != null)
        {
            // Any non-null value must be a Calendar, or the cast throws.
            Calendar cal = (Calendar) value;
            return formatter.format(cal.getTime());
        }

        return "";
    }

}
