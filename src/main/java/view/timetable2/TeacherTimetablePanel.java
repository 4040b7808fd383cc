/*
 * Lets a user pick a timetable id from a list, open booking dialogs for it, and view it one week
 * at a time. Clicking a list entry or Refresh builds a fresh TimeTablePanel for that id and the
 * shared calendar, and inserts the arrow row above it. The arrows move the calendar by one week
 * and rebuild the view for the id currently selected in the list. The calendar persists across
 * selections, so switching timetables keeps the displayed week. The panel also paints a background
 * image on each repaint.
 */
package view.timetable2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Calendar;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import view.MainFrame;
import view.timetable.booking.AddBookDialog;
import view.timetable.booking.RemoveBookDialog;

/**
 * The interface where you can show the timetables, add bookings to them, remove bookings from them
 *
 */
public final class TeacherTimetablePanel extends JPanel implements ActionListener, MouseListener {

	private MainFrame mainFrame;

	private JList timeTableList;

	private JButton addBookButton, removeBookButton ,  refreshButton;

	/**
	 * Null until a timetable is first shown; each rebuild removes the old view before adding the
	 * new one.
	 */
	private view.timetable.TimeTablePanel timeTableView;
	
	private String userLogin;
	
	/**
	 * The week on display starts at the current date and moves only in whole weeks, through the
	 * arrow buttons.
	 */
	private Calendar calendar;
	
	private ImageIcon nextWeekIcon, previousWeekIcon;
	
	private JButton previousWeekButton, nextWeekButton;
	
	/**
	 * Holds the week arrows, and is added to the panel only when a timetable view is shown.
	 */
	private JPanel navigationPanel;

