/*
 * Drives the myaddcj form: click fills its five text fields, clicks jbtn and returns the dialog
 * that appears. row then reads the 成绩表 row for this test's 学号 through JDBC. From that row the
 * tests check that valid marks are stored and bad ones are not. tearDown disposes the form after
 * each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

public class myaddcjTest {
	/**
	 * JUnit 4 creates a new instance for each test, so each test gets its own 学号, and rows from
	 * earlier runs don't match.
	 */
	String num = "t" + System.nanoTime();
	myaddcj f = new myaddcj();

	@After
	public void tearDown() {
		f.dispose();
	}

	// Clicks with these marks and returns the dialog that the click shows.
	JDialog click(String ch) throws Exception {
		f.jtf1.setText(num);
		f.jtf2.setText("李四");
		f.jtf3.setText(ch);
		f.jtf4.setText("80");
		f.jtf5.setText("70");
		// invokeLater runs the click on the event thread and returns at once, so this thread can
		// poll while the click's handler runs.
		EventQueue.invokeLater(f.jbtn::doClick);
		// Scans all windows every 50 ms for up to 100 rounds and returns null if no dialog is
		// showing by then.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JDialog) w;
		return null;
	}

	ResultSet row() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;DatabaseName=test1", "sa", "<db-password>");
		PreparedStatement stat = conn.prepareStatement("select 姓名,语文,数学,英语 from 成绩表 where 学号 = ?");
		stat.setString(1, num);
		return stat.executeQuery();
	}

	@Test
	public void add() throws Exception {
		JDialog d = click("90");
		assertEquals("成功", d.getTitle());
		// The dialog's first content component is taken to be the JOptionPane that holds the
		// message.
		JOptionPane p = (JOptionPane) d.getContentPane().getComponent(0);
		assertEquals("成绩添加成功", p.getMessage());
		EventQueue.invokeAndWait(d::dispose);
		ResultSet rs = row();
		assertTrue(rs.next());
		assertEquals("李四", rs.getString(1));
		assertEquals(90, rs.getInt(2));
		assertEquals(80, rs.getInt(3));
		assertEquals(70, rs.getInt(4));
		// Exactly one row exists for this 学号.
		assertFalse(rs.next());
	}

	@Test
	public void shown() {
		assertTrue(f.jbtn.getWidth() > 0);
	}

	@Test
	public void badMark() throws Exception {
		JDialog d = click("abc");
		assertEquals("失败", d.getTitle());
		EventQueue.invokeAndWait(d::dispose);
		// With 语文 set to "abc", nothing is stored under this 学号.
		assertFalse(row().next());
	}
}
