/*
 * Collects a new booking for one group and teacher: a room from the controller's room ids, a day
 * from a date picker opened on the given day, and begin and end hours and minutes typed as text.
 * The constructor builds and shows the form. Pressing Add, or Enter through the default button,
 * runs actionPerformed, which checks the inputs, builds begin and end times on the picked day and
 * hands them to the controller's addBooking. On success the dialog closes and says so; on any
 * rejection it shows an error and stays open for another try.
 */
package view.timetable.booking;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

import view.MainFrame;
import view.timetable.DateFormatter;

public final class AddBookDialog extends JDialog implements ActionListener
{
	/** fenêtre parente */
	private MainFrame frame;

	/** id du groupe */
	private int groupId;

	/** login du professeur qui réserve */
	private String teacherLogin;

	// datepicker
	private JDatePanelImpl datePanel;
	private JDatePickerImpl datePicker;

	// time begin/end text field
	private JTextField beginHourField;
	private JTextField endHourField;
	private JTextField beginMinuteField;
	private JTextField endMinuteField;

	private JComboBox roomCombo;

	/**
	 * Constructeur
	 * 
	 * @param f
	 *            fenêtre parente
	 * @param groupId
	 *            id du groupe
	 * @param teacherLogin
	 *            login du professeur qui réserve
	 * @param d
	 *            jour
	 * @param m
	 *            mois
	 * @param y
	 *            année
	 */
	public AddBookDialog(final MainFrame f, final int groupId, final String teacherLogin, final int d, final int m,
			final int y)
	{
		this.frame = f;
		this.groupId = groupId;
		this.teacherLogin = teacherLogin;

		this.setTitle("Add a Book");

		// Labels and controls stack top to bottom in the order they are added.
		final JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		// roomId
		final JLabel roomIdLabel = new JLabel("RoomId");
		roomIdLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainPanel.add(roomIdLabel);

		// Room ids come from the controller as strings; actionPerformed parses the chosen one back
		// to an int.
		final String[] roomId = this.frame.getTimeTableController().roomsIdToString();

		this.roomCombo = new JComboBox(roomId);
		// Index 0 is selected only when there is a room: with none, Add asks for one.
		if (roomId.length > 0)
		{
			this.roomCombo.setSelectedIndex(0);
		}
		// Choosing a room also calls actionPerformed. The combo's action command is
		// comboBoxChanged, not AddBook, so that call does nothing.
		this.roomCombo.addActionListener(this);

		mainPanel.add(this.roomCombo);

		// date picker
		final UtilDateModel model = new UtilDateModel();
		model.setDate(y, m, d);
		final Properties p = new Properties();
		p.put("text.today", "Today");
		p.put("text.month", "Month");
		p.put("text.year", "Year");
		this.datePanel = new JDatePanelImpl(model, p);
		// DateFormatter shows and parses the picked day as dd/MM/yyyy in the picker's text field.
		this.datePicker = new JDatePickerImpl(this.datePanel, new DateFormatter());

		mainPanel.add(this.datePicker);

		// Time (begin/end, hh/mm)
		final JLabel beginHourLabel = new JLabel("Hour begin");
		beginHourLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.beginHourField = new JTextField("");
		// setSize only feeds the maximum size below. Without that 200 by 20 cap, the vertical
		// BoxLayout would stretch each field across the dialog's width and spare height.
		this.beginHourField.setSize(new Dimension(200, 20));
		this.beginHourField
				.setMaximumSize(new Dimension(this.beginHourField.getSize().width, this.beginHourField.getSize().height));
		this.beginHourField.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainPanel.add(beginHourLabel);
		mainPanel.add(this.beginHourField);
		final JLabel beginMinuteLabel = new JLabel("Minutes Begin");
		beginMinuteLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.beginMinuteField = new JTextField("");
		this.beginMinuteField.setSize(new Dimension(200, 20));
		this.beginMinuteField.setMaximumSize(
				new Dimension(this.beginMinuteField.getSize().width, this.beginMinuteField.getSize().height));
		this.beginMinuteField.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainPanel.add(beginMinuteLabel);
		mainPanel.add(this.beginMinuteField);
		final JLabel endHourLabel = new JLabel("Hour End");
		endHourLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.endHourField = new JTextField("");
		this.endHourField.setSize(new Dimension(200, 20));
		this.endHourField
				.setMaximumSize(new Dimension(this.endHourField.getSize().width, this.endHourField.getSize().height));
		this.endHourField.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainPanel.add(endHourLabel);
		mainPanel.add(this.endHourField);
		final JLabel endMinuteLabel = new JLabel("Minutes End");
		endMinuteLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.endMinuteField = new JTextField("");
		this.endMinuteField.setSize(new Dimension(200, 20));
		this.endMinuteField.setMaximumSize(
				new Dimension(this.endMinuteField.getSize().width, this.endMinuteField.getSize().height));
		this.endMinuteField.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainPanel.add(endMinuteLabel);
		mainPanel.add(this.endMinuteField);

		// button "add"
		final JButton addButton = new JButton("Add");
		addButton.setActionCommand("AddBook");
		addButton.addActionListener(this);
		// Enter in any field presses Add.
		this.getRootPane().setDefaultButton(addButton);
		addButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainPanel.add(addButton);

		this.setContentPane(mainPanel);

		this.setSize(300, 225);
		this.setVisible(true);
		this.setResizable(false);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		if (e.getActionCommand().compareTo("AddBook") == 0)
		{
			final Date d = (Date) this.datePicker.getModel().getValue();
			// The date is null until a day is picked, and the room while there is none.
			if (d == null || this.roomCombo.getSelectedItem() == null)
			{
				JOptionPane.showMessageDialog(this.frame, "Please select a date and a room !", "Inane error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Other values would fail to parse, or roll the lenient Calendar over to another day.
			final String hour = "[01]?[0-9]|2[0-3]";
			final String minute = "[0-5]?[0-9]";
			if (!Pattern.matches(hour, this.beginHourField.getText()) || !Pattern.matches(minute, this.beginMinuteField.getText())
					|| !Pattern.matches(hour, this.endHourField.getText()) || !Pattern.matches(minute, this.endMinuteField.getText()))
			{
				JOptionPane.showMessageDialog(this.frame, "Hours must be 0 to 23 and minutes 0 to 59 !", "Inane error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			final Calendar pickedDay = Calendar.getInstance();
			pickedDay.setTime(d);

			// Both times are copies of the picked day, so they share its date and differ only in
			// the hour and minute set below.
			final Calendar beginTime = (Calendar) pickedDay.clone();

			// The fields hold integers in range, checked above.
			beginTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(this.beginHourField.getText()));
			beginTime.set(Calendar.MINUTE, Integer.parseInt(this.beginMinuteField.getText()));

			final Calendar endTime = (Calendar) pickedDay.clone();

			endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(this.endHourField.getText()));
			endTime.set(Calendar.MINUTE, Integer.parseInt(this.endMinuteField.getText()));

			final Date hBegin = beginTime.getTime();
			final Date hEnd = endTime.getTime();

			// The selected item is a room id string from roomsIdToString, checked non-null above.
			final int rId = Integer.parseInt((String) this.roomCombo.getSelectedItem());

			// The group's current highest booking id, passed unchanged to addBooking.
			final int last = this.frame.getTimeTableController().getBookingsMaxId(this.groupId);

			System.out.println(hBegin.toString() + " " + hEnd.toString() + " " + this.teacherLogin + " " + this.groupId
					+ " " + rId);

			// On success the dialog closes before the message shows. On failure it stays open and
			// keeps its inputs.
			if (this.frame.getTimeTableController().addBooking(this.groupId, last, this.teacherLogin, hBegin, hEnd, rId))
			{
				this.dispose();

				JOptionPane.showMessageDialog(this.frame, "Book Added !");
			}
			else
			{
				JOptionPane.showMessageDialog(this.frame, "Error !!", "Inane error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
