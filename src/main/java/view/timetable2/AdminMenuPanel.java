/*
 * Builds the administrator menu: twelve buttons laid out in three horizontal rows (users, groups,
 * rooms) stacked vertically, each one wired back to this panel with its own action command.
 * actionPerformed matches the command string, builds the matching dialog with the shared MainFrame
 * and then registers that dialog with mainFrame.addDialog. paintComponent draws a background image
 * read from the classpath on each repaint.
 */
package view.timetable2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import view.MainFrame;
import view.room.AddRoomDialog;
import view.room.RemoveRoomDialog;
import view.room.ShowRoomsDialog;
import view.group.AddGroupDialog;
import view.group.AssociateUserDialog;
import view.group.RemoveGroupDialog;
import view.group.ShowGroupsDialog;
import view.userdialog.AddAdminDialog;
import view.userdialog.AddStudentDialog;
import view.userdialog.AddTeacherDialog;
import view.userdialog.RemoveUserDialog;
import view.userdialog.ShowUsersDialog;

/**
 * The administrator menu with buttons to do users, groups and rooms operations.
 * They are calling to the user, group and room dialogs.
 */
public final class AdminMenuPanel extends JPanel implements ActionListener {
    /**
     * The button fields are assigned only in the constructor; the dispatch in actionPerformed goes
     * by action command strings, not by these references.
     */
    private JButton         addStudentButton;
    private JButton         addTeacherButton;
    private JButton         addAdminButton;
    private JButton         showUsersButton;
    private JButton         removeUserButton;

    /**
     * The same frame is handed to every dialog this panel creates, and every dialog is then
     * registered with it through addDialog.
     */
    private MainFrame       mainFrame;
    private JButton removeRoomButton;

    private JButton addRoomButton;

    private JButton showRoomsButton;

    private JButton associateStudentGroupButton;

    private JButton removeGroupButton;

    private JButton addGroupButton;

    private JButton showGroupsButton;

    /**
     * Constructor of AdminMenuPanel. Build the UI with the users, groups and
     * rooms buttons.
     *
     * @param mainFrame is the frame in which the dialogs are registered
     */
    public AdminMenuPanel(MainFrame mainFrame) {

        // Stored before any button is built, so the dialogs created from actionPerformed always
        // get this frame.
        this.mainFrame = mainFrame;

        /* 3 layers in a column *
         * 5 Buttons -- 4 Buttons *
         * 3 Buttons            */
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        /* FIRST LAYER OF BUTTONS */
        JPanel firstLayerPanel = new JPanel();
        // Each row is its own panel with a horizontal BoxLayout, so the row's buttons sit side by
        // side while the outer vertical BoxLayout stacks the three rows.
        firstLayerPanel.setLayout(new BoxLayout(firstLayerPanel, BoxLayout.X_AXIS));

        // Show users
        showUsersButton = new JButton("Show users");
        showUsersButton.addActionListener(this);
        // Each command string must match a literal in actionPerformed exactly; if one is renamed
        // on only one side, no branch matches and the button does nothing.
        showUsersButton.setActionCommand("ShowUsers");

        // Add student
        addStudentButton = new JButton("Add a student");
        addStudentButton.addActionListener(this);
        addStudentButton.setActionCommand("AddStudent");

        // Add a teacher
        addTeacherButton = new JButton("Add a Teacher");
        addTeacherButton.addActionListener(this);
        addTeacherButton.setActionCommand("AddTeacher");

        // Add an administrator
        addAdminButton = new JButton("Add an Administrator");
        addAdminButton.addActionListener(this);
        addAdminButton.setActionCommand("AddAdmin");

        // Remove a user
        removeUserButton = new JButton("Remove User");
        removeUserButton.addActionListener(this);
        removeUserButton.setActionCommand("RemoveUser");

        // And now the ajuts...
        firstLayerPanel.add(showUsersButton);
        // A 5 by 0 rigid area adds a fixed 5-pixel horizontal gap, so the five buttons in this row
        // get four gaps between them.
        firstLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        firstLayerPanel.add(addStudentButton);
        firstLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        firstLayerPanel.add(addTeacherButton);
        firstLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        firstLayerPanel.add(addAdminButton);
        firstLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        firstLayerPanel.add(removeUserButton);

        /* Second LAYER OF BUTTONS */
        JPanel secondLayerPanel = new JPanel();
        secondLayerPanel.setLayout(new BoxLayout(secondLayerPanel, BoxLayout.X_AXIS));

        // Show groups
        showGroupsButton = new JButton("Show groups");
        showGroupsButton.addActionListener(this);
        showGroupsButton.setActionCommand("ShowGroups");

        // Add group
        addGroupButton = new JButton("Add a group");
        addGroupButton.addActionListener(this);
        addGroupButton.setActionCommand("AddGroup");

        // Remove a group
        removeGroupButton = new JButton("Remove group");
        removeGroupButton.addActionListener(this);
        removeGroupButton.setActionCommand("RemoveGroup");

        // Associate a student with a group
        associateStudentGroupButton = new JButton("Associate a Student to a group");
        associateStudentGroupButton.addActionListener(this);
        // This command opens AssociateUserDialog, whose name differs from the button label.
        associateStudentGroupButton.setActionCommand("AssoStudGroup");

        // And the ajuts.
        secondLayerPanel.add(showGroupsButton);
        secondLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        secondLayerPanel.add(addGroupButton);
        secondLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        secondLayerPanel.add(removeGroupButton);
        secondLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        secondLayerPanel.add(associateStudentGroupButton);

        /* THIRD LAYER OF BUTTONS */
        JPanel thirdLayerPanel = new JPanel();
        thirdLayerPanel.setLayout(new BoxLayout(thirdLayerPanel, BoxLayout.X_AXIS));

        // Show rooms
        showRoomsButton = new JButton("Show rooms");
        showRoomsButton.addActionListener(this);
        showRoomsButton.setActionCommand("ShowRooms");

        // Add room
        addRoomButton = new JButton("Add a room");
        addRoomButton.addActionListener(this);
        // AddRoomDialog uses the same "AddRoom" string for its own button, but that button has its
        // own listener, so the two never reach the same handler.
        addRoomButton.setActionCommand("AddRoom");

        // Remove a room
        removeRoomButton = new JButton("Remove room");
        removeRoomButton.addActionListener(this);
        removeRoomButton.setActionCommand("RemoveRoom");

        // And the ajuts.
        thirdLayerPanel.add(showRoomsButton);
        thirdLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        thirdLayerPanel.add(addRoomButton);
        thirdLayerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        thirdLayerPanel.add(removeRoomButton);



        // All layers added
        add(firstLayerPanel);

        // A 0 by 10 rigid area puts a fixed 10-pixel vertical gap between two rows.
        add(Box.createRigidArea(new Dimension(0, 10)));

        add(secondLayerPanel);

        add(Box.createRigidArea(new Dimension(0, 10)));

        add(thirdLayerPanel);
    }

