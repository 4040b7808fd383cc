/*
 * Shows a modeless dialog with one text field for a group id and an Add button that also fires on
 * Enter. On Add, the text must be a non-negative number below 2^31. The user controller is then
 * asked to add the group for the logged-in user. Only if it accepts is a timetable with the same
 * id created, the dialog closed and a confirmation shown. A rejected id or a refused add leaves
 * the dialog open with an error message.
 */
package view.group;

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
 * The dialog that adds a Group
 * 
 *
 */
public final class AddGroupDialog extends JDialog implements ActionListener {

	/**
	 * Its text is read again at each step of the action, so the value is checked and parsed as it
	 * stands at click time.
	 */
	private JTextField groupIdField;
	
	private MainFrame mainFrame;
	
	/**
	 * Creates the dialog to add a group
	 * @param mainFrame a reference to the mainFrame (needed to get the controllers and the user login) 
	 */
    public AddGroupDialog(final MainFrame mainFrame) {
        super();

        this.mainFrame = mainFrame;
        
        this.setTitle("Add a Group");

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        final JLabel label = new JLabel("groupId");
        label.setAlignmentX(Component.CENTER_ALIGNMENT);
        groupIdField = new JTextField("");
        groupIdField.setSize(new Dimension(200, 20));
        // BoxLayout stretches children up to their maximum size, so capping it at the 200x20 set
        // above keeps the field from spanning the panel width.
        groupIdField.setMaximumSize(new Dimension(groupIdField.getSize().width, groupIdField.getSize().height));
        groupIdField.setAlignmentX(Component.CENTER_ALIGNMENT);
        
        panel.add(label);
        panel.add(groupIdField);
         
        final JButton button = new JButton("Add");
        button.setActionCommand("AddGroup");
        button.addActionListener(this);
        // Makes Enter in the field fire the same AddGroup action as a click.
        this.getRootPane().setDefaultButton(button);
        button.setAlignmentX(Component.CENTER_ALIGNMENT);
        panel.add(button);

        this.setContentPane(panel);       
        this.setSize(300, 250);
        this.setVisible(true);
        this.setResizable(false);
    }

    @Override
    public final void actionPerformed(ActionEvent ev){
    	// Digits only, of a value that fits an int, under 2^31
    	final boolean isGroupIdInteger = Pattern.matches("[0-9]+", groupIdField.getText()) && new BigInteger(groupIdField.getText()).bitLength() < 32;
    	if(ev.getActionCommand().compareTo("AddGroup") == 0) {
    		// For example, "2147483647" has bitLength 31 and passes, while "2147483648" has 32 and
    		// is rejected, so the parseInt calls below cannot overflow. Empty text or "-5" fails
    		// the pattern before BigInteger is built.
    		if(isGroupIdInteger) {
    			// A false return is reported to the user as a duplicate group.
    			final boolean groupAdded = mainFrame.getUserController().addGroup(mainFrame.getUserLogin(), Integer.parseInt(groupIdField.getText()));
    			if(groupAdded) {
    				// The new timetable takes the group's id, and its result is not checked.
    				mainFrame.getTimeTableController().addTimeTable(Integer.parseInt(groupIdField.getText()));
    				this.dispose();
    				JOptionPane.showMessageDialog(mainFrame,"Group Added !");    			
    			}
    			else {
    				JOptionPane.showMessageDialog(mainFrame,"Error : Group already exists !", "Inane error", JOptionPane.ERROR_MESSAGE);  
    			}
    		}
    		else {
    			JOptionPane.showMessageDialog(mainFrame,"groupId must be an integer !", "Inane error", JOptionPane.ERROR_MESSAGE);  
    		}

    	}
	}

	
}
