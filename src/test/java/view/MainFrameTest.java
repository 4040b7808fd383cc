/*
 * Checks how the program starts and logs in, through its real windows. Each test starts on a fresh
 * in-memory database and reads the frame's content pane, title and login, or the message shown
 * after logging in. The admin account with password admin is never added here, so each fresh
 * database must already hold it.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import view.timetable2.AdminMenuPanel;
import view.timetable2.LoginDialog;

class MainFrameTest extends WindowTest
{
	@Test
	void startsWithBackgroundAndLoginDialog() throws Exception
	{
		final MainFrame frame = start();
		assertTrue(frame.getContentPane() instanceof BackgroundPanel);
		assertTrue(Arrays.stream(frame.getWindowListeners()).anyMatch(l -> l instanceof WindowExitAdapter));
		// window waits for a showing window of this class and fails the test after its wait runs
		// out, so this fails if the frame never shows its login dialog.
		assertTrue(window(LoginDialog.class).isShowing());
	}

	@Test
	void adminLogsInToTheMenu() throws Exception
	{
		final MainFrame frame = admin();
		assertTrue(frame.getContentPane() instanceof AdminMenuPanel);
		// The title joins the user's kind with the first name and surname from getUserName, which
		// are both admin for the seeded account.
		assertEquals("Welcome Administrator admin admin", frame.getTitle());
		assertEquals("admin", frame.getUserLogin());
	}

	@Test
	void wrongPasswordIsRefused() throws Exception
	{
		final MainFrame frame = start();
		// A wrong pair makes getUserClass return the empty string rather than null, and the frame
		// keeps its background panel.
		assertEquals("Error Login or Password !", login("admin", "nimda"));
		assertTrue(frame.getContentPane() instanceof BackgroundPanel);
	}

	@Test
	void unreachableDatabaseIsSaid() throws Exception
	{
		// IFEXISTS=TRUE keeps H2 from creating a database in the missing folder, so Database.open
		// returns null and both controllers hold a null connection. Later tests call start, which
		// sets this property again.
		System.setProperty("timetable.db", "jdbc:h2:./no/such/folder/timetable;IFEXISTS=TRUE");
		restart();
		assertEquals("Can't access to the database !", login("admin", "admin"));
	}
}
