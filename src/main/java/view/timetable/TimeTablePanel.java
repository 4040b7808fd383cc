/*
 * Draws one group's week as a grid: hour labels beside 24 rows on the left, and seven day columns
 * headed by a day name and a dd/MM/yyyy date. Each booking that starts on a column's day appears
 * there as a red block with its room, teacher and group. paintComponent does all of this on every
 * repaint and asks the controller afresh for the group's bookings, rooms and teachers, so changes
 * show at the next repaint. The grid spans x 100 to 1150 and y 100 to 700, with 150 px per day and
 * 25 px per hour, so a day's 1440 minutes map onto 600 px.
 */
package view.timetable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import timeTableController.TimeTableController;

public final class TimeTablePanel extends JPanel
{
	/** contrôleur */
	private TimeTableController controller;

	/** id du groupe */
	private int groupId;

	/** date de la semaine affichée */
	private Calendar date;
	
	/** tableau des jours de la semaine */
	private static final String[] DAY_NAMES = { "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY",
			"SUNDAY" };

	/**
	 * Constructeur
	 * 
	 * @param c
	 *            contrôleur
	 * @param groupId
	 *            id du groupe
	 * @param d
	 *            date
	 */
	public TimeTablePanel(final TimeTableController c, final int groupId, final Calendar d)
	{
		controller = c;
		this.groupId = groupId;
		date = d;
	}

	/** redessine le panel (jpanel) */
	protected final void paintComponent(final Graphics g)
	{
		super.paintComponent(g);

		g.setFont(new Font("default", Font.BOLD, 12));
		
		BufferedImage image = null;
		try
    	{
        	image = ImageIO.read(this.getClass().getResource("/resources/fond.jpg"));
    	}
    	catch (final IOException e)
    	{
        	e.printStackTrace();
    	}
		
		g.drawImage(image, 0, 0, null);

		// Both copies leave the date field untouched: cal is moved to Monday, and dayInWeek is
		// reset for each column.
		final Calendar cal = (Calendar) this.date.clone();

		final Calendar dayInWeek = (Calendar) this.date.clone();

		// Moves the copy back to the Monday of the shown week.
		// For example, a Wednesday goes back 2 days.
		cal.add(Calendar.DATE, -1 * (cal.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY));

		// The week runs Monday to Sunday in every locale.
		dayInWeek.setFirstDayOfWeek(Calendar.MONDAY);

		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		final Hashtable<Integer, Date> hours = new Hashtable<Integer, Date>();

		final Hashtable<Integer, Date> hoursf = new Hashtable<Integer, Date>();

		// Fills hours and hoursf. The loop below reads hours as each booking's start and hoursf as
		// its end, under the same booking id.
		this.controller.getBookingsDate(this.groupId, hours, hoursf);

		for (int i = 0; i < 24; i++)
		{
			g.setColor(Color.BLACK);

			g.drawRect(100, 100 + i * 25, 1050, 25);

			g.drawString(i + ":00", 60, 100 + i * 25 + 5);
		}

		g.drawString("24:00", 60, 100 + 24 * 25 + 5);

		for (int k = 0; k < 7; k++)
		{
			g.setColor(Color.BLACK);

			// cal sits on a Monday, so this sets 2 + k, which reaches 8 for the Sunday column. The
			// lenient Calendar counts that value within the Monday-first week set above.
			dayInWeek.set(Calendar.DAY_OF_WEEK, cal.get(Calendar.DAY_OF_WEEK) + k);

			final String time = sdf.format(dayInWeek.getTime());

			final Calendar dayStart = (Calendar) dayInWeek.clone();

			final Calendar dayEnd = (Calendar) dayInWeek.clone();

			// Bounds of the column's day. A booking is shown only if its start lies strictly
			// between them.
			dayStart.set(Calendar.HOUR_OF_DAY, 0);
			dayStart.set(Calendar.MINUTE, 0);
			dayEnd.set(Calendar.HOUR_OF_DAY, 23);
			dayEnd.set(Calendar.MINUTE, 59);

			g.drawString(DAY_NAMES[k], 150 + 150 * k, 50);
			g.drawString(time, 140 + 150 * k, 75);

			g.drawRect(100 + 150 * k, 100, 150, 600);

			g.setColor(Color.RED);

			for (final Map.Entry<Integer, Date> entry : hours.entrySet())
			{
				final int id = entry.getKey();
				final Date hourD = hours.get(id);
				final Date hourF = hoursf.get(id);
				final Calendar h = Calendar.getInstance();
				h.setTime(hourD);
				final Calendar hf = Calendar.getInstance();
				hf.setTime(hourF);
				// affichage des réservations
				if (h.after(dayStart) && h.before(dayEnd))
				{
					// Example: 9:30 to 11:00 gives minutes 570 and minutesf 660. So delta = 90 /
					// 1440 * 600 = 37.5, and the block starts at y = 100 + 237.5, drawn at 337
					// with a height of 37. Only the end's clock time is used, so the block is
					// drawn in the start's column.
					float minutes = h.get(Calendar.HOUR_OF_DAY) * 60 + h.get(Calendar.MINUTE);

					final float minutesf = hf.get(Calendar.HOUR_OF_DAY) * 60 + hf.get(Calendar.MINUTE);

					float delta = (minutesf - minutes);
					delta /= 1440f;
					delta *= 600;
					minutes /= 1440f;
					minutes *= 600;

					g.setColor(Color.RED);
					g.fillRect(100 + 150 * k, (int) (100 + minutes), 150, (int) delta);
					
					// affichage de la salle / prof
					g.setColor(Color.WHITE);
					g.drawString("Book : " + id + " Room : " + this.controller.getRoom(this.groupId, id),
							100 + 150 * k, (int) (100 + minutes) + 10);
					g.drawString("Prof : " + this.controller.getTeacherLogin(this.groupId, id) + " Group : "
							+ this.groupId, 100 + 150 * k, (int) (100 + minutes) + 25);
				}
			}
		}
	}

	/** Dimensions préférées du panel
	 * @return dimensions préférées
	 */
	public final Dimension getPreferredSize()
	{
		return new Dimension(700, 1000);
	}
}
