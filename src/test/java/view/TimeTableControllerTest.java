/*
 * Drives rooms, timetables and bookings through the windows of each kind of user, then checks the
 * results in the dialogs, in the drawn week, or by calling TimeTableController directly. The
 * static helpers build shared fixtures. school seeds a group with its timetable, a room, a teacher
 * and a grouped student through the controllers. booked adds two bookings and restarts, so the
 * next login loads them. walkWeeks checks the painted week grid. Booking ids come from
 * getBookingsMaxId plus one, so every helper reads the maximum right before it adds.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JList;

import org.jdatepicker.impl.JDatePickerImpl;
import org.junit.jupiter.api.Test;

import timeTableController.TimeTableController;
import view.room.AddRoomDialog;
import view.room.RemoveRoomDialog;
import view.room.ShowRoomsDialog;
import view.timetable.booking.AddBookDialog;
import view.timetable.booking.RemoveBookDialog;

/** Rooms, timetables and bookings, through the administrator's, the teacher's and the student's windows */
class TimeTableControllerTest extends WindowTest
{
	@Test
	void addRoom() throws Exception
	{
		final MainFrame frame = admin();
		click(frame, "Add a room");
		// 3O holds the letter O, so the capacity isn't an integer and the dialog refuses it before
		// anything is stored.
		fill(window(AddRoomDialog.class), "101", "3O");
		click(window(AddRoomDialog.class), "Add");
		assertEquals("roomId and capacity must be integers !", message());
		fill(window(AddRoomDialog.class), "101", "30");
		click(window(AddRoomDialog.class), "Add");
		assertEquals("Room Added !", message());
		click(frame, "Add a room");
		fill(window(AddRoomDialog.class), "101", "40");
		click(window(AddRoomDialog.class), "Add");
		// The dialog reports the clash, and the assertion below shows that the stored capacity is
		// still 30, not 40.
		assertEquals("Error : Room already exists !", message());
		assertArrayEquals(new String[] { "101 : 30" }, frame.getTimeTableController().roomsToString());
	}

	@Test
	void showRooms() throws Exception
	{
		final MainFrame frame = admin();
		frame.getTimeTableController().addRoom(101, 30);
		frame.getTimeTableController().addRoom(7, 12);
		click(frame, "Show rooms");
		// Rows are ordered by numeric id, so room 7 comes before 101 even though it was added
		// after it.
		assertEquals(List.of("7 : 12", "101 : 30"), rows(one(window(ShowRoomsDialog.class), JList.class)));
	}

	@Test
	void removeRoom() throws Exception
	{
		final MainFrame frame = admin();
		frame.getTimeTableController().addRoom(101, 30);
		frame.getTimeTableController().addRoom(7, 12);
		click(frame, "Remove room");
		final JList<?> list = one(window(RemoveRoomDialog.class), JList.class);
		select(list, "101");
		click(window(RemoveRoomDialog.class), "Remove");
		// The same list object is read again after the removal, so this passes only if the dialog
		// reloads its list.
		assertEquals(List.of("7"), rows(list));
	}

	/** A group 3 with its timetable, a room 101, a teacher and a student of the group */
	static MainFrame school() throws Exception
	{
		final MainFrame frame = admin();
		frame.getUserController().addGroup("admin", 3);
		frame.getTimeTableController().addTimeTable(3);
		frame.getTimeTableController().addRoom(101, 30);
		frame.getUserController().addTeacher("admin", "teach", 2, "Anne", "Durand", "pw");
		frame.getUserController().addStudent("admin", "stud", 1, "Paul", "Martin", "pw");
		// This call succeeds only because group 3 was added above; its result isn't checked here.
		frame.getUserController().associateStudToGroup("admin", "stud", 3);
		return frame;
	}

