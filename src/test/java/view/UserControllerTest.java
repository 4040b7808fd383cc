/*
 * Checks the administrator's work on users and groups, mostly by filling his dialogs, pressing
 * their buttons and then reading the state back through UserController or TimeTableController.
 * Fixtures a test needs are added through the controllers directly, with admin as the acting
 * login. The windows are used only for the step under test. Each test starts on a fresh in-memory
 * database that already holds the admin account.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import userController.UserController;
import view.group.AddGroupDialog;
import view.group.AssociateUserDialog;
import view.group.RemoveGroupDialog;
import view.group.ShowGroupsDialog;
import view.timetable2.AdminMenuPanel;
import view.timetable2.TeacherTimetablePanel;
import view.timetable2.TimetablePanel;
import view.userdialog.AddAdminDialog;
import view.userdialog.AddStudentDialog;
import view.userdialog.AddTeacherDialog;
import view.userdialog.RemoveUserDialog;
import view.userdialog.ShowUsersDialog;

/** The administrator's jobs on users and groups, through the dialogs of his menu */
class UserControllerTest extends WindowTest
{
	@Test
	void addedUsersLogInToTheirPanels() throws Exception
	{
		MainFrame frame = admin();
		click(frame, "Add a student");
		// Texts go to the dialog's fields in order: login, password, id, then two names. The title
		// checked further on shows that the fourth field becomes the surname and the fifth the
		// first name.
		fill(window(AddStudentDialog.class), "stud", "pw", "1", "Martin", "Paul");
		click(window(AddStudentDialog.class), "Add");
		assertEquals("Student Added !", message());
		click(frame, "Add a Teacher");
		fill(window(AddTeacherDialog.class), "teach", "pw", "2", "Durand", "Anne");
		click(window(AddTeacherDialog.class), "Add");
		assertEquals("Teacher Added !", message());
		click(frame, "Add an Administrator");
		fill(window(AddAdminDialog.class), "boss", "pw", "3", "Petit", "Marc");
		click(window(AddAdminDialog.class), "Add");
		assertEquals("Admin Added !", message());

		frame = restart();
		// A student with no group gets this message before the login message; message closes each
		// one in turn.
		assertEquals("Student is not associate to a group !", login("stud", "pw"));
		assertEquals("Student Logged !", message());
		assertEquals("Welcome Student Paul Martin", frame.getTitle());
		assertTrue(frame.getContentPane() instanceof TimetablePanel);
		frame = restart();
		assertEquals("Teacher Logged !", login("teach", "pw"));
		assertEquals("Welcome Teacher Anne Durand", frame.getTitle());
		assertTrue(frame.getContentPane() instanceof TeacherTimetablePanel);
		frame = restart();
		assertEquals("Administrator Logged !", login("boss", "pw"));
		assertEquals("Welcome Administrator Marc Petit", frame.getTitle());
		assertTrue(frame.getContentPane() instanceof AdminMenuPanel);
	}

	@Test
	void showUsers() throws Exception
	{
		final MainFrame frame = admin();
		click(frame, "Show users");
		final ShowUsersDialog dialog = window(ShowUsersDialog.class);
		// Each row joins login, kind, id, first name and surname with spaces; the seeded admin has
		// id 0.
		assertEquals(List.of("admin Administrator 0 admin admin"), rows(one(dialog, JList.class)));
		frame.getUserController().addTeacher("admin", "teach", 2, "Anne", "Durand", "pw");
		// Refresh reloads the rows, which picks up the teacher added behind the dialog's back.
		click(dialog, "Refresh");
		assertEquals(List.of("admin Administrator 0 admin admin", "teach Teacher 2 Anne Durand"), rows(one(dialog, JList.class)));
	}

	@Test
	void removeUser() throws Exception
	{
		final MainFrame frame = admin();
		frame.getUserController().addStudent("admin", "stud", 1, "Paul", "Martin", "pw");
		click(frame, "Remove User");
		final JList<?> list = one(window(RemoveUserDialog.class), JList.class);
		select(list, "stud");
		click(window(RemoveUserDialog.class), "Remove");
		assertEquals(List.of("admin"), rows(list));
		// The empty string, not null, means that no row matched the login and password.
		assertEquals("", frame.getUserController().getUserClass("stud", "pw"));
	}

	@Test
	void addGroupWithItsTimetable() throws Exception
	{
		final MainFrame frame = admin();
		click(frame, "Add a group");
		fill(window(AddGroupDialog.class), "3");
		click(window(AddGroupDialog.class), "Add");
		assertEquals("Group Added !", message());
		// One Add creates both the group and its timetable, so both id lists hold 3.
		assertArrayEquals(new String[] { "3" }, frame.getUserController().groupsIdToString());
		assertArrayEquals(new String[] { "3" }, frame.getTimeTableController().timeTablesIDToString());
	}

