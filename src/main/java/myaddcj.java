/*
 * Shows a small form for a student number, a name and Chinese, math and English scores, and
 * inserts them as one row into a SQL Server table when the button is clicked. The frame is its own
 * button listener. Each click opens a new connection, binds the five fields as strings, and
 * reports success or failure in a dialog.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class myaddcj extends JFrame implements ActionListener {
	JLabel xh = new JLabel("学号: ");
	JLabel xm = new JLabel("姓名: ");
	JLabel yw = new JLabel("语文: ");
	JLabel sx = new JLabel("数学: ");
	JLabel yy = new JLabel("英语: ");
	JTextField jtf1 = new JTextField(8);
	JTextField jtf2 = new JTextField(8);
	JTextField jtf3 = new JTextField(8);
	JTextField jtf4 = new JTextField(8);
	JTextField jtf5 = new JTextField(8);
	JButton jbtn =  new JButton("添加成绩");
	
	myaddcj() {
		super("张三");
		setSize(180,220);
		setLocation(700,200);
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		setLayout(new FlowLayout());
		add(xh);
		add(jtf1);
		add(xm);
		add(jtf2);
		add(yw);
		add(jtf3);
		add(sx);
		add(jtf4);
		add(yy);
		add(jtf5);
		add(jbtn);
		
		
		// Registering this frame means each click of the single button runs actionPerformed below.
		jbtn.addActionListener(this);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		String num=jtf1.getText();
		String name=jtf2.getText();
		String ch=jtf3.getText();
		String math=jtf4.getText();
		String en=jtf5.getText();
		String url = "jdbc:sqlserver://127.0.0.1:1433;DatabaseName=test1";
		String user = "sa";
		String password = "<db-password>";
		
		// A missing driver class only prints a stack trace and shows no dialog.
		try {
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			// 获取数据的连接
			try (Connection conn = DriverManager.getConnection(url, user, password)) {
				String sql="insert into 成绩表 (学号,姓名,语文,数学,英语) values (?,?,?,?,?)";
				// 创建语句；
				PreparedStatement stat = conn.prepareStatement(sql);
				// Parameters are bound as text in column order, so the score columns must accept
				// strings; empty fields are sent as empty strings.
				stat.setString(1, num);
				stat.setString(2, name);
				stat.setString(3, ch);
				stat.setString(4, math);
				stat.setString(5, en);
				// 执行sql语句；
				stat.executeUpdate(); 
			    // Shown only when executeUpdate returns normally; a SQL error shows 成绩添加失败.
			    JOptionPane.showMessageDialog(null, "成绩添加成功","成功" ,JOptionPane.INFORMATION_MESSAGE );
			    stat.close(); // 关闭执行；
			    conn.close(); // 关闭连接；
			}
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (SQLException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "成绩添加失败","失败" ,JOptionPane.ERROR_MESSAGE );
		}
	}
}
