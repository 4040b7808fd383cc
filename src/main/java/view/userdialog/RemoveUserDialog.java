/*
 * Lists every user login from the user controller and, on Remove, removes the selected one,
 * passing the signed-in user's login along. After each removal the list is reloaded from the
 * controller, so it shows what the controller now holds.
 */
package view.userdialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import view.MainFrame;

public final class RemoveUserDialog extends JDialog implements ActionListener {
    private MainFrame frame;
    private JScrollPane scrollPane;
    private JList userList;

    /**
     * @param frame : Parent of the dialog
     */
    public RemoveUserDialog(MainFrame frame) {
        this.frame = frame;
        this.setTitle("Select user to remove");

        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        String[] data = frame.getUserController().usersLoginToString();
        userList = new JList(data);
        // A range can be selected, but actionPerformed reads only getSelectedValue, the first
        // selected row, so selecting rows 2 to 4 removes just the login in row 2.
        userList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        userList.setLayoutOrientation(JList.VERTICAL);
        scrollPane = new JScrollPane(userList);
        scrollPane.setPreferredSize(new Dimension(400, 150));
        scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);

        JButton removeButton = new JButton("Remove");
        removeButton.addActionListener(this);
        removeButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(scrollPane);
        pane.add(removeButton);

        this.setContentPane(pane);
        this.setSize(400, 150);
        this.setVisible(true);
        this.setResizable(false);
    }

    /**
     * the method is called when an action is performed
     *
     * @param arg0 : the event
     */
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        // With nothing selected, a click does nothing.
        if (userList.getSelectedValue() != null) {
            frame.getUserController().removeUser(frame.getUserLogin(), (String) userList.getSelectedValue());
            // The list is refetched rather than edited locally, so it reflects the controller's
            // state whatever removeUser did.
            userList.setListData(frame.getUserController().usersLoginToString());
            this.validate();
            this.repaint();
        }
    }
}