	@Test
	void removeGroupWithItsTimetable() throws Exception
	{
		final MainFrame frame = admin();
		final UserController users = frame.getUserController();
		users.addGroup("admin", 3);
		users.addGroup("admin", 4);
		frame.getTimeTableController().addTimeTable(3);
		users.addStudent("admin", "stud", 1, "Paul", "Martin", "pw");
		users.associateStudToGroup("admin", "stud", 3);
		click(frame, "Remove group");
		final JList<?> list = one(window(RemoveGroupDialog.class), JList.class);
		select(list, "3");
		click(window(RemoveGroupDialog.class), "Remove");
		// Removing group 3 also drops its timetable and leaves its student with no group, which
		// getStudentGroup reports as -1; group 4 stays.
		assertEquals(List.of("4"), rows(list));
		assertEquals(0, frame.getTimeTableController().timeTablesIDToString().length);
		assertEquals(-1, users.getStudentGroup("stud"));
	}

	@Test
	void associateStudentToGroup() throws Exception
	{
		final MainFrame frame = admin();
		frame.getUserController().addGroup("admin", 3);
		frame.getUserController().addStudent("admin", "stud", 1, "Paul", "Martin", "pw");
		frame.getUserController().addTeacher("admin", "teach", 2, "Anne", "Durand", "pw");
		click(frame, "Associate a Student to a group");
		final AssociateUserDialog dialog = window(AssociateUserDialog.class);
		final List<JList> lists = all(dialog, JList.class);
		// Only students are offered, so the teacher added above is absent.
		assertEquals(List.of("stud"), rows(lists.get(0)));
		select(lists.get(0), "stud");
		select(lists.get(1), "3");
		click(dialog, "Associate");
		assertEquals("Done !", message());
		assertEquals(3, frame.getUserController().getStudentGroup("stud"));
	}

	@Test
	void showGroupsWithTheirStudents() throws Exception
	{
		final MainFrame frame = admin();
		final UserController users = frame.getUserController();
		users.addGroup("admin", 3);
		users.addGroup("admin", 4);
		users.addStudent("admin", "stud", 1, "Paul", "Martin", "pw");
		users.addStudent("admin", "stud2", 5, "Eve", "Roux", "pw");
		users.associateStudToGroup("admin", "stud", 3);
		users.associateStudToGroup("admin", "stud2", 3);
		click(frame, "Show groups");
		// Each group row lists its students' logins sorted after its id. Group 4 has no students,
		// so CONCAT_WS leaves out the separator and only the id remains.
		assertEquals(List.of("3 : stud stud2", "4"), rows(one(window(ShowGroupsDialog.class), JList.class)));
	}

	@Test
	void dialogsRefuseWrongInput() throws Exception
	{
		final MainFrame frame = admin();
		click(frame, "Add a student");
		fill(window(AddStudentDialog.class), "stud", "pw", "x1", "Martin", "Paul");
		click(window(AddStudentDialog.class), "Add");
		// x1 isn't an integer, so the dialog refuses it before calling the controller.
		assertEquals("studentId and schoolYear must be integers !", message());
		fill(window(AddStudentDialog.class), "admin", "pw", "1", "Martin", "Paul");
		click(window(AddStudentDialog.class), "Add");
		// admin already exists, so the insert fails, addUser returns false, and the dialog reports
		// it.
		assertEquals("Error : Login already exists !", message());

		click(frame, "Add a group");
		fill(window(AddGroupDialog.class), "3a");
		click(window(AddGroupDialog.class), "Add");
		// 3a isn't an integer, so nothing is stored.
		assertEquals("groupId must be an integer !", message());
		fill(window(AddGroupDialog.class), "3");
		click(window(AddGroupDialog.class), "Add");
		assertEquals("Group Added !", message());
		click(frame, "Add a group");
		fill(window(AddGroupDialog.class), "3");
		click(window(AddGroupDialog.class), "Add");
		// A second group with the same id is refused, because addGroup returns false.
		assertEquals("Error : Group already exists !", message());

		click(frame, "Associate a Student to a group");
		select(all(window(AssociateUserDialog.class), JList.class).get(1), "3");
		click(window(AssociateUserDialog.class), "Associate");
		// Only a group is selected, so the dialog refuses to associate.
		assertEquals("Please select a user and a group", message());
	}

	@Test
	void onlyStudentsAndExistingGroupsAreAssociated() throws Exception
	{
		final UserController users = admin().getUserController();
		users.addGroup("admin", 3);
		users.addStudent("admin", "stud", 1, "Paul", "Martin", "pw");
		// admin's kind isn't Student, so the UPDATE matches no row and false comes back.
		assertFalse(users.associateStudToGroup("admin", "admin", 3));
		// Group 4 was never added, so the EXISTS clause fails and no row changes.
		assertFalse(users.associateStudToGroup("admin", "stud", 4));
		// Both refused calls left the student without a group.
		assertEquals(-1, users.getStudentGroup("stud"));
	}
}
