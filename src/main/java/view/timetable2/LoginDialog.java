package view.timetable2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import view.MainFrame;

/**
 * When the user need to access to the application, a Dialog window is launch
 * before any new window.
 */
public final class LoginDialog extends JDialog implements ActionListener {
    private JTextField          loginField;
    private JPasswordField      passwordField;
    private MainFrame           mainFrame;

    /**
     * Constructor of LoginDialog.
     * Generates the dialog window with everything inside it.
     * @param mainFrame allow us to notice it if new operations are done
     */
    public LoginDialog(MainFrame mainFrame) {
        // Get the frame to notice
        this.mainFrame = mainFrame;

        // Basic config
        setTitle("Login");

        /* Main panel             *
         * Organised vertically   */
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        // Add a label
        JLabel loginLabel = new JLabel("Login");
        loginLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // And a text field (wh in Box)
        loginField = new JTextField("");
        // The size is set first only so that getSize() reads back 200x20 for the cap below.
        loginField.setSize(new Dimension(200, 20));
        // BoxLayout stretches a component up to its maximum size, so this cap holds the field at
        // 200x20.
        loginField.setMaximumSize(new Dimension(loginField.getSize().width,
                    loginField.getSize().height));
        // Centring lines the field up with the centred labels and button.
        loginField.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Another stuff
        mainPanel.add(loginLabel);
        mainPanel.add(loginField);

        // Add a label
        JLabel passwordLabel = new JLabel("Password");
        passwordLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // And a password field
        passwordField = new JPasswordField("");
        passwordField.setSize(new Dimension(200, 20));
        // The cap is read from loginField, whose size is also 200x20, so both fields share the
        // same maximum.
        passwordField.setMaximumSize(new Dimension(loginField.getSize().width,
                    loginField.getSize().height));
        // Set the echo character
        passwordField.setEchoChar('*');

        mainPanel.add(passwordLabel);
        mainPanel.add(passwordField);

        // Add the login button
        JButton loginButton = new JButton("Log in");
        loginButton.setActionCommand("LogIn");
        loginButton.addActionListener(this);
        // Make it the default button (manageable with Return key)
        getRootPane().setDefaultButton(loginButton);
        loginButton.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Add the button
        mainPanel.add(loginButton);

        // Last ajuts
        setContentPane(mainPanel);
        setSize(300, 150);
        setVisible(true);
        setResizable(false);

    }

    /**
     * Called when user clic on "Log in".
     * It close the dialog, update the username and type and show
     * differents contents if student, teacher or administrator.
     * @param ae is the Event description
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Only the Log in button uses this command. Enter triggers it too, because it is the root
        // pane's default button.
        if(ae.getActionCommand().compareTo("LogIn") == 0) {
            // Get the user and password typed
            String login    = loginField.getText();
            // getPassword returns a char array. String.valueOf(char[]) builds a string from its
            // characters, not from the array's toString form.
            String passwd   = String.valueOf(passwordField.getPassword());

            // Ask if the couple user/passwd exists
            String type     = mainFrame.getUserController().getUserClass(login, passwd);

            // If it exists
            if(type != null) {
                // If it's a student
                if(type.compareTo("Student") == 0) {
                    // The user type is compared case-sensitively with "Student", "Teacher" and
                    // "Administrator". The title is set before the content pane is swapped.
                    mainFrame.setTitle("Welcome Student "
                            + mainFrame.getUserController().getUserName(login));

                    // Show the timetable of the student's group
                    int studentGroup = mainFrame.getUserController().getStudentGroup(login);
                    // The group id may be -1. In that case TimetablePanel shows its error message
                    // while it is being built, before it becomes the content pane.
                    // updateComponentTreeUI then also validates and repaints the frame, so the new
                    // panel is laid out.
                    mainFrame.setContentPane(new TimetablePanel(mainFrame, studentGroup));
                    // Update this contentPane in the frame
                    SwingUtilities.updateComponentTreeUI(mainFrame);

                    // Create the new mainFrame.userLogin
                    mainFrame.setUserLogin(login);

                    // Close the window
                    LoginDialog.this.dispose();
                    // The dialog is disposed before the message, so the modal message shows over
                    // the main frame. Every branch disposes it, failures included, so a retry
                    // needs a new LoginDialog.
                    JOptionPane.showMessageDialog(mainFrame, "Student Logged !");
                } else if(type.compareTo("Teacher") == 0) {
                    mainFrame.setTitle("Welcome Teacher "
                            + mainFrame.getUserController().getUserName(login));

                    // A teacher's panel is built from the login, not from a group id.
                    JPanel teacherPanel = new TeacherTimetablePanel(mainFrame, login);

                    // Show the teacher's panel
                    mainFrame.setContentPane(teacherPanel);
                    // Update this contentPane in the frame
                    SwingUtilities.updateComponentTreeUI(mainFrame);

                    // Create the new mainFrame.userLogin
                    mainFrame.setUserLogin(login);

                    // Close the window
                    LoginDialog.this.dispose();
                    JOptionPane.showMessageDialog(mainFrame, "Teacher Logged !");
                } else if(type.compareTo("Administrator") == 0) {
                    mainFrame.setTitle("Welcome Administrator "
                            + mainFrame.getUserController().getUserName(login));

                    // Show the menu
                    mainFrame.setContentPane(new AdminMenuPanel(mainFrame));
                    // Update this contentPane in the frame
                    SwingUtilities.updateComponentTreeUI(mainFrame);

                    // Create the new mainFrame.userLogin
                    mainFrame.setUserLogin(login);

                    // Close the window
                    LoginDialog.this.dispose();
                    JOptionPane.showMessageDialog(mainFrame, "Administrator Logged !");
                } else {
                    // Else, there's a problem... Abort ! ABORT !
                    LoginDialog.this.dispose();
                    // Any non-null type other than the three exact names ends here as a wrong
                    // login or password.
                    JOptionPane.showMessageDialog(mainFrame, "Error Login or Password !", "Inane error", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                // Else, there's a problem... Abort ! ABORT !
                LoginDialog.this.dispose();
                // A null type from getUserClass is reported as a database access failure.
                JOptionPane.showMessageDialog(mainFrame, "Can't access to the database !", "Inane error", JOptionPane.ERROR_MESSAGE);
            }

        }

    }
}
