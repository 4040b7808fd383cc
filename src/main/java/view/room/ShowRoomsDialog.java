package view.room;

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

/**
 * If the admin ask to see a list of all rooms.
 * Open a dialog with a JList
 */
public final class ShowRoomsDialog extends JDialog implements ActionListener {
    private MainFrame         mainFrame;
    private JList             roomList;

    /**
     * Constructor of ShowRoomsDialog.
     * @param mainFrame is the frame which has to be notify
     */
    public ShowRoomsDialog(MainFrame mainFrame) {
        // Get the frame to notice
        this.mainFrame = mainFrame;

        // Config de base
        setTitle("Show Rooms");
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        String[] allRooms  = this.mainFrame.getTimeTableController().roomsToString();
        // When roomsToString returns null, the list starts empty and Refresh fills it.
        // We create a list to print them in a dialog window
        roomList = new JList(allRooms != null ? allRooms : new String[0]);
        // The list is only for display. The selection is never read.
        roomList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        roomList.setLayoutOrientation(JList.VERTICAL);

        JScrollPane scrollPane = new JScrollPane(roomList);
        scrollPane.setPreferredSize(new Dimension(400, 150));
        scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);

        mainPanel.add(scrollPane);

        // Ajout d'un boutton de refresh
        JButton button    = new JButton("Refresh");
        // No action command is set, so any press of Refresh reloads the rows.
        button.addActionListener(this);
        button.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Creation du panel
        mainPanel.add(button);

        // Dernieres configurations de la fenetre
        setContentPane(mainPanel);
        setSize(400, 150);
        setVisible(true);
        setResizable(false);

    }

    /**
     * Update the list of rooms printed.
     * @param ae is the event description
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        String[] allRooms  = mainFrame.getTimeTableController().roomsToString();
        // A null result keeps the rows already shown.
        if (allRooms != null) {
            // Uddate the list
            roomList.setListData(allRooms);
        }

        // Repaint de la fenetre
        validate();
        repaint();
    }
}