    /**
     * Is called when a button is pressed.
     * @param ae is the Event description
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // For non-null strings, compareTo returning 0 means the strings are equal. The chain stops
        // at the first match and ignores any other command.
        if (ae.getActionCommand().compareTo("ShowUsers") == 0) {
            ShowUsersDialog showUsersDialog =
                    new ShowUsersDialog(mainFrame);
            // Every click builds a new dialog, so pressing a button twice opens two dialogs. The
            // room dialogs call setVisible(true) in their constructors and are not modal, so their
            // constructors return at once and the dialog is already on screen when addDialog runs.
            mainFrame.addDialog(showUsersDialog);
        } else if (ae.getActionCommand().compareTo("AddStudent") == 0) {
            AddStudentDialog addStudentDialog =
                    new AddStudentDialog(mainFrame);
            mainFrame.addDialog(addStudentDialog);
        } else if (ae.getActionCommand().compareTo("AddTeacher") == 0) {
            AddTeacherDialog addTeacherDialog =
                    new AddTeacherDialog(mainFrame);
            mainFrame.addDialog(addTeacherDialog);
        } else if (ae.getActionCommand().compareTo("AddAdmin") == 0) {
            AddAdminDialog addAdminDialog =
                    new AddAdminDialog(mainFrame);
            mainFrame.addDialog(addAdminDialog);
        } else if (ae.getActionCommand().compareTo("RemoveUser") == 0) {
            RemoveUserDialog removeUserDialog =
                    new RemoveUserDialog(mainFrame);
            mainFrame.addDialog(removeUserDialog);
        } else if (ae.getActionCommand().compareTo("ShowGroups") == 0) {
            ShowGroupsDialog showGroupsDialog =
                    new ShowGroupsDialog(mainFrame);
            mainFrame.addDialog(showGroupsDialog);
        } else if (ae.getActionCommand().compareTo("AddGroup") == 0) {
            AddGroupDialog addGroupDialog =
                    new AddGroupDialog(mainFrame);
            mainFrame.addDialog(addGroupDialog);
        } else if (ae.getActionCommand().compareTo("RemoveGroup") == 0) {
            RemoveGroupDialog removeGroupDialog =
                    new RemoveGroupDialog(mainFrame);
            mainFrame.addDialog(removeGroupDialog);
        } else if (ae.getActionCommand().compareTo("AssoStudGroup") == 0) {
            AssociateUserDialog associateStudentGroupDialog =
                    new AssociateUserDialog(mainFrame);
            mainFrame.addDialog(associateStudentGroupDialog);
        } else if (ae.getActionCommand().compareTo("ShowRooms") == 0) {
            ShowRoomsDialog showRoomsDialog =
                    new ShowRoomsDialog(mainFrame);
            // ShowRoomsDialog reads the room list once when it is built; after that it changes
            // only when its Refresh button is used.
            mainFrame.addDialog(showRoomsDialog);
        } else if (ae.getActionCommand().compareTo("AddRoom") == 0) {
            AddRoomDialog addRoomDialog =
                    new AddRoomDialog(mainFrame);
            // AddRoomDialog checks both of its fields for digits and a value below 2^31 before it
            // calls the controller.
            mainFrame.addDialog(addRoomDialog);
        } else if (ae.getActionCommand().compareTo("RemoveRoom") == 0) {
            RemoveRoomDialog removeRoomDialog =
                    new RemoveRoomDialog(mainFrame);
            // RemoveRoomDialog fills its list from the controller's room ids when it is built and
            // reloads the list after each removal.
            mainFrame.addDialog(removeRoomDialog);
        }

    }

    /**
     * Print background image.
     * @param g is the "Graphics" to be overriden
     */
    @Override
    protected void paintComponent(Graphics g) {
        // The superclass paints the panel's background first, so the image is drawn on top of it
        // and not over stale content.
        super.paintComponent(g);
        BufferedImage img = null;
        // The leading slash makes getResource look the path up from the classpath root instead of
        // relative to this class's package.
        URL url = this.getClass().getResource("/resources/fond.jpg");

        try {

            // The image is read again on every paint call; nothing is cached between repaints.
            img = ImageIO.read(url);

        } catch (IOException e) {
            // On an IOException the stack trace is printed and img stays null, so painting goes on
            // without the image.
            e.printStackTrace();
        }
        // The image is drawn at its own size from the panel's top-left corner, with no observer
        // because ImageIO has already decoded it fully.
        g.drawImage(img, 0, 0, null);
    }
}