	/** The school with bookings of group 3 on Wednesday and on Sunday of this week, restarted */
	static MainFrame booked() throws Exception
	{
		final MainFrame frame = school();
		bookWednesday(frame);
		// Sunday is the last day of a Monday-first week, so this booking belongs in column 6, the
		// last one.
		assertTrue(frame.getTimeTableController().addBooking(3, frame.getTimeTableController().getBookingsMaxId(3), "teach", day(Calendar.SUNDAY, 10).getTime(), day(Calendar.SUNDAY, 12).getTime(), 101));
		// Restarting opens a new frame on the same in-memory database, so the caller logs in again
		// and the panels load both bookings.
		return restart();
	}

	/** The bookings show in this week, the Sunday one in its last column, not in the next week, and again back in this one;
	 * from Monday 28/12/2026, the next week is the one of Wednesday 06/01/2027 */
	static void walkWeeks(final MainFrame frame) throws Exception
	{
		assertTrue(showsBooking(frame, 2));
		assertTrue(showsBooking(frame, 6));
		click(frame, "NextWeek");
		// After NextWeek neither column is drawn, so bookings show only in the week they fall in.
		assertFalse(showsBooking(frame, 2));
		assertFalse(showsBooking(frame, 6));
		click(frame, "PreviousWeek");
		assertTrue(showsBooking(frame, 2));

		final TimeTableController timeTables = frame.getTimeTableController();
		// Two Wednesday bookings one week apart straddle the year's end. The walk below must find
		// the second one in the week after the year's last Monday.
		for (final Calendar wednesday : List.of(new GregorianCalendar(2026, Calendar.DECEMBER, 30, 10, 0), new GregorianCalendar(2027, Calendar.JANUARY, 6, 10, 0)))
		{
			final Date begin = wednesday.getTime();
			wednesday.add(Calendar.HOUR_OF_DAY, 2);
			assertTrue(timeTables.addBooking(3, timeTables.getBookingsMaxId(3), "teach", begin, wednesday.getTime(), 101));
		}
		// The shown week is moved through the content pane's private calendar field, using
		// reflection. The field is set on the event thread, where Swing reads it.
		final Field calendar = frame.getContentPane().getClass().getDeclaredField("calendar");
		calendar.setAccessible(true);
		onEdt(() -> ((Calendar) calendar.get(frame.getContentPane())).set(2026, Calendar.DECEMBER, 28));
		click(frame, "NextWeek");
		// Column 2 of this week is the Wednesday of the new year, so this passes only if the week
		// step carries across the year's end.
		assertTrue(showsBooking(frame, 2));
		click(frame, "PreviousWeek");
		// One week back, column 2 is the year-end Wednesday booked above.
		assertTrue(showsBooking(frame, 2));
	}

	static void bookWednesday(final MainFrame frame) throws Exception
	{
		// The maximum is read again on each call, so two calls in a row store ids 1 and 2.
		assertTrue(frame.getTimeTableController().addBooking(3, frame.getTimeTableController().getBookingsMaxId(3), "teach", wednesday(10).getTime(), wednesday(12).getTime(), 101));
	}

	/** Picks this week's Wednesday in the dialog's date picker */
	static void pickWednesday(final AddBookDialog dialog) throws Exception
	{
		final Calendar day = wednesday(0);
		// setSelected marks the date as picked as well as setting it; without it the dialog
		// refuses the booking, as the checks below show.
		onEdt(() -> {
			one(dialog, JDatePickerImpl.class).getModel().setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
			one(dialog, JDatePickerImpl.class).getModel().setSelected(true);
		});
	}

