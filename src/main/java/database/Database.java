package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The database that both controllers keep their data in: it is opened here, and its queries go
 * through here with every value passed as a parameter.
 */
public final class Database
{
	/**
	 * Only static methods are offered, so no instance is ever made.
	 */
	private Database()
	{
	}

	/**
	 * Opens the database named by the system property timetable.db and creates its tables.
	 * @return the connection, null when the database can't be opened
	 */
	public static Connection open()
	{
		try
		{
			// The URL comes from the system property timetable.db, read on each call, so it has to
			// be set before open runs. Without it, an H2 file database in the working directory is
			// used.
			final Connection connection = DriverManager.getConnection(System.getProperty("timetable.db", "jdbc:h2:./timetable"));
			try (Statement statement = connection.createStatement())
			{
				// The schema script runs on every open, so it must succeed on a database whose
				// tables already exist. If it fails, open returns null.
				statement.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
			}
			return connection;
		}
		catch (final SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs a query.
	 * @return the first column of each row, null when the database can't be read
	 */
	public static String[] list(final Connection connection, final String sql, final Object... values)
	{
		if (connection == null)
		{
			// A null connection means open failed. Callers then get null instead of an exception.
			return null;
		}
		try (PreparedStatement statement = prepare(connection, sql, values); ResultSet result = statement.executeQuery())
		{
			final ArrayList<String> rows = new ArrayList<String>();
			while (result.next())
			{
				rows.add(result.getString(1));
			}
			return rows.toArray(new String[0]);
		}
		catch (final SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs an INSERT, UPDATE or DELETE.
	 * @return the number of rows changed, -1 when the statement fails
	 */
	public static int update(final Connection connection, final String sql, final Object... values)
	{
		if (connection == null)
		{
			return -1;
		}
		try (PreparedStatement statement = prepare(connection, sql, values))
		{
			return statement.executeUpdate();
		}
		catch (final SQLException e)
		{
			// Nothing is printed here, because a failing statement is an expected answer: a
			// duplicate key gives -1, which callers read as "already exists".
			return -1;
		}
	}

	/** @return the first row of a list, null when there is none */
	public static String first(final String[] rows)
	{
		// Null (unreadable database) and an empty result both give null.
		return rows == null || rows.length == 0 ? null : rows[0];
	}

	/**
	 * Binds the values in order to the ? marks, so their count and order must match the SQL. The
	 * caller closes the statement.
	 */
	public static PreparedStatement prepare(final Connection connection, final String sql, final Object... values) throws SQLException
	{
		final PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
		{
			// JDBC parameters are numbered from 1.
			statement.setObject(i + 1, values[i]);
		}
		return statement;
	}
}
