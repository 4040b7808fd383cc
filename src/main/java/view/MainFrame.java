package view;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;

import database.Database;
import timeTableController.TimeTableController;
import userController.UserController;
import view.timetable2.LoginDialog;

/**
 * The main window: it holds both controllers, the user's login and the dialogs opened from it,
 * and starts with the login dialog.
 */
public final class MainFrame extends JFrame
{
	private UserController userController;
	private TimeTableController timeTableController;

	/** every dialog opened from this frame */
	private ArrayList<JDialog> dialogs = new ArrayList<JDialog>();

	/** login of the logged user */
	private String userLogin;

	public MainFrame()
	{
		// Both controllers share this one connection. When it is null, every query answers null or
		// -1 instead of throwing.
		final Connection connection = Database.open();
		this.userController = new UserController(connection);
		this.timeTableController = new TimeTableController(connection);

		this.setTitle("TimeTable");
		this.setContentPane(new BackgroundPanel());
		this.addWindowListener(new WindowExitAdapter(this));
		// Shows the week grid of the timetable panels, which reaches 1150 x 705 pixels.
		this.setSize(1200, 950);
		this.setVisible(true);

		// The frame is already visible when the login dialog is built on it. Every dialog is kept
		// in dialogs.
		this.addDialog(new LoginDialog(this));
	}

	public UserController getUserController()
	{
		return this.userController;
	}

	public TimeTableController getTimeTableController()
	{
		return this.timeTableController;
	}

	public void addDialog(final JDialog dialog)
	{
		this.dialogs.add(dialog);
	}

	public String getUserLogin()
	{
		// Null until a login sets it.
		return this.userLogin;
	}

	public void setUserLogin(final String userLogin)
	{
		this.userLogin = userLogin;
	}

	public static void main(final String[] args)
	{
		// Builds the frame, which opens the database and shows the login dialog.
		new MainFrame();
	}
}
