/*
 * Listens on port 4005, accepts one client and then works like the client side. A getMsg thread
 * prints incoming lines while console lines are sent until 'bye' or end of input.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class server {
	public static void main(String args[]) {
			String msg="";
			ServerSocket ss;
			try {
				ss = new ServerSocket(4005);
				System.out.println("张三.服务器创建成功！");
				Socket c=ss.accept();
				Thread t=new Thread(new getMsg(c));
				t.start();
				System.out.println("客户端连接成功！");
				BufferedReader local=new BufferedReader(new InputStreamReader(System.in));
				PrintWriter ps=new PrintWriter(c.getOutputStream(),true);
				while(msg!=null && !msg.equals("bye")) {
					msg=local.readLine();
					if(msg!=null) ps.println(msg);
					
				}
				// Ending input unblocks the reader thread so that join can return before the
				// streams and the listening socket are closed.
				if(!c.isClosed()) c.shutdownInput();
				t.join();
				ps.close();
				local.close();
				ss.close();
			} catch (IOException | InterruptedException e) {
				e.printStackTrace();
			}
			
			
			
	}
}
