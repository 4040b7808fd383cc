package view.room;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.regex.Pattern;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import view.MainFrame;

/**
 * If a dialog window is needed to add a room, this is it.
 */
public final class AddRoomDialog extends JDialog implements ActionListener {
    private JTextField      roomIdField;
    private JTextField      capacityField;
    private MainFrame       mainFrame;

    /**
     * Constructor of AddRoomDialog.
     * Build the window and its components.
     * @param mainFrame is the frame which have to be notified
     */
    public AddRoomDialog(MainFrame mainFrame) {
        // Get the frame to notice
        this.mainFrame = mainFrame;

        // Basic config
        setTitle("Add an Room");

        /* Main panel             *
         * Organised vertically   */
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        // Add a label : "roomId"
        JLabel roomIdLabel = new JLabel("roomId");
        roomIdLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // And a text field (wh in Box)
        roomIdField = new JTextField("");
        // The size is set first only so that getSize() reads back 200x20 on the next line.
        roomIdField.setSize(new Dimension(200, 20));
        // BoxLayout stretches a component up to its maximum size, so capping it at 200x20 keeps
        // the field from filling the dialog width.
        roomIdField.setMaximumSize(new Dimension(roomIdField.getSize().width,
                    roomIdField.getSize().height));

        // Last ajuts.
        mainPanel.add(roomIdLabel);
        mainPanel.add(roomIdField);

        // same for "capacity"
        JLabel capacityLabel = new JLabel("capacity");
        capacityLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // And a text field (wh in Box)
        capacityField = new JTextField("");
        capacityField.setSize(new Dimension(200, 20));
        capacityField.setMaximumSize(new Dimension(capacityField.getSize().width,
                    capacityField.getSize().height));

        // Last ajuts.
        mainPanel.add(capacityLabel);
        mainPanel.add(capacityField);

        // Add the "Add" button
        JButton addButton = new JButton("Add");
        addButton.setActionCommand("AddRoom");
        addButton.addActionListener(this);
        // Make it the default button (manageable with Return key)
        getRootPane().setDefaultButton(addButton);
        addButton.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Add the button
        mainPanel.add(addButton);

        // Last ajuts
        setContentPane(mainPanel);
        // The size is fixed before the dialog is shown. The dialog is not modal, so the
        // constructor returns while it stays open.
        setSize(300, 250);
        setVisible(true);
        setResizable(false);

    }

    /**
     * Called when the buttons of this window are activated.
     * @param ae is the Action Event description
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        
        // Pattern.matches must match the whole text, so "[0-9]+" rejects an empty field, a sign,
        // spaces or any non-digit character. Both checks run before the command is tested.
        // The values must also fit an int, under 2^31.
        boolean isidint = Pattern.matches("[0-9]+", roomIdField.getText()) && new BigInteger(roomIdField.getText()).bitLength() < 32;
        boolean iscapaint = Pattern.matches("[0-9]+", capacityField.getText()) && new BigInteger(capacityField.getText()).bitLength() < 32;

        // Enter also triggers this command, since the Add button is the root pane's default
        // button.
        if(ae.getActionCommand().compareTo("AddRoom") == 0) {
            if (isidint && iscapaint) {
                // Try to add the room
                boolean addDone = mainFrame.getTimeTableController().addRoom(Integer.parseInt(roomIdField.getText()), 
                        Integer.parseInt(capacityField.getText()));

                // If we're ok, close this dialog
                // Print inane message
                if(addDone) {
                    // The dialog is disposed before the confirmation, so the modal message appears
                    // over the main frame alone.
                    AddRoomDialog.this.dispose();
                    JOptionPane.showMessageDialog(mainFrame, "Room Added !");
                } else { // Else we show an error message
                    // A false result from addRoom is always reported as an existing room. The
                    // dialog stays open so the values can be changed.
                    JOptionPane.showMessageDialog(mainFrame, "Error : Room already exists !", "Inane error", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(mainFrame, "roomId and capacity must be integers !", "Inane error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
