package userController;

import java.sql.Connection;

import database.Database;

/**
 * Logs the users in and keeps the users and the groups in the database.
 * The first login of each changing call is the acting user's.
 */
public final class UserController
{
	/** connexion à la base */
	private Connection connection;

	/** Constructeur
	 * @param connection connexion à la base, null si elle n'a pas pu être ouverte
	 */
	public UserController(final Connection connection)
	{
		this.connection = connection;
	}

	/** @return "Student", "Teacher" or "Administrator", "" for a wrong pair, null when the database can't be read */
	public String getUserClass(final String login, final String password)
	{
		// Null and "" are kept apart so that the login can tell an unreachable database from a
		// wrong pair.
		final String[] kind = Database.list(this.connection, "SELECT kind FROM users WHERE login = ? AND password = ?", login, password);
		return kind == null ? null : kind.length == 0 ? "" : kind[0];
	}

	/** @return first name and surname */
	public String getUserName(final String login)
	{
		// Paul and Martin give "Paul Martin"; null when there is no such login.
		return Database.first(Database.list(this.connection, "SELECT CONCAT_WS(' ', firstname, surname) FROM users WHERE login = ?", login));
	}

	/** @return the student's group id, -1 when he has none */
	public int getStudentGroup(final String login)
	{
		// Without IS NOT NULL, a student with no group would give a row holding null. This way
		// there is no row, and the result is -1, as it is when the database can't be read.
		final String group = Database.first(Database.list(this.connection, "SELECT group_id FROM users WHERE login = ? AND group_id IS NOT NULL", login));
		return group == null ? -1 : Integer.parseInt(group);
	}

	public boolean addStudent(final String actingLogin, final String login, final int id, final String firstname, final String surname, final String password)
	{
		// These kind strings must match the ones getUserClass returns and studentsLoginToString
		// filters on.
		return this.addUser("Student", login, id, firstname, surname, password);
	}

	public boolean addTeacher(final String actingLogin, final String login, final int id, final String firstname, final String surname, final String password)
	{
		return this.addUser("Teacher", login, id, firstname, surname, password);
	}

	public boolean addAdmin(final String actingLogin, final String login, final int id, final String firstname, final String surname, final String password)
	{
		return this.addUser("Administrator", login, id, firstname, surname, password);
	}

	/** @return false when the login is taken */
	private boolean addUser(final String kind, final String login, final int id, final String firstname, final String surname, final String password)
	{
		// A taken login makes the insert fail: update returns -1, which gives false.
		return Database.update(this.connection, "INSERT INTO users (login, password, kind, id, firstname, surname) VALUES (?, ?, ?, ?, ?, ?)",
				login, password, kind, id, firstname, surname) > 0;
	}

	public String[] usersToString()
	{
		// For example "teach Teacher 2 Anne Durand".
		return Database.list(this.connection, "SELECT CONCAT_WS(' ', login, kind, id, firstname, surname) FROM users ORDER BY login");
	}

	public String[] usersLoginToString()
	{
		return Database.list(this.connection, "SELECT login FROM users ORDER BY login");
	}

	public void removeUser(final String actingLogin, final String login)
	{
		Database.update(this.connection, "DELETE FROM users WHERE login = ?", login);
	}

	/** @return one row per group: its id and its students' logins */
	public String[] groupsToString()
	{
		// The LEFT JOIN keeps groups with no students: group 3 with stud and stud2 gives "3 : stud
		// stud2", while an empty group 4 gives just "4".
		return Database.list(this.connection, "SELECT CONCAT_WS(' : ', g.id, LISTAGG(u.login, ' ') WITHIN GROUP (ORDER BY u.login)) "
				+ "FROM school_groups g LEFT JOIN users u ON u.group_id = g.id GROUP BY g.id ORDER BY g.id");
	}

	/** @return false when the group exists */
	public boolean addGroup(final String actingLogin, final int groupId)
	{
		return Database.update(this.connection, "INSERT INTO school_groups (id) VALUES (?)", groupId) > 0;
	}

	public String[] groupsIdToString()
	{
		return Database.list(this.connection, "SELECT id FROM school_groups ORDER BY id");
	}

	/** Removes the group: its students are left with no group */
	public void removeGroup(final String actingLogin, final int groupId)
	{
		// Students are cleared before the group goes, so none keeps an id of a removed group.
		// getStudentGroup then gives -1.
		Database.update(this.connection, "UPDATE users SET group_id = NULL WHERE group_id = ?", groupId);
		Database.update(this.connection, "DELETE FROM school_groups WHERE id = ?", groupId);
	}

	public String[] studentsLoginToString()
	{
		return Database.list(this.connection, "SELECT login FROM users WHERE kind = ? ORDER BY login", "Student");
	}

	/** @return false when there is no such student or group */
	public boolean associateStudToGroup(final String actingLogin, final String studentLogin, final int groupId)
	{
		// One statement checks both rules: the login must be a Student and the group must exist.
		// Otherwise no row changes and the result is false. groupId is bound twice because it
		// fills two marks.
		return Database.update(this.connection, "UPDATE users SET group_id = ? WHERE login = ? AND kind = ? AND EXISTS (SELECT 1 FROM school_groups WHERE id = ?)",
				groupId, studentLogin, "Student", groupId) > 0;
	}
}
