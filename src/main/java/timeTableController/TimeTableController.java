package timeTableController;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;

import database.Database;

/**
 * Keeps the rooms, the timetables (one per group) and their bookings in the database.
 */
public final class TimeTableController
{
	/** connexion à la base */
	private Connection connection;

	/** Constructeur
	 * @param connection connexion à la base, null si elle n'a pas pu être ouverte
	 */
	public TimeTableController(final Connection connection)
	{
		this.connection = connection;
	}

	/** @return one row per room: its id and capacity */
	public String[] roomsToString()
	{
		// Room 101 with capacity 30 gives "101 : 30".
		return Database.list(this.connection, "SELECT CONCAT_WS(' : ', id, capacity) FROM rooms ORDER BY id");
	}

	public String[] roomsIdToString()
	{
		return Database.list(this.connection, "SELECT id FROM rooms ORDER BY id");
	}

	/** @return false when the room exists */
	public boolean addRoom(final int roomId, final int capacity)
	{
		// A second insert of the same id fails, update returns -1, and this gives false.
		return Database.update(this.connection, "INSERT INTO rooms (id, capacity) VALUES (?, ?)", roomId, capacity) > 0;
	}

	public void removeRoom(final int roomId)
	{
		Database.update(this.connection, "DELETE FROM rooms WHERE id = ?", roomId);
	}

	public void addTimeTable(final int groupId)
	{
		Database.update(this.connection, "INSERT INTO timetables (group_id) VALUES (?)", groupId);
	}

	/** Removes the group's timetable with its bookings */
	public void removeTimeTable(final int groupId)
	{
		// The bookings go first, so once the timetable is gone none is left under its group id. A
		// timetable added again later starts empty.
		Database.update(this.connection, "DELETE FROM bookings WHERE group_id = ?", groupId);
		Database.update(this.connection, "DELETE FROM timetables WHERE group_id = ?", groupId);
	}

	/** @return the ids of the groups that have a timetable */
	public String[] timeTablesIDToString()
	{
		return Database.list(this.connection, "SELECT group_id FROM timetables ORDER BY group_id");
	}

	/** @return the highest booking id of the group's timetable, 0 when it has none */
	public int getBookingsMaxId(final int groupId)
	{
		// COALESCE gives 0 for a group with no bookings, so its first booking gets id 1. The list
		// is null only when the database can't be read.
		final String max = Database.first(Database.list(this.connection, "SELECT COALESCE(MAX(id), 0) FROM bookings WHERE group_id = ?", groupId));
		return max == null ? 0 : Integer.parseInt(max);
	}

	/** Stores the booking lastId + 1
	 * @return false when it can't be stored */
	public boolean addBooking(final int groupId, final int lastId, final String teacherLogin, final Date begin, final Date end, final int roomId)
	{
		// The id is lastId + 1, so callers pass getBookingsMaxId: a max of 4 stores booking 5.
		// Passing the same lastId twice repeats the id, and the second insert returns false.
		return Database.update(this.connection, "INSERT INTO bookings (group_id, id, teacher_login, begin_time, end_time, room_id) VALUES (?, ?, ?, ?, ?, ?)",
				groupId, lastId + 1, teacherLogin, new Timestamp(begin.getTime()), new Timestamp(end.getTime()), roomId) > 0;
	}

	public String[] booksIdToString(final int groupId)
	{
		return Database.list(this.connection, "SELECT id FROM bookings WHERE group_id = ? ORDER BY id", groupId);
	}

	public void removeBook(final int groupId, final int bookId)
	{
		Database.update(this.connection, "DELETE FROM bookings WHERE group_id = ? AND id = ?", groupId, bookId);
	}

	/** Fills both tables, keyed by booking id, with the begin and end of each booking of the group */
	public void getBookingsDate(final int groupId, final Hashtable<Integer, Date> begins, final Hashtable<Integer, Date> ends)
	{
		// With no database the tables are left as they were.
		if (this.connection == null)
		{
			return;
		}
		try (PreparedStatement statement = Database.prepare(this.connection, "SELECT id, begin_time, end_time FROM bookings WHERE group_id = ?", groupId);
				ResultSet result = statement.executeQuery())
		{
			while (result.next())
			{
				// Both tables are keyed by booking id. They are not cleared first, so an entry
				// already there under the same id is replaced.
				begins.put(result.getInt(1), result.getTimestamp(2));
				ends.put(result.getInt(1), result.getTimestamp(3));
			}
		}
		catch (final SQLException e)
		{
			e.printStackTrace();
		}
	}

	/** @return the booking's room id, -1 when there is no such booking */
	public int getRoom(final int groupId, final int bookId)
	{
		final String room = Database.first(Database.list(this.connection, "SELECT room_id FROM bookings WHERE group_id = ? AND id = ?", groupId, bookId));
		// -1 also when the database can't be read.
		return room == null ? -1 : Integer.parseInt(room);
	}

	public String getTeacherLogin(final int groupId, final int bookId)
	{
		// Null when there is no such booking.
		return Database.first(Database.list(this.connection, "SELECT teacher_login FROM bookings WHERE group_id = ? AND id = ?", groupId, bookId));
	}
}