	/**
	 * Creates the interface to add a saveBook, remove a saveBook to a timetable, and to see the saveBook already added to each timetable
	 * @param mainFrame A reference to the mainFrame (needed to get the timetableController)
	 * @param userLogin the userLogin of the current user
	 */
	public TeacherTimetablePanel(final MainFrame mainFrame,final String userLogin) {
		super();
		
		this.mainFrame = mainFrame;
		
		this.userLogin = userLogin;

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel topPane = new JPanel();
		topPane.setLayout(new BoxLayout(topPane, BoxLayout.X_AXIS));
		topPane.add(new JLabel("Select a TimeTable"));
		
		calendar = Calendar.getInstance();

		final JPanel centerPane = new JPanel();
		centerPane.setLayout(new BoxLayout(centerPane, BoxLayout.X_AXIS));
		
		final String[] ttToString = mainFrame.getTimeTableController().timeTablesIDToString();
		// When the database can't be read, the list starts empty.
		timeTableList = new JList(ttToString != null ? ttToString : new String[0]);
		timeTableList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		timeTableList.setLayoutOrientation(JList.VERTICAL);
		JScrollPane listScroller = new JScrollPane(timeTableList);
		// Caps the list's scroll pane at 100x150 so BoxLayout does not stretch it across the row.
		listScroller.setMaximumSize(new Dimension(100,150));
		listScroller.setAlignmentX(CENTER_ALIGNMENT);
		// Any click in the list opens the timetable under the pointer, with no need to press
		// Refresh.
		timeTableList.addMouseListener(this);  
		centerPane.add(listScroller);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
		addBookButton = new JButton("Add Book");
		addBookButton.addActionListener(this);
		addBookButton.setActionCommand("AddBook");
		buttonPane.add(addBookButton);
		removeBookButton = new JButton("Remove Book");
		removeBookButton.addActionListener(this);
		removeBookButton.setActionCommand("RemoveBook");
		buttonPane.add(removeBookButton);
		refreshButton = new JButton("Refresh");
		refreshButton.addActionListener(this);
		refreshButton.setActionCommand("RefreshTimeTable");
		buttonPane.add(refreshButton);


		this.add(topPane);
		this.add(centerPane);
		this.add(buttonPane);
		
		navigationPanel = new JPanel();
		navigationPanel.setLayout(new BoxLayout(navigationPanel, BoxLayout.X_AXIS));
		Image previousImage = null;
		Image nextImage = null;
		try {
			previousImage = ImageIO.read(getClass().getResource("/resources/flecheGauche.png"));
			nextImage = ImageIO.read(getClass().getResource("/resources/flecheDroite.png"));
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		// Both arrow images are scaled to 30x30 pixels for the button icons.
		Image resizedPreviousImage = previousImage.getScaledInstance(30, 30, Image.SCALE_DEFAULT);
		Image resizedNextImage = nextImage.getScaledInstance(30, 30, Image.SCALE_DEFAULT);
		previousWeekIcon = new ImageIcon(resizedPreviousImage);
		previousWeekButton = new JButton(previousWeekIcon);
		previousWeekButton.setActionCommand("PreviousWeek");
		previousWeekButton.addActionListener(this);
		nextWeekIcon = new ImageIcon(resizedNextImage);
		nextWeekButton = new JButton(nextWeekIcon);
	    nextWeekButton.setActionCommand("NextWeek");
	    nextWeekButton.addActionListener(this);
		navigationPanel.add(previousWeekButton);
		navigationPanel.add(nextWeekButton);

	}

	@Override
	public final void actionPerformed(ActionEvent ev) {

		if(ev.getActionCommand().compareTo("AddBook") == 0) {
			
			// The booking dialog is given today's date, not the week shown in the view.
			// Calendar.MONTH is zero-based, so January arrives as 0.
			final Calendar now = Calendar.getInstance();
			final int day = now.get(Calendar.DAY_OF_MONTH);
			final int month = now.get(Calendar.MONTH);
			final int year = now.get(Calendar.YEAR);
			
			if(timeTableList.getSelectedValue() != null) {
				// The selected entry is parsed as the timetable id, so entries must be integer
				// strings.
				final AddBookDialog addBookDialog = new AddBookDialog(this.mainFrame,Integer.parseInt((String) timeTableList.getSelectedValue()),userLogin,day,month,year);
				mainFrame.addDialog(addBookDialog);
			}
			else {
				JOptionPane.showMessageDialog(mainFrame,"Please select a timeTable !!", "Inane error", JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(ev.getActionCommand().compareTo("RemoveBook") == 0) {
			if(timeTableList.getSelectedValue() != null) {
				final RemoveBookDialog removeBookDialog = new RemoveBookDialog(this.mainFrame,Integer.parseInt((String) timeTableList.getSelectedValue()));
				mainFrame.addDialog(removeBookDialog);
			}
			else {
				JOptionPane.showMessageDialog(mainFrame,"Please select a timeTable !!", "Inane error", JOptionPane.ERROR_MESSAGE);
			}
		}
		// Refresh and the week arrows show the selected timetable.
		else if(timeTableList.getSelectedValue() == null) {
			JOptionPane.showMessageDialog(mainFrame,"Please select a timeTable !!", "Inane error", JOptionPane.ERROR_MESSAGE);
		}
		else if(ev.getActionCommand().compareTo("RefreshTimeTable") == 0) {
			// On the first refresh nothing has been added yet. Otherwise both the view and the
			// arrow row are removed and re-added, which keeps the arrows directly above the new
			// view.
			if(timeTableView != null) {
				this.remove(timeTableView);
				this.remove(navigationPanel);
			}
			this.add(navigationPanel);
			timeTableView = new  view.timetable.TimeTablePanel(mainFrame.getTimeTableController(),Integer.parseInt((String) timeTableList.getSelectedValue()),calendar);
			this.add(timeTableView);
			this.validate();
			this.repaint();
		}
		else if(ev.getActionCommand().compareTo("NextWeek") == 0) {
			// Moves the shared calendar one week forward, for example from week 10 to week 11, and
			// it stays there for later refreshes and clicks.
			calendar.add(Calendar.WEEK_OF_YEAR, 1);
			if(timeTableView != null) {
				this.remove(timeTableView);
			}
			// The view is rebuilt for the id selected in the list now, which may differ from the
			// one shown before.
			timeTableView = new  view.timetable.TimeTablePanel(mainFrame.getTimeTableController(),Integer.parseInt((String) timeTableList.getSelectedValue()),calendar);
			this.add(timeTableView);
			this.validate();
			this.repaint();
		}
		else if(ev.getActionCommand().compareTo("PreviousWeek") == 0) {
			// Same as NextWeek but one week back; the arrow row stays in place and only the view
			// is replaced.
			calendar.add(Calendar.WEEK_OF_YEAR, -1);
			if(timeTableView != null) {
				this.remove(timeTableView);
			}
			timeTableView = new  view.timetable.TimeTablePanel(mainFrame.getTimeTableController(),Integer.parseInt((String) timeTableList.getSelectedValue()),calendar);
			this.add(timeTableView);
			this.validate();
			this.repaint();
		}
	}

	@Override
	public final void mouseClicked(final MouseEvent e) {
		if(timeTableView != null) {
			this.remove(timeTableView);
			this.remove(navigationPanel);
		}
		this.add(navigationPanel);
		// The id comes from the row under the click via locationToIndex, not from the selection,
		// and a click below the last entry maps to the nearest row.
		timeTableView = new  view.timetable.TimeTablePanel(mainFrame.getTimeTableController(),Integer.parseInt((String) timeTableList.getModel().getElementAt(timeTableList.locationToIndex(e.getPoint()))),calendar);
		this.add(timeTableView);
		this.validate();
		this.repaint();
	}

	/**
	 * Only clicks are handled; the other mouse events are ignored.
	 */
	@Override
	public final void mouseEntered(MouseEvent arg0) {

	}

	@Override
	public final void mouseExited(MouseEvent arg0) {

	}

	@Override
	public final void mousePressed(MouseEvent arg0) {

	}

	@Override
	public final void mouseReleased(MouseEvent arg0) {

	}
	
	@Override
	protected final void paintComponent(final Graphics g) {
        super.paintComponent(g);  // paints background
        BufferedImage img = null;
		try {
			// The background image is read from the classpath on every paint.
			img = ImageIO.read(getClass().getResource("/resources/fond.jpg"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The image is drawn at its natural size from the top-left corner, after the background
		// and before the child components are painted over it.
		g.drawImage(img, 0, 0, null);
    }

}