	@Test
	void teacherAddsBooking() throws Exception
	{
		MainFrame frame = school();
		// With the only room removed before the restart, the first dialog has no room to pick,
		// which causes its refusal.
		frame.getTimeTableController().removeRoom(101);
		frame = restart();
		assertEquals("Teacher Logged !", login("teach", "pw"));
		select(one(frame.getContentPane(), JList.class), "3");
		click(frame, "Add Book");
		final AddBookDialog roomless = window(AddBookDialog.class);
		pickWednesday(roomless);
		// The first text field stays empty; the next four get begin hour, begin minute, end hour
		// and end minute.
		fill(roomless, "", "10", "0", "12", "0");
		click(roomless, "Add");
		assertEquals("Please select a date and a room !", message());
		onEdt(roomless::dispose);

		// Room 101 is added back while the frame runs, and the next dialog opened offers it.
		frame.getTimeTableController().addRoom(101, 30);
		click(frame, "Add Book");
		final AddBookDialog dialog = window(AddBookDialog.class);
		fill(dialog, "", "10", "0", "12", "0");
		click(dialog, "Add");
		// A room alone isn't enough: without a picked date the same refusal shows.
		assertEquals("Please select a date and a room !", message());
		pickWednesday(dialog);
		fill(dialog, "", "24", "0", "12", "0");
		click(dialog, "Add");
		// Hour 24 is outside 0 to 23, so the booking is refused and nothing is stored.
		assertEquals("Hours must be 0 to 23 and minutes 0 to 59 !", message());
		fill(dialog, "", "10", "0", "12", "0");
		click(dialog, "Add");
		assertEquals("Book Added !", message());

		final TimeTableController timeTables = frame.getTimeTableController();
		// Group 3 had no bookings, so the first id is 0 + 1 = 1.
		assertArrayEquals(new String[] { "1" }, timeTables.booksIdToString(3));
		assertEquals("teach", timeTables.getTeacherLogin(3, 1));
		assertEquals(101, timeTables.getRoom(3, 1));
		click(frame, "Refresh");
		assertTrue(showsBooking(frame, 2));
	}

	@Test
	void teacherWalksTheWeeks() throws Exception
	{
		final MainFrame frame = booked();
		assertEquals("Teacher Logged !", login("teach", "pw"));
		click(frame, "Refresh");
		// Refresh with no timetable selected only shows this message.
		assertEquals("Please select a timeTable !!", message());
		final JList<?> list = one(frame.getContentPane(), JList.class);
		select(list, "3");
		// A single mouse click at (5, 5) is dispatched to the list after the selection, so the
		// panel receives a click and not only a selection change.
		onEdt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		walkWeeks(frame);
	}

	@Test
	void teacherRemovesBooking() throws Exception
	{
		MainFrame frame = school();
		bookWednesday(frame);
		bookWednesday(frame);
		frame = restart();
		assertEquals("Teacher Logged !", login("teach", "pw"));
		click(frame, "Remove Book");
		// Remove Book also refuses to work until a timetable is selected.
		assertEquals("Please select a timeTable !!", message());
		select(one(frame.getContentPane(), JList.class), "3");
		click(frame, "Remove Book");
		final JList<?> list = one(window(RemoveBookDialog.class), JList.class);
		select(list, "1");
		click(window(RemoveBookDialog.class), "Remove");
		// Ids aren't renumbered: removing booking 1 leaves booking 2 as it was.
		assertEquals(List.of("2"), rows(list));
	}

	@Test
	void studentSeesHisGroupsWeek() throws Exception
	{
		final MainFrame frame = booked();
		assertEquals("Student Logged !", login("stud", "pw"));
		// The student selects nothing; the week of his group must already be shown after login.
		walkWeeks(frame);
	}

	@Test
	void removingTimetableRemovesItsBookings() throws Exception
	{
		final TimeTableController timeTables = school().getTimeTableController();
		assertEquals(0, timeTables.getBookingsMaxId(3));
		assertTrue(timeTables.addBooking(3, 0, "teach", wednesday(10).getTime(), wednesday(12).getTime(), 101));
		// lastId 0 again targets id 1, which now exists, so the insert fails and addBooking
		// returns false.
		assertFalse(timeTables.addBooking(3, 0, "teach", wednesday(10).getTime(), wednesday(12).getTime(), 101));
		assertEquals(1, timeTables.getBookingsMaxId(3));
		// removeTimeTable deletes the group's bookings before its timetable row, so re-adding the
		// timetable brings back no old booking.
		timeTables.removeTimeTable(3);
		timeTables.addTimeTable(3);
		assertEquals(0, timeTables.booksIdToString(3).length);
	}
}
