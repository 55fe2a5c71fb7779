/*
 * Connects to a chat server at port 4005 on this machine and starts a getMsg thread that prints
 * incoming lines. It then sends each console line until it sends 'bye' or input ends.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class client {
	public static void main(String args[]){
		String msg="";
		try {
			System.out.println("开始连接服务器...");
			Socket s=new Socket("127.0.0.1",4005);
			Thread t=new Thread(new getMsg(s));
			t.start();
			BufferedReader local=new BufferedReader(new InputStreamReader(System.in));
			PrintWriter ps=new PrintWriter(s.getOutputStream(),true);
			while(msg!=null && !msg.equals("bye")) {
				msg=local.readLine();
				if(msg!=null) ps.println(msg);
			}
			// Ending input unblocks the reader thread so that join below can return, even if the
			// server never sends bye.
			if(!s.isClosed()) s.shutdownInput();
			t.join();
			ps.close();
			local.close();
			s.close();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException | InterruptedException e) {

			e.printStackTrace();
		}
		
	}
	

}
