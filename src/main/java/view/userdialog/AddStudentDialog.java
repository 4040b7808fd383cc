/*
 * Collects login, password, numeric identifier, surname and first name for a new student, and on
 * Add hands them to the user controller reached through the main window, together with the
 * signed-in user's login. The constructor lays out the form top to bottom and makes it visible
 * immediately. The click handler validates the identifier, calls addStudent, and disposes of the
 * dialog only when the controller reports success. The frame reference serves both steps,
 * providing the controller and current login and parenting each message box.
 */
package view.userdialog;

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
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import view.MainFrame;

/**
 * With no explicit super call, JDialog's no-argument constructor applies, so the dialog is
 * modeless and has no owner window; frame is only a message parent and a route to the controller.
 */
public final class AddStudentDialog extends JDialog implements ActionListener {
    private JTextField surnameField;
    private JTextField firstnameField;
    private JTextField studentIdField;
    private JTextField loginField;
    private JPasswordField passwordField;
    private MainFrame frame;

    /**
     * @param frame : Parent of the dialog
     */
    public AddStudentDialog(MainFrame frame) {

        this.frame = frame;

        this.setTitle("Add an Student");

        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        JLabel loginLabel = new JLabel("Login");
        loginLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        loginField = new JTextField("");
        // Setting the size first makes getSize on the next line return 200 by 20. BoxLayout grows
        // a child only up to its maximum size, so this cap stops the field stretching across the
        // 300-pixel dialog.
        loginField.setSize(new Dimension(200, 20));
        loginField.setMaximumSize(new Dimension(loginField.getSize().width, loginField.getSize().height));
        pane.add(loginLabel);
        pane.add(loginField);

        JLabel passwordLabel = new JLabel("Password");
        passwordLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        passwordField = new JPasswordField("");
        passwordField.setSize(new Dimension(200, 20));
        passwordField.setMaximumSize(new Dimension(passwordField.getSize().width, passwordField.getSize().height));
        passwordField.setEchoChar('*');
        pane.add(passwordLabel);
        pane.add(passwordField);

        JLabel studentIdLabel = new JLabel("studentId");
        studentIdLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        studentIdField = new JTextField("");
        studentIdField.setSize(new Dimension(200, 20));
        studentIdField.setMaximumSize(new Dimension(studentIdField.getSize().width, studentIdField.getSize().height));
        studentIdField.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(studentIdLabel);
        pane.add(studentIdField);

        JLabel surnameLabel = new JLabel("Surname");
        surnameLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        surnameField = new JTextField("");
        surnameField.setSize(new Dimension(200, 20));
        surnameField.setMaximumSize(new Dimension(surnameField.getSize().width, surnameField.getSize().height));
        surnameField.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(surnameLabel);
        pane.add(surnameField);

        JLabel firstnameLabel = new JLabel("Firstname");
        firstnameLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        firstnameField = new JTextField("");
        firstnameField.setSize(new Dimension(200, 20));
        firstnameField.setMaximumSize(new Dimension(firstnameField.getSize().width, firstnameField.getSize().height));
        firstnameField.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(firstnameLabel);
        pane.add(firstnameField);

        // Buttons
        JButton create = new JButton("Add");
        // The handler compares against this same string, so renaming one requires renaming the
        // other.
        create.setActionCommand("AddStudent");
        create.addActionListener(this);
        // Enter in any field acts as a click on Add.
        this.getRootPane().setDefaultButton(create);
        create.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(create);

        this.setContentPane(pane);
        this.setSize(300, 250);
        // The constructor shows the dialog itself; constructing it is all a caller has to do.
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

        // The whole text must be one or more ASCII digits: an empty field, a sign, spaces or a
        // decimal point are rejected, while leading zeros pass ("007" becomes 7). The value must
        // fit an int, under 2^31.
        Pattern pInteger = Pattern.compile("[0-9]+");
        // Because && short-circuits, BigInteger is built only from text that already matched the
        // digit pattern and so cannot throw. Digits give a non-negative value, so a bitLength
        // under 32 means at most 2147483647 and parseInt below is safe from overflow; "2147483647"
        // passes with bitLength 31, "2147483648" fails with 32.
        boolean matchId = pInteger.matcher(studentIdField.getText()).matches() && new BigInteger(studentIdField.getText()).bitLength() < 32;

        /* Identifier Test */
        if (arg0.getActionCommand().compareTo("AddStudent") == 0) {
            if (!matchId) {
                JOptionPane.showMessageDialog(frame, "studentId and schoolYear must be integers !", "Inane error", JOptionPane.ERROR_MESSAGE);
            } else {
                // The signed-in user's login goes first, then the new account's data. The password
                // comes from the field's char array as a String. No emptiness check is made on the
                // text fields, so blank values reach the controller.
                if (frame.getUserController().addStudent(frame.getUserLogin(), loginField.getText(), Integer.parseInt(studentIdField.getText()), firstnameField.getText(), surnameField.getText(), String.valueOf(passwordField.getPassword())) == true) {
                    // The form closes only after a successful add; otherwise it remains open with
                    // what was typed.
                    this.dispose();
                    JOptionPane.showMessageDialog(frame, "Student Added !");
                } else {
                    // Every false result from addStudent is shown as a duplicate login, whatever
                    // its cause.
                    JOptionPane.showMessageDialog(frame, "Error : Login already exists !", "Inane error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

}
