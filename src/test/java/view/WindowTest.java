package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;

import view.timetable.TimeTablePanel;

/** Drives the program's windows: each test starts it on a database of its own. */
abstract class WindowTest
{
	private static int databases;

	interface Action
	{
		void run() throws Exception;
	}

	@AfterEach
	void closeWindows() throws Exception
	{
		onEdt(WindowTest::disposeAll);
	}

	static void disposeAll()
	{
		for (final Window window : Window.getWindows())
		{
			window.dispose();
		}
	}

	/** Starts the program on a new in-memory database */
	static MainFrame start() throws Exception
	{
		// Each start gets a fresh database name, so tests share no data; restart keeps the
		// property and so reopens the same database.
		System.setProperty("timetable.db", "jdbc:h2:mem:test" + ++databases);
		return restart();
	}

	/** Closes the windows and starts the program again on the same database */
	static MainFrame restart() throws Exception
	{
		onEdt(() -> {
			disposeAll();
			MainFrame.main(new String[0]);
		});
		return window(MainFrame.class);
	}

	/** Logs in from the login dialog; returns the message shown after it */
	static String login(final String login, final String password) throws Exception
	{
		final Window dialog = window(view.timetable2.LoginDialog.class);
		fill(dialog, login, password);
		click(dialog, "Log in");
		return message();
	}

	static MainFrame admin() throws Exception
	{
		final MainFrame frame = start();
		assertEquals("Administrator Logged !", login("admin", "admin"));
		return frame;
	}

	static void onEdt(final Action action) throws Exception
	{
		// invokeAndWait wraps failures in InvocationTargetException, so the exception is caught
		// inside and rethrown here with its own type.
		final Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				action.run();
			}
			catch (final Exception e)
			{
				thrown[0] = e;
			}
		});
		if (thrown[0] != null)
		{
			throw thrown[0];
		}
	}

	/** Waits for a showing window of that class */
	static <T extends Window> T window(final Class<T> type) throws Exception
	{
		// 200 tries 50 ms apart give about ten seconds before failing.
		for (int i = 0; i < 200; i++)
		{
			for (final Window window : Window.getWindows())
			{
				if (type.isInstance(window) && window.isShowing())
				{
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		return fail("no " + type.getSimpleName() + " shown");
	}

	/** Waits for a message, closes it and returns its text */
	static String message() throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (final Window window : Window.getWindows())
			{
				final List<JOptionPane> panes = all(window, JOptionPane.class);
				// Disposed dialogs still appear among the windows, so only a showing one counts as
				// the current message.
				if (window instanceof JDialog && window.isShowing() && !panes.isEmpty())
				{
					// Setting the value closes the option pane's dialog; the empty call waits
					// until that has been processed.
					onEdt(() -> panes.get(0).setValue(JOptionPane.OK_OPTION));
					onEdt(() -> {});
					return String.valueOf(panes.get(0).getMessage());
				}
			}
			Thread.sleep(50);
		}
		return fail("no message shown");
	}

	static <T> List<T> all(final Component root, final Class<T> type)
	{
		final List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
		{
			found.add(type.cast(root));
		}
		if (root instanceof Container)
		{
			for (final Component child : ((Container) root).getComponents())
			{
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	static <T> T one(final Component root, final Class<T> type)
	{
		final List<T> found = all(root, type);
		assertEquals(1, found.size(), type.getSimpleName());
		return found.get(0);
	}

	/** Presses the button of that text or action command on the event thread */
	static void click(final Component root, final String button) throws Exception
	{
		for (final AbstractButton b : all(root, AbstractButton.class))
		{
			if (button.equals(b.getText()) || button.equals(b.getActionCommand()))
			{
				// doClick runs later rather than inside invokeAndWait because it may open a modal
				// dialog that would not return until closed. The empty call waits until the click
				// is handled or the modal dialog is pumping events.
				SwingUtilities.invokeLater(b::doClick);
				onEdt(() -> {});
				return;
			}
		}
		fail("no button " + button);
	}

	/** Types the texts into the text fields in their order */
	static void fill(final Component root, final String... texts) throws Exception
	{
		final List<JTextComponent> fields = all(root, JTextComponent.class);
		onEdt(() -> {
			// Texts go to the text components in tree order; more texts than fields throws.
			for (int i = 0; i < texts.length; i++)
			{
				fields.get(i).setText(texts[i]);
			}
		});
	}

	static void select(final JList<?> list, final String value) throws Exception
	{
		onEdt(() -> list.setSelectedValue(value, false));
	}

	static List<Object> rows(final JList<?> list)
	{
		final List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < list.getModel().getSize(); i++)
		{
			rows.add(list.getModel().getElementAt(i));
		}
		return rows;
	}

	/** Wednesday of this week, which runs Monday to Sunday, at that hour */
	static Calendar wednesday(final int hour)
	{
		return day(Calendar.WEDNESDAY, hour);
	}

	/** That day of this week, which runs Monday to Sunday, at that hour */
	static Calendar day(final int dayOfWeek, final int hour)
	{
		final Calendar day = Calendar.getInstance();
		// With weeks starting Monday, Sunday is the end of this week, not its start.
		day.setFirstDayOfWeek(Calendar.MONDAY);
		day.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		day.set(Calendar.HOUR_OF_DAY, hour);
		day.set(Calendar.MINUTE, 0);
		return day;
	}

	/** Whether the week shown in the frame has a booking drawn from 10:00 to 12:00 in day column k, 0 for Monday */
	static boolean showsBooking(final MainFrame frame, final int k) throws Exception
	{
		final TimeTablePanel week = one(frame.getContentPane(), TimeTablePanel.class);
		// Seven columns end at x 100 + 150 × 7 = 1150, inside the 1200 wide image.
		final BufferedImage image = new BufferedImage(1200, 750, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> week.paint(image.getGraphics()));
		// Column k spans x 100 + 150 k to 250 + 150 k, 10:00 to 12:00 is y 350 to 400.
		assertTrue((image.getRGB(240 + 150 * k, 300) & 0xFFFFFF) != 0xFF0000);
		return (image.getRGB(240 + 150 * k, 390) & 0xFFFFFF) == 0xFF0000;
	}
}
